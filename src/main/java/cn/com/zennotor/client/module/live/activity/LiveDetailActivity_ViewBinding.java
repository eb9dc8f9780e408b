/*
 * Connects a LiveDetailActivity's view fields to the views in its layout and routes their clicks
 * to its onViewClicked. The constructor looks up each id in the source view, which is the window's
 * decor view when only the activity is given, and Utils fails if a required view is missing or has
 * the wrong type. Five clickable containers get debouncing click listeners and are also kept in
 * fields here, so unbind can detach them after it clears every target field. unbind may run only
 * once.
 */
package cn.com.zennotor.client.module.live.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.custorm.NumberProgressBar;

import com.tencent.smtt.sdk.WebView;

public class LiveDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  private LiveDetailActivity target;

  /**
   * Views that were given click listeners, kept so unbind can remove those listeners.
   */
  private View viewImgBack;
  private View viewLlNewdetailComments;
  private View viewLlNewdetailPraise;
  private View viewLlNewdetailCollection;
  private View viewLlNewdetailShare;

  @UiThread
  public LiveDetailActivity_ViewBinding(LiveDetailActivity target) {
    // Searching from the decor view lets any view in the activity's window be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveDetailActivity_ViewBinding(final LiveDetailActivity target, View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.webview_id, "field 'webview'", WebView.class);
    // The description names both the field and the click method and appears in the exception if
    // the view is missing.
    View view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", LinearLayout.class);
    viewImgBack = view;
    // Filters rapid repeated clicks before passing the clicked view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgComment = Utils.findRequiredViewAsType(source, R.id.img_comment, "field 'imgComment'", ImageView.class);
    target.commentNumberTx = Utils.findRequiredViewAsType(source, R.id.comment_number_tx, "field 'commentNumberTx'", TextView.class);
    // The same pattern repeats for comments, praise, collection and share. The local view variable
    // is reused, the cast is checked against LinearLayout, and the view is saved for unbind.
    view = Utils.findRequiredView(source, R.id.ll_newdetail_comments, "field 'llNewdetailComments' and method 'onViewClicked'");
    target.llNewdetailComments = Utils.castView(view, R.id.ll_newdetail_comments, "field 'llNewdetailComments'", LinearLayout.class);
    viewLlNewdetailComments = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgPraise = Utils.findRequiredViewAsType(source, R.id.img_praise, "field 'imgPraise'", ImageView.class);
    target.praiseNumberTx = Utils.findRequiredViewAsType(source, R.id.praise_number_tx, "field 'praiseNumberTx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_newdetail_praise, "field 'llNewdetailPraise' and method 'onViewClicked'");
    target.llNewdetailPraise = Utils.castView(view, R.id.ll_newdetail_praise, "field 'llNewdetailPraise'", LinearLayout.class);
    viewLlNewdetailPraise = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgCollection = Utils.findRequiredViewAsType(source, R.id.img_collection, "field 'imgCollection'", ImageView.class);
    target.collectionNumberTx = Utils.findRequiredViewAsType(source, R.id.collection_number_tx, "field 'collectionNumberTx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_newdetail_collection, "field 'llNewdetailCollection' and method 'onViewClicked'");
    target.llNewdetailCollection = Utils.castView(view, R.id.ll_newdetail_collection, "field 'llNewdetailCollection'", LinearLayout.class);
    viewLlNewdetailCollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgShare = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'imgShare'", ImageView.class);
    target.shareNumberTx = Utils.findRequiredViewAsType(source, R.id.share_number_tx, "field 'shareNumberTx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_newdetail_share, "field 'llNewdetailShare' and method 'onViewClicked'");
    target.llNewdetailShare = Utils.castView(view, R.id.ll_newdetail_share, "field 'llNewdetailShare'", LinearLayout.class);
    viewLlNewdetailShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views are bound without click handling.
    target.newsDetailLlBottom1 = Utils.findRequiredViewAsType(source, R.id.news_detail_ll_bottom1, "field 'newsDetailLlBottom1'", LinearLayout.class);
    target.loading_video_detail = Utils.findRequiredViewAsType(source, R.id.loading_video_detail, "field 'loading_video_detail'", ImageView.class);
    target.newsdetails_wv_pb = Utils.findRequiredViewAsType(source, R.id.newsdetails_wv_pb, "field 'newsdetails_wv_pb'", NumberProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read and cleared first, so a repeated call reaches the null check and throws.
    LiveDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
    target.imgBack = null;
    target.imgComment = null;
    target.commentNumberTx = null;
    target.llNewdetailComments = null;
    target.imgPraise = null;
    target.praiseNumberTx = null;
    target.llNewdetailPraise = null;
    target.imgCollection = null;
    target.collectionNumberTx = null;
    target.llNewdetailCollection = null;
    target.imgShare = null;
    target.shareNumberTx = null;
    target.llNewdetailShare = null;
    target.newsDetailLlBottom1 = null;
    target.loading_video_detail = null;
    target.newsdetails_wv_pb = null;

    // The anonymous listeners capture the activity, so removing them drops those references.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewLlNewdetailComments.setOnClickListener(null);
    viewLlNewdetailComments = null;
    viewLlNewdetailPraise.setOnClickListener(null);
    viewLlNewdetailPraise = null;
    viewLlNewdetailCollection.setOnClickListener(null);
    viewLlNewdetailCollection = null;
    viewLlNewdetailShare.setOnClickListener(null);
    viewLlNewdetailShare = null;
  }
}
