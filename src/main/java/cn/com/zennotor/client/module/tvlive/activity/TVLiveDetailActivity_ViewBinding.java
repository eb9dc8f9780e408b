/*
 * Connects TVLiveDetailActivity's annotated fields to views in its layout. Clicks on the two tab
 * labels go to showpage, and clicks on the back area go to goBack. The constructor looks up each
 * required view and fails if an id is missing or has the wrong type. It keeps references to the
 * clicked views so that unbind can detach their listeners. unbind clears every field it set and
 * may run only once.
 */
package cn.com.zennotor.client.module.tvlive.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zennotor.client.R;

import com.dueeeke.videoplayer.player.IjkVideoView;

public class TVLiveDetailActivity_ViewBinding implements Unbinder {
  private TVLiveDetailActivity target;

  private View tvLiveView;
  private View tvVideoView;
  private View llBackView;

  @UiThread
  public TVLiveDetailActivity_ViewBinding(TVLiveDetailActivity target) {
    // Searches from the window's decor view, so it must run after the activity's content view has
    // been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TVLiveDetailActivity_ViewBinding(final TVLiveDetailActivity target, View source) {
    this.target = target;

    View view;
    target.ijkVideoView = Utils.findRequiredViewAsType(source, R.id.player, "field 'ijkVideoView'", IjkVideoView.class);
    view = Utils.findRequiredView(source, R.id.tv_live, "field 'tv_live' and method 'showpage'");
    target.tv_live = Utils.castView(view, R.id.tv_live, "field 'tv_live'", TextView.class);
    tvLiveView = view;
    // DebouncingOnClickListener drops rapid repeated clicks before passing the click to showpage.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showpage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_video, "field 'tv_video' and method 'showpage'");
    target.tv_video = Utils.castView(view, R.id.tv_video, "field 'tv_video'", TextView.class);
    tvVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showpage(p0);
      }
    });
    target.viewpager_id = Utils.findRequiredViewAsType(source, R.id.viewpager_id, "field 'viewpager_id'", ViewPager.class);
    // ll_back has no matching field in the activity; only its click listener is wired.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'goBack'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TVLiveDetailActivity target = this.target;
    // target is set to null on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ijkVideoView = null;
    target.tv_live = null;
    target.tv_video = null;
    target.viewpager_id = null;

    tvLiveView.setOnClickListener(null);
    tvLiveView = null;
    tvVideoView.setOnClickListener(null);
    tvVideoView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
