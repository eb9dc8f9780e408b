/*
 * Connects ZhuantiActivityNew's annotated fields to views found under a root view and wires their
 * clicks: the share and collect icons both call shareorcollect, and the back container calls
 * doclick. Each view is required and must have the expected type, otherwise the lookup throws.
 * unbind clears the fields and listeners and may run only once.
 */
package cn.com.zennotor.client.module.news.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zennotor.client.R;

public class ZhuantiActivityNew_ViewBinding implements Unbinder {
    private ZhuantiActivityNew target;

    /**
     * Clickable views are kept so unbind can remove their listeners.
     */
    private View view2131820869;

    private View view2131821044;

    private View view2131820836;

    @UiThread
    public ZhuantiActivityNew_ViewBinding(ZhuantiActivityNew target) {
        // Uses the activity window's decor view as root, so the activity's content must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZhuantiActivityNew_ViewBinding(final ZhuantiActivityNew target, View source) {
        this.target = target;

        View view;
        target.zhuantiname = Utils.findRequiredViewAsType(source, R.id.zhuanti_name, "field 'zhuantiname'", TextView.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.myztwebview, "field 'mWebView'", WebView.class);
        view = Utils.findRequiredView(source, R.id.img_share, "field 'img_share' and method 'shareorcollect'");
        target.img_share = Utils.castView(view, R.id.img_share, "field 'img_share'", ImageView.class);
        view2131820869 = view;
        // DebouncingOnClickListener ignores further clicks until it re-enables itself on a later
        // main-thread pass, so a rapid double tap triggers one share or collect.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.shareorcollect(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_collection, "field 'img_collect' and method 'shareorcollect'");
        target.img_collect = Utils.castView(view, R.id.img_collection, "field 'img_collect'", ImageView.class);
        view2131821044 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.shareorcollect(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_back_1, "field 'backll' and method 'doclick'");
        target.backll = Utils.castView(view, R.id.ll_back_1, "field 'backll'", LinearLayout.class);
        view2131820836 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.doclick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ZhuantiActivityNew target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields so that a second unbind fails the check above with
        // IllegalStateException.
        this.target = null;

        target.zhuantiname = null;
        target.mWebView = null;
        target.img_share = null;
        target.img_collect = null;
        target.backll = null;

        // Removing the listeners drops their references to the activity held through the anonymous
        // click classes.
        view2131820869.setOnClickListener(null);
        view2131820869 = null;
        view2131821044.setOnClickListener(null);
        view2131821044 = null;
        view2131820836.setOnClickListener(null);
        view2131820836 = null;
    }
}
