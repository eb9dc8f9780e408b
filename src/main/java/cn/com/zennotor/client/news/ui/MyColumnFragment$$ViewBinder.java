/*
 * Wires MyColumnFragment's three view fields to views found in the given source, and nulls them
 * again on unbind. bind must run before the fragment touches either grid or the title view.
 */
package cn.com.zennotor.client.news.ui;

import android.view.View;

import butterknife.ButterKnife;

import cn.com.zennotor.client.R;

public class MyColumnFragment$$ViewBinder<T extends MyColumnFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing, so a layout without this id stops binding
    // here. The quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.top_grid, "field 'mainGV'");
    target.mainGV = finder.castView(view, R.id.top_grid, "field 'mainGV'");
    view = finder.findRequiredView(source, R.id.more_grid, "field 'subGV'");
    target.subGV = finder.castView(view, R.id.more_grid, "field 'subGV'");
    view = finder.findRequiredView(source, R.id.view_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.view_title, "field 'titleView'");
  }

  @Override public void unbind(T target) {
    target.mainGV = null;
    target.subGV = null;
    target.titleView = null;
  }
}
