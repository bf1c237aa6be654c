/*
 * Shows the document named by the "url" intent extra in a WebView by loading the Office Online
 * viewer page with that address as its source, under a heading taken from the "title" extra. Views
 * are looked up by id in initView, and WebActivity_ViewBinding only wires the back image to
 * onClick, which finishes the activity.
 */
package com.base.emergency_bureau.ui.module.web;

import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Objects;

import butterknife.OnClick;

import com.base.emergency_bureau.R;
import com.base.emergency_bureau.base.BaseActivity;

public class WebActivity extends BaseActivity {

    private TextView titleTextTv;
    private RelativeLayout finishActivityRl;
    private ImageView imBack;
    private WebView urlWebView;

    @Override
    protected void initWindow() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_doc_ppt;
    }

    @Override
    protected void initView() {
        // These fields are filled here with findViewById because the binding class sets no fields,
        // only the back click.
        titleTextTv = findViewById(R.id.titleTextTv);
        finishActivityRl = findViewById(R.id.finishActivityRl);
        imBack = findViewById(R.id.im_back);
        urlWebView = findViewById(R.id.wv);

        // A missing "title" extra throws NullPointerException here, before the WebView is set up.
        titleTextTv.setText(Objects.requireNonNull(getIntent().getStringExtra("title")));

        urlWebView.setVisibility(View.VISIBLE);
        urlWebView.setWebViewClient(new AppWebViewClients());
        // The "url" extra is encoded into the viewer's src parameter, so its own query and fragment
        // stay part of it. A missing extra throws NullPointerException before anything loads.
        urlWebView.getSettings().setJavaScriptEnabled(true);
        urlWebView.getSettings().setUseWideViewPort(true);  //将图片调整到适合webview的大小

        //加载需要显示的网页
        urlWebView.loadUrl("https://view.officeapps.live.com/op/view.aspx?src=" + Uri.encode(Objects.requireNonNull(getIntent().getStringExtra("url"))));

    }

    @Override
    protected void onResumeAction() {

    }

    /**
     * Takes no View argument, and the binding calls it without one.
     */
    @OnClick(R.id.im_back)
    public void onClick() {
        finish();
    }

    // 定制自己的 WebViewClient
    public class AppWebViewClients extends WebViewClient {

        /**
         * Every link the page follows is loaded into this same WebView, and returning true keeps
         * the system from handing it to another app.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

    }
}
