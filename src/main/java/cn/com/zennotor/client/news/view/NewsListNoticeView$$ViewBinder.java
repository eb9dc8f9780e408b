/*
 * Finds the WebView in the inflated notice layout and stores it in the target's field, failing
 * while binding if the id is missing; unbind nulls the field.
 */
package cn.com.zennotor.client.news.view;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import cn.com.zennotor.client.R;

public class NewsListNoticeView$$ViewBinder<T extends NewsListNoticeView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.web_view, "field 'web_view'");
    target.web_view = finder.castView(view, R.id.web_view, "field 'web_view'");
  }

  @Override
  public void unbind(T target) {
    target.web_view = null;
  }
}
