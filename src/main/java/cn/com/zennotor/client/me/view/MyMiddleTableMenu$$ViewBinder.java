/*
 * Connects MyMiddleTableMenu's four clickable text views to its handler methods: bind finds each
 * required view by id in the source and gives it a debouncing click listener that calls the
 * matching method on the target.
 */
package cn.com.zennotor.client.me.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.zennotor.client.R;

public class MyMiddleTableMenu$$ViewBinder<T extends MyMiddleTableMenu> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, and the quoted method name
    // labels that error; the one view variable is reused for all four lookups.
    view = finder.findRequiredView(source, R.id.tv_push_receive, "method 'toPushedList'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toPushedList();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_night_mode, "method 'toNightMode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toNightMode();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_feedback, "method 'toFeedback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toFeedback();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_recommend_app, "method 'toRecommendAPP'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toRecommendAPP();
      }
    });
  }

  /**
   * Nothing is cleared here because bind stores no views in target fields, only listeners.
   */
  @Override public void unbind(T target) {
  }
}
