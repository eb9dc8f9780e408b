/*
 * Connects SearchSubscribeFragment to its layout by finding the RecyclerView with id
 * rc_searchnews_id in the root view and storing it in rcSearchnewsId. unbind clears that field and
 * the fragment reference.
 */
package cn.com.zennotor.client.module.news.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.zennotor.client.R;

public class SearchSubscribeFragment_ViewBinding implements Unbinder {
    private SearchSubscribeFragment target;

    @UiThread
    public SearchSubscribeFragment_ViewBinding(SearchSubscribeFragment target, View source) {
        this.target = target;

        target.rcSearchnewsId = Utils.findRequiredViewAsType(source, R.id.rc_searchnews_id, "field 'rcSearchnewsId'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchSubscribeFragment target = this.target;
        // A second unbind call throws here because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcSearchnewsId = null;


    }
}
