/*
 * Connects SystemSetActivity's views to its fields and click handlers, then undoes that wiring.
 * The two-argument constructor looks up each view under the source view. It stores the text,
 * toggle, button and layout references in the activity's fields. It attaches debouncing click
 * listeners that forward to ChangeTextSize, UnLogin, ClickNoactivity or click. Each view that gets
 * a listener is also kept in a field of this object so unbind can detach it later. unbind may run
 * only once after construction: it clears the activity's fields and the listeners, and any later
 * call throws.
 */
package cn.com.zennotor.client.module.personal.acticity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zennotor.client.R;

public class SystemSetActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It is set by the constructor and nulled by unbind, so a non-null value
   * means the bindings are still live.
   */
  private SystemSetActivity target;

  /**
   * This field and the view fields below each hold a view that received a click listener, so
   * unbind can remove it. Views that only fill an activity field get no field here.
   */
  private View view2131820980;

  private View view2131820981;

  private View view2131820982;

  private View view2131821002;

  private View view2131821003;

  private View view2131820988;

  private View view2131820983;

  private View view2131820978;

  private View view2131820992;

  private View view2131820995;

  private View view2131820990;

  private View view2131820986;

  private View view2131820976;

  private View view2131820999;

  private View view2131821001;

  private View view2131820998;

  private View view2131821000;

  @UiThread
  public SystemSetActivity_ViewBinding(SystemSetActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout. The
    // content view must already be set, because a required view that cannot be found makes the
    // lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemSetActivity_ViewBinding(final SystemSetActivity target, View source) {
    // Kept so unbind can find which activity's fields to clear.
    this.target = target;

    View view;
    // Finds and casts in one step. The quoted description goes into the exception message if the
    // id is absent or the view has the wrong type.
    target.tv_cache_size = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tv_cache_size'", TextView.class);
    // A view that both fills a field and takes a click is looked up only once. It is then cast
    // into the activity field and kept here for unbind.
    view = Utils.findRequiredView(source, R.id.big_textsize, "field 'big_textsize' and method 'ChangeTextSize'");
    target.big_textsize = Utils.castView(view, R.id.big_textsize, "field 'big_textsize'", TextView.class);
    view2131820980 = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap reaches the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ChangeTextSize(p0);
      }
    });
    // All three text-size views call the same ChangeTextSize handler. It receives the clicked view
    // p0, which is how it can tell big, normal and little apart.
    view = Utils.findRequiredView(source, R.id.normal_textsize, "field 'normal_textsize' and method 'ChangeTextSize'");
    target.normal_textsize = Utils.castView(view, R.id.normal_textsize, "field 'normal_textsize'", TextView.class);
    view2131820981 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ChangeTextSize(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.little_textsize, "field 'little_textsize' and method 'ChangeTextSize'");
    target.little_textsize = Utils.castView(view, R.id.little_textsize, "field 'little_textsize'", TextView.class);
    view2131820982 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ChangeTextSize(p0);
      }
    });
    target.tv_wifi_type = Utils.findRequiredViewAsType(source, R.id.tv_wifi_type, "field 'tv_wifi_type'", TextView.class);
    target.tv_iv_type = Utils.findRequiredViewAsType(source, R.id.tv_iv_type, "field 'tv_iv_type'", TextView.class);
    target.togglebtn = Utils.findRequiredViewAsType(source, R.id.togglebtn, "field 'togglebtn'", ToggleButton.class);
    target.togglebtn_net = Utils.findRequiredViewAsType(source, R.id.togglebtn_net, "field 'togglebtn_net'", ToggleButton.class);
    view = Utils.findRequiredView(source, R.id.unlogin, "field 'unlogin' and method 'UnLogin'");
    target.unlogin = Utils.castView(view, R.id.unlogin, "field 'unlogin'", Button.class);
    view2131821002 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.UnLogin(p0);
      }
    });
    // account_destroy shares ClickNoactivity with several settings rows bound below, so that
    // handler must tell them apart by the view it is passed.
    view = Utils.findRequiredView(source, R.id.account_destroy, "field 'account_destroy' and method 'ClickNoactivity'");
    target.account_destroy = Utils.castView(view, R.id.account_destroy, "field 'account_destroy'", TextView.class);
    view2131821003 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickNoactivity(p0);
      }
    });
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.setpw_root, "field 'setpw_root' and method 'click'");
    target.setpw_root = Utils.castView(view, R.id.setpw_root, "field 'setpw_root'", RelativeLayout.class);
    view2131820988 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // line_pw is kept as a plain View with no cast and no listener.
    target.line_pw = Utils.findRequiredView(source, R.id.line_pw, "field 'line_pw'");
    // From here on, views are bound only for their clicks and are not stored on the activity. This
    // binding's own fields are the only references kept for them.
    view = Utils.findRequiredView(source, R.id.cache_set_activity, "method 'ClickNoactivity'");
    view2131820983 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickNoactivity(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textsize_set_activity, "method 'ClickNoactivity'");
    view2131820978 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickNoactivity(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fwifi_set_activity, "method 'ClickNoactivity'");
    view2131820992 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickNoactivity(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fwifivideo_set_activity, "method 'ClickNoactivity'");
    view2131820995 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickNoactivity(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tuisong_set_activity, "method 'ClickNoactivity'");
    view2131820990 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickNoactivity(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_update_root, "method 'ClickNoactivity'");
    view2131820986 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickNoactivity(p0);
      }
    });
    // These rows share the click handler with setpw_root, so click also distinguishes callers by
    // the view argument.
    view = Utils.findRequiredView(source, R.id.user_set_activity, "method 'click'");
    view2131820976 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_set_activity, "method 'click'");
    view2131820999 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mianze_set_activity, "method 'click'");
    view2131821001 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fankui_set_activity, "method 'click'");
    view2131820998 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yszc_set_activity, "method 'click'");
    view2131821000 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemSetActivity target = this.target;
    // Guards against a second unbind, since target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset so that any later call trips the guard above.
    this.target = null;

    // Drops the activity's references to views so it no longer holds the view tree after teardown.
    target.tv_cache_size = null;
    target.big_textsize = null;
    target.normal_textsize = null;
    target.little_textsize = null;
    target.tv_wifi_type = null;
    target.tv_iv_type = null;
    target.togglebtn = null;
    target.togglebtn_net = null;
    target.unlogin = null;
    target.account_destroy = null;
    target.ll_back = null;
    target.setpw_root = null;
    target.line_pw = null;

    // Each anonymous listener captures target, so removing the listener stops the view tree from
    // keeping the activity reachable. Only then is the stored view reference dropped.
    view2131820980.setOnClickListener(null);
    view2131820980 = null;
    view2131820981.setOnClickListener(null);
    view2131820981 = null;
    view2131820982.setOnClickListener(null);
    view2131820982 = null;
    view2131821002.setOnClickListener(null);
    view2131821002 = null;
    view2131821003.setOnClickListener(null);
    view2131821003 = null;
    view2131820988.setOnClickListener(null);
    view2131820988 = null;
    view2131820983.setOnClickListener(null);
    view2131820983 = null;
    view2131820978.setOnClickListener(null);
    view2131820978 = null;
    view2131820992.setOnClickListener(null);
    view2131820992 = null;
    view2131820995.setOnClickListener(null);
    view2131820995 = null;
    view2131820990.setOnClickListener(null);
    view2131820990 = null;
    view2131820986.setOnClickListener(null);
    view2131820986 = null;
    view2131820976.setOnClickListener(null);
    view2131820976 = null;
    view2131820999.setOnClickListener(null);
    view2131820999 = null;
    view2131821001.setOnClickListener(null);
    view2131821001 = null;
    view2131820998.setOnClickListener(null);
    view2131820998 = null;
    view2131821000.setOnClickListener(null);
    view2131821000 = null;
  }
}
