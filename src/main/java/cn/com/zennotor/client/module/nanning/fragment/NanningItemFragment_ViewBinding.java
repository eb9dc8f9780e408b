/*
 * Binds NanningItemFragment's recyclerNewslistId, load_img_id and swipeNewsId to the views with
 * the matching ids under source, and clears them in unbind. Because unbind drops its target
 * reference, a second unbind throws an IllegalStateException.
 */
package cn.com.zennotor.client.module.nanning.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.zennotor.client.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NanningItemFragment_ViewBinding implements Unbinder {
  private NanningItemFragment target;

  @UiThread
  public NanningItemFragment_ViewBinding(NanningItemFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent from source or is not of the
    // requested view class.
    target.recyclerNewslistId = Utils.findRequiredViewAsType(source, R.id.city_item_recycleView, "field 'recyclerNewslistId'", RecyclerView.class);
    target.load_img_id = Utils.findRequiredViewAsType(source, R.id.load_img_id, "field 'load_img_id'", ImageView.class);
    target.swipeNewsId = Utils.findRequiredViewAsType(source, R.id.city_item_refresh, "field 'swipeNewsId'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NanningItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later unbind call fails at the null check
    // above.
    this.target = null;

    target.recyclerNewslistId = null;
    target.load_img_id = null;
    target.swipeNewsId = null;
  }
}
