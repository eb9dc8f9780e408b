/*
 * Connects the views of a NewsH5HtmlActivityForFloatNotDevice layout to that activity's fields and
 * sends clicks on seven of them to its onViewClicked. The constructor looks each id up under a
 * root view, by default the window's decor view. It keeps every view it gave a listener in a
 * private field. unbind undoes the work once: it empties the target's view fields and removes the
 * seven listeners.
 */
package cn.com.zennotor.client.module.news.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.custorm.NumberProgressBar;

public class NewsH5HtmlActivityForFloatNotDevice_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled. unbind sets it to null and then treats null as the sign
   * that the bindings are already cleared.
   */
  private NewsH5HtmlActivityForFloatNotDevice target;

  /**
   * Views that received a click listener, kept so unbind can detach them. img_back, img_close_id
   * and minipro_enter have no field on the target, so these references are the only way to reach
   * them.
   */
  private View llNewdetailShareView;
  private View imgPlayView;
  private View tvDoubleView;
  private View tvTimeView;
  private View imgBackView;
  private View imgCloseView;
  private View miniproEnterView;

  @UiThread
  public NewsH5HtmlActivityForFloatNotDevice_ViewBinding(
      NewsH5HtmlActivityForFloatNotDevice target) {
    // Uses the decor view as the lookup root, so every id must exist in the activity's window.
    // Call this only after the content view is set; otherwise the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any root for the lookups. The target is stored so unbind can clear it later.
   */
  @UiThread
  public NewsH5HtmlActivityForFloatNotDevice_ViewBinding(
      final NewsH5HtmlActivityForFloatNotDevice target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is missing or the view is not
    // of the given class. The quoted text only names the member in that error message.
    target.mywebview = Utils.findRequiredViewAsType(source, R.id.webview_id, "field 'mywebview'", WebView.class);
    target.flVideoContainer = Utils.findRequiredViewAsType(source, R.id.flVideoContainer, "field 'flVideoContainer'", FrameLayout.class);
    View view;
    // Fetched first as a plain View so one instance can be cast into the field and also kept for
    // unbind. castView throws the same kind of exception on a wrong type.
    view = Utils.findRequiredView(source, R.id.ll_newdetail_share, "field 'll_newdetail_share' and method 'onViewClicked'");
    target.ll_newdetail_share = Utils.castView(view, R.id.ll_newdetail_share, "field 'll_newdetail_share'", LinearLayout.class);
    llNewdetailShareView = view;
    // Every clickable view calls the same handler and passes itself, so the handler must tell them
    // apart by that argument. The debouncing listener drops a second click that arrives before the
    // first one has been handled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.newsdetails_wv_pb = Utils.findRequiredViewAsType(source, R.id.newsdetails_wv_pb, "field 'newsdetails_wv_pb'", NumberProgressBar.class);
    target.ll_bottom_id = Utils.findRequiredViewAsType(source, R.id.ll_bottom_id, "field 'll_bottom_id'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_play_id, "field 'img_play_id' and method 'onViewClicked'");
    target.img_play_id = Utils.castView(view, R.id.img_play_id, "field 'img_play_id'", ImageView.class);
    imgPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleId = Utils.findRequiredViewAsType(source, R.id.tv_title_id, "field 'tvTitleId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_double_id, "field 'tvDoubleId' and method 'onViewClicked'");
    target.tvDoubleId = Utils.castView(view, R.id.tv_double_id, "field 'tvDoubleId'", TextView.class);
    tvDoubleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time_id, "field 'tvTimeId' and method 'onViewClicked'");
    target.tvTimeId = Utils.castView(view, R.id.tv_time_id, "field 'tvTimeId'", TextView.class);
    tvTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.webview_root = Utils.findRequiredViewAsType(source, R.id.webview_root, "field 'webview_root'", LinearLayout.class);
    target.minipro_root = Utils.findRequiredViewAsType(source, R.id.minipro_root, "field 'minipro_root'", RelativeLayout.class);
    target.minipro_iv = Utils.findRequiredViewAsType(source, R.id.minipro_iv, "field 'minipro_iv'", ImageView.class);
    // Only a listener is attached here, because the target has no field for this view.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_close_id, "method 'onViewClicked'");
    imgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.minipro_enter, "method 'onViewClicked'");
    miniproEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsH5HtmlActivityForFloatNotDevice target = this.target;
    // A second call to unbind fails here instead of running into nulls further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the other resets, so the guard above still trips if a later step throws.
    this.target = null;

    // After these resets the activity no longer holds its views, and any of these fields read
    // afterwards is null.
    target.mywebview = null;
    target.flVideoContainer = null;
    target.ll_newdetail_share = null;
    target.newsdetails_wv_pb = null;
    target.ll_bottom_id = null;
    target.img_play_id = null;
    target.tvTitleId = null;
    target.tvDoubleId = null;
    target.tvTimeId = null;
    target.webview_root = null;
    target.minipro_root = null;
    target.minipro_iv = null;

    // Each anonymous listener captures target, so removing it stops the view from keeping the
    // activity reachable.
    llNewdetailShareView.setOnClickListener(null);
    llNewdetailShareView = null;
    imgPlayView.setOnClickListener(null);
    imgPlayView = null;
    tvDoubleView.setOnClickListener(null);
    tvDoubleView = null;
    tvTimeView.setOnClickListener(null);
    tvTimeView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    miniproEnterView.setOnClickListener(null);
    miniproEnterView = null;
  }
}
