/*
 * Looks up two required views in the given root and stores them in FuWuMainActivity's fields.
 * unbind later clears both fields and the binding's own target reference.
 */
package cn.com.zennotor.client.module.news.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.zennotor.client.R;

/**
 * Binds FuWuMainActivity's service list and back area. The back click is set in initView, so no
 * listener is bound here.
 */
public class FuWuMainActivity_ViewBinding implements Unbinder {
  private FuWuMainActivity target;

  @UiThread
  public FuWuMainActivity_ViewBinding(FuWuMainActivity target) {
    // The decor view holds the layout only after the activity's content view is set, so this
    // constructor must run after setContentView or the first lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FuWuMainActivity_ViewBinding(FuWuMainActivity target, View source) {
    this.target = target;

    target.fuwurecycleview = Utils.findRequiredViewAsType(source, R.id.fuwu_recyclev, "field 'fuwurecycleview'", RecyclerView.class);
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FuWuMainActivity target = this.target;
    // A second call to unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fuwurecycleview = null;
    target.ll_back = null;
  }
}
