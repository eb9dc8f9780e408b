/*
 * Copies the fragment's three bound views out of the inflated layout into its fields by id, and
 * each lookup fails if the view is absent or of the wrong type. unbind clears those fields again.
 */
package cn.com.zennotor.client.module.news.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.zennotor.client.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewsColumnsItemFragment_ViewBinding implements Unbinder {
  private NewsColumnsItemFragment target;

  @UiThread
  public NewsColumnsItemFragment_ViewBinding(NewsColumnsItemFragment target, View source) {
    this.target = target;

    // The quoted field name appears only in the error thrown when the view is missing.
    target.recyclerNewslistId = Utils.findRequiredViewAsType(source, R.id.city_item_recycleView, "field 'recyclerNewslistId'", RecyclerView.class);
    target.load_img_id = Utils.findRequiredViewAsType(source, R.id.load_img_id, "field 'load_img_id'", ImageView.class);
    target.swipeNewsId = Utils.findRequiredViewAsType(source, R.id.city_item_refresh, "field 'swipeNewsId'", SmartRefreshLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    NewsColumnsItemFragment target = this.target;
    // The first call clears target, so a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerNewslistId = null;
    target.load_img_id = null;
    target.swipeNewsId = null;
  }
}
