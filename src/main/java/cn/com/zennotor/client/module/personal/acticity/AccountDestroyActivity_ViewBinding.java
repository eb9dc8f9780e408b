/*
 * Wires AccountDestroyActivity to its layout. The constructor looks up views in source (the
 * window's decor view by default), fills title_toolbar and webView, and attaches debouncing click
 * listeners that forward to dobackClick or donextClick. The three clickable views are kept in
 * fields so unbind can detach their listeners and null every reference. A binding can be unbound
 * only once.
 */
package cn.com.zennotor.client.module.personal.acticity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zennotor.client.R;

import com.tencent.smtt.sdk.WebView;

public class AccountDestroyActivity_ViewBinding implements Unbinder {
  private AccountDestroyActivity target;

  private View backIvTopView;
  private View tvAbandonView;
  private View accountDestroyNextView;

  @UiThread
  public AccountDestroyActivity_ViewBinding(AccountDestroyActivity target) {
    // Resolves views from the whole window, so the ids must exist in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountDestroyActivity_ViewBinding(final AccountDestroyActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is the wrong type; the
    // description string names the field in that error.
    target.title_toolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'title_toolbar'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.account_destroy_webview, "field 'webView'", WebView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back_iv_top, "method 'dobackClick'");
    backIvTopView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not trigger back or
    // a second destroy flow.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dobackClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_abandon, "method 'dobackClick'");
    tvAbandonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dobackClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_destroy_next, "method 'donextClick'");
    accountDestroyNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // donextClick takes no view, so the clicked view p0 is not passed on.
        target.donextClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountDestroyActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of silently running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_toolbar = null;
    target.webView = null;

    // Clearing the listeners stops the views from keeping the activity reachable through these
    // anonymous classes.
    backIvTopView.setOnClickListener(null);
    backIvTopView = null;
    tvAbandonView.setOnClickListener(null);
    tvAbandonView = null;
    accountDestroyNextView.setOnClickListener(null);
    accountDestroyNextView = null;
  }
}
