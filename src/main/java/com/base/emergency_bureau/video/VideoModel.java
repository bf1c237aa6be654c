package com.base.emergency_bureau.video;

/**
 * One row of the video comment list; the rows carry no data yet.
 */
public class VideoModel {

    public VideoModel() {
    }
}
