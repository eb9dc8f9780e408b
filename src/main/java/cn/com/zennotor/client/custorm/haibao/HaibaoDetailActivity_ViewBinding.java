/*
 * Connects HaibaoDetailActivity's annotated fields to the views found by id under a source view
 * and routes clicks to its handlers. The constructor looks up each view, failing if one is missing
 * or of the wrong type. It attaches a debouncing listener to the back button and the four share
 * buttons, and keeps those five views in fields. unbind reverses this by clearing the activity's
 * fields and detaching the five listeners, and may be called only once.
 */
package cn.com.zennotor.client.custorm.haibao;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zennotor.client.R;

public class HaibaoDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind so that a second unbind can be detected.
   */
  private HaibaoDetailActivity target;

  /**
   * These five clickable views are kept only so unbind can remove their listeners.
   */
  private View view2131821621;
  private View view2131821623;
  private View view2131821622;
  private View view2131821624;
  private View view2131821625;

  @UiThread
  public HaibaoDetailActivity_ViewBinding(HaibaoDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HaibaoDetailActivity_ViewBinding(final HaibaoDetailActivity target, View source) {
    this.target = target;

    View view;
    target.haibao_detail_bg = Utils.findRequiredViewAsType(source, R.id.haibao_detail_bg, "field 'haibao_detail_bg'", ImageView.class);
    target.haibao_detail_root = Utils.findRequiredViewAsType(source, R.id.haibao_detail_root, "field 'haibao_detail_root'", RelativeLayout.class);
    target.haibao_pic = Utils.findRequiredViewAsType(source, R.id.haibao_pic, "field 'haibao_pic'", ImageView.class);
    target.haibao_title = Utils.findRequiredViewAsType(source, R.id.haibao_title, "field 'haibao_title'", TextView.class);
    target.haibao_time = Utils.findRequiredViewAsType(source, R.id.haibao_time, "field 'haibao_time'", TextView.class);
    target.haibao_auth = Utils.findRequiredViewAsType(source, R.id.haibao_auth, "field 'haibao_auth'", TextView.class);
    target.covershadow = Utils.findRequiredView(source, R.id.covershadow, "field 'covershadow'");
    // The back button is looked up once and serves both the field and the click handler.
    view = Utils.findRequiredView(source, R.id.back_detail_haibao, "field 'back_detail_haibao' and method 'dobackClick'");
    target.back_detail_haibao = Utils.castView(view, R.id.back_detail_haibao, "field 'back_detail_haibao'", ImageView.class);
    view2131821621 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has moved on from an
    // accepted one, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dobackClick(p0);
      }
    });
    // All four share buttons route to doShareClick, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.haibao_detail_wechat, "field 'haibao_detail_wechat' and method 'doShareClick'");
    target.haibao_detail_wechat = Utils.castView(view, R.id.haibao_detail_wechat, "field 'haibao_detail_wechat'", ImageView.class);
    view2131821622 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doShareClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.haibao_detail_moment, "field 'haibao_detail_moment' and method 'doShareClick'");
    target.haibao_detail_moment = Utils.castView(view, R.id.haibao_detail_moment, "field 'haibao_detail_moment'", ImageView.class);
    view2131821623 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doShareClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.haibao_detail_weibo, "field 'haibao_detail_weibo' and method 'doShareClick'");
    target.haibao_detail_weibo = Utils.castView(view, R.id.haibao_detail_weibo, "field 'haibao_detail_weibo'", ImageView.class);
    view2131821624 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doShareClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.haibao_detail_download, "field 'haibao_detail_download' and method 'doShareClick'");
    target.haibao_detail_download = Utils.castView(view, R.id.haibao_detail_download, "field 'haibao_detail_download'", ImageView.class);
    view2131821625 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doShareClick(p0);
      }
    });
    target.haibao_photo_auth = Utils.findRequiredViewAsType(source, R.id.haibao_photo_auth, "field 'haibao_photo_auth'", TextView.class);
    target.tvFont = Utils.findRequiredViewAsType(source, R.id.tv_font, "field 'tvFont'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HaibaoDetailActivity target = this.target;
    // Bindings can be cleared only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.haibao_detail_bg = null;
    target.haibao_detail_root = null;
    target.haibao_pic = null;
    target.haibao_title = null;
    target.haibao_time = null;
    target.haibao_auth = null;
    target.covershadow = null;
    target.back_detail_haibao = null;
    target.haibao_detail_wechat = null;
    target.haibao_detail_moment = null;
    target.haibao_detail_weibo = null;
    target.haibao_detail_download = null;
    target.haibao_photo_auth = null;
    target.tvFont = null;

    // Listeners are removed so the views no longer call back into the activity.
    view2131821621.setOnClickListener(null);
    view2131821621 = null;
    view2131821622.setOnClickListener(null);
    view2131821622 = null;
    view2131821623.setOnClickListener(null);
    view2131821623 = null;
    view2131821624.setOnClickListener(null);
    view2131821624 = null;
    view2131821625.setOnClickListener(null);
    view2131821625 = null;
  }
}
