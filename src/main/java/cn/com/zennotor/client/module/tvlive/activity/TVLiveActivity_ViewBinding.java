/*
 * Binds TVLiveActivity's three annotated fields to views found by id, and clears them on unbind.
 * The one-argument constructor searches the activity's window decor view, while the two-argument
 * one searches any given root.
 */
package cn.com.zennotor.client.module.tvlive.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.zennotor.client.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TVLiveActivity_ViewBinding implements Unbinder {
  private TVLiveActivity target;

  @UiThread
  public TVLiveActivity_ViewBinding(TVLiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TVLiveActivity_ViewBinding(TVLiveActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field when the id is absent or the view has
    // another type.
    target.sr_livelist = Utils.findRequiredViewAsType(source, R.id.sr_livelist, "field 'sr_livelist'", SmartRefreshLayout.class);
    target.recy_video = Utils.findRequiredViewAsType(source, R.id.recy_video, "field 'recy_video'", RecyclerView.class);
    target.ll_back_id = Utils.findRequiredViewAsType(source, R.id.ll_back_id, "field 'll_back_id'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TVLiveActivity target = this.target;
    // A second unbind throws, because the first sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sr_livelist = null;
    target.recy_video = null;
    target.ll_back_id = null;
  }
}
