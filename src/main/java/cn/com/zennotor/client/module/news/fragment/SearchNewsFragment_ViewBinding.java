/*
 * Connects SearchNewsFragment to its layout by finding the RecyclerView with id rc_searchnews_id
 * in the root view and storing it in rcSearchnewsId. unbind sets that field back to null and drops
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

public class SearchNewsFragment_ViewBinding implements Unbinder {
    private SearchNewsFragment target;

    @UiThread
    public SearchNewsFragment_ViewBinding(SearchNewsFragment target, View source) {
        this.target = target;

        target.rcSearchnewsId = Utils.findRequiredViewAsType(source, R.id.rc_searchnews_id, "field 'rcSearchnewsId'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchNewsFragment target = this.target;
        // Calling unbind twice throws, because target is null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcSearchnewsId = null;


    }
}
