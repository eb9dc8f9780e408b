/*
 * Connects NewsListH5Activity to the views under a root, which by default is the decor view.
 * Eleven fields get views, and six views (title, time, double, play, share icon and back) receive
 * debounced listeners. All six forward to one onViewClicked, so that method must switch on the id
 * of the view passed in. Each listened view is also kept in a field of this binding, because
 * img_back is bound for its click only and has no activity field. unbind clears the activity
 * fields first, then detaches every listener and forgets each view.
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

/**
 * Binds the web view, the audio bar and the share item of NewsListH5Activity; the bar and back taps go to onViewClicked.
 */
public class NewsListH5Activity_ViewBinding implements Unbinder {
    private NewsListH5Activity target;
    /**
     * These six references exist only so unbind can reach the listened views; all are null after
     * unbind.
     */
    private View imgBackView;
    private View imgPlayIdView;
    private View tvTitleIdView;
    private View tvTimeIdView;
    private View tvDoubleIdView;
    private View imgShareView;

    @UiThread
    public NewsListH5Activity_ViewBinding(NewsListH5Activity target) {
        // Requires setContentView to have run, because every lookup searches the decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewsListH5Activity_ViewBinding(final NewsListH5Activity target, View source) {
        this.target = target;
        View view;
        // This layout's webview_id must be the platform android.webkit.WebView; the type check
        // throws for any other class.
        target.mywebview = Utils.findRequiredViewAsType(source, R.id.webview_id, "field 'mywebview'", WebView.class);
        target.newsdetails_wv_pb = Utils.findRequiredViewAsType(source, R.id.newsdetails_wv_pb, "field 'newsdetails_wv_pb'", NumberProgressBar.class);
        target.flVideoContainer = Utils.findRequiredViewAsType(source, R.id.flVideoContainer, "field 'flVideoContainer'", FrameLayout.class);
        // A failed lookup throws at once, leaving the fields assigned above it in place and those
        // below it unset.
        view = Utils.findRequiredView(source, R.id.tv_title_id, "field 'tvTitleId' and method 'onViewClicked'");
        target.tvTitleId = Utils.castView(view, R.id.tv_title_id, "field 'tvTitleId'", TextView.class);
        this.tvTitleIdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_time_id, "field 'tvTimeId' and method 'onViewClicked'");
        target.tvTimeId = Utils.castView(view, R.id.tv_time_id, "field 'tvTimeId'", TextView.class);
        this.tvTimeIdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_double_id, "field 'tvDoubleId' and method 'onViewClicked'");
        target.tvDoubleId = Utils.castView(view, R.id.tv_double_id, "field 'tvDoubleId'", TextView.class);
        this.tvDoubleIdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_play_id, "field 'img_play_id' and method 'onViewClicked'");
        target.img_play_id = Utils.castView(view, R.id.img_play_id, "field 'img_play_id'", ImageView.class);
        this.imgPlayIdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // ll_bottom_id, shareNumberTx and llNewdetailShare are bound as fields only and get no
        // listener from this binding.
        target.ll_bottom_id = Utils.findRequiredViewAsType(source, R.id.ll_bottom_id, "field 'll_bottom_id'", LinearLayout.class);
        // Here img_share is both a field and a click source, while the ll_newdetail_share row
        // below carries no click, unlike the ad and floating H5 bindings.
        view = Utils.findRequiredView(source, R.id.img_share, "field 'imgShare' and method 'onViewClicked'");
        target.imgShare = Utils.castView(view, R.id.img_share, "field 'imgShare'", ImageView.class);
        this.imgShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.shareNumberTx = Utils.findRequiredViewAsType(source, R.id.share_number_tx, "field 'shareNumberTx'", TextView.class);
        target.llNewdetailShare = Utils.findRequiredViewAsType(source, R.id.ll_newdetail_share, "field 'llNewdetailShare'", LinearLayout.class);
        // img_back is found only for its click, so unbind has no activity field to null for it.
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
        this.imgBackView = view;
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
        NewsListH5Activity target = this.target;
        // A null target means unbind already ran; this check turns a second call into an
        // IllegalStateException rather than a NullPointerException on the cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mywebview = null;
        target.newsdetails_wv_pb = null;
        target.flVideoContainer = null;
        target.tvTitleId = null;
        target.tvTimeId = null;
        target.tvDoubleId = null;
        target.img_play_id = null;
        target.ll_bottom_id = null;
        target.imgShare = null;
        target.shareNumberTx = null;
        target.llNewdetailShare = null;
        // Each listener captures the activity, so detaching it lets the activity be collected even
        // if a view outlives it.
        this.imgBackView.setOnClickListener(null);
        this.imgBackView = null;
        this.imgPlayIdView.setOnClickListener(null);
        this.imgPlayIdView = null;
        this.tvTitleIdView.setOnClickListener(null);
        this.tvTitleIdView = null;
        this.tvTimeIdView.setOnClickListener(null);
        this.tvTimeIdView = null;
        this.tvDoubleIdView.setOnClickListener(null);
        this.tvDoubleIdView = null;
        this.imgShareView.setOnClickListener(null);
        this.imgShareView = null;
    }
}
