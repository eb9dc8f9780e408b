/*
 * Connects Album_Activity to its layout. It looks up the pager and three text views by id,
 * throwing if any is missing or has the wrong type, and routes back-button clicks to
 * onViewClicked; unbind undoes all of this.
 */
package cn.com.zennotor.client.module.news.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zennotor.client.R;

public class Album_Activity_ViewBinding implements Unbinder {
  private Album_Activity target;

  private View view2131820837;

  @UiThread
  public Album_Activity_ViewBinding(Album_Activity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Album_Activity_ViewBinding(final Album_Activity target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.img_detail_test_pager, "field 'mViewPager'", ViewPager.class);
    target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.img_detail_title_id, "field 'mTextViewTitle'", TextView.class);
    target.mTextViewContent = Utils.findRequiredViewAsType(source, R.id.img_detail_content_id, "field 'mTextViewContent'", TextView.class);
    target.mTextViewNumber = Utils.findRequiredViewAsType(source, R.id.img_detial_number_id, "field 'mTextViewNumber'", TextView.class);
    // The back view is kept so unbind can detach its listener; DebouncingOnClickListener filters
    // rapid repeat taps.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    view2131820837 = view;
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
    // The target is copied to a local because the field is nulled before the view fields are
    // cleared; a second unbind throws.
    Album_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTextViewTitle = null;
    target.mTextViewContent = null;
    target.mTextViewNumber = null;

    view2131820837.setOnClickListener(null);
    view2131820837 = null;
  }
}
