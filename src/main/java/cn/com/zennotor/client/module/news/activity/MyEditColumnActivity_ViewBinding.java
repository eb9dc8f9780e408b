/*
 * Assigns MyEditColumnActivity's two drag grids and its back image by id from the given view, and
 * routes back-image clicks to doback. unbind nulls those fields and removes the back listener. It
 * throws if called twice.
 */
package cn.com.zennotor.client.module.news.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.custorm.editcolumn.DragGridView;

public class MyEditColumnActivity_ViewBinding implements Unbinder {
  private MyEditColumnActivity target;

  private View backIvView;

  @UiThread
  public MyEditColumnActivity_ViewBinding(MyEditColumnActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyEditColumnActivity_ViewBinding(final MyEditColumnActivity target, View source) {
    this.target = target;

    View view;
    target.choiseSv = Utils.findRequiredViewAsType(source, R.id.choise_sv, "field 'choiseSv'", DragGridView.class);
    target.nochoiseSv1 = Utils.findRequiredViewAsType(source, R.id.nochoise_sv_1, "field 'nochoiseSv1'", DragGridView.class);
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backiv' and method 'doback'");
    target.backiv = Utils.castView(view, R.id.back_iv, "field 'backiv'", ImageView.class);
    // Kept so that unbind can remove the click listener, which captures the activity.
    backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doback();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyEditColumnActivity target = this.target;
    // target becomes null on the first unbind, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.choiseSv = null;
    target.nochoiseSv1 = null;
    target.backiv = null;

    backIvView.setOnClickListener(null);
    backIvView = null;
  }
}
