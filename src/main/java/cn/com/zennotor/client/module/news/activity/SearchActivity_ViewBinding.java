/*
 * Wires SearchActivity to its layout. The constructor looks up each view by id, casts it to the
 * field's type and stores it, and every click goes through a debouncing listener into one
 * onViewClicked. unbind reverses this by nulling the fields and then detaching the listeners, and
 * it may run only once.
 */
package cn.com.zennotor.client.module.news.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zennotor.client.R;

/**
 * Binds SearchActivity's views and routes four clicks to onViewClicked. It keeps each clicked
 * view so unbind can detach its listener.
 */
public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null here marks the binding as spent.
   */
  private SearchActivity target;

  private View searchLlView;

  private View tvCancelIdView;

  private View imgClearIdView;

  private View clearEditTvView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Searches from the decor view, so setContentView must already have run when this constructor
    // is called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if search_ll is absent, and castView throws if the view is not a
    // LinearLayout; the strings name the field and method in that error.
    view = Utils.findRequiredView(source, R.id.search_ll, "field 'searchLl' and method 'onViewClicked'");
    target.searchLl = Utils.castView(view, R.id.search_ll, "field 'searchLl'", LinearLayout.class);
    searchLlView = view;
    // onViewClicked receives the tapped view, so it has to tell the four sources apart by their
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Fields with no click handler use the single-step lookup that finds and casts together.
    target.searchEdittextId = Utils.findRequiredViewAsType(source, R.id.search_edittext_id, "field 'searchEdittextId'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel_id, "field 'tvCancelId' and method 'onViewClicked'");
    target.tvCancelId = Utils.castView(view, R.id.tv_cancel_id, "field 'tvCancelId'", TextView.class);
    tvCancelIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_clear_id, "field 'imgClearId' and method 'onViewClicked'");
    target.imgClearId = Utils.castView(view, R.id.img_clear_id, "field 'imgClearId'", ImageView.class);
    imgClearIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llHistoryId = Utils.findRequiredViewAsType(source, R.id.ll_history_id, "field 'llHistoryId'", LinearLayout.class);
    target.recyHistoryId = Utils.findRequiredViewAsType(source, R.id.recy_history_id, "field 'recyHistoryId'", RecyclerView.class);
    target.recyclerNewslistId = Utils.findRequiredViewAsType(source, R.id.recycler_newslist_id, "field 'recyclerNewslistId'", RecyclerView.class);
    target.search_none_tv = Utils.findRequiredViewAsType(source, R.id.search_none_tv, "field 'search_none_tv'", TextView.class);
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    target.search_root = Utils.findRequiredViewAsType(source, R.id.search_root, "field 'search_root'", LinearLayout.class);
    // clear_edit_tv gets a listener but no field, so the activity never holds this view; only this
    // binding keeps it, for unbind.
    view = Utils.findRequiredView(source, R.id.clear_edit_tv, "method 'onViewClicked'");
    clearEditTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind throws, because the first has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchLl = null;
    target.searchEdittextId = null;
    target.tvCancelId = null;
    target.imgClearId = null;
    target.llHistoryId = null;
    target.recyHistoryId = null;
    target.recyclerNewslistId = null;
    target.search_none_tv = null;
    target.ll_back = null;
    target.search_root = null;

    // Each listener captured the final target from the constructor, so removing them stops taps
    // from reaching the activity after unbind.
    searchLlView.setOnClickListener(null);
    searchLlView = null;
    tvCancelIdView.setOnClickListener(null);
    tvCancelIdView = null;
    imgClearIdView.setOnClickListener(null);
    imgClearIdView = null;
    clearEditTvView.setOnClickListener(null);
    clearEditTvView = null;
  }
}
