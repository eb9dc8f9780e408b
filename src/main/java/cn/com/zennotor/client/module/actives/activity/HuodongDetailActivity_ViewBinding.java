/*
 * Attaches HuodongDetailActivity's WebView field to the view with id webview_id, searching the
 * decor view or a given root, and clears it again in unbind. A missing or wrongly typed view
 * throws an exception naming the field, and a second unbind throws because target is already null.
 */
package cn.com.zennotor.client.module.actives.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.zennotor.client.R;

public class HuodongDetailActivity_ViewBinding implements Unbinder {
  private HuodongDetailActivity target;

  @UiThread
  public HuodongDetailActivity_ViewBinding(HuodongDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HuodongDetailActivity_ViewBinding(HuodongDetailActivity target, View source) {
    this.target = target;

    target.webviewId = Utils.findRequiredViewAsType(source, R.id.webview_id, "field 'webviewId'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HuodongDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webviewId = null;
  }
}
