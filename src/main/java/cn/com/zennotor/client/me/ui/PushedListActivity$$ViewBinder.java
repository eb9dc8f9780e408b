/*
 * Binds the lv_pushed list view of a PushedListActivity layout to its field, requiring that view
 * to exist, and nulls the field again on unbind.
 */
package cn.com.zennotor.client.me.ui;

import android.view.View;

import butterknife.ButterKnife;

import cn.com.zennotor.client.R;

public class PushedListActivity$$ViewBinder<T extends PushedListActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lv_pushed, "field 'lv_pushed'");
        target.lv_pushed = finder.castView(view, R.id.lv_pushed, "field 'lv_pushed'");
    }

    @Override public void unbind(T target) {
        target.lv_pushed = null;
    }
}
