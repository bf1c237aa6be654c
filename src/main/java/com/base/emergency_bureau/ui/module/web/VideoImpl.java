/*
 * Shows a web page's video in full screen and puts the page back afterwards. onShowCustomView
 * wraps the given view in a black container laid over the decor view, forces landscape and full
 * screen, hides the web view, and keeps the view and its callback. onHideCustomView undoes those
 * steps and then tells the callback. A non-null mCustomView marks the full-screen state:
 * isVideoState reports it, and both methods check it, so a stray hide does nothing.
 */
package com.base.emergency_bureau.ui.module.web;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * Full-screen video for a web page: the page's video view is laid over the whole window in
 * landscape, and the web view is hidden until the video leaves full screen.
 */
public class VideoImpl implements IVideo {

    private Activity mActivity;
    private WebView mWebView;
    private View mCustomView;
    private FrameLayout mVideoContainer;
    private IX5WebChromeClient.CustomViewCallback mCallback;

    public VideoImpl(Activity activity, WebView webView) {
        this.mActivity = activity;
        this.mWebView = webView;
    }

    @Override
    public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
        // A second show while one is already up is refused at once by telling its own callback the
        // view is hidden, so only one container is ever laid over the window.
        if (mCustomView != null) {
            customViewCallback.onCustomViewHidden();
            return;
        }
        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Adding to the decor view rather than the content view lets the container cover the whole
        // window.
        FrameLayout decor = (FrameLayout) mActivity.getWindow().getDecorView();
        mVideoContainer = new FrameLayout(mActivity);
        mVideoContainer.setBackgroundColor(Color.BLACK);
        mVideoContainer.addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        decor.addView(mVideoContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // These are set only after the container is attached; onHideCustomView relies on
        // mCustomView as the flag and on mVideoContainer to detach.
        mCustomView = view;
        mCallback = customViewCallback;
        if (mWebView != null) {
            mWebView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onHideCustomView() {
        if (mCustomView == null) {
            return;
        }
        // UNSPECIFIED hands orientation back to the system; whatever orientation was requested
        // before the show is not restored.
        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        FrameLayout decor = (FrameLayout) mActivity.getWindow().getDecorView();
        decor.removeView(mVideoContainer);
        // Empties the container so it no longer holds the page's view before the reference is
        // dropped.
        mVideoContainer.removeAllViews();
        mVideoContainer = null;
        mCustomView = null;
        if (mCallback != null) {
            // The callback runs only after the container is gone, and is cleared so it cannot be
            // called twice.
            mCallback.onCustomViewHidden();
            mCallback = null;
        }
        if (mWebView != null) {
            mWebView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean isVideoState() {
        return mCustomView != null;
    }
}
