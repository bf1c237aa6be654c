// Stand-in for GSYVideoPlayer (not served here): keeps the chosen player manager class; the
// stand-in player always plays through the platform VideoView.
package com.shuyu.gsyvideoplayer.player;

public class PlayerFactory {

    private static Class<?> playManager;

    public static void setPlayManager(Class<?> manager) {
        playManager = manager;
    }
}
