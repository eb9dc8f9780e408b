/*
 * Finds the fragment's WebView in the inflated layout by id and assigns it, then clears that field
 * on unbind.
 */
package cn.com.zennotor.client.module.news.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.zennotor.client.R;

import com.tencent.smtt.sdk.WebView;

public class NewsHtmlFragment_ViewBinding implements Unbinder {
  private NewsHtmlFragment target;

  @UiThread
  public NewsHtmlFragment_ViewBinding(NewsHtmlFragment target, View source) {
    this.target = target;

    target.mywebview = Utils.findRequiredViewAsType(source, R.id.webview_id, "field 'mywebview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsHtmlFragment target = this.target;
    // target is nulled on the first unbind, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mywebview = null;
  }
}
