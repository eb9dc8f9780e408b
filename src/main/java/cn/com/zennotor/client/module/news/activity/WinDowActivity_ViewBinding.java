/*
 * Finds WinDowActivity's pager and tab layout by id and stores them in its fields, throwing if
 * either is missing or of the wrong type. The one-argument constructor searches the window's decor
 * view. unbind clears the target and both fields, and a second call throws IllegalStateException
 * because the target is already null.
 */
package cn.com.zennotor.client.module.news.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.zennotor.client.R;

public class WinDowActivity_ViewBinding implements Unbinder {
  private WinDowActivity target;

  @UiThread
  public WinDowActivity_ViewBinding(WinDowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WinDowActivity_ViewBinding(WinDowActivity target, View source) {
    this.target = target;

    target.newsPager = Utils.findRequiredViewAsType(source, R.id.news_pager, "field 'newsPager'", ViewPager.class);
    target.tablayoutId = Utils.findRequiredViewAsType(source, R.id.tablayout_id, "field 'tablayoutId'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WinDowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newsPager = null;
    target.tablayoutId = null;
  }
}
