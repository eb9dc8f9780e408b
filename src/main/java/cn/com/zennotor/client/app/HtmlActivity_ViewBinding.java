/*
 * Binds HtmlActivity's views from a source view: it fills the activity's view fields and attaches
 * debounced click listeners that call GoBack for closed, or goBack for the share image, the back
 * row and the mini-program entry. The four clicked views are kept so that unbind can detach their
 * listeners; unbind nulls the activity's fields and may be called only once.
 */
package cn.com.zennotor.client.app;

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

public class HtmlActivity_ViewBinding implements Unbinder {
  private HtmlActivity target;

  private View closedView;
  private View shareFuwuImgView;
  private View llBackView;
  private View miniproEnterView;

  @UiThread
  public HtmlActivity_ViewBinding(HtmlActivity target) {
    // Without an explicit source, views are looked up in the window's decor view, so the content
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HtmlActivity_ViewBinding(final HtmlActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted description if the id is missing from the source
    // layout.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview_id, "field 'webView'", WebView.class);
    target.flVideoContainer = Utils.findRequiredViewAsType(source, R.id.flVideoContainer, "field 'flVideoContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.closed, "field 'closed' and method 'GoBack'");
    // closed is wired to GoBack, a different method from the goBack used below.
    target.closed = Utils.castView(view, R.id.closed, "field 'closed'", RelativeLayout.class);
    closedView = view;
    // The listener captures target, so the activity stays reachable until unbind removes the
    // listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.GoBack(p0);
      }
    });
    target.webview_root = Utils.findRequiredViewAsType(source, R.id.webview_root, "field 'webview_root'", LinearLayout.class);
    target.minipro_root = Utils.findRequiredViewAsType(source, R.id.minipro_root, "field 'minipro_root'", RelativeLayout.class);
    target.minipro_iv = Utils.findRequiredViewAsType(source, R.id.minipro_iv, "field 'minipro_iv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.share_fuwu_img, "field 'share_fuwu_img' and method 'goBack'");
    target.share_fuwu_img = Utils.castView(view, R.id.share_fuwu_img, "field 'share_fuwu_img'", ImageView.class);
    shareFuwuImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack(p0);
      }
    });
    // ll_back and minipro_enter have no field on the activity; only their listener is bound.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'goBack'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.minipro_enter, "method 'goBack'");
    miniproEnterView = view;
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
    HtmlActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind hit the exception above.
    this.target = null;

    target.webView = null;
    target.flVideoContainer = null;
    target.closed = null;
    target.webview_root = null;
    target.minipro_root = null;
    target.minipro_iv = null;
    target.share_fuwu_img = null;

    // Detaching each listener drops the captured activity reference held by its view.
    closedView.setOnClickListener(null);
    closedView = null;
    shareFuwuImgView.setOnClickListener(null);
    shareFuwuImgView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
    miniproEnterView.setOnClickListener(null);
    miniproEnterView = null;
  }
}
