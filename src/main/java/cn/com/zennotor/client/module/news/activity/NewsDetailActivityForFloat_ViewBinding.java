/*
 * Binds the views of NewsDetailActivityForFloat's layout (a RecyclerView, a bottom action bar,
 * title and time texts, a video container) to that activity's fields. It sends clicks on ten views
 * to the activity's single onViewClicked method. Each view is found by id under a root view, cast
 * and stored on the activity; each clickable view is also kept in a private field here and given a
 * debouncing listener. Two clickable views, ll_read and img_close_id, get no activity field and
 * exist here only for their listeners. unbind clears every field and listener and may run only
 * once.
 */
package cn.com.zennotor.client.module.news.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zennotor.client.R;

public class NewsDetailActivityForFloat_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind relies on it to detect a repeated call.
   */
  private NewsDetailActivityForFloat target;

  /**
   * Holds the back view so its listener can be detached later. The nine view fields below do the
   * same for the other clickable views, including the two that have no matching activity field.
   */
  private View view2131820837;

  private View view2131821097;

  private View view2131821100;

  private View view2131821103;

  private View view2131820868;

  private View view2131821167;

  private View view2131821164;

  private View view2131821165;

  private View view2131820931;

  private View view2131821162;

  @UiThread
  public NewsDetailActivityForFloat_ViewBinding(NewsDetailActivityForFloat target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsDetailActivityForFloat_ViewBinding(final NewsDetailActivityForFloat target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException if the id is missing under source, and the
    // quoted description names the field in the error. A view of the wrong class fails the same
    // way.
    target.rvNewsId = Utils.findRequiredViewAsType(source, R.id.rv_news_id, "field 'rvNewsId'", RecyclerView.class);
    // The field is bottomll, but it is bound to the news_detail_ll_bottom1 id, so the layout must
    // contain that id.
    target.bottomll = Utils.findRequiredViewAsType(source, R.id.news_detail_ll_bottom1, "field 'bottomll'", LinearLayout.class);
    // The view is found once, cast into the activity field, and kept in the private field so
    // unbind can find it again.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", LinearLayout.class);
    view2131820837 = view;
    // Only one debounced click, across all debouncing listeners, is handled until its reset posted
    // on the main thread runs. Rapid taps on several of these views reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener here calls the same onViewClicked, so the activity tells the ten sources
        // apart by the view it receives. Each listener also holds target until unbind removes it.
        target.onViewClicked(p0);
      }
    });
    target.commentNumberTx = Utils.findRequiredViewAsType(source, R.id.comment_number_tx, "field 'commentNumberTx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_newdetail_comments, "field 'llNewdetailComments' and method 'onViewClicked'");
    target.llNewdetailComments = Utils.castView(view, R.id.ll_newdetail_comments, "field 'llNewdetailComments'", LinearLayout.class);
    view2131821097 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.praiseNumberTx = Utils.findRequiredViewAsType(source, R.id.praise_number_tx, "field 'praiseNumberTx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_newdetail_praise, "field 'llNewdetailPraise' and method 'onViewClicked'");
    target.llNewdetailPraise = Utils.castView(view, R.id.ll_newdetail_praise, "field 'llNewdetailPraise'", LinearLayout.class);
    view2131821100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.collectionNumberTx = Utils.findRequiredViewAsType(source, R.id.collection_number_tx, "field 'collectionNumberTx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_newdetail_collection, "field 'llNewdetailCollection' and method 'onViewClicked'");
    target.llNewdetailCollection = Utils.castView(view, R.id.ll_newdetail_collection, "field 'llNewdetailCollection'", LinearLayout.class);
    view2131821103 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.shareNumberTx = Utils.findRequiredViewAsType(source, R.id.share_number_tx, "field 'shareNumberTx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_newdetail_share, "field 'llNewdetailShare' and method 'onViewClicked'");
    target.llNewdetailShare = Utils.castView(view, R.id.ll_newdetail_share, "field 'llNewdetailShare'", LinearLayout.class);
    view2131820868 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgComment = Utils.findRequiredViewAsType(source, R.id.img_comment, "field 'imgComment'", ImageView.class);
    target.imgPraise = Utils.findRequiredViewAsType(source, R.id.img_praise, "field 'imgPraise'", ImageView.class);
    target.imgCollection = Utils.findRequiredViewAsType(source, R.id.img_collection, "field 'imgCollection'", ImageView.class);
    target.imgShare = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'imgShare'", ImageView.class);
    target.ll_bottom_id = Utils.findRequiredViewAsType(source, R.id.ll_bottom_id, "field 'll_bottom_id'", LinearLayout.class);
    // A cast to ImageView fails at bind time if the layout declares img_play_id as another view
    // type.
    view = Utils.findRequiredView(source, R.id.img_play_id, "field 'img_play_id' and method 'onViewClicked'");
    target.img_play_id = Utils.castView(view, R.id.img_play_id, "field 'img_play_id'", ImageView.class);
    view2131821167 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleId = Utils.findRequiredViewAsType(source, R.id.tv_title_id, "field 'tvTitleId'", TextView.class);
    // Text views can be clickable too. A click on tvDoubleId or tvTimeId reaches the same
    // onViewClicked as the buttons.
    view = Utils.findRequiredView(source, R.id.tv_double_id, "field 'tvDoubleId' and method 'onViewClicked'");
    target.tvDoubleId = Utils.castView(view, R.id.tv_double_id, "field 'tvDoubleId'", TextView.class);
    view2131821164 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time_id, "field 'tvTimeId' and method 'onViewClicked'");
    target.tvTimeId = Utils.castView(view, R.id.tv_time_id, "field 'tvTimeId'", TextView.class);
    view2131821165 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flVideoContainer = Utils.findRequiredViewAsType(source, R.id.flVideoContainer, "field 'flVideoContainer'", FrameLayout.class);
    // No activity field is set for ll_read. The view is kept only in view2131820931, so the
    // activity has no handle on it beyond the view passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_read, "method 'onViewClicked'");
    view2131820931 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like ll_read, img_close_id is bound only for its click. If the id is missing from the
    // layout, binding still fails, because the lookup is required.
    view = Utils.findRequiredView(source, R.id.img_close_id, "method 'onViewClicked'");
    view2131821162 = view;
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
    NewsDetailActivityForFloat target = this.target;
    // A repeated call throws instead of doing nothing, and this.target is cleared next so that the
    // guard holds for every later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the twenty-one views given activity fields are nulled here. ll_read and img_close_id
    // were never stored on the activity.
    target.rvNewsId = null;
    target.bottomll = null;
    target.imgBack = null;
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
    target.ll_bottom_id = null;
    target.img_play_id = null;
    target.tvTitleId = null;
    target.tvDoubleId = null;
    target.tvTimeId = null;
    target.flVideoContainer = null;

    // Removing all ten listeners drops their references to the activity and stops views that are
    // still alive from calling onViewClicked after unbind.
    view2131820837.setOnClickListener(null);
    view2131820837 = null;
    view2131821097.setOnClickListener(null);
    view2131821097 = null;
    view2131821100.setOnClickListener(null);
    view2131821100 = null;
    view2131821103.setOnClickListener(null);
    view2131821103 = null;
    view2131820868.setOnClickListener(null);
    view2131820868 = null;
    view2131821167.setOnClickListener(null);
    view2131821167 = null;
    view2131821164.setOnClickListener(null);
    view2131821164 = null;
    view2131821165.setOnClickListener(null);
    view2131821165 = null;
    // The two views bound only for clicks need this step as well, since their listeners hold the
    // activity just like the others.
    view2131820931.setOnClickListener(null);
    view2131820931 = null;
    view2131821162.setOnClickListener(null);
    view2131821162 = null;
  }
}
