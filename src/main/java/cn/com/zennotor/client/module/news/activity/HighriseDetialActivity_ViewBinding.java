/*
 * Finds the SmartRefreshLayout and the RecyclerView in the root view and assigns them to
 * HighriseDetialActivity's fields. unbind sets them back to null so the activity stops holding
 * them.
 */
package cn.com.zennotor.client.module.news.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.zennotor.client.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds HighriseDetialActivity's refresh layout and news list. The screen has no bound clicks.
 */
public class HighriseDetialActivity_ViewBinding implements Unbinder {
  private HighriseDetialActivity target;

  @UiThread
  public HighriseDetialActivity_ViewBinding(HighriseDetialActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HighriseDetialActivity_ViewBinding(HighriseDetialActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if refresh is absent or is not a
    // SmartRefreshLayout, and then recyclerId is never set.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.recyclerId = Utils.findRequiredViewAsType(source, R.id.recycler_id, "field 'recyclerId'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HighriseDetialActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind fail at the check above.
    this.target = null;

    target.refresh = null;
    target.recyclerId = null;
  }
}
