/*
 * Looks up LiveFragment's refresh layout, list and search area in the given root and stores them
 * in its fields, and nulls those fields on unbind. No click listeners are set here.
 */
package cn.com.zennotor.client.module.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.zennotor.client.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LiveFragment_ViewBinding implements Unbinder {
  private LiveFragment target;

  @UiThread
  public LiveFragment_ViewBinding(LiveFragment target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not a SmartRefreshLayout.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    // The list is found under the id mrecyclerview.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mrecyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.ll_search_id = Utils.findRequiredViewAsType(source, R.id.ll_search_id, "field 'll_search_id'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveFragment target = this.target;
    // Clearing target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled in the same order they were bound.
    target.refresh = null;
    target.mRecyclerView = null;
    target.ll_search_id = null;
  }
}
