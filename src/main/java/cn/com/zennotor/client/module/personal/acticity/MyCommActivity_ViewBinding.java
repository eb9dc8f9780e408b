/*
 * ButterKnife binding for MyCommActivity that sets its refresh layout, comment list, title bar and
 * back-button fields from a view tree, and sets them back to null on unbind.
 */
package cn.com.zennotor.client.module.personal.acticity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.zennotor.client.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyCommActivity_ViewBinding implements Unbinder {
  private MyCommActivity target;

  @UiThread
  public MyCommActivity_ViewBinding(MyCommActivity target) {
    // The decor view is the root, so the four ids are searched across the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCommActivity_ViewBinding(MyCommActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not the given class; the
    // quoted text names the field in that error.
    target.swipe_layout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipe_layout'", SmartRefreshLayout.class);
    target.recyclerview_comm = Utils.findRequiredViewAsType(source, R.id.ptrlistview_activity_collection, "field 'recyclerview_comm'", RecyclerView.class);
    target.mycom_title = Utils.findRequiredViewAsType(source, R.id.mycom_title, "field 'mycom_title'", RelativeLayout.class);
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCommActivity target = this.target;
    // The reference is cleared before the fields are nulled, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipe_layout = null;
    target.recyclerview_comm = null;
    target.mycom_title = null;
    target.ll_back = null;
  }
}
