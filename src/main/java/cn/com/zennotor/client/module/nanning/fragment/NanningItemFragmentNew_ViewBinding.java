/*
 * Connects NanningItemFragmentNew's three @BindView fields to views in an inflated layout, and
 * clears them again. The constructor looks each id up under source and assigns it, typed, to the
 * target's field. unbind nulls those fields and drops the target, so it works only once.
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

public class NanningItemFragmentNew_ViewBinding implements Unbinder {
  private NanningItemFragmentNew target;

  @UiThread
  public NanningItemFragmentNew_ViewBinding(NanningItemFragmentNew target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing from source or has a
    // different view type.
    target.recyclerNewslistId = Utils.findRequiredViewAsType(source, R.id.city_item_recycleView, "field 'recyclerNewslistId'", RecyclerView.class);
    target.load_img_id = Utils.findRequiredViewAsType(source, R.id.load_img_id, "field 'load_img_id'", ImageView.class);
    target.swipeNewsId = Utils.findRequiredViewAsType(source, R.id.city_item_refresh, "field 'swipeNewsId'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NanningItemFragmentNew target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerNewslistId = null;
    target.load_img_id = null;
    target.swipeNewsId = null;
  }
}
