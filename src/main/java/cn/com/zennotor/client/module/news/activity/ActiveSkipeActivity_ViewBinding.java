/*
 * Connects the two images in ActiveSkipeActivity's layout to its viewClick method, and removes
 * those listeners again on unbind.
 */
package cn.com.zennotor.client.module.news.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zennotor.client.R;

public class ActiveSkipeActivity_ViewBinding implements Unbinder {
  private ActiveSkipeActivity target;

  private View view2131820817;

  private View view2131820818;

  @UiThread
  public ActiveSkipeActivity_ViewBinding(ActiveSkipeActivity target) {
    // Searches the window's decor view, so both ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActiveSkipeActivity_ViewBinding(final ActiveSkipeActivity target, View source) {
    this.target = target;

    View view;
    // Both images share one handler, and viewClick tells them apart by view id; each view is kept
    // in a field so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.img_map, "method 'viewClick'");
    view2131820817 = view;
    // DebouncingOnClickListener filters rapid repeat taps before forwarding the click to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_present, "method 'viewClick'");
    view2131820818 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // This guard makes unbind one-shot: a second call throws instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131820817.setOnClickListener(null);
    view2131820817 = null;
    view2131820818.setOnClickListener(null);
    view2131820818 = null;
  }
}
