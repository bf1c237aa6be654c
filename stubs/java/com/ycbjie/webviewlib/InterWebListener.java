// Stand-in for com.github.yangchong211:YCWebView (not served here): page progress callbacks.
package com.ycbjie.webviewlib;

public interface InterWebListener {
    void hindProgressBar();

    void showErrorView(int type);

    void startProgress(int newProgress);

    void showTitle(String title);
}
