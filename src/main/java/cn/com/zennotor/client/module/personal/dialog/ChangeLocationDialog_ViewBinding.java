/*
 * Binds the three wheel picker views of a ChangeLocationDialog to its province, city and district
 * fields by resource id, and sets them back to null on unbind.
 */
package cn.com.zennotor.client.module.personal.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.custorm.picker.WheelView;

public class ChangeLocationDialog_ViewBinding implements Unbinder {
  private ChangeLocationDialog target;

  @UiThread
  public ChangeLocationDialog_ViewBinding(ChangeLocationDialog target) {
    // Searches the dialog window's decor view, so the dialog's layout must already be set, or the
    // required lookups throw because a view is missing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeLocationDialog_ViewBinding(ChangeLocationDialog target,
      View source) {
    this.target = target;

    target.mViewProvince = Utils.findRequiredViewAsType(source, R.id.id_province, "field 'mViewProvince'", WheelView.class);
    target.mViewCity = Utils.findRequiredViewAsType(source, R.id.id_city, "field 'mViewCity'", WheelView.class);
    target.mViewDistrict = Utils.findRequiredViewAsType(source, R.id.id_district, "field 'mViewDistrict'", WheelView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeLocationDialog target = this.target;
    // A second unbind call fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewProvince = null;
    target.mViewCity = null;
    target.mViewDistrict = null;
  }
}
