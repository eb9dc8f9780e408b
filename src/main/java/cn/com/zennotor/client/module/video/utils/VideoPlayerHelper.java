package cn.com.zennotor.client.module.video.utils;

import android.text.TextUtils;
import android.view.ViewGroup;

import cn.com.zennotor.client.module.video.view.VideoPlayerView;
import cn.com.zennotor.client.utils.LogUtils;

/**
 * Plays one list or header video at a time. play puts a VideoPlayerView over the tapped container
 * (any video already playing is stopped first), stop takes it away again and pause holds it where
 * it is. The callers keep the list position of the playing item themselves for their scroll checks.
 */
public class VideoPlayerHelper {
    private static VideoPlayerHelper instance;

    private VideoPlayerView playerView;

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
        playerView = new VideoPlayerView(container.getContext());
        // The player covers the whole container, over its cover picture and play icon.
        container.addView(playerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        playerView.play(url);
    }

    public void pause() {
        if (playerView != null) {
            playerView.pause();
        }
    }

    public void stop() {
        if (playerView != null) {
            playerView.release();
            // A full-screen player sits in the window rather than in its list item.
            ViewGroup parent = (ViewGroup) playerView.getParent();
            if (parent != null) {
                parent.removeView(playerView);
            }
            playerView = null;
        }
    }
}
