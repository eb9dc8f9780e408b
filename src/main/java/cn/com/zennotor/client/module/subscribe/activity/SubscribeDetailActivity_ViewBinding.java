/*
 * Binds SubscribeDetailActivity's list and refresh-layout fields and sends the ll_back click to
 * dobackclick. It uses the same lookup and one-time unbind steps as the profile screen's binding.
 */
package cn.com.zennotor.client.module.subscribe.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zennotor.client.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SubscribeDetailActivity_ViewBinding implements Unbinder {
  private SubscribeDetailActivity target;

  /**
   * The back view, kept only so that unbind can remove its click listener.
   */
  private View view2131820835;

  @UiThread
  public SubscribeDetailActivity_ViewBinding(SubscribeDetailActivity target) {
    // The decor view becomes the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubscribeDetailActivity_ViewBinding(final SubscribeDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing from the layout or has another view type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_highrise, "field 'recyclerView'", RecyclerView.class);
    target.swipe_layout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipe_layout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'dobackclick'");
    view2131820835 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dobackclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SubscribeDetailActivity target = this.target;
    // target is cleared below, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipe_layout = null;

    view2131820835.setOnClickListener(null);
    view2131820835 = null;
  }
}
