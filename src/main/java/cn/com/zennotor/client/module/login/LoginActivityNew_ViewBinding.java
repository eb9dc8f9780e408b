/*
 * Connects the login screen's layout to LoginActivityNew. The two-argument constructor looks up
 * each required view by id inside a source view, stores it in the activity's matching field, and
 * sends clicks on seven views through debounced listeners to the activity's single doclick method,
 * which receives the clicked view. The clickable views are also kept in this object's own fields
 * so unbind can later detach their listeners. unbind clears the activity's fields and these
 * listeners only once: the first call sets target to null, so a second call throws.
 */
package cn.com.zennotor.client.module.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zennotor.client.R;

public class LoginActivityNew_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. It becomes null after unbind, which is how a repeated unbind
   * is detected.
   */
  private LoginActivityNew target;

  /**
   * Clickable views are kept here as well as on the activity because four of them (back and the
   * three third-party buttons) have no activity field, and unbind still needs to reach them.
   */
  private View usePwLoginTvView;

  private View loginBuView;

  private View sendCodeLlView;

  private View backLlLoginView;

  private View thirdLoginWechatView;

  private View thirdLoginQqView;

  private View thirdLoginWeiboView;

  @UiThread
  public LoginActivityNew_ViewBinding(LoginActivityNew target) {
    // Binds against the window's decor view, so this must run after the activity's content view is
    // set; otherwise the required lookups find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivityNew_ViewBinding(final LoginActivityNew target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent from source or the view has another type. A
    // layout missing any of these views therefore fails here rather than later with a null field.
    target.agreement_tv = Utils.findRequiredViewAsType(source, R.id.agreement_tv, "field 'agreement_tv'", TextView.class);
    target.login_root = Utils.findRequiredViewAsType(source, R.id.login_root, "field 'login_root'", LinearLayout.class);
    target.phone_et = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phone_et'", EditText.class);
    target.code_et = Utils.findRequiredViewAsType(source, R.id.code_et, "field 'code_et'", EditText.class);
    View view;
    // A view that is both a field and a click target is found once, cast for the field, then given
    // a listener. The description string only feeds the error message.
    view = Utils.findRequiredView(source, R.id.use_pw_login_tv, "field 'use_pw_login_tv' and method 'doclick'");
    target.use_pw_login_tv = Utils.castView(view, R.id.use_pw_login_tv, "field 'use_pw_login_tv'", TextView.class);
    usePwLoginTvView = view;
    // Every listener forwards to doclick, which tells the buttons apart by the clicked view's id.
    // The debouncing base class drops repeat clicks that arrive in quick succession.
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
    target.send_eng = Utils.findRequiredViewAsType(source, R.id.send_eng, "field 'send_eng'", TextView.class);
    target.send_chinese = Utils.findRequiredViewAsType(source, R.id.send_chinese, "field 'send_chinese'", TextView.class);
    view = Utils.findRequiredView(source, R.id.send_code_ll, "field 'send_code_ll' and method 'doclick'");
    target.send_code_ll = Utils.castView(view, R.id.send_code_ll, "field 'send_code_ll'", LinearLayout.class);
    sendCodeLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doclick(p0);
      }
    });
    target.checkbox_id = Utils.findRequiredViewAsType(source, R.id.checkbox_id, "field 'checkbox_id'", CheckBox.class);
    // From here on the views get a listener but no activity field, so they are reachable
    // afterwards only through this object's fields.
    view = Utils.findRequiredView(source, R.id.back_ll_login, "method 'doclick'");
    backLlLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.third_login_wechat, "method 'doclick'");
    thirdLoginWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.third_login_qq, "method 'doclick'");
    thirdLoginQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.third_login_weibo, "method 'doclick'");
    thirdLoginWeiboView = view;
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
    LoginActivityNew target = this.target;
    // A second unbind throws instead of silently repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.agreement_tv = null;
    target.login_root = null;
    target.phone_et = null;
    target.code_et = null;
    target.use_pw_login_tv = null;
    target.login_bu = null;
    target.send_eng = null;
    target.send_chinese = null;
    target.send_code_ll = null;
    target.checkbox_id = null;

    // Removing the listeners stops the views from holding the anonymous listener objects, which
    // reference the activity.
    usePwLoginTvView.setOnClickListener(null);
    usePwLoginTvView = null;
    loginBuView.setOnClickListener(null);
    loginBuView = null;
    sendCodeLlView.setOnClickListener(null);
    sendCodeLlView = null;
    backLlLoginView.setOnClickListener(null);
    backLlLoginView = null;
    thirdLoginWechatView.setOnClickListener(null);
    thirdLoginWechatView = null;
    thirdLoginQqView.setOnClickListener(null);
    thirdLoginQqView = null;
    thirdLoginWeiboView.setOnClickListener(null);
    thirdLoginWeiboView = null;
  }
}
