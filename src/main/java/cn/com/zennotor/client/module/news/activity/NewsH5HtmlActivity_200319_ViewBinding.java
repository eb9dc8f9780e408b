/*
 * Fills the view fields of a NewsH5HtmlActivity_200319 from its layout and sends clicks on nine
 * views to its single onViewClicked method. These are the comments, praise, collection and share
 * rows, play, the double and time texts, back and close. The constructor resolves every id under
 * one root view, which is by default the window's decor view. It saves each view that got a
 * listener in a private field of this class. unbind may be called once: it clears the target's
 * fields, then detaches the nine listeners through those saved views.
 */
package cn.com.zennotor.client.module.news.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.custorm.NumberProgressBar;

public class NewsH5HtmlActivity_200319_ViewBinding implements Unbinder {
  /**
   * The bound activity. Setting it to null in unbind is how a repeated unbind is detected.
   */
  private NewsH5HtmlActivity_200319 target;

  /**
   * One reference per view with a click listener, needed by unbind. img_back and img_close_id are
   * held only here, since the target has no fields for them.
   */
  private View llNewdetailCommentsView;
  private View llNewdetailPraiseView;
  private View llNewdetailCollectionView;
  private View llNewdetailShareView;
  private View imgPlayView;
  private View tvDoubleView;
  private View tvTimeView;
  private View imgBackView;
  private View imgCloseView;

  @UiThread
  public NewsH5HtmlActivity_200319_ViewBinding(NewsH5HtmlActivity_200319 target) {
    // Looks views up from the decor view, so the activity's content must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsH5HtmlActivity_200319_ViewBinding(final NewsH5HtmlActivity_200319 target, View source) {
    // The final parameter is what the anonymous listeners below capture when they call back into
    // the activity.
    this.target = target;

    // Throws IllegalStateException when the id is not under source or the view has the wrong
    // class. The quoted label appears only in that message.
    target.mywebview = Utils.findRequiredViewAsType(source, R.id.webview_id, "field 'mywebview'", WebView.class);
    target.flVideoContainer = Utils.findRequiredViewAsType(source, R.id.flVideoContainer, "field 'flVideoContainer'", FrameLayout.class);
    // The count texts are bound as plain fields. Clicks go to the enclosing row views instead, for
    // example ll_newdetail_comments for comment_number_tx.
    target.commentNumberTx = Utils.findRequiredViewAsType(source, R.id.comment_number_tx, "field 'commentNumberTx'", TextView.class);
    View view;
    // A plain View lookup comes first so the same object can be cast into the target field and
    // kept for detaching the listener.
    view = Utils.findRequiredView(source, R.id.ll_newdetail_comments, "field 'llNewdetailComments' and method 'onViewClicked'");
    target.llNewdetailComments = Utils.castView(view, R.id.ll_newdetail_comments, "field 'llNewdetailComments'", LinearLayout.class);
    llNewdetailCommentsView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled on the main thread, so a fast double tap calls onViewClicked once. The clicked view
    // is passed on so the single handler can tell the source.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.praiseNumberTx = Utils.findRequiredViewAsType(source, R.id.praise_number_tx, "field 'praiseNumberTx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_newdetail_praise, "field 'llNewdetailPraise' and method 'onViewClicked'");
    target.llNewdetailPraise = Utils.castView(view, R.id.ll_newdetail_praise, "field 'llNewdetailPraise'", LinearLayout.class);
    llNewdetailPraiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.collectionNumberTx = Utils.findRequiredViewAsType(source, R.id.collection_number_tx, "field 'collectionNumberTx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_newdetail_collection, "field 'llNewdetailCollection' and method 'onViewClicked'");
    target.llNewdetailCollection = Utils.castView(view, R.id.ll_newdetail_collection, "field 'llNewdetailCollection'", LinearLayout.class);
    llNewdetailCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.shareNumberTx = Utils.findRequiredViewAsType(source, R.id.share_number_tx, "field 'shareNumberTx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_newdetail_share, "field 'llNewdetailShare' and method 'onViewClicked'");
    target.llNewdetailShare = Utils.castView(view, R.id.ll_newdetail_share, "field 'llNewdetailShare'", LinearLayout.class);
    llNewdetailShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The four icons are bound without listeners; a tap on an icon reaches the handler only if it
    // lands inside its clickable parent row.
    target.imgComment = Utils.findRequiredViewAsType(source, R.id.img_comment, "field 'imgComment'", ImageView.class);
    target.imgPraise = Utils.findRequiredViewAsType(source, R.id.img_praise, "field 'imgPraise'", ImageView.class);
    target.imgCollection = Utils.findRequiredViewAsType(source, R.id.img_collection, "field 'imgCollection'", ImageView.class);
    target.imgShare = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'imgShare'", ImageView.class);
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
    // This view and img_close_id get only a listener, with no field assignment.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsH5HtmlActivity_200319 target = this.target;
    // Throws if bindings were already cleared. The check runs before any reset, so a second call
    // changes nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so the guard above holds even if a later line throws.
    this.target = null;

    // Every field filled by the constructor is reset here. A field added to the constructor
    // without a matching reset keeps its view reachable after unbind.
    target.mywebview = null;
    target.flVideoContainer = null;
    target.commentNumberTx = null;
    target.llNewdetailComments = null;
    target.praiseNumberTx = null;
    target.llNewdetailPraise = null;
    target.collectionNumberTx = null;
    target.llNewdetailCollection = null;
    target.shareNumberTx = null;
    target.llNewdetailShare = null;
    target.imgComment = null;
    target.imgPraise = null;
    target.imgCollection = null;
    target.imgShare = null;
    target.newsdetails_wv_pb = null;
    target.ll_bottom_id = null;
    target.img_play_id = null;
    target.tvTitleId = null;
    target.tvDoubleId = null;
    target.tvTimeId = null;
    target.webview_root = null;

    // Each saved view loses its listener and then its reference. Removing the listeners, which
    // hold the activity, lets it be released while the views live on.
    llNewdetailCommentsView.setOnClickListener(null);
    llNewdetailCommentsView = null;
    llNewdetailPraiseView.setOnClickListener(null);
    llNewdetailPraiseView = null;
    llNewdetailCollectionView.setOnClickListener(null);
    llNewdetailCollectionView = null;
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
  }
}
