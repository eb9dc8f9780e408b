/*
 * Wires a SearchFragment's view fields and click handlers to views looked up by id in an inflated
 * layout. bind finds each required view through the Finder, casts it to the field's type where
 * needed and stores it on the target. Six views also get a DebouncingOnClickListener that forwards
 * the tap to a target method, and three of those are bound only for their click. unbind nulls the
 * twelve stored view fields.
 */
package cn.com.zennotor.client.search;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.zennotor.client.R;

public class SearchFragment$$ViewBinder<T extends cn.com.zennotor.client.search.SearchFragment> implements ViewBinder<T> {
  /**
   * The description strings passed to findRequiredView and castView name the field or method being
   * bound, so the Finder's error says which binding failed when an id is absent from the source or
   * the view has the wrong type.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each listener is attached right after its lookup and
    // calls the final target rather than this variable, so reassigning it later does no harm.
    View view;
    view = finder.findRequiredView(source, R.id.et_search, "field 'keywords'");
    target.keywords = finder.castView(view, R.id.et_search, "field 'keywords'");
    view = finder.findRequiredView(source, R.id.lv_searched, "field 'searchListView'");
    target.searchListView = finder.castView(view, R.id.lv_searched, "field 'searchListView'");
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'swipe_container'");
    target.swipe_container = finder.castView(view, R.id.swipe_container, "field 'swipe_container'");
    view = finder.findRequiredView(source, R.id.ll_hot_word, "field 'hotWordLayout'");
    target.hotWordLayout = finder.castView(view, R.id.ll_hot_word, "field 'hotWordLayout'");
    view = finder.findRequiredView(source, R.id.tv_more_history, "field 'tvMoreHistory' and method 'onMoreHistory'");
    target.tvMoreHistory = finder.castView(view, R.id.tv_more_history, "field 'tvMoreHistory'");
    // The debouncing listener drops a repeated tap that arrives before the previous one has been
    // dispatched, so a double tap on the more link runs onMoreHistory once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onMoreHistory();
        }
      });
    view = finder.findRequiredView(source, R.id.lv_history_search, "field 'lvHistorySearch'");
    target.lvHistorySearch = finder.castView(view, R.id.lv_history_search, "field 'lvHistorySearch'");
    view = finder.findRequiredView(source, R.id.gv_hot_search, "field 'gv_hot_search'");
    target.gv_hot_search = finder.castView(view, R.id.gv_hot_search, "field 'gv_hot_search'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onCancel'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onCancel();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_clear_history, "field 'tv_clear_history' and method 'onClearHistory'");
    target.tv_clear_history = finder.castView(view, R.id.tv_clear_history, "field 'tv_clear_history'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClearHistory();
        }
      });
    view = finder.findRequiredView(source, R.id.v_divider, "field 'v_divider'");
    // v_divider is declared as a plain View, so the found view is stored without a cast.
    target.v_divider = view;
    view = finder.findRequiredView(source, R.id.tv_no_data_msg, "field 'tv_no_data_msg'");
    target.tv_no_data_msg = finder.castView(view, R.id.tv_no_data_msg, "field 'tv_no_data_msg'");
    view = finder.findRequiredView(source, R.id.v_clear_divider, "field 'v_clear_divider'");
    target.v_clear_divider = view;
    // This id is bound only for its click, so no field on the target holds the view.
    view = finder.findRequiredView(source, R.id.ll_search_icon, "method 'onSearch'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onSearch();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_hot_search, "method 'onHotText'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onHotText();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_hot_switch, "method 'onHotSwitch'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // onHotSwitch is the only handler that receives the clicked view, which it uses to take
          // focus.
          target.onHotSwitch(p0);
        }
      });
  }

  /**
   * Only the view fields are cleared; the click listeners stay set on the views.
   */
  @Override public void unbind(T target) {
    target.keywords = null;
    target.searchListView = null;
    target.swipe_container = null;
    target.hotWordLayout = null;
    target.tvMoreHistory = null;
    target.lvHistorySearch = null;
    target.gv_hot_search = null;
    target.tvCancel = null;
    target.tv_clear_history = null;
    target.v_divider = null;
    target.tv_no_data_msg = null;
    target.v_clear_divider = null;
  }
}
