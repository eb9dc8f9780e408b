/*
 * Extends the parent binding with the rl_back view of PublishLevelsActivity: bind runs the parent
 * binding first, then finds rl_back, stores it and attaches a click listener; unbind clears the
 * parent's fields and then rl_back.
 */
package cn.com.zennotor.client.publish.ui;

import android.view.View;

import butterknife.ButterKnife;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.ui.WebActivity$$ViewBinder;

public class PublishLevelsActivity$$ViewBinder<T extends PublishLevelsActivity> extends WebActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'onBackClick'");
    target.rl_back = finder.castView(view, R.id.rl_back, "field 'rl_back'");
    view.setOnClickListener(new BackClickListener(this, target));
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.rl_back = null;
  }
}
