/*
 * Binds a PublishFragment's web view, title bar and progress bar: bind looks each view up by its
 * id in the source, casts it and assigns it to the matching target field, with the finder
 * reporting any required view that is absent. unbind clears the same three fields.
 */
package cn.com.zennotor.client.publish;

import android.view.View;

import butterknife.ButterKnife;

import cn.com.zennotor.client.R;

public class PublishFragment$$ViewBinder<T extends PublishFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.web_view, "field 'web_view'");
    target.web_view = finder.castView(view, R.id.web_view, "field 'web_view'");
    view = finder.findRequiredView(source, R.id.title_view, "field 'title_view'");
    target.title_view = finder.castView(view, R.id.title_view, "field 'title_view'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progress_bar'");
    target.progress_bar = finder.castView(view, R.id.progress_bar, "field 'progress_bar'");
  }

  @Override public void unbind(T target) {
    target.web_view = null;
    target.title_view = null;
    target.progress_bar = null;
  }
}
