/*
 * Chrome client for the X5 web view that relays fullscreen custom views to an IVideo and page load
 * progress to an InterWebListener. Either collaborator may be null, and then that event is not
 * forwarded.
 */
package com.base.emergency_bureau.ui.module.web;

import android.view.View;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.ycbjie.webviewlib.InterWebListener;

public class BaseWebChromeClient extends WebChromeClient {

    private IVideo mIVideo;
    private InterWebListener webListener;

    public BaseWebChromeClient(IVideo mIVideo,InterWebListener webListener) {
        this.mIVideo = mIVideo;
        this.webListener=webListener;
    }

    @Override
    public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
        super.onShowCustomView(view, customViewCallback);
        if (mIVideo != null){
            mIVideo.onShowCustomView(view, customViewCallback);
        }
    }

    @Override
    public void onHideCustomView() {
        if (mIVideo != null){
            mIVideo.onHideCustomView();
        }
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (webListener != null){
            // newProgress is passed through unchanged, as the 0 to 100 value the web view reports.
            webListener.startProgress(newProgress);
        }
    }
}
