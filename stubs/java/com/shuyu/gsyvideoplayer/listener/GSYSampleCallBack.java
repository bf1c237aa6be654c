// Stand-in for GSYVideoPlayer (not served here): empty VideoAllCallBack to override.
package com.shuyu.gsyvideoplayer.listener;

public class GSYSampleCallBack implements VideoAllCallBack {

    @Override
    public void onPrepared(String url, Object... objects) {
    }
}
