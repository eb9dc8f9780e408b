/*
 * Connects ChangePwActivity's annotated fields to views found under a root view and routes their
 * clicks to doclick. The constructor looks up each required view by id, casts it and stores it in
 * the activity. It then attaches a DebouncingOnClickListener that forwards the clicked view.
 * unbind later clears those fields and listeners in one pass, after which the binding cannot be
 * reused.
 */
package cn.com.zennotor.client.module.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zennotor.client.R;

public class ChangePwActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the binding as already cleared.
   */
  private ChangePwActivity target;

  /**
   * Each of these fields keeps a view that received a click listener so unbind can detach it; the
   * back button is held only here, since the activity has no field for it.
   */
  private View view2131821609;

  private View view2131821605;

  private View view2131821608;

  private View view2131821604;

  private View view2131821607;

  private View view2131821610;

  @UiThread
  public ChangePwActivity_ViewBinding(ChangePwActivity target) {
    // Searches from the window's decor view, so setContentView must run before binding, as
    // ChangePwActivity.onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePwActivity_ViewBinding(final ChangePwActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes the lookup throw, with the quoted field
    // description in the message.
    target.login_root = Utils.findRequiredViewAsType(source, R.id.login_root, "field 'login_root'", LinearLayout.class);
    target.pw_et = Utils.findRequiredViewAsType(source, R.id.pw_et, "field 'pw_et'", EditText.class);
    target.repw_et = Utils.findRequiredViewAsType(source, R.id.repw_et, "field 'repw_et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_bu, "field 'login_bu' and method 'doclick'");
    target.login_bu = Utils.castView(view, R.id.login_bu, "field 'login_bu'", TextView.class);
    view2131821609 = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // which keeps a double tap from starting two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pw_eye, "field 'pw_eye' and method 'doclick'");
    target.pw_eye = Utils.castView(view, R.id.pw_eye, "field 'pw_eye'", ImageView.class);
    view2131821605 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.repw_eye, "field 'repw_eye' and method 'doclick'");
    target.repw_eye = Utils.castView(view, R.id.repw_eye, "field 'repw_eye'", ImageView.class);
    view2131821608 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pw_delete_iv, "field 'pw_delete_iv' and method 'doclick'");
    target.pw_delete_iv = Utils.castView(view, R.id.pw_delete_iv, "field 'pw_delete_iv'", ImageView.class);
    view2131821604 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.repw_delete_iv, "field 'repw_delete_iv' and method 'doclick'");
    target.repw_delete_iv = Utils.castView(view, R.id.repw_delete_iv, "field 'repw_delete_iv'", ImageView.class);
    view2131821607 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doclick(p0);
      }
    });
    // Only a listener is bound here; doclick's back_ll_login case handles it.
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
    ChangePwActivity target = this.target;
    // A second unbind call fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.login_root = null;
    target.pw_et = null;
    target.repw_et = null;
    target.login_bu = null;
    target.pw_eye = null;
    target.repw_eye = null;
    target.pw_delete_iv = null;
    target.repw_delete_iv = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer keep the activity referenced.
    view2131821609.setOnClickListener(null);
    view2131821609 = null;
    view2131821605.setOnClickListener(null);
    view2131821605 = null;
    view2131821608.setOnClickListener(null);
    view2131821608 = null;
    view2131821604.setOnClickListener(null);
    view2131821604 = null;
    view2131821607.setOnClickListener(null);
    view2131821607 = null;
    view2131821610.setOnClickListener(null);
    view2131821610 = null;
  }
}
