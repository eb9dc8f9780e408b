/*
 * Binds NewsSzbDetailActivity's android.webkit WebView at szb_wv from the window's decor view, and
 * nulls it on unbind.
 */
package cn.com.zennotor.client.module.news.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.zennotor.client.R;

public class NewsSzbDetailActivity_ViewBinding implements Unbinder {
  private NewsSzbDetailActivity target;

  @UiThread
  public NewsSzbDetailActivity_ViewBinding(NewsSzbDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsSzbDetailActivity_ViewBinding(NewsSzbDetailActivity target, View source) {
    this.target = target;

    target.mWebview = Utils.findRequiredViewAsType(source, R.id.szb_wv, "field 'mWebview'", WebView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    NewsSzbDetailActivity target = this.target;
    // Nulling this.target before the field means a second unbind hits this check and throws,
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebview = null;
  }
}
