/*
 * Binds NewsChannelEditFragment to its inflated view. The close icon and the complete text become
 * fields, and both route debounced clicks to onViewClicked, which branches on the view it
 * receives. The draggable grid and the second grid are assigned as plain fields. The two clicked
 * views are also stored here so unbind can detach their listeners after clearing all four fields.
 */
package cn.com.zennotor.client.module.news.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.custorm.editcolumn.DragGridView;

public class NewsChannelEditFragment_ViewBinding implements Unbinder {
  private NewsChannelEditFragment target;

  private View imgMyCloseIdView;

  private View tvMyCompleteIdView;

  /**
   * Only a source constructor exists, so source must be the root that holds all four ids; a
   * missing one throws on lookup.
   */
  @UiThread
  public NewsChannelEditFragment_ViewBinding(final NewsChannelEditFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_my_close_id, "field 'imgMyCloseId' and method 'onViewClicked'");
    target.imgMyCloseId = Utils.castView(view, R.id.img_my_close_id, "field 'imgMyCloseId'", ImageView.class);
    imgMyCloseIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_complete_id, "field 'tvMyCompleteId' and method 'onViewClicked'");
    target.tvMyCompleteId = Utils.castView(view, R.id.tv_my_complete_id, "field 'tvMyCompleteId'", TextView.class);
    tvMyCompleteIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // choiseSv must be a DragGridView, while nochoiseSv1 only needs to be a GridView.
    target.choiseSv = Utils.findRequiredViewAsType(source, R.id.choise_sv, "field 'choiseSv'", DragGridView.class);
    target.nochoiseSv1 = Utils.findRequiredViewAsType(source, R.id.nochoise_sv_1, "field 'nochoiseSv1'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsChannelEditFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgMyCloseId = null;
    target.tvMyCompleteId = null;
    target.choiseSv = null;
    target.nochoiseSv1 = null;

    // These run after the fields are nulled; a second unbind never gets here because of the target
    // check.
    imgMyCloseIdView.setOnClickListener(null);
    imgMyCloseIdView = null;
    tvMyCompleteIdView.setOnClickListener(null);
    tvMyCompleteIdView = null;
  }
}
