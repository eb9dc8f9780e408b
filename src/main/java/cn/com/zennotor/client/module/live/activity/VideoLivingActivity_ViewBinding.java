/*
 * Assigns VideoLivingActivity's tabLayout and viewpager_video from views found under a root view,
 * which defaults to the window's decor view, and clears them in unbind. Both lookups are required
 * and fail with the quoted field name if an id is missing or has the wrong type.
 */
package cn.com.zennotor.client.module.live.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.zennotor.client.R;

public class VideoLivingActivity_ViewBinding implements Unbinder {
  private VideoLivingActivity target;

  @UiThread
  public VideoLivingActivity_ViewBinding(VideoLivingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoLivingActivity_ViewBinding(VideoLivingActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_video, "field 'tabLayout'", TabLayout.class);
    target.viewpager_video = Utils.findRequiredViewAsType(source, R.id.viewpager_video, "field 'viewpager_video'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoLivingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes a repeat unbind throw instead of running twice.
    this.target = null;

    target.tabLayout = null;
    target.viewpager_video = null;
  }
}
