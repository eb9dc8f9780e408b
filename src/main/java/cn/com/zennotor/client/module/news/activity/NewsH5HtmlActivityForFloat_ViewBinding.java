/*
 * Attaches NewsH5HtmlActivityForFloat to its layout by assigning the web view, share row, progress
 * bar and share icon. Taps on the share row and on img_back go to the activity's single
 * onViewClicked, which receives the tapped view and has to branch on it. The views with listeners
 * are also held here, since img_back has no activity field. This lets unbind detach both listeners
 * once the fields are nulled, and a second unbind throws.
 */
package cn.com.zennotor.client.module.news.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.custorm.NumberProgressBar;

import com.tencent.smtt.sdk.WebView;

/**
 * Binds the web view, progress bar and share item of NewsH5HtmlActivityForFloat; back and share taps go to onViewClicked.
 */
public class NewsH5HtmlActivityForFloat_ViewBinding implements Unbinder {
    private NewsH5HtmlActivityForFloat target;
    private View llNewdetailShareView;
    private View imgBackView;

    @UiThread
    public NewsH5HtmlActivityForFloat_ViewBinding(NewsH5HtmlActivityForFloat target) {
        // Binding against the decor view needs the content view set first; otherwise
        // findRequiredViewAsType throws for webview_id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewsH5HtmlActivityForFloat_ViewBinding(final NewsH5HtmlActivityForFloat target, View source) {
        this.target = target;
        View view;
        target.mywebview = Utils.findRequiredViewAsType(source, R.id.webview_id, "field 'mywebview'", WebView.class);
        // The description names both the field and the method, so a missing ll_newdetail_share is
        // reported for both uses.
        view = Utils.findRequiredView(source, R.id.ll_newdetail_share, "field 'll_newdetail_share' and method 'onViewClicked'");
        target.ll_newdetail_share = Utils.castView(view, R.id.ll_newdetail_share, "field 'll_newdetail_share'", LinearLayout.class);
        this.llNewdetailShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.newsdetails_wv_pb = Utils.findRequiredViewAsType(source, R.id.newsdetails_wv_pb, "field 'newsdetails_wv_pb'", NumberProgressBar.class);
        target.img_share = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'img_share'", ImageView.class);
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
        NewsH5HtmlActivityForFloat target = this.target;
        // target doubles as the bound flag: null means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mywebview = null;
        target.ll_newdetail_share = null;
        target.newsdetails_wv_pb = null;
        target.img_share = null;
        // Each anonymous listener captures the final target, so a view kept with its listener
        // attached would keep the activity reachable.
        this.llNewdetailShareView.setOnClickListener(null);
        this.llNewdetailShareView = null;
        this.imgBackView.setOnClickListener(null);
        this.imgBackView = null;
    }
}
