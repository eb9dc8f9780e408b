/*
 * Wires NewsListFragment's refresh container, news list and network-error ViewStub to views in the
 * source, and nulls them on unbind. onCreateView binds before using any of them.
 */
package cn.com.zennotor.client.news.ui;

import android.view.View;

import butterknife.ButterKnife;

import cn.com.zennotor.client.R;

public class NewsListFragment$$ViewBinder<T extends NewsListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.swipe_container, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.lv_news, "field 'listView'");
    target.listView = finder.castView(view, R.id.lv_news, "field 'listView'");
    // The stub is looked up like any required view, so it must still be in the layout at bind
    // time, before it has been inflated.
    view = finder.findRequiredView(source, R.id.vs_network, "field 'networkBrokenStub'");
    target.networkBrokenStub = finder.castView(view, R.id.vs_network, "field 'networkBrokenStub'");
  }

  @Override public void unbind(T target) {
    target.refreshLayout = null;
    target.listView = null;
    target.networkBrokenStub = null;
  }
}
