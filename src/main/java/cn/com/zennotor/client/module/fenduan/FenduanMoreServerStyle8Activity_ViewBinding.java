/*
 * Binds the grid field of FenduanMoreServerStyle8Activity and routes clicks on morenews_back to
 * its doclick method. On unbind, both the field and the click listener are cleared. The
 * one-argument constructor searches from the window's decor view.
 */
package cn.com.zennotor.client.module.fenduan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.module.news.view.MyGridViewForFuwu;

public class FenduanMoreServerStyle8Activity_ViewBinding implements Unbinder {
  private FenduanMoreServerStyle8Activity target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View morenewsBackView;

  @UiThread
  public FenduanMoreServerStyle8Activity_ViewBinding(FenduanMoreServerStyle8Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FenduanMoreServerStyle8Activity_ViewBinding(final FenduanMoreServerStyle8Activity target,
      View source) {
    this.target = target;

    View view;
    target.gridView_style8 = Utils.findRequiredViewAsType(source, R.id.fenduan_item_menu8_gv, "field 'gridView_style8'", MyGridViewForFuwu.class);
    view = Utils.findRequiredView(source, R.id.morenews_back, "method 'doclick'");
    morenewsBackView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before passing the view on to
    // doclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FenduanMoreServerStyle8Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView_style8 = null;

    // The listener is removed so the view no longer holds the activity.
    morenewsBackView.setOnClickListener(null);
    morenewsBackView = null;
  }
}
