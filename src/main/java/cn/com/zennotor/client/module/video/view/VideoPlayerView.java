/*
 * play builds a MediaPlayer, wires its callbacks, registers on the EventBus and prepares the
 * source in the background; onPrepared then either starts playback or holds the video back as
 * waiting. The progress runnable refreshes the controller bar once a second while a prepared
 * player exists. Completion, player errors and a failing data source all end in
 * VideoPlayerHelper.stop, which calls release and then takes this view out of its parent. The
 * surface callbacks attach or detach the display, since the surface can appear before or after
 * play has created the player.
 */
package cn.com.zennotor.client.module.video.view;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.model.event.ChangeVideoStartEvent;
import cn.com.zennotor.client.module.video.utils.VideoPlayerHelper;
import cn.com.zennotor.client.utils.LogUtils;
import cn.com.zennotor.client.utils.SPUtil;
import cn.com.zennotor.client.utils.TUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.io.IOException;

/**
 * The player that VideoPlayerHelper puts over a list video: Android's MediaPlayer drawing on a
 * surface, a loading spinner, a play button and the controller bar. On Wi-Fi a video starts as
 * soon as it is ready; on mobile data it waits for the play button while the stored setting asks
 * for a reminder. Tapping the picture pauses, the play button goes on. The list player has no
 * previous or next video and no gestures: those buttons and the volume, brightness and seek
 * panels stay hidden.
 */
public class VideoPlayerView extends FrameLayout implements SurfaceHolder.Callback, VideoPlayerControllerView.Listener {

    RelativeLayout mVideoContainer;
    VideoPlayerControllerView mVideoPlayerControllerView;
    ProgressBar mProgressBar;
    ImageView mVideoPlayButton;
    ImageView upVideoIv;
    ImageView nextVideoIv;
    RelativeLayout videoListPlayRl;
    TextView back_tv;
    LinearLayout mVideoVolumeView;
    ProgressBar mVideoVolumeProgress;
    LinearLayout mVideoBrightnessView;
    ProgressBar mVideoBrightnessProgress;
    View mVideoChangeProgressView;
    ImageView mVideoChangeProgressIcon;
    TextView mVideoChangeProgressCurrPro;
    TextView mVideoChangeProgressTotal;
    ProgressBar mVideoChangeProgressBar;

