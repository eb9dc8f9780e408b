/*
 * Wires WenzhengActivity's annotated fields and click method to views found under a root view. The
 * constructor looks up the pager, the tab layout and the back area, and unbind drops those
 * references and the click listener.
 */
package cn.com.zennotor.client.module.wenzheng;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zennotor.client.R;

/**
 * Binds the pager and tabs of WenzhengActivity and sends back-area taps to goBack.
 */
public class WenzhengActivity_ViewBinding implements Unbinder {
  private WenzhengActivity target;

  private View viewLlBack;

  @UiThread
  public WenzhengActivity_ViewBinding(WenzhengActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WenzhengActivity_ViewBinding(final WenzhengActivity target, View source) {
    this.target = target;

    View view;
    target.newsPager = Utils.findRequiredViewAsType(source, R.id.news_pager, "field 'newsPager'", ViewPager.class);
    target.tablayoutId = Utils.findRequiredViewAsType(source, R.id.tablayout_id, "field 'tablayoutId'", TabLayout.class);
    // Each required lookup fails at bind time, with the quoted text in its message, if the id is
    // absent from source.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'goBack'");
    viewLlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WenzhengActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newsPager = null;
    target.tablayoutId = null;

    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
  }
}
