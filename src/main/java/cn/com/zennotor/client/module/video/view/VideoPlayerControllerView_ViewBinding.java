/*
 * Wires the views of the controller layout into the fields of a VideoPlayerControllerView, then
 * clears them again. The constructor finds each view by id under source and attaches a debouncing
 * click listener to the full-screen button that forwards to target.onClick. unbind undoes both
 * steps and may run only once.
 */
package cn.com.zennotor.client.module.video.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zennotor.client.R;

public class VideoPlayerControllerView_ViewBinding implements Unbinder {
  private VideoPlayerControllerView target;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  private View view2131821828;

  @UiThread
  public VideoPlayerControllerView_ViewBinding(VideoPlayerControllerView target) {
    // Uses the target itself as the search root, so every bound id must be the controller view or
    // one of its descendants.
    this(target, target);
  }

  @UiThread
  public VideoPlayerControllerView_ViewBinding(final VideoPlayerControllerView target,
      View source) {
    this.target = target;

    View view;
    // The description string is used in the exception message if no view with this id exists under
    // source.
    view = Utils.findRequiredView(source, R.id.full_screen_btn, "field 'mFullScreenBtn' and method 'onClick'");
    target.mFullScreenBtn = Utils.castView(view, R.id.full_screen_btn, "field 'mFullScreenBtn'", ImageView.class);
    view2131821828 = view;
    // The debouncing listener drops a repeat click that arrives before it re-enables itself, so a
    // fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPlayTimeText = Utils.findRequiredViewAsType(source, R.id.play_time, "field 'mPlayTimeText'", TextView.class);
    target.mTotalTimeText = Utils.findRequiredViewAsType(source, R.id.total_time, "field 'mTotalTimeText'", TextView.class);
    target.mClearText = Utils.findRequiredViewAsType(source, R.id.clear_tx, "field 'mClearText'", TextView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'mSeekBar'", SeekBar.class);
    target.mCacheProgressBar = Utils.findRequiredViewAsType(source, R.id.video_cache_progress, "field 'mCacheProgressBar'", ProgressBar.class);
    target.mControllerBar = Utils.findRequiredView(source, R.id.controller_bar, "field 'mControllerBar'");
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPlayerControllerView target = this.target;
    // After the first call target is null, so a second call throws here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFullScreenBtn = null;
    target.mPlayTimeText = null;
    target.mTotalTimeText = null;
    target.mClearText = null;
    target.mSeekBar = null;
    target.mCacheProgressBar = null;
    target.mControllerBar = null;

    // Removing the listener also drops the anonymous listener's reference to the target, which the
    // button would otherwise keep alive.
    view2131821828.setOnClickListener(null);
    view2131821828 = null;
  }
}
