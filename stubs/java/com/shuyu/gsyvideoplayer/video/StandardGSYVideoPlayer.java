// Stand-in for GSYVideoPlayer (not served here): plain stand-in, a FrameLayout with the
// platform VideoView, a title, a back button and a start button that plays and pauses the url
// given by setUp.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

public class StandardGSYVideoPlayer extends FrameLayout {

    private VideoView videoView;
    private TextView titleTextView;
    private ImageView backButton;
    private ImageView startButton;
    private String url;
    private VideoAllCallBack videoAllCallBack;
    private boolean loaded;
    private boolean pausedByHost;

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    /**
     * The fullFlag argument is ignored in this stub. In the library, it builds the full-screen
     * player.
     */
    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
                getResources().getDisplayMetrics());
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        backButton = new ImageView(context);
        backButton.setImageResource(android.R.drawable.ic_menu_revert);
        addView(backButton, new LayoutParams(size, size, Gravity.TOP | Gravity.START));
        titleTextView = new TextView(context);
        titleTextView.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams titleParams = new LayoutParams(LayoutParams.MATCH_PARENT, size, Gravity.TOP);
        titleParams.leftMargin = size;
        addView(titleTextView, titleParams);
        startButton = new ImageView(context);
        startButton.setImageResource(android.R.drawable.ic_media_play);
        addView(startButton, new LayoutParams(size, size, Gravity.CENTER));
        startButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickStart();
            }
        });
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (videoAllCallBack != null) {
                    videoAllCallBack.onPrepared(url);
                }
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                startButton.setImageResource(android.R.drawable.ic_media_play);
            }
        });
    }

    /**
     * The cacheWithPlay argument is ignored here, and the call always returns true. In the
     * library, that flag can cache the video while it plays.
     */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url;
        loaded = false;
        titleTextView.setText(title);
        return true;
    }

    public void setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        this.videoAllCallBack = videoAllCallBack;
    }

    private void clickStart() {
        if (url == null) {
            return;
        }
        if (!loaded) {
            videoView.setVideoURI(Uri.parse(url));
            loaded = true;
        }
        if (videoView.isPlaying()) {
            videoView.pause();
            startButton.setImageResource(android.R.drawable.ic_media_play);
        } else {
            videoView.start();
            startButton.setImageResource(android.R.drawable.ic_media_pause);
        }
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public View getStartButton() {
        return startButton;
    }

    public void seekTo(long position) {
        videoView.seekTo((int) position);
    }

    /**
     * This stub has no full-screen player, so it always returns this. The library returns the
     * full-screen player while one is shown.
     */
    public StandardGSYVideoPlayer getCurrentPlayer() {
        return this;
    }

    public void onVideoPause() {
        if (videoView.isPlaying()) {
            videoView.pause();
            pausedByHost = true;
        }
    }

    /**
     * The seek argument is ignored in this stub, so playback resumes where the VideoView paused.
     * In the library, seek true moves playback back to the last saved position.
     */
    public void onVideoResume(boolean seek) {
        if (pausedByHost) {
            pausedByHost = false;
            videoView.start();
        }
    }

    public void release() {
        videoView.stopPlayback();
        loaded = false;
    }
}
