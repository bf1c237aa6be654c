/*
 * Gives each screen a fixed start-up order: window setup, layout, status-bar styling, view
 * binding, then the subclass's initView. It runs onResumeAction on every resume. It also owns two
 * loading dialogs, made on first use, that subclasses show and dismiss by name. On destroy it
 * closes both dialogs and releases the view bindings.
 */
package com.base.emergency_bureau.base;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.base.emergency_bureau.dialog.LoadingVerticalDialog;
import com.base.emergency_bureau.dialog.WebLoadingDialog;
import com.base.emergency_bureau.utils.StatusBarUtil;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's screens: sets the layout, binds the views, then calls initView; onResume calls
 * onResumeAction. Also holds the loading dialogs.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Set to this activity before initView runs, so subclasses can already use it there as their
     * context.
     */
    protected Activity mcontext;

    private Unbinder unbinder;
    private LoadingVerticalDialog mLoadingDialog;
    private WebLoadingDialog mWebLoadingDialog;

    protected abstract int getLayoutId();

    protected abstract void initWindow();

    protected abstract void initView();

    protected abstract void onResumeAction();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView because window features, such as dropping the title bar, have
        // to be requested before any content is set.
        initWindow();
        setContentView(getLayoutId());
        // White status bar with dark icons, as on the screens that set it themselves.
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setColorNoTranslucent(this, Color.WHITE);
        StatusBarUtil.setLightMode(this);
        mcontext = this;
        // Binding has to follow setContentView, since the bound views are looked up in the layout
        // just set; initView comes last so it finds them bound.
        unbinder = ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        onResumeAction();
    }

    @Override
    protected void onDestroy() {
        // Dialogs still showing when the activity is destroyed would be reported as leaked
        // windows, so both are closed before super.onDestroy.
        dissLoadingDialog();
        dissWebLoadingDialog();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }

    public void showLoadingDialog(String msg) {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingVerticalDialog(this);
        }
        // The text is updated even when the dialog is already up, so a second call while it shows
        // only changes the message.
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

    public void showWebLoadingDialog() {
        if (mWebLoadingDialog == null) {
            mWebLoadingDialog = new WebLoadingDialog(this);
        }
        if (!mWebLoadingDialog.isShowing()) {
            mWebLoadingDialog.show();
        }
    }

    public void dissWebLoadingDialog() {
        if (mWebLoadingDialog != null && mWebLoadingDialog.isShowing()) {
            mWebLoadingDialog.dismiss();
        }
    }
}
