/*
 * Looks up the fragment's recycler view and refresh layout in the given root view and stores them
 * in its fields. unbind clears both fields and throws if it is called again after the first time.
 * There is only the two-argument constructor, so the caller supplies the root view.
 */
package cn.com.zennotor.client.module.wenzheng.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.zennotor.client.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AllWenZhengFragment_ViewBinding implements Unbinder {
  private AllWenZhengFragment target;

  @UiThread
  public AllWenZhengFragment_ViewBinding(AllWenZhengFragment target, View source) {
    this.target = target;

    target.recycler_id = Utils.findRequiredViewAsType(source, R.id.recycler_id, "field 'recycler_id'", RecyclerView.class);
    target.refresh_id = Utils.findRequiredViewAsType(source, R.id.refresh_id, "field 'refresh_id'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllWenZhengFragment target = this.target;
    // target is set to null on the first unbind, so a repeated call fails here rather than
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_id = null;
    target.refresh_id = null;
  }
}
