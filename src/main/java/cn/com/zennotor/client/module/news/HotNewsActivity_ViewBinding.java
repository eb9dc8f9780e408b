/*
 * Connects HotNewsActivity to its layout: the constructor looks up the list and refresh views by
 * id and stores them in the activity's fields, and wires the back view to onViewClicked. unbind
 * reverses this by clearing the fields and the listener; it can run only once, because a second
 * call finds target null and throws.
 */
package cn.com.zennotor.client.module.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zennotor.client.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HotNewsActivity_ViewBinding implements Unbinder {
  private HotNewsActivity target;

  private View view2131820835;

  @UiThread
  public HotNewsActivity_ViewBinding(HotNewsActivity target) {
    // Searches the activity's whole decor view for the bound ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotNewsActivity_ViewBinding(final HotNewsActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerNewslistId = Utils.findRequiredViewAsType(source, R.id.recycler_newslist_id, "field 'recyclerNewslistId'", RecyclerView.class);
    target.swipeNewsId = Utils.findRequiredViewAsType(source, R.id.swipe_news_id, "field 'swipeNewsId'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    view2131820835 = view;
    // The debouncing listener ignores repeated taps in quick succession, so a double tap does not
    // call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HotNewsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerNewslistId = null;
    target.swipeNewsId = null;

    view2131820835.setOnClickListener(null);
    view2131820835 = null;
  }
}
