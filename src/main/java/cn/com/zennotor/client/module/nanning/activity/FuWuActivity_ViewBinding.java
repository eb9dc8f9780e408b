/*
 * Looks up FuWuActivity's web view and back area and stores them in its fields, and nulls them on
 * unbind. The one-argument constructor searches the window's decor view.
 */
package cn.com.zennotor.client.module.nanning.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.zennotor.client.R;

public class FuWuActivity_ViewBinding implements Unbinder {
  private FuWuActivity target;

  @UiThread
  public FuWuActivity_ViewBinding(FuWuActivity target) {
    // The content view must be set before this runs, or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FuWuActivity_ViewBinding(FuWuActivity target, View source) {
    this.target = target;

    // The web view is found under the id webview_fuwu; the lookup throws if it is absent or of
    // another type.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview_fuwu, "field 'webView'", WebView.class);
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FuWuActivity target = this.target;
    // Clearing target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.ll_back = null;
  }
}
