/*
 * Screen with a title bar and a PDFViewPager bound from activity_policy_show. Its views are bound
 * by ButterKnife in onCreate after the superclass call, and tapping the back image finishes the
 * activity.
 */
package com.base.emergency_bureau.ui.module.web;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.emergency_bureau.R;
import com.base.emergency_bureau.base.BaseActivity;

import es.voghdev.pdfviewpager.library.PDFViewPager;

/**
 * PDF预览页面
 */
public class PolicyShowActivity extends BaseActivity {

    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.titleTextTv)
    TextView titleTextTv;
    @BindView(R.id.finishActivityRl)
    RelativeLayout finishActivityRl;
    @BindView(R.id.pdf_show)
    PDFViewPager pdfShow;

    public String pathPolicy;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_policy_show;
    }

    @Override
    protected void initWindow() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onResumeAction() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Both ids reach this method, but only im_back has a case, so a click on finishActivityRl does
     * nothing.
     */
    @OnClick({R.id.im_back, R.id.finishActivityRl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
        }
    }
}
