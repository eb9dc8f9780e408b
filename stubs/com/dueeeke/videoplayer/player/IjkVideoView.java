// Stand-in for dkplayer (not served): holds the stream and shows its title; no video is decoded.
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A video view on a black background. It keeps the URL and play state and shows the title; no
 * stream is opened.
 */
public class IjkVideoView extends FrameLayout {

    private final TextView titleView;
    private View controller;
    private String url;
    private boolean playing;

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setGravity(Gravity.CENTER);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setVideoController(View controller) {
        if (this.controller != null) {
            removeView(this.controller);
        }
        this.controller = controller;
        if (controller != null) {
            addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void start() {
        playing = url != null;
    }

    public void pause() {
        playing = false;
    }

    public void resume() {
        playing = url != null;
    }

    public void release() {
        playing = false;
    }

    /**
     * Returns true when the view handled back itself; there is no full screen to leave here.
     */
    public boolean onBackPressed() {
        return false;
    }
}
