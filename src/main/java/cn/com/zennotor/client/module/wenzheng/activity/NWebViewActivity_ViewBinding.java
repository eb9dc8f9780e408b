/*
 * Wires an activity's web view, title text, right-side text and back image to the views in a
 * layout, and sends clicks on the back image to the activity's GoBack method. The one-argument
 * constructor looks the views up in the activity window's decor view. unbind later clears every
 * field it set and detaches the click listener, and it can succeed only once per binding.
 */
package cn.com.zennotor.client.module.wenzheng.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zennotor.client.R;

public class NWebViewActivity_ViewBinding implements Unbinder {
  private NWebViewActivity target;

  /**
   * Keeps the back image view so unbind can remove its click listener after the field on the
   * activity has been cleared.
   */
  private View view7f090112;

  @UiThread
  public NWebViewActivity_ViewBinding(NWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NWebViewActivity_ViewBinding(final NWebViewActivity target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.title_toolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'title_toolbar'", TextView.class);
    target.tv_right_toolbar = Utils.findRequiredViewAsType(source, R.id.tv_right_toolbar, "field 'tv_right_toolbar'", TextView.class);
    // The back image is looked up once and used both to fill the field and to attach the listener,
    // so both refer to the same view.
    view = Utils.findRequiredView(source, R.id.img_back_id, "field 'img_back_id' and method 'GoBack'");
    target.img_back_id = Utils.castView(view, R.id.img_back_id, "field 'img_back_id'", ImageView.class);
    view7f090112 = view;
    // ButterKnife's debouncing listener drops taps that arrive in quick succession, so one burst
    // of clicks does not run GoBack twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.GoBack(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NWebViewActivity target = this.target;
    // target is set to null on the first unbind, so a second call stops here instead of clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.title_toolbar = null;
    target.tv_right_toolbar = null;
    target.img_back_id = null;

    view7f090112.setOnClickListener(null);
    view7f090112 = null;
  }
}
