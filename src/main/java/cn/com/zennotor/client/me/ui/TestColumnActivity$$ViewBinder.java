/*
 * Looks up each view of the column search screen by resource id, assigns it to the matching field
 * of the activity, and attaches click handlers that call the activity's handler methods. bind must
 * run after the layout is inflated: findRequiredView fails when an id is missing, and the
 * description string names the field or method in that error. unbind only nulls the fields. The
 * click listeners set in bind stay on the views.
 */
package cn.com.zennotor.client.me.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.zennotor.client.R;

public class TestColumnActivity$$ViewBinder<T extends TestColumnActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Lookups run in a fixed order, so a missing view stops binding at that point and later fields
    // stay unassigned.
    view = finder.findRequiredView(source, R.id.et_search, "field 'keywords'");
    target.keywords = finder.castView(view, R.id.et_search, "field 'keywords'");
    view = finder.findRequiredView(source, R.id.lv_searched, "field 'searchListView'");
    target.searchListView = finder.castView(view, R.id.lv_searched, "field 'searchListView'");
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'swipe_container'");
    target.swipe_container = finder.castView(view, R.id.swipe_container, "field 'swipe_container'");
    // This view is both stored in a field and given a click handler, so its description names
    // both.
    view = finder.findRequiredView(source, R.id.tv_more_history, "field 'tvMoreHistory' and method 'onMoreHistory'");
    target.tvMoreHistory = finder.castView(view, R.id.tv_more_history, "field 'tvMoreHistory'");
    // ButterKnife's DebouncingOnClickListener drops rapid repeated clicks before doClick forwards
    // the click to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onMoreHistory();
      }
    });
    view = finder.findRequiredView(source, R.id.lv_history_search, "field 'lvHistorySearch'");
    target.lvHistorySearch = finder.castView(view, R.id.lv_history_search, "field 'lvHistorySearch'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onCancel'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onCancel();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_clear_history, "field 'tv_clear_history' and method 'onClearHistory'");
    target.tv_clear_history = finder.castView(view, R.id.tv_clear_history, "field 'tv_clear_history'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClearHistory();
      }
    });
    view = finder.findRequiredView(source, R.id.v_divider, "field 'v_divider'");
    // The field is declared as a plain View, so the found view is assigned directly without
    // castView.
    target.v_divider = view;
    view = finder.findRequiredView(source, R.id.tv_no_data_msg, "field 'tv_no_data_msg'");
    target.tv_no_data_msg = finder.castView(view, R.id.tv_no_data_msg, "field 'tv_no_data_msg'");
    view = finder.findRequiredView(source, R.id.v_clear_divider, "field 'v_clear_divider'");
    target.v_clear_divider = view;
    // The search icon and the back view have no fields, only click handlers, so unbind has nothing
    // to clear for them.
    view = finder.findRequiredView(source, R.id.ll_search_icon, "method 'onSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onSearch();
      }
    });
    view = finder.findRequiredView(source, R.id.view_back, "method 'onBackClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onBackClick();
      }
    });
  }

  /**
   * Only fields are cleared. The anonymous listeners still hold target, and they are not removed
   * from their views here.
   */
  @Override public void unbind(T target) {
    target.keywords = null;
    target.searchListView = null;
    target.swipe_container = null;
    target.tvMoreHistory = null;
    target.lvHistorySearch = null;
    target.tvCancel = null;
    target.tv_clear_history = null;
    target.v_divider = null;
    target.tv_no_data_msg = null;
    target.v_clear_divider = null;
  }
}
