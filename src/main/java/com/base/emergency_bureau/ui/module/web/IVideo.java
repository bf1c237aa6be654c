/*
 * Receives fullscreen video show and hide events from BaseWebChromeClient, and reports its current
 * video state.
 */
package com.base.emergency_bureau.ui.module.web;

import android.view.View;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;

public interface IVideo {

    void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback);

    void onHideCustomView();

    boolean isVideoState();
}
