/*
 * Sets WebColumnFragment's web_view and progress_bar fields from the views with matching ids in
 * the source, and clears them on unbind.
 */
package cn.com.zennotor.client.news.ui;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.core.view.RbLineProgressBar;

public class WebColumnFragment$$ViewBinder<T extends WebColumnFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent, and the quoted text names the field in
        // that error; castView converts the view to the field's type.
        view = finder.findRequiredView(source, R.id.web_view, "field 'web_view'");
        target.web_view = finder.castView(view, R.id.web_view, "field 'web_view'");
        view = finder.findRequiredView(source, R.id.progress_bar, "field 'progress_bar'");
        target.progress_bar = finder.castView(view, R.id.progress_bar, "field 'progress_bar'");
    }

    @Override
    public void unbind(T target) {
        // After unbind the fragment holds no view references.
        target.web_view = null;
        target.progress_bar = null;
    }
}
