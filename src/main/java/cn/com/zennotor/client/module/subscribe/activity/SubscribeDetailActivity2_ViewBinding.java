/*
 * Connects SubscribeDetailActivity2's @BindView fields and @OnClick methods to views in its
 * layout. The constructor looks up each id under the given root, stores the typed view in the
 * activity's field, and attaches click listeners that forward to onViewClicked or goback. The
 * clickable views are also kept here so that unbind can detach their listeners and clear the
 * activity's fields. unbind may run only once; a second call throws.
 */
package cn.com.zennotor.client.module.subscribe.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.custorm.CircleImageView;

public class SubscribeDetailActivity2_ViewBinding implements Unbinder {
  private SubscribeDetailActivity2 target;

  /**
   * Views that carry click listeners, kept so unbind can remove those listeners; the back view has
   * no field on the activity, so this is the only reference to it here.
   */
  private View view2131820965;

  private View view2131820966;

  private View view2131821823;

  @UiThread
  public SubscribeDetailActivity2_ViewBinding(SubscribeDetailActivity2 target) {
    // The window's decor view becomes the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubscribeDetailActivity2_ViewBinding(final SubscribeDetailActivity2 target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.title_toolbar = Utils.findRequiredViewAsType(source, R.id.title_stilte_layout, "field 'title_toolbar'", TextView.class);
    target.rl_sub = Utils.findRequiredViewAsType(source, R.id.rl_sub, "field 'rl_sub'", RelativeLayout.class);
    target.imgIconId = Utils.findRequiredViewAsType(source, R.id.img_icon_id, "field 'imgIconId'", CircleImageView.class);
    // Found once and used both for the field and for the click listener.
    view = Utils.findRequiredView(source, R.id.img_focususer_id, "field 'imgFocususerId' and method 'onViewClicked'");
    target.imgFocususerId = Utils.castView(view, R.id.img_focususer_id, "field 'imgFocususerId'", ImageView.class);
    view2131820965 = view;
    // DebouncingOnClickListener shares one static flag, so after a click every bound view ignores
    // clicks until a posted task re-enables them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNameId = Utils.findRequiredViewAsType(source, R.id.tv_name_id, "field 'tvNameId'", TextView.class);
    target.tvDescribeId = Utils.findRequiredViewAsType(source, R.id.tv_describe_id, "field 'tvDescribeId'", TextView.class);
    target.tvSubscribeNumId = Utils.findRequiredViewAsType(source, R.id.tv_subscribe_num_id, "field 'tvSubscribeNumId'", TextView.class);
    target.tablayoutId = Utils.findRequiredViewAsType(source, R.id.tablayout_id, "field 'tablayoutId'", TabLayout.class);
    target.viewpagerId = Utils.findRequiredViewAsType(source, R.id.viewpager_id, "field 'viewpagerId'", ViewPager.class);
    // Unfollow goes to the same onViewClicked, which tells the two buttons apart by view id.
    view = Utils.findRequiredView(source, R.id.img_removefocususer_id, "field 'imgRemovefocususerId' and method 'onViewClicked'");
    target.imgRemovefocususerId = Utils.castView(view, R.id.img_removefocususer_id, "field 'imgRemovefocususerId'", ImageView.class);
    view2131820966 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.share_subscribe = Utils.findRequiredViewAsType(source, R.id.share_subscribe, "field 'share_subscribe'", ImageView.class);
    // The back view is needed only for its click, so no field on the activity receives it.
    view = Utils.findRequiredView(source, R.id.back_stitle_layout, "method 'goback'");
    view2131821823 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goback(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SubscribeDetailActivity2 target = this.target;
    // target is cleared at the start, so a second unbind fails here instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_toolbar = null;
    target.rl_sub = null;
    target.imgIconId = null;
    target.imgFocususerId = null;
    target.tvNameId = null;
    target.tvDescribeId = null;
    target.tvSubscribeNumId = null;
    target.tablayoutId = null;
    target.viewpagerId = null;
    target.imgRemovefocususerId = null;
    target.share_subscribe = null;

    // Removing the listeners stops these views from keeping the activity reachable through this
    // binding.
    view2131820965.setOnClickListener(null);
    view2131820965 = null;
    view2131820966.setOnClickListener(null);
    view2131820966 = null;
    view2131821823.setOnClickListener(null);
    view2131821823 = null;
  }
}
