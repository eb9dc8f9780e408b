/*
 * ButterKnife binding for NewsReadDialog. The constructor finds views under a source view, stores
 * three TextViews in the dialog's fields, and routes clicks on six views to target.onViewClicked.
 * It keeps each clicked view so unbind can remove its listener. unbind may run once and clears the
 * target's fields and every reference held here.
 */
package cn.com.zennotor.client.custorm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zennotor.client.R;

public class NewsReadDialog_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  private NewsReadDialog target;

  private View imgCloseIdView;

  private View tvDoubleIdView;

  private View tvTimeIdView;

  private View imgPreviousIdView;

  private View imgPlayIdView;

  private View imgNextIdView;

  @UiThread
  public NewsReadDialog_ViewBinding(NewsReadDialog target) {
    // Uses the dialog window's decor view as the search root, so the dialog's content must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsReadDialog_ViewBinding(final NewsReadDialog target, View source) {
    this.target = target;

    // The required-view lookups throw when an id is missing, and the quoted text names the field
    // or method in that error.
    target.tvTitleId = Utils.findRequiredViewAsType(source, R.id.tv_title_id, "field 'tvTitleId'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.img_close_id, "method 'onViewClicked'");
    imgCloseIdView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so rapid taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six views share this handler, which receives the clicked view, so onViewClicked must
        // tell the sources apart itself.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_double_id, "field 'tvDoubleId' and method 'onViewClicked'");
    // This view is both a field and a click source, so it is stored on the target and also kept
    // here.
    target.tvDoubleId = Utils.castView(view, R.id.tv_double_id, "field 'tvDoubleId'", TextView.class);
    tvDoubleIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time_id, "field 'tvTimeId' and method 'onViewClicked'");
    target.tvTimeId = Utils.castView(view, R.id.tv_time_id, "field 'tvTimeId'", TextView.class);
    tvTimeIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_previous_id, "method 'onViewClicked'");
    imgPreviousIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_play_id, "method 'onViewClicked'");
    imgPlayIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_next_id, "method 'onViewClicked'");
    imgNextIdView = view;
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
    NewsReadDialog target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleId = null;
    target.tvDoubleId = null;
    target.tvTimeId = null;

    // Removing the listeners drops the anonymous objects that capture the target.
    imgCloseIdView.setOnClickListener(null);
    imgCloseIdView = null;
    tvDoubleIdView.setOnClickListener(null);
    tvDoubleIdView = null;
    tvTimeIdView.setOnClickListener(null);
    tvTimeIdView = null;
    imgPreviousIdView.setOnClickListener(null);
    imgPreviousIdView = null;
    imgPlayIdView.setOnClickListener(null);
    imgPlayIdView = null;
    imgNextIdView.setOnClickListener(null);
    imgNextIdView = null;
  }
}
