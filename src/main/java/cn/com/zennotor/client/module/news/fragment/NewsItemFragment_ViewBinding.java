/*
 * Binds recyclerNewslistId and swipeNewsId of NewsItemFragment for Butter Knife. The constructor
 * finds each required view by id in source and throws if one is missing or of the wrong type;
 * unbind sets both back to null.
 */
package cn.com.zennotor.client.module.news.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.zennotor.client.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewsItemFragment_ViewBinding implements Unbinder {
    private NewsItemFragment target;

    @UiThread
    public NewsItemFragment_ViewBinding(NewsItemFragment target, View source) {
        this.target = target;

        target.recyclerNewslistId = Utils.findRequiredViewAsType(source, R.id.recycler_newslist_id, "field 'recyclerNewslistId'", RecyclerView.class);
        target.swipeNewsId = Utils.findRequiredViewAsType(source, R.id.swipe_news_id, "field 'swipeNewsId'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsItemFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first makes a repeated unbind throw rather than clear the fields twice.
        this.target = null;

        target.recyclerNewslistId = null;
        target.swipeNewsId = null;
    }
}
