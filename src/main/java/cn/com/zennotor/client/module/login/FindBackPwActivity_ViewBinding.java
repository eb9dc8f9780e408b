/*
 * Connects FindBackPwActivity to its layout. It looks up each bound view by id under a source
 * view, casts it to the field's type and stores it on the activity. Clicks on login_bu,
 * send_code_ll and back_ll_login go to doclick through debouncing listeners. The clicked views are
 * kept in fields so that unbind can remove their listeners and clear the activity's references.
 */
package cn.com.zennotor.client.module.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zennotor.client.R;

public class FindBackPwActivity_ViewBinding implements Unbinder {
  private FindBackPwActivity target;

  private View view2131821610;

  private View view2131821609;

  private View view2131821612;

  @UiThread
  public FindBackPwActivity_ViewBinding(FindBackPwActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindBackPwActivity_ViewBinding(final FindBackPwActivity target, View source) {
    this.target = target;

    View view;
    target.login_root = Utils.findRequiredViewAsType(source, R.id.login_root, "field 'login_root'", LinearLayout.class);
    target.phone_et = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phone_et'", EditText.class);
    target.code_et = Utils.findRequiredViewAsType(source, R.id.code_et, "field 'code_et'", EditText.class);
    // findRequiredView throws when the id is absent under source; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.login_bu, "field 'login_bu' and method 'doclick'");
    target.login_bu = Utils.castView(view, R.id.login_bu, "field 'login_bu'", TextView.class);
    // Kept so unbind can detach this listener later.
    view2131821609 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doclick(p0);
      }
    });
    target.send_eng = Utils.findRequiredViewAsType(source, R.id.send_eng, "field 'send_eng'", TextView.class);
    target.send_chinese = Utils.findRequiredViewAsType(source, R.id.send_chinese, "field 'send_chinese'", TextView.class);
    view = Utils.findRequiredView(source, R.id.send_code_ll, "field 'send_code_ll' and method 'doclick'");
    target.send_code_ll = Utils.castView(view, R.id.send_code_ll, "field 'send_code_ll'", LinearLayout.class);
    view2131821612 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doclick(p0);
      }
    });
    // back_ll_login has no field on the activity, so this view is stored only for unbinding.
    view = Utils.findRequiredView(source, R.id.back_ll_login, "method 'doclick'");
    view2131821610 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FindBackPwActivity target = this.target;
    // A second unbind throws rather than running again, because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.login_root = null;
    target.phone_et = null;
    target.code_et = null;
    target.login_bu = null;
    target.send_eng = null;
    target.send_chinese = null;
    target.send_code_ll = null;

    // Removing the listeners drops their references to the activity.
    view2131821609.setOnClickListener(null);
    view2131821609 = null;
    view2131821612.setOnClickListener(null);
    view2131821612 = null;
    view2131821610.setOnClickListener(null);
    view2131821610 = null;
  }
}
