package cn.com.zennotor.client.module.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.zennotor.client.R;

import java.util.Locale;

/**
 * The bar under a playing video: played and total time, a seek bar over the buffered part, and
 * the full-screen button. It shows what the player reports and hands seeks and full-screen taps
 * back to it.
 */
public class VideoPlayerControllerView extends FrameLayout {

    ImageView mFullScreenBtn;
    TextView mPlayTimeText;
    TextView mTotalTimeText;
    TextView mClearText;
    SeekBar mSeekBar;
    ProgressBar mCacheProgressBar;
    View mControllerBar;

    private Listener listener;

    /** What the player does for the bar. */
    interface Listener {
        void onSeek(int millis);

        void onFullScreen();
    }

    public VideoPlayerControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.video_player_controller, this);
        ButterKnife.bind(this);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser && listener != null) {
                    listener.onSeek(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    void setListener(Listener listener) {
        this.listener = listener;
    }

    /** Shows the position and the length, both in milliseconds. */
    void setProgress(int position, int duration) {
        mSeekBar.setMax(duration);
        mSeekBar.setProgress(position);
        mCacheProgressBar.setMax(duration);
        mPlayTimeText.setText(time(position));
        mTotalTimeText.setText(time(duration));
    }

    /** Shows how much of the video has been loaded, in percent. */
    void setBuffered(int percent) {
        mCacheProgressBar.setProgress(mCacheProgressBar.getMax() * percent / 100);
    }

    private static String time(int millis) {
        int seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public void onClick(View view) {
        if (view.getId() == R.id.full_screen_btn && listener != null) {
            listener.onFullScreen();
        }
    }
}
