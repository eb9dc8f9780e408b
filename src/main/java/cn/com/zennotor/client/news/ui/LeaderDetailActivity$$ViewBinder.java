/*
 * Binds the leader detail screen's title bar into the target's field and sets a click listener on
 * the back icon. unbind clears only the title bar field.
 */
package cn.com.zennotor.client.news.ui;

import android.view.View;

import butterknife.ButterKnife;

import cn.com.zennotor.client.R;

public class LeaderDetailActivity$$ViewBinder<T extends LeaderDetailActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.title_bar, "field \'title_bar\'");
        target.title_bar = finder.castView(view, R.id.title_bar, "field \'title_bar\'");
        // The back icon is looked up only to attach its listener and is not stored.
        view = finder.findRequiredView(source, R.id.iv_back, "method \'toBack\'");
        view.setOnClickListener(new LeaderBackListener(this, target));
    }

    @Override
    public void unbind(T target) {

        target.title_bar = null;
    }

}
