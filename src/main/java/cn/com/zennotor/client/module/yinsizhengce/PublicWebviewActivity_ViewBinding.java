/*
 * Binds the views of a PublicWebviewActivity layout into the activity's fields and attaches a
 * debounced click handler that forwards to the activity's doclick method. The constructor looks up
 * each view by id and fails if any required view is absent. unbind reverses that work by clearing
 * every field and detaching the listener, and it may run only once per binding.
 */
package cn.com.zennotor.client.module.yinsizhengce;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zennotor.client.R;

public class PublicWebviewActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled; unbind sets it to null so a second unbind can be detected.
   */
  private PublicWebviewActivity target;

  /**
   * Keeps the view that got the click listener so unbind can detach it later.
   */
  private View view2131821646;

  @UiThread
  public PublicWebviewActivity_ViewBinding(PublicWebviewActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublicWebviewActivity_ViewBinding(final PublicWebviewActivity target, View source) {
    this.target = target;

    View view;
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview_id, "field 'webView'", WebView.class);
    target.flVideoContainer = Utils.findRequiredViewAsType(source, R.id.flVideoContainer, "field 'flVideoContainer'", FrameLayout.class);
    target.webview_root = Utils.findRequiredViewAsType(source, R.id.webview_root, "field 'webview_root'", LinearLayout.class);
    target.minipro_root = Utils.findRequiredViewAsType(source, R.id.minipro_root, "field 'minipro_root'", RelativeLayout.class);
    target.minipro_iv = Utils.findRequiredViewAsType(source, R.id.minipro_iv, "field 'minipro_iv'", ImageView.class);
    target.share_fuwu_img = Utils.findRequiredViewAsType(source, R.id.share_fuwu_img, "field 'share_fuwu_img'", ImageView.class);
    // The description names the handler method, not a field, because this view only gets a
    // listener and is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.minipro_enter, "method 'doclick'");
    view2131821646 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PublicWebviewActivity target = this.target;
    // A second unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_back = null;
    target.webView = null;
    target.flVideoContainer = null;
    target.webview_root = null;
    target.minipro_root = null;
    target.minipro_iv = null;
    target.share_fuwu_img = null;

    // Detaching the listener drops the anonymous class's reference to the activity.
    view2131821646.setOnClickListener(null);
    view2131821646 = null;
  }
}
