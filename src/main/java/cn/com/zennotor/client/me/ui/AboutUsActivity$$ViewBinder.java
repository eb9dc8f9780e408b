/*
 * Binds AboutUsActivity by attaching a click listener to the required title_view. No fields are
 * assigned, so unbind has nothing to clear.
 */
package cn.com.zennotor.client.me.ui;

import android.view.View;

import butterknife.ButterKnife;

import cn.com.zennotor.client.R;

public class AboutUsActivity$$ViewBinder<T extends cn.com.zennotor.client.me.ui.AboutUsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_view, "method 'onTitleClick'");
    view.setOnClickListener(
      new TitleClickListener(this, target));
  }

  @Override
  public void unbind(T target) {
  }
}
