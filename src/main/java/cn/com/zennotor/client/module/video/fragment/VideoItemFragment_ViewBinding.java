/*
 * Binds the fragment's two views from the inflated layout and clears them again. The constructor
 * looks up the recycler and refresh views by id, requiring each to exist with the given type.
 * unbind nulls both fields and may run only once, because a second call throws
 * IllegalStateException.
 */
package cn.com.zennotor.client.module.video.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.zennotor.client.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VideoItemFragment_ViewBinding implements Unbinder {
  private VideoItemFragment target;

  @UiThread
  public VideoItemFragment_ViewBinding(VideoItemFragment target, View source) {
    this.target = target;

    target.recyclerNewslistId = Utils.findRequiredViewAsType(source, R.id.recycler_newslist_id, "field 'recyclerNewslistId'", RecyclerView.class);
    target.swipeNewsId = Utils.findRequiredViewAsType(source, R.id.swipe_news_id, "field 'swipeNewsId'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerNewslistId = null;
    target.swipeNewsId = null;
  }
}
