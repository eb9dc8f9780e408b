/*
 * Binds VideoFragmentMain's tab strip, pager and top bar fields to views in the inflated layout,
 * and clears them again on unbind.
 */
package cn.com.zennotor.client.module.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.zennotor.client.R;

public class VideoFragmentMain_ViewBinding implements Unbinder {
  private VideoFragmentMain target;

  @UiThread
  public VideoFragmentMain_ViewBinding(VideoFragmentMain target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is missing or the view has
    // another type.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.video_tablayout, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.video_tab_viewpager, "field 'viewpager'", ViewPager.class);
    target.top_root = Utils.findRequiredViewAsType(source, R.id.top_root, "field 'top_root'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoFragmentMain target = this.target;
    // A null target marks the bindings as already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewpager = null;
    target.top_root = null;
  }
}
