/*
 * Wires MySettingBar to its layout: bind assigns the three count text views to the target's
 * fields, casting each found view, and gives the four entry rows debouncing click listeners that
 * call the target's navigation methods. unbind then clears the three fields.
 */
package cn.com.zennotor.client.me.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.zennotor.client.R;

public class MySettingBar$$ViewBinder<T extends MySettingBar> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_read_count, "field 'tv_read_count'");
    // castView turns the found View into the field's type, TextView here; the quoted field name
    // only labels the error raised when the id is missing or the cast fails.
    target.tv_read_count = finder.castView(view, R.id.tv_read_count, "field 'tv_read_count'");
    view = finder.findRequiredView(source, R.id.tv_comment_count, "field 'tv_comment_count'");
    target.tv_comment_count = finder.castView(view, R.id.tv_comment_count, "field 'tv_comment_count'");
    view = finder.findRequiredView(source, R.id.tv_favorite_count, "field 'tv_favorite_count'");
    target.tv_favorite_count = finder.castView(view, R.id.tv_favorite_count, "field 'tv_favorite_count'");
    view = finder.findRequiredView(source, R.id.ll_my_read, "method 'onMyRead'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onMyRead();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_my_comment, "method 'onMyComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onMyComment();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_my_favorite, "method 'onMyFavorite'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onMyFavorite();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_setting, "method 'onMySetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onMySetting();
      }
    });
  }

  /**
   * Only the fields are nulled; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.tv_read_count = null;
    target.tv_comment_count = null;
    target.tv_favorite_count = null;
  }
}
