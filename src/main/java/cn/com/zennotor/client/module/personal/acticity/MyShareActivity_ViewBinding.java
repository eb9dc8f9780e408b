/*
 * ButterKnife binding for MyShareActivity. It sets the two header tabs, the two indicator images,
 * the sliding image and the pager from a view tree. It also sends clicks on either tab to
 * showpage, and undoes all of this on unbind.
 */
package cn.com.zennotor.client.module.personal.acticity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zennotor.client.R;

public class MyShareActivity_ViewBinding implements Unbinder {
  private MyShareActivity target;

  /**
   * The two clicked views are kept so unbind can remove their click listeners after the target's
   * fields are nulled.
   */
  private View inviterlView;

  private View inputcoderlView;

  @UiThread
  public MyShareActivity_ViewBinding(MyShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyShareActivity_ViewBinding(final MyShareActivity target, View source) {
    this.target = target;

    View view;
    // The error text names both the field and the method, since this id feeds the inviterl field
    // and the showpage click handler.
    view = Utils.findRequiredView(source, R.id.inviterl, "field 'inviterl' and method 'showpage'");
    target.inviterl = Utils.castView(view, R.id.inviterl, "field 'inviterl'", RelativeLayout.class);
    inviterlView = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that come too close after one it has
    // just handled, so a quick double tap calls showpage once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showpage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.inputcoderl, "field 'inputcoderl' and method 'showpage'");
    target.inputcoderl = Utils.castView(view, R.id.inputcoderl, "field 'inputcoderl'", RelativeLayout.class);
    inputcoderlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showpage(p0);
      }
    });
    target.share_img_1 = Utils.findRequiredViewAsType(source, R.id.share_img_1, "field 'share_img_1'", ImageView.class);
    target.share_img_2 = Utils.findRequiredViewAsType(source, R.id.share_img_2, "field 'share_img_2'", ImageView.class);
    target.myscrollimg1 = Utils.findRequiredViewAsType(source, R.id.myscrollimg1, "field 'myscrollimg1'", ImageView.class);
    target.invitepager = Utils.findRequiredViewAsType(source, R.id.invitepager, "field 'invitepager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyShareActivity target = this.target;
    // The reference is cleared first, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inviterl = null;
    target.inputcoderl = null;
    target.share_img_1 = null;
    target.share_img_2 = null;
    target.myscrollimg1 = null;
    target.invitepager = null;

    // The anonymous listeners hold the target activity, so they are detached here so these views
    // no longer reference it.
    inviterlView.setOnClickListener(null);
    inviterlView = null;
    inputcoderlView.setOnClickListener(null);
    inputcoderlView = null;
  }
}
