/*
 * Binds NewsPagerActivity's single android.webkit WebView from the window's decor view, and clears
 * it again on unbind.
 */
package cn.com.zennotor.client.module.news.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.zennotor.client.R;

public class NewsPagerActivity_ViewBinding implements Unbinder {
  private NewsPagerActivity target;

  @UiThread
  public NewsPagerActivity_ViewBinding(NewsPagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsPagerActivity_ViewBinding(NewsPagerActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview_news_szb, "field 'mWebView'", WebView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    NewsPagerActivity target = this.target;
    // A second unbind finds target null and throws. The first call nulls this.target before
    // clearing the field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