    private MediaPlayer player;
    private SurfaceHolder holder;
    /**
     * Set in onPrepared and cleared in release; seeking, the play button and the progress loop do
     * nothing while it is false.
     */
    private boolean prepared;
    /** Held back by the mobile-data reminder rather than paused by the user. */
    private boolean waiting;
    /**
     * Non-null only while the player fills the window, and it holds the list container to return
     * to.
     */
    private ViewGroup listParent;
    private SPUtil spu = SPUtil.getInstance();

    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            // The loop ends by itself once release has nulled the player or cleared prepared. For
            // example, position 65000 and duration 200000 show 01:05 and 03:20.
            if (player != null && prepared) {
                mVideoPlayerControllerView.setProgress(player.getCurrentPosition(), player.getDuration());
                postDelayed(this, 1000);
            }
        }
    };

    public VideoPlayerView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.video_player_view, this);
        ButterKnife.bind(this);
        SurfaceView surface = new SurfaceView(context);
        surface.getHolder().addCallback(this);
        // Index 0 draws the surface behind the container's other children.
        mVideoContainer.addView(surface, 0, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mVideoPlayerControllerView.setListener(this);
        // A tap on the picture only pauses; playback resumes through the play button.
        mVideoContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                pause();
            }
        });
        back_tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onFullScreen();
            }
        });
    }

    public void play(String url) {
        player = new MediaPlayer();
        // If surfaceCreated already ran, the display is attached now; otherwise surfaceCreated
        // attaches it later.
        if (holder != null) {
            player.setDisplay(holder);
        }
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                mProgressBar.setVisibility(GONE);
                mVideoPlayerControllerView.setProgress(0, mp.getDuration());
                if (mayStart()) {
                    start();
                } else {
                    waiting = true;
                    mVideoPlayButton.setVisibility(VISIBLE);
                    TUtils.toast("正在使用非wifi网络,播放将产生流量费用");
                }
            }
        });
        player.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                mVideoPlayerControllerView.setBuffered(percent);
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Ending through the helper removes this view too, not only the player.
                VideoPlayerHelper.getInstance().stop();
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                LogUtils.i("video-->error " + what + "/" + extra);
                VideoPlayerHelper.getInstance().stop();
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                return true;
            }
        });
        // release unregisters only when player is non-null, and player is set above, so each
        // registration is undone once.
        EventBus.getDefault().register(this);
        try {
            player.setDataSource(url);
            player.prepareAsync();
        } catch (IOException e) {
            LogUtils.i("video-->" + e);
            // stop is posted so it runs after play and the helper's play call have returned.
            post(new Runnable() {
                @Override
                public void run() {
                    VideoPlayerHelper.getInstance().stop();
                }
            });
        }
    }

    /**
     * Wi-Fi plays at once; on mobile data "1" reminds every time and "0" until the user has once
     * played on.
     */
    private boolean mayStart() {
        // For example, status "wifi" starts at once; on mobile data "1" never starts by itself,
        // and "0" starts only after the need-to-notify flag was cleared.
        return "wifi".equals(spu.getWifiStatus()) || ("0".equals(spu.getWifi()) && !spu.getIsNeedNotity());
    }

    private void start() {
        waiting = false;
        mVideoPlayButton.setVisibility(GONE);
        player.start();
        // Starts the once-a-second progress updates.
        post(progress);
    }

    public void pause() {
        // Does nothing while the video is waiting or already paused, because the player is not
        // playing then.
        if (player != null && player.isPlaying()) {
            player.pause();
            mVideoPlayButton.setVisibility(VISIBLE);
        }
    }

    /** Ends playback for good; the helper then takes the view away. */
    public void release() {
        // The progress loop is stopped before the player is released, so it does not run against a
        // released player.
        removeCallbacks(progress);
        if (player != null) {
            EventBus.getDefault().unregister(this);
            player.release();
            player = null;
        }
        // Cleared so that onClick and onSeek ignore this view after release.
        prepared = false;
    }

    public void onClick(View view) {
        if (view.getId() == R.id.iv_video_play_btn && prepared) {
            // Playing on with setting "0" clears the reminder flag, so later videos pass
            // mayStart's second branch and start by themselves.
            if (waiting && "0".equals(spu.getWifi())) {
                spu.setIsNeedNotity(false);
            }
            start();
        }
    }

    /** The reminder setting changed: a video held back by it starts once the setting allows. */
    @Subscribe
    public void onEventMainThread(ChangeVideoStartEvent event) {
        // A video the user paused has waiting false, so only one held back by the reminder starts
        // here.
        if (waiting && mayStart()) {
            start();
        }
    }

    @Override
    public void onSeek(int millis) {
        // Seeks before preparation are ignored, since MediaPlayer cannot seek in that state.
        if (prepared) {
            player.seekTo(millis);
        }
    }

    /** Moves the player between its list item and the whole window. */
    @Override
    public void onFullScreen() {
        ViewGroup parent = (ViewGroup) getParent();
        parent.removeView(this);
        ViewGroup.LayoutParams match = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // The first call remembers the list container and moves the player into the window's
        // content view with the back button shown. The next call puts it back into that container
        // and clears listParent.
        if (listParent == null) {
            listParent = parent;
            ((ViewGroup) ((Activity) getContext()).findViewById(android.R.id.content)).addView(this, match);
            back_tv.setVisibility(VISIBLE);
        } else {
            listParent.addView(this, match);
            listParent = null;
            back_tv.setVisibility(GONE);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        holder = surfaceHolder;
        if (player != null) {
            player.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // The display is detached while the surface is gone, and surfaceCreated attaches the
        // player again when it returns.
        holder = null;
        if (player != null) {
            player.setDisplay(null);
        }
    }
}
