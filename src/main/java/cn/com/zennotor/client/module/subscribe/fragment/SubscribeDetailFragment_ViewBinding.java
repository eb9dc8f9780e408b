/*
 * Binds SubscribeDetailFragment's two view fields from the inflated view and clears them on
 * unbind. Each id is looked up as a required view of the declared type, so a missing or mistyped
 * view fails at bind time. unbind may run only once.
 */
package cn.com.zennotor.client.module.subscribe.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.zennotor.client.R;

public class SubscribeDetailFragment_ViewBinding implements Unbinder {
  private SubscribeDetailFragment target;

  @UiThread
  public SubscribeDetailFragment_ViewBinding(SubscribeDetailFragment target, View source) {
    this.target = target;

    target.tvDescribeId = Utils.findRequiredViewAsType(source, R.id.tv_describe_id, "field 'tvDescribeId'", TextView.class);
    target.rvListId = Utils.findRequiredViewAsType(source, R.id.rv_list_id, "field 'rvListId'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubscribeDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind hits the check above and throws
    // IllegalStateException.
    this.target = null;

    target.tvDescribeId = null;
    target.rvListId = null;
  }
}
