/*
 * Sets ArticleToolbarItem's count text and picture fields from the views with matching ids,
 * failing if either id is missing, and nulls both fields on unbind.
 */
package cn.com.zennotor.client.news.view;

import android.view.View;

import butterknife.ButterKnife;

import cn.com.zennotor.client.R;

public class ArticleToolbarItem$$ViewBinder<T extends ArticleToolbarItem> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        // The quoted text names the field in the error for a missing or wrongly typed view.
        view = finder.findRequiredView(source, R.id.tv_count, "field 'tv_count'");
        target.tv_count = finder.castView(view, R.id.tv_count, "field 'tv_count'");
        view = finder.findRequiredView(source, R.id.iv_picture, "field 'iv_picture'");
        target.iv_picture = finder.castView(view, R.id.iv_picture, "field 'iv_picture'");
    }

    @Override
    public void unbind(T target) {
        target.tv_count = null;
        target.iv_picture = null;
    }
}
