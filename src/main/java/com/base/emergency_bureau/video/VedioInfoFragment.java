package com.base.emergency_bureau.video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.base.emergency_bureau.R;

/**
 *@类名：VedioInfoFragment
 */
public class VedioInfoFragment extends Fragment {
    private Unbinder unbinder;
    @BindView(R.id.vdeioContentTv)
    TextView vdeioContentTv;

    private String vedioContent;

    /**
     * The content goes to the constructor and into the arguments Bundle, which the system keeps
     * when it recreates the fragment.
     */
    public static VedioInfoFragment newInstance(String vedioContent) {

        Bundle args = new Bundle();
        args.putString("vedioContent", vedioContent);

        VedioInfoFragment fragment = new VedioInfoFragment(vedioContent);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The system recreates the fragment (after a rotation or process death) through this
     * constructor; the content then comes from the arguments.
     */
    public VedioInfoFragment() {
    }

    private VedioInfoFragment(String vedioContent){
        this.vedioContent = vedioContent;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.vedio_info_fragment, container, false);
        // Binding must come before initView, because initView writes to vdeioContentTv.
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    private void initView(View view) {
        // Sets the content kept in the arguments; a null value leaves the TextView empty.
        if (getArguments() != null) {
            vedioContent = getArguments().getString("vedioContent");
        }
        vdeioContentTv.setText(vedioContent);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls vdeioContentTv, so it must not be used after the view is destroyed.
        unbinder.unbind();
    }


}
