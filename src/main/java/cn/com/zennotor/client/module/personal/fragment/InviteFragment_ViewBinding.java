/*
 * Connects InviteFragment's refresh layout and list fields to views in the given root by id, and
 * clears them again on unbind. Each lookup is required and typed, so a missing view or one of the
 * wrong type throws during binding. unbind nulls the target, so it may run only once; a second
 * call throws.
 */
package cn.com.zennotor.client.module.personal.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.zennotor.client.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InviteFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null means the bindings are already cleared.
   */
  private InviteFragment target;

  @UiThread
  public InviteFragment_ViewBinding(InviteFragment target, View source) {
    this.target = target;

    target.swipe_layout = Utils.findRequiredViewAsType(source, R.id.myinvite_srl, "field 'swipe_layout'", SmartRefreshLayout.class);
    target.myinvitelistview = Utils.findRequiredViewAsType(source, R.id.myinvite_rv, "field 'myinvitelistview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any repeated unbind fail at the check above.
    this.target = null;

    target.swipe_layout = null;
    target.myinvitelistview = null;
  }
}
