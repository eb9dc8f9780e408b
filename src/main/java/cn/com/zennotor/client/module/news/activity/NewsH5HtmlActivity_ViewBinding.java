/*
 * Binds the NewsH5HtmlActivity layout to that activity's package-visible view fields. The
 * constructor looks up each view by resource id and assigns it to the activity. It also hooks ten
 * clickable views so that each click calls target.onViewClicked with the tapped view. This object
 * keeps its own references to those clickable views because unbind needs them to detach listeners
 * after the activity's fields are cleared. Create it once the content view is set, and call unbind
 * exactly once, since a second call throws. The layout must contain android.webkit's WebView, a
 * video FrameLayout and the mini-program views.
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

public class NewsH5HtmlActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled first in unbind. A null value means the bindings have
     * already been cleared.
     */
    private NewsH5HtmlActivity target;
    /**
     * Each of these ten fields holds a view that got a click listener. Back, close and the
     * mini-program entry have no matching activity field, so these fields are the only handles
     * used to detach their listeners.
     */
    private View llNewdetailCommentsView;
    private View llNewdetailPraiseView;
    private View llNewdetailCollectionView;
    private View llNewdetailShareView;
    private View imgPlayIdView;
    private View tvDoubleIdView;
    private View tvTimeIdView;
    private View imgBackView;
    private View imgCloseIdView;
    private View miniproEnterView;//小程序入口

    @UiThread
    public NewsH5HtmlActivity_ViewBinding(NewsH5HtmlActivity target) {
        // Searches the window's decor view, which spans the whole activity hierarchy. The content
        // view must already be set, or the first required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewsH5HtmlActivity_ViewBinding(final NewsH5HtmlActivity target, View source) {
        // The library helpers throw IllegalStateException when a required id is missing or the
        // view has the wrong type. The quoted field or method name goes into that message. If a
        // lookup fails partway through, the fields assigned before it stay set on the target.
        this.target = target;
        target.mywebview = Utils.findRequiredViewAsType(source, R.id.webview_id, "field 'mywebview'", WebView.class);
        target.flVideoContainer =  Utils.findRequiredViewAsType(source, R.id.flVideoContainer, "field 'flVideoContainer'", FrameLayout.class);
        target.commentNumberTx = Utils.findRequiredViewAsType(source, R.id.comment_number_tx, "field 'commentNumberTx'", TextView.class);
        // A view that is both a field and a click target is found once, then cast into the
        // activity field, kept here for unbind, and given a listener. The local variable view is
        // reused for each such view in turn.
        View view = Utils.findRequiredView(source, R.id.ll_newdetail_comments, "field 'llNewdetailComments' and method 'onViewClicked'");
        target.llNewdetailComments = Utils.castView(view, R.id.ll_newdetail_comments, "field 'llNewdetailComments'", LinearLayout.class);
        this.llNewdetailCommentsView = view;
        // The debouncing listener ignores a repeat click that arrives before the previous click
        // has finished being handled. Because it forwards the clicked view, one onViewClicked
        // receives every click along with which view was tapped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.praiseNumberTx = Utils.findRequiredViewAsType(source, R.id.praise_number_tx, "field 'praiseNumberTx'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_newdetail_praise, "field 'llNewdetailPraise' and method 'onViewClicked'");
        target.llNewdetailPraise = Utils.castView(view, R.id.ll_newdetail_praise, "field 'llNewdetailPraise'", LinearLayout.class);
        this.llNewdetailPraiseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.collectionNumberTx = Utils.findRequiredViewAsType(source, R.id.collection_number_tx, "field 'collectionNumberTx'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_newdetail_collection, "field 'llNewdetailCollection' and method 'onViewClicked'");
        target.llNewdetailCollection = Utils.castView(view, R.id.ll_newdetail_collection, "field 'llNewdetailCollection'", LinearLayout.class);
        this.llNewdetailCollectionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.shareNumberTx = Utils.findRequiredViewAsType(source, R.id.share_number_tx, "field 'shareNumberTx'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_newdetail_share, "field 'llNewdetailShare' and method 'onViewClicked'");
        target.llNewdetailShare = Utils.castView(view, R.id.ll_newdetail_share, "field 'llNewdetailShare'", LinearLayout.class);
        this.llNewdetailShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.imgComment = Utils.findRequiredViewAsType(source, R.id.img_comment, "field 'imgComment'", ImageView.class);
        target.imgPraise = Utils.findRequiredViewAsType(source, R.id.img_praise, "field 'imgPraise'", ImageView.class);
        target.imgCollection = Utils.findRequiredViewAsType(source, R.id.img_collection, "field 'imgCollection'", ImageView.class);
        target.imgShare = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'imgShare'", ImageView.class);
        // The progress bar is the custom NumberProgressBar. If the view at this id is any other
        // class, the type check throws.
        target.newsdetails_wv_pb = Utils.findRequiredViewAsType(source, R.id.newsdetails_wv_pb, "field 'newsdetails_wv_pb'", NumberProgressBar.class);
        target.ll_bottom_id = Utils.findRequiredViewAsType(source, R.id.ll_bottom_id, "field 'll_bottom_id'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.img_play_id, "field 'img_play_id' and method 'onViewClicked'");
        target.img_play_id = Utils.castView(view, R.id.img_play_id, "field 'img_play_id'", ImageView.class);
        this.imgPlayIdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitleId = Utils.findRequiredViewAsType(source, R.id.tv_title_id, "field 'tvTitleId'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_double_id, "field 'tvDoubleId' and method 'onViewClicked'");
        target.tvDoubleId = Utils.castView(view, R.id.tv_double_id, "field 'tvDoubleId'", TextView.class);
        this.tvDoubleIdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_time_id, "field 'tvTimeId' and method 'onViewClicked'");
        target.tvTimeId = Utils.castView(view, R.id.tv_time_id, "field 'tvTimeId'", TextView.class);
        this.tvTimeIdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.webview_root = Utils.findRequiredViewAsType(source, R.id.webview_root, "field 'webview_root'", LinearLayout.class);
        target.minipro_root = Utils.findRequiredViewAsType(source, R.id.minipro_root, "field 'minipro_root'", RelativeLayout.class);
        target.minipro_iv = Utils.findRequiredViewAsType(source, R.id.minipro_iv, "field 'minipro_iv'", ImageView.class);
        // Looked up only as a click target. The message names just the method, and no activity
        // field is assigned, so this binding's own field is the only reference to the view.
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
        this.imgBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_close_id, "method 'onViewClicked'");
        this.imgCloseIdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The mini-program entry works like back and close: its listener forwards to
        // onViewClicked, and the view itself is never stored on the activity.
        view = Utils.findRequiredView(source, R.id.minipro_enter, "method 'onViewClicked'");
        this.miniproEnterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    public void unbind() {
        // Reading target into a local and nulling this.target before anything else makes a second
        // unbind hit the null check and throw, instead of clearing again.
        NewsH5HtmlActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Nulling every bound field drops the activity's references into the view tree. This
        // includes the WebView, the video container and the mini-program views.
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
        target.minipro_root = null;
        target.minipro_iv = null;
        // Each anonymous listener captures target, so a view that still held its listener would
        // keep the activity reachable. Every listener is removed first, and then that view's
        // reference is nulled.
        this.llNewdetailCommentsView.setOnClickListener(null);
        this.llNewdetailCommentsView = null;
        this.llNewdetailPraiseView.setOnClickListener(null);
        this.llNewdetailPraiseView = null;
        this.llNewdetailCollectionView.setOnClickListener(null);
        this.llNewdetailCollectionView = null;
        this.llNewdetailShareView.setOnClickListener(null);
        this.llNewdetailShareView = null;
        this.imgPlayIdView.setOnClickListener(null);
        this.imgPlayIdView = null;
        this.tvDoubleIdView.setOnClickListener(null);
        this.tvDoubleIdView = null;
        this.tvTimeIdView.setOnClickListener(null);
        this.tvTimeIdView = null;
        this.imgBackView.setOnClickListener(null);
        this.imgBackView = null;
        this.imgCloseIdView.setOnClickListener(null);
        this.imgCloseIdView = null;
        this.miniproEnterView.setOnClickListener(null);
        this.miniproEnterView = null;
    }
}
