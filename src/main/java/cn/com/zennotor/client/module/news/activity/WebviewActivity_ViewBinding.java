/*
 * Fills webView from webview_id and gives ll_back a debounced listener that calls goBack, matching
 * the activity's @BindView and @OnClick annotations. unbind undoes both.
 */
package cn.com.zennotor.client.module.news.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zennotor.client.R;

/**
 * Binds the web view of WebviewActivity and sends back-area taps to goBack.
 */
public class WebviewActivity_ViewBinding implements Unbinder {
  private WebviewActivity target;

  /**
   * ll_back has no field in the activity, so this is the only reference unbind can use to remove
   * the listener.
   */
  private View viewLlBack;

  @UiThread
  public WebviewActivity_ViewBinding(WebviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebviewActivity_ViewBinding(final WebviewActivity target, View source) {
    this.target = target;

    View view;
    // Must be an android.webkit.WebView, the type the activity's field declares, or the type check
    // throws.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview_id, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'goBack'");
    viewLlBack = view;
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
    WebviewActivity target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;

    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
  }
}
