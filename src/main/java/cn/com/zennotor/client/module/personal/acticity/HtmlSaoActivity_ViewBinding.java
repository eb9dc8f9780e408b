/*
 * Binds HtmlSaoActivity's web view and wires the back area to goBack. It keeps that view so unbind
 * can detach the listener.
 */
package cn.com.zennotor.client.module.personal.acticity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zennotor.client.R;

/**
 * Binds the web view of HtmlSaoActivity and sends back-area taps to goBack.
 */
public class HtmlSaoActivity_ViewBinding implements Unbinder {
  private HtmlSaoActivity target;

  /**
   * Held only so unbind can remove its click listener.
   */
  private View viewLlBack;

  @UiThread
  public HtmlSaoActivity_ViewBinding(HtmlSaoActivity target) {
    // Binds from the decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HtmlSaoActivity_ViewBinding(final HtmlSaoActivity target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview_id, "field 'webView'", WebView.class);
    // Throws if the layout has no ll_back view; the message names the method it was meant for.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'goBack'");
    viewLlBack = view;
    // The debouncing listener drops a tap that arrives before the previous one has finished.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HtmlSaoActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;

    // Removing the listener drops its captured reference to the activity.
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
  }
}
