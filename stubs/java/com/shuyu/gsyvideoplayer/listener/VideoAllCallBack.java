// Stand-in for GSYVideoPlayer (not served here): player event callbacks (only the one used).
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {
    void onPrepared(String url, Object... objects);
}
