/*
 * Looks up the live tab's views in the given root and stores them in LiveFragmentMain's fields,
 * then gives four views debounced click listeners. Each of those listeners calls onViewClicked
 * with the clicked view. The four clickable views are also kept here, so unbind can remove their
 * listeners after it nulls the fields.
 */
package cn.com.zennotor.client.module.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zennotor.client.R;

/**
 * Binds the live tab's views and routes the clicks of the search box, the two tabs and the slow
 * live entry to onViewClicked.
 */
public class LiveFragmentMain_ViewBinding implements Unbinder {
  private LiveFragmentMain target;

  /**
   * Kept so unbind can detach the listener; the fragment has no field for rl_all or rl_area.
   */
  private View llSearchIdView;

  private View rlAllView;

  private View rlAreaView;

  private View rlTestView;

  @UiThread
  public LiveFragmentMain_ViewBinding(final LiveFragmentMain target, View source) {
    this.target = target;

    // Reused for each clickable view in turn, before its reference is copied into the matching
    // field below.
    View view;
    // Each lookup throws if the id is absent or the view has another type.
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.view_1 = Utils.findRequiredView(source, R.id.view_1, "field 'view_1'");
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.view_2 = Utils.findRequiredView(source, R.id.view_2, "field 'view_2'");
    target.livepager = Utils.findRequiredViewAsType(source, R.id.livepager, "field 'livepager'", ViewPager.class);
    target.top_root = Utils.findRequiredViewAsType(source, R.id.top_root, "field 'top_root'", RelativeLayout.class);
    // The text names the field and the method, and it appears in the exception message if the view
    // is missing.
    view = Utils.findRequiredView(source, R.id.rl_test, "field 'rl_test' and method 'onViewClicked'");
    // Throws unless the found view is a LinearLayout.
    target.rl_test = Utils.castView(view, R.id.rl_test, "field 'rl_test'", LinearLayout.class);
    rlTestView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four views go to the same method, which must tell them apart by the view passed in.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search_id, "field 'll_search_id' and method 'onViewClicked'");
    target.ll_search_id = Utils.castView(view, R.id.ll_search_id, "field 'll_search_id'", LinearLayout.class);
    llSearchIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound only for its click; no field of the fragment receives it.
    view = Utils.findRequiredView(source, R.id.rl_all, "method 'onViewClicked'");
    rlAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_area, "method 'onViewClicked'");
    rlAreaView = view;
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
    LiveFragmentMain target = this.target;
    // Clearing target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAll = null;
    target.view_1 = null;
    target.tvArea = null;
    target.view_2 = null;
    target.livepager = null;
    target.top_root = null;
    target.rl_test = null;
    target.ll_search_id = null;

    // Removing the listeners stops the views from calling back into the fragment after unbind.
    rlTestView.setOnClickListener(null);
    rlTestView = null;
    llSearchIdView.setOnClickListener(null);
    llSearchIdView = null;
    rlAllView.setOnClickListener(null);
    rlAllView = null;
    rlAreaView.setOnClickListener(null);
    rlAreaView = null;
  }
}
