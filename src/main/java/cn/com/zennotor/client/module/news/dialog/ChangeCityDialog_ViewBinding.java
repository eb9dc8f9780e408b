/*
 * Binds the dialog's changename_title field to the view with that id, searching the dialog's decor
 * view unless another root is given, and clears the field on unbind. The target reference is
 * nulled on the first unbind, so a second unbind throws.
 */
package cn.com.zennotor.client.module.news.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.zennotor.client.R;

public class ChangeCityDialog_ViewBinding implements Unbinder {
  private ChangeCityDialog target;

  @UiThread
  public ChangeCityDialog_ViewBinding(ChangeCityDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeCityDialog_ViewBinding(ChangeCityDialog target, View source) {
    this.target = target;

    target.changename_title = Utils.findRequiredViewAsType(source, R.id.changename_title, "field 'changename_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeCityDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.changename_title = null;
  }
}
