/*
 * Binds the leader list screen. The title area and the list go into the target's fields, and the
 * back icon gets a click listener built from this binder and the target. unbind clears both
 * fields.
 */
package cn.com.zennotor.client.news.ui;

import android.view.View;

import butterknife.ButterKnife;

import cn.com.zennotor.client.R;

public class LeaderListActivity$$ViewBinder<T extends LeaderListActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.ll_title, "field \'ll_title\'");
        target.ll_title = finder.castView(view, R.id.ll_title, "field \'ll_title\'");
        view = finder.findRequiredView(source, R.id.lv_leader, "field \'lv_leader\'");
        target.lv_leader = finder.castView(view, R.id.lv_leader, "field \'lv_leader\'");
        // The back icon view is not stored; only its listener is set.
        view = finder.findRequiredView(source, R.id.iv_back, "method \'toBack\'");
        view.setOnClickListener(new LeaderListBackListener(this, target));
    }

    @Override
    public void unbind(T target) {

        target.ll_title = null;
        target.lv_leader = null;
    }

}
