/*
 * Connects PhoneAuthActivity to its layout. It looks up the two edit fields and the send button
 * into the activity's fields. It attaches debounced click listeners that call doSendSms,
 * dobackClick and doDestroy, and keeps the clicked views so unbind can detach them.
 */
package cn.com.zennotor.client.module.personal.acticity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zennotor.client.R;

public class PhoneAuthActivity_ViewBinding implements Unbinder {
  private PhoneAuthActivity target;

  private View view2131821653;
  private View view2131821593;
  private View view2131821655;

  @UiThread
  public PhoneAuthActivity_ViewBinding(PhoneAuthActivity target) {
    // Searches the whole window, using its decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneAuthActivity_ViewBinding(final PhoneAuthActivity target, View source) {
    this.target = target;

    View view;
    target.phone_auth_num_edit = Utils.findRequiredViewAsType(source, R.id.phone_auth_num_edit, "field 'phone_auth_num_edit'", EditText.class);
    target.phone_auth_sms_edit = Utils.findRequiredViewAsType(source, R.id.phone_auth_sms_edit, "field 'phone_auth_sms_edit'", EditText.class);
    // The send button is both a bound field and a click target, so it is found once as a View and
    // then cast to TextView.
    view = Utils.findRequiredView(source, R.id.phone_auth_sms_bu, "field 'phone_auth_sms_bu' and method 'doSendSms'");
    target.phone_auth_sms_bu = Utils.castView(view, R.id.phone_auth_sms_bu, "field 'phone_auth_sms_bu'", TextView.class);
    view2131821653 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSendSms();
      }
    });
    view = Utils.findRequiredView(source, R.id.back_iv_top, "method 'dobackClick'");
    view2131821593 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dobackClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_destroy_ensure, "method 'doDestroy'");
    view2131821655 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doDestroy();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneAuthActivity target = this.target;
    // A second unbind throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone_auth_num_edit = null;
    target.phone_auth_sms_edit = null;
    target.phone_auth_sms_bu = null;

    // Removing the listeners drops the views' references to the activity through the anonymous
    // listeners.
    view2131821653.setOnClickListener(null);
    view2131821653 = null;
    view2131821593.setOnClickListener(null);
    view2131821593 = null;
    view2131821655.setOnClickListener(null);
    view2131821655 = null;
  }
}
