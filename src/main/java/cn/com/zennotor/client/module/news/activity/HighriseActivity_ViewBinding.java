/*
 * Binds a HighriseActivity's recycler and refresh-layout fields to views under a source view, and
 * routes debounced clicks on the back row to goBack. The one-argument constructor takes the
 * window's decor view as that source. unbind later clears the same fields and detaches the click
 * listener, so the two must be paired.
 */
package cn.com.zennotor.client.module.news.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zennotor.client.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HighriseActivity_ViewBinding implements Unbinder {
  private HighriseActivity target;

  private View llBackView;

  @UiThread
  public HighriseActivity_ViewBinding(HighriseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HighriseActivity_ViewBinding(final HighriseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another class; the
    // quoted text names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_highrise, "field 'recyclerView'", RecyclerView.class);
    target.swipe_layout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipe_layout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'goBack'");
    llBackView = view;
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
    HighriseActivity target = this.target;
    // unbind may run only once, because target is set to null right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipe_layout = null;

    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
