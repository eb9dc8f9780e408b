/*
 * Binds the five views of NewsItemFragmentMain for Butter Knife. The constructor looks up each
 * view by id in source and stores it in the matching fragment field, and unbind clears those
 * fields. findRequiredViewAsType throws, naming the quoted field, if an id is missing or the view
 * has the wrong type, so the layout must contain all five.
 */
package cn.com.zennotor.client.module.news.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.zennotor.client.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewsItemFragmentMain_ViewBinding implements Unbinder {
    private NewsItemFragmentMain target;

    @UiThread
    public NewsItemFragmentMain_ViewBinding(NewsItemFragmentMain target, View source) {
        this.target = target;

        target.recyclerNewslistId = Utils.findRequiredViewAsType(source, R.id.recycler_newslist_id, "field 'recyclerNewslistId'", RecyclerView.class);
        target.swipeNewsId = Utils.findRequiredViewAsType(source, R.id.swipe_news_id, "field 'swipeNewsId'", SmartRefreshLayout.class);
        target.float_root = Utils.findRequiredViewAsType(source, R.id.float_root, "field 'float_root'", RelativeLayout.class);
        target.floativ = Utils.findRequiredViewAsType(source, R.id.floativ, "field 'floativ'", ImageView.class);
        target.float_close = Utils.findRequiredViewAsType(source, R.id.float_close, "field 'float_close'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsItemFragmentMain target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes unbind one-shot: a second call finds it null and throws
        // instead of clearing the fields again.
        this.target = null;

        target.recyclerNewslistId = null;
        target.swipeNewsId = null;
        target.float_root = null;
        target.floativ = null;
        target.float_close = null;
    }
}
