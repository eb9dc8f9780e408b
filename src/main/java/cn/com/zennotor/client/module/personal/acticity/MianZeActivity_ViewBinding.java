/*
 * ButterKnife binding for MianZeActivity that sets the back-button layout and the web view fields
 * from a view tree and sets them back to null on unbind.
 */
package cn.com.zennotor.client.module.personal.acticity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.zennotor.client.R;

public class MianZeActivity_ViewBinding implements Unbinder {
  private MianZeActivity target;

  @UiThread
  public MianZeActivity_ViewBinding(MianZeActivity target) {
    // With no root given, the window's decor view is used, so both ids are searched across the
    // whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MianZeActivity_ViewBinding(MianZeActivity target, View source) {
    this.target = target;

    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview_id, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MianZeActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_back = null;
    target.webView = null;
  }
}
