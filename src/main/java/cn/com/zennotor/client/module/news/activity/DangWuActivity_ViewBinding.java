/*
 * Binds a DangWuActivity's recycler and refresh-layout fields to views found under a source view,
 * and sends debounced clicks on the back row to its goBack method. The one-argument constructor
 * uses the window's decor view as that source. unbind later clears the same two fields and removes
 * the click listener, so the two methods must be paired.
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

public class DangWuActivity_ViewBinding implements Unbinder {
  private DangWuActivity target;

  private View llBackView;

  @UiThread
  public DangWuActivity_ViewBinding(DangWuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DangWuActivity_ViewBinding(final DangWuActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another class; the quoted
    // text names the field in that error.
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
    DangWuActivity target = this.target;
    // Only one unbind is allowed, because target is set to null right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipe_layout = null;

    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
