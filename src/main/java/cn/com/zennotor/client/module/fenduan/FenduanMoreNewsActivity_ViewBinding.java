/*
 * Looks up the four view fields of FenduanMoreNewsActivity by id under a root view, and sets them
 * back to null on unbind. The one-argument constructor uses the window's decor view as the root,
 * so setContentView must already have run. findRequiredViewAsType throws if an id is missing or
 * the view has a different type.
 */
package cn.com.zennotor.client.module.fenduan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.zennotor.client.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FenduanMoreNewsActivity_ViewBinding implements Unbinder {
  private FenduanMoreNewsActivity target;

  @UiThread
  public FenduanMoreNewsActivity_ViewBinding(FenduanMoreNewsActivity target) {
    // Falls through to the two-argument constructor with the decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FenduanMoreNewsActivity_ViewBinding(FenduanMoreNewsActivity target, View source) {
    this.target = target;

    target.morenews_back = Utils.findRequiredViewAsType(source, R.id.morenews_back, "field 'morenews_back'", TextView.class);
    target.morenews_title = Utils.findRequiredViewAsType(source, R.id.morenews_title, "field 'morenews_title'", TextView.class);
    target.morenews_smart = Utils.findRequiredViewAsType(source, R.id.morenews_smart, "field 'morenews_smart'", SmartRefreshLayout.class);
    target.morenews_rv = Utils.findRequiredViewAsType(source, R.id.morenews_rv, "field 'morenews_rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FenduanMoreNewsActivity target = this.target;
    // The target is dropped after the first call, so a second unbind throws instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.morenews_back = null;
    target.morenews_title = null;
    target.morenews_smart = null;
    target.morenews_rv = null;
  }
}
