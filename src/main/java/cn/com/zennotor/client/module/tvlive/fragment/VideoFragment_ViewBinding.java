package cn.com.zennotor.client.module.tvlive.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.zennotor.client.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds rv_videolist and sr_videolist from the fragment's view and throws if either id is
 * missing or has the wrong type. unbind clears both fields.
 */
public class VideoFragment_ViewBinding implements Unbinder {
  private VideoFragment target;

  @UiThread
  public VideoFragment_ViewBinding(VideoFragment target, View source) {
    this.target = target;

    target.rv_videolist = Utils.findRequiredViewAsType(source, R.id.rv_videolist, "field 'rv_videolist'", RecyclerView.class);
    target.sr_videolist = Utils.findRequiredViewAsType(source, R.id.sr_videolist, "field 'sr_videolist'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoFragment target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_videolist = null;
    target.sr_videolist = null;
  }
}
