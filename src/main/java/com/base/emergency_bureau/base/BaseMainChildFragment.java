/*
 * Gives each main-screen tab the same view lifecycle: inflate the layout, bind the views, call
 * initView, and call onResumeAction on each resume. The tab's loading dialog is made on first use.
 * When the view is destroyed, the dialog is closed and the bindings are released.
 */
package com.base.emergency_bureau.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.base.emergency_bureau.dialog.LoadingVerticalDialog;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the main screen's tabs: inflates the layout, binds the views, then calls initView;
 * onResume calls onResumeAction.
 */
public abstract class BaseMainChildFragment extends Fragment {

    private Unbinder unbinder;
    private LoadingVerticalDialog mLoadingDialog;

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void onResumeAction();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        onResumeAction();
    }

    @Override
    public void onDestroyView() {
        dissLoadingDialog();
        if (unbinder != null) {
            unbinder.unbind();
            // Cleared so that a later onDestroyView does not unbind a second time.
            unbinder = null;
        }
        super.onDestroyView();
    }

    public void showLoadingDialog(String msg) {
        if (mLoadingDialog == null) {
            // Built on the host activity, so the first call needs the fragment attached; the same
            // dialog is then reused by later calls.
            mLoadingDialog = new LoadingVerticalDialog(getActivity());
        }
        mLoadingDialog.setMessage(msg);
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    public void dissLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }
}
