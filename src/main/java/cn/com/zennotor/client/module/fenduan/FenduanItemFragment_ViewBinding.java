/*
 * Binds five view fields of a fragment to views in its inflated layout and later releases them.
 * The constructor looks each view up by id and casts it to the field's type. unbind nulls the same
 * fields. The stored target is the only shared state: it is set once on construction and cleared
 * on the first unbind.
 */
package cn.com.zennotor.client.module.fenduan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.zennotor.client.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FenduanItemFragment_ViewBinding implements Unbinder {
  private FenduanItemFragment target;

  @UiThread
  public FenduanItemFragment_ViewBinding(FenduanItemFragment target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of another class raises an error, and the
    // quoted field name appears in its message.
    target.recyclerNewslistId = Utils.findRequiredViewAsType(source, R.id.recycler_newslist_id, "field 'recyclerNewslistId'", RecyclerView.class);
    target.swipeNewsId = Utils.findRequiredViewAsType(source, R.id.swipe_news_id, "field 'swipeNewsId'", SmartRefreshLayout.class);
    target.float_root = Utils.findRequiredViewAsType(source, R.id.float_root, "field 'float_root'", RelativeLayout.class);
    target.floativ = Utils.findRequiredViewAsType(source, R.id.floativ, "field 'floativ'", ImageView.class);
    target.float_close = Utils.findRequiredViewAsType(source, R.id.float_close, "field 'float_close'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FenduanItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, so a second unbind call fails the check above instead of
    // running again.
    this.target = null;

    target.recyclerNewslistId = null;
    target.swipeNewsId = null;
    target.float_root = null;
    target.floativ = null;
    target.float_close = null;
  }
}
