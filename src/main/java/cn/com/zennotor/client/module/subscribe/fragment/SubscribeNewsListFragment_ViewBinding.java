/*
 * Binds SubscribeNewsListFragment's single RecyclerView field from the inflated view and clears it
 * on unbind. A second unbind throws IllegalStateException because target is already null.
 */
package cn.com.zennotor.client.module.subscribe.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.zennotor.client.R;

public class SubscribeNewsListFragment_ViewBinding implements Unbinder {
  private SubscribeNewsListFragment target;

  @UiThread
  public SubscribeNewsListFragment_ViewBinding(SubscribeNewsListFragment target, View source) {
    this.target = target;

    // A required lookup, so a missing or wrongly typed rv_list_id view fails here, not later in
    // initView.
    target.rvListId = Utils.findRequiredViewAsType(source, R.id.rv_list_id, "field 'rvListId'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubscribeNewsListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvListId = null;
  }
}
