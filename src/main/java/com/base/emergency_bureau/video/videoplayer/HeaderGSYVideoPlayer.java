package com.base.emergency_bureau.video.videoplayer;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The drill video player; the standard player as it is.
 */
public class HeaderGSYVideoPlayer extends StandardGSYVideoPlayer {

    public HeaderGSYVideoPlayer(Context context) {
        super(context);
    }

    public HeaderGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
