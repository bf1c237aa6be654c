/*
 * Shows a privacy policy page in a WebView, with a back control that closes the screen.
 */
package com.base.emergency_bureau.ui.module.login;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.emergency_bureau.R;
import com.base.emergency_bureau.base.BaseActivity;

public class PrivatePolicyActivity extends BaseActivity {

    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.f_title)
    FrameLayout fTitle;
    @BindView(R.id.wv_private_policy)
    WebView wvPrivatePolicy;

    @Override
    protected void initWindow() {

    }

    @Override
    protected void initView() {
        // Loading the URL itself and returning true keeps every link navigation inside this
        // WebView instead of handing it to another app.
        wvPrivatePolicy.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        wvPrivatePolicy.loadUrl("http://www.company.example/m/view.php?aid=101");
    }

    @Override
    protected void onResumeAction() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_private_policy;
    }


    /**
     * Only the back view has an action. Clicks on the WebView are bound but fall through without
     * effect.
     */
    @OnClick({R.id.back, R.id.wv_private_policy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.wv_private_policy:
                break;
        }
    }
}
