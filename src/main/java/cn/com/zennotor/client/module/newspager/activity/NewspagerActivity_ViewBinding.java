/*
 * Connects NewspagerActivity's WebView and three image buttons to views found under a root view,
 * routes clicks on each button to dobackorshare, and undoes all of it on unbind.
 */
package cn.com.zennotor.client.module.newspager.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zennotor.client.R;

public class NewspagerActivity_ViewBinding implements Unbinder {
  private NewspagerActivity target;

  /**
   * Holds the img_activity_back view so that unbind can remove its listener; the next two fields
   * do the same for img_web_back and img_share_newspaper.
   */
  private View view2131820937;

  private View view2131820936;

  private View view2131820938;

  @UiThread
  public NewspagerActivity_ViewBinding(NewspagerActivity target) {
    // Without an explicit root, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewspagerActivity_ViewBinding(final NewspagerActivity target, View source) {
    this.target = target;

    View view;
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview_news_szb, "field 'mWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.img_activity_back, "field 'img_activity_back' and method 'dobackorshare'");
    target.img_activity_back = Utils.castView(view, R.id.img_activity_back, "field 'img_activity_back'", ImageView.class);
    view2131820937 = view;
    // The debouncing listener filters rapid repeat clicks before forwarding the view to
    // dobackorshare, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dobackorshare(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_web_back, "field 'img_web_back' and method 'dobackorshare'");
    target.img_web_back = Utils.castView(view, R.id.img_web_back, "field 'img_web_back'", ImageView.class);
    view2131820936 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dobackorshare(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share_newspaper, "field 'img_share_newspaper' and method 'dobackorshare'");
    target.img_share_newspaper = Utils.castView(view, R.id.img_share_newspaper, "field 'img_share_newspaper'", ImageView.class);
    view2131820938 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dobackorshare(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewspagerActivity target = this.target;
    // A second unbind fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.img_activity_back = null;
    target.img_web_back = null;
    target.img_share_newspaper = null;

    // The listeners are detached so the views no longer hold the anonymous listeners that capture
    // the activity.
    view2131820937.setOnClickListener(null);
    view2131820937 = null;
    view2131820936.setOnClickListener(null);
    view2131820936 = null;
    view2131820938.setOnClickListener(null);
    view2131820938 = null;
  }
}
