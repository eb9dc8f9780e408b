/*
 * Binds the fragment's list and refresh-layout fields to views found in the given root, and clears
 * them again on unbind. The constructor fails if either id is missing or is of the wrong type.
 * unbind may run only once, because it drops its target reference and throws if called again.
 */
package cn.com.zennotor.client.module.news.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.zennotor.client.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ZhengWuFragment_ViewBinding implements Unbinder {
  private ZhengWuFragment target;

  @UiThread
  public ZhengWuFragment_ViewBinding(ZhengWuFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_highrise, "field 'recyclerView'", RecyclerView.class);
    target.swipe_layout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipe_layout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhengWuFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipe_layout = null;
  }
}
