/*
 * Connects the password login layout to LoginActivity_WithPW. The two-argument constructor finds
 * each required view inside source, writes it into the activity's @BindView fields, and attaches
 * debounced listeners to six views that all call the activity's doclick with the clicked view.
 * Those six views are also kept in this object's fields so unbind can detach the listeners. unbind
 * nulls the activity's fields and its own; target doubles as the flag that makes a second unbind
 * throw.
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

public class LoginActivity_WithPW_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind reads it first to reject a second call.
   */
  private LoginActivity_WithPW target;

  /**
   * Six clickable views remembered so unbind can clear their listeners. back_ll_login is held only
   * here because the activity has no field for it.
   */
  private View usePwLoginTvView;

  private View loginBuView;

  private View pwEyeView;

  private View pwDeleteIvView;

  private View phoneDeleteIvView;

  private View backLlLoginView;

  @UiThread
  public LoginActivity_WithPW_ViewBinding(LoginActivity_WithPW target) {
    // Uses the decor view as the search root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_WithPW_ViewBinding(final LoginActivity_WithPW target, View source) {
    this.target = target;

    // A missing id, or a view of another class, throws here, with the field name in the message.
    target.login_root = Utils.findRequiredViewAsType(source, R.id.login_root, "field 'login_root'", LinearLayout.class);
    target.phone_et = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phone_et'", EditText.class);
    target.code_et = Utils.findRequiredViewAsType(source, R.id.code_et, "field 'code_et'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.use_pw_login_tv, "field 'use_pw_login_tv' and method 'doclick'");
    target.use_pw_login_tv = Utils.castView(view, R.id.use_pw_login_tv, "field 'use_pw_login_tv'", TextView.class);
    usePwLoginTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_bu, "field 'login_bu' and method 'doclick'");
    target.login_bu = Utils.castView(view, R.id.login_bu, "field 'login_bu'", TextView.class);
    loginBuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doclick(p0);
      }
    });
    // The eye, password-delete and phone-delete icons are both fields and click targets, so they
    // go through findRequiredView plus castView rather than findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.pw_eye, "field 'pw_eye' and method 'doclick'");
    target.pw_eye = Utils.castView(view, R.id.pw_eye, "field 'pw_eye'", ImageView.class);
    pwEyeView = view;
    // Like every listener here, this passes the clicked view to doclick, which switches on its id.
    // Rapid repeat taps are dropped by the debouncing base class.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pw_delete_iv, "field 'pw_delete_iv' and method 'doclick'");
    target.pw_delete_iv = Utils.castView(view, R.id.pw_delete_iv, "field 'pw_delete_iv'", ImageView.class);
    pwDeleteIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_delete_iv, "field 'phone_delete_iv' and method 'doclick'");
    target.phone_delete_iv = Utils.castView(view, R.id.phone_delete_iv, "field 'phone_delete_iv'", ImageView.class);
    phoneDeleteIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doclick(p0);
      }
    });
    // back_ll_login only gets a listener and is never written into an activity field.
    view = Utils.findRequiredView(source, R.id.back_ll_login, "method 'doclick'");
    backLlLoginView = view;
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
    LoginActivity_WithPW target = this.target;
    // A second unbind throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.login_root = null;
    target.phone_et = null;
    target.code_et = null;
    target.use_pw_login_tv = null;
    target.login_bu = null;
    target.pw_eye = null;
    target.pw_delete_iv = null;
    target.phone_delete_iv = null;

    // Detaching the listeners drops the anonymous objects that hold the activity, so these views
    // no longer keep it reachable.
    usePwLoginTvView.setOnClickListener(null);
    usePwLoginTvView = null;
    loginBuView.setOnClickListener(null);
    loginBuView = null;
    pwEyeView.setOnClickListener(null);
    pwEyeView = null;
    pwDeleteIvView.setOnClickListener(null);
    pwDeleteIvView = null;
    phoneDeleteIvView.setOnClickListener(null);
    phoneDeleteIvView = null;
    backLlLoginView.setOnClickListener(null);
    backLlLoginView = null;
  }
}
