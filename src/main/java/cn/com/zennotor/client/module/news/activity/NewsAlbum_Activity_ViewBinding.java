/*
 * Binds the views of NewsAlbum_Activity's layout to that activity's fields and sends clicks on
 * five views (back, comments, praise, collection, share) to its single onViewClicked method. The
 * constructor finds each view by id under a root view, casts it to the declared type and stores it
 * on the activity. For clickable views it also keeps the view in a private field of this binding
 * and attaches a debouncing listener. unbind undoes both steps, clearing the activity's fields and
 * detaching the listeners, and it may run only once.
 */
package cn.com.zennotor.client.module.news.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.custorm.CircleImageView;
import cn.com.zennotor.client.custorm.DonutProgress;

public class NewsAlbum_Activity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null here means the binding is already
   * released, which is how unbind rejects a second call.
   */
  private NewsAlbum_Activity target;

  /**
   * Kept only so that unbind can remove this view's click listener. The four view fields below
   * follow the same pattern, one for each clickable view.
   */
  private View view2131820837;

  private View view2131821097;

  private View view2131821100;

  private View view2131821103;

  private View view2131820868;

  @UiThread
  public NewsAlbum_Activity_ViewBinding(NewsAlbum_Activity target) {
    // Looks views up under the window's decor view, so the activity's content view must already be
    // set or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsAlbum_Activity_ViewBinding(final NewsAlbum_Activity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws IllegalStateException when the id is not found under source, and
    // the quoted text names the field in that message. The AsType form also fails if the view is
    // not of the given class.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.img_detail_test_pager, "field 'mViewPager'", ViewPager.class);
    target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.img_detail_title_id, "field 'mTextViewTitle'", TextView.class);
    target.mTextViewContent = Utils.findRequiredViewAsType(source, R.id.img_detail_content_id, "field 'mTextViewContent'", TextView.class);
    target.mTextViewNumber = Utils.findRequiredViewAsType(source, R.id.img_detial_number_id, "field 'mTextViewNumber'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_creator = Utils.findRequiredViewAsType(source, R.id.tv_creator, "field 'tv_creator'", TextView.class);
    target.donutProgress = Utils.findRequiredViewAsType(source, R.id.album_donutProgress, "field 'donutProgress'", DonutProgress.class);
    target.img_pic_id = Utils.findRequiredViewAsType(source, R.id.img_pic_id, "field 'img_pic_id'", CircleImageView.class);
    target.imgDetailTitle = Utils.findRequiredViewAsType(source, R.id.img_detail_title, "field 'imgDetailTitle'", RelativeLayout.class);
    // A clickable view is found once, then cast for the activity field and kept in a private
    // field. The listener attached to it must be removed again in unbind.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", LinearLayout.class);
    view2131820837 = view;
    // The debouncing listener handles a click only when no earlier debounced click, from this or
    // any other such listener, is still waiting for its reset posted on the main thread. Two quick
    // taps on different buttons therefore reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same method, so the activity must tell them apart by the
        // view it receives, for example by its id. The listener also captures target, so it keeps
        // the activity reachable until unbind removes it.
        target.onViewClicked(p0);
      }
    });
    target.imgComment = Utils.findRequiredViewAsType(source, R.id.img_comment, "field 'imgComment'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_newdetail_comments, "field 'llNewdetailComments' and method 'onViewClicked'");
    target.llNewdetailComments = Utils.castView(view, R.id.ll_newdetail_comments, "field 'llNewdetailComments'", LinearLayout.class);
    view2131821097 = view;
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
    view2131821100 = view;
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
    view2131821103 = view;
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
    view2131820868 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.newsDetailLlBottom1 = Utils.findRequiredViewAsType(source, R.id.news_detail_ll_bottom1, "field 'newsDetailLlBottom1'", LinearLayout.class);
    target.llBack1 = Utils.findRequiredViewAsType(source, R.id.ll_back_1, "field 'llBack1'", LinearLayout.class);
    target.commentNumberTx = Utils.findRequiredViewAsType(source, R.id.comment_number_tx, "field 'commentNumberTx'", TextView.class);
    target.album_rl_head = Utils.findRequiredViewAsType(source, R.id.album_rl_head, "field 'album_rl_head'", RelativeLayout.class);
    target.album_rl_bottom = Utils.findRequiredViewAsType(source, R.id.album_rl_bottom, "field 'album_rl_bottom'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsAlbum_Activity target = this.target;
    // A second call fails here loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the teardown, so any later call hits the guard above.
    this.target = null;

    // After this the activity no longer holds its views, and code that reads these fields after
    // unbind gets null.
    target.mViewPager = null;
    target.mTextViewTitle = null;
    target.mTextViewContent = null;
    target.mTextViewNumber = null;
    target.tv_time = null;
    target.tv_creator = null;
    target.donutProgress = null;
    target.img_pic_id = null;
    target.imgDetailTitle = null;
    target.imgBack = null;
    target.imgComment = null;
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
    target.llBack1 = null;
    target.commentNumberTx = null;
    target.album_rl_head = null;
    target.album_rl_bottom = null;

    // Removing the listeners drops their hold on the activity and stops a still-attached view from
    // calling onViewClicked on an unbound activity.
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
  }
}
