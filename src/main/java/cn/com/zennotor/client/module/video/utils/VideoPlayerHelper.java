package cn.com.zennotor.client.module.video.utils;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import cn.com.zennotor.client.utils.LogUtils;

/**
 * Plays one list or header video at a time. play puts a player over the tapped container (any
 * video already playing is stopped first), stop takes it away again and pause holds it where it
 * is. The callers keep the list position of the playing item themselves for their scroll checks.
 */
public class VideoPlayerHelper {
    private static VideoPlayerHelper instance;

    private FrameLayout playerLayout;
    private VideoView videoView;
    private ViewGroup container;

    private VideoPlayerHelper() {
    }

    public static synchronized VideoPlayerHelper getInstance() {
        if (instance == null) {
            instance = new VideoPlayerHelper();
        }
        return instance;
    }

    public void play(ViewGroup container, String url, int position) {
        stop();
        if (container == null || TextUtils.isEmpty(url)) {
            LogUtils.i("video-->no url");
            return;
        }
        Context context = container.getContext();
        playerLayout = new FrameLayout(context);
        playerLayout.setBackgroundColor(Color.BLACK);
        videoView = new VideoView(context);
        playerLayout.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        videoView.setMediaController(new MediaController(context));
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stop();
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                LogUtils.i("video-->error " + what + "/" + extra);
                stop();
                return true;
            }
        });
        // The player covers the whole container, over its cover picture and play icon.
        container.addView(playerLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        this.container = container;
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
    }

    public void pause() {
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
        }
    }

    public void stop() {
        if (videoView != null) {
            videoView.stopPlayback();
            videoView = null;
        }
        if (container != null && playerLayout != null) {
            container.removeView(playerLayout);
        }
        playerLayout = null;
        container = null;
    }
}
