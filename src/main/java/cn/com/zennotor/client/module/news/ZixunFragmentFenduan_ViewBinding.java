/*
 * Binds a ZixunFragmentFenduan's view fields to views found under a root view and routes taps on
 * thirteen of those views into the fragment, then undoes all of it on request. The constructor
 * looks up each required view by id, casts it to the field's declared class and stores it on the
 * target. For clickable views it also attaches a debounced listener that calls onViewClicked with
 * the tapped view, or Start2HomeMy for home_my. Each clickable view is kept in a private field so
 * that unbind can detach its listener later. unbind works once per instance; a second call throws.
 */
package cn.com.zennotor.client.module.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.custorm.CircleImageView;

import com.viewpagerindicator.TabPageIndicator;

public class ZixunFragmentFenduan_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views and clicks. It is null once unbind has run, and unbind relies
   * on that to detect a repeated call.
   */
  private ZixunFragmentFenduan target;

  /**
   * One field per clickable view. Each is stored at the moment its listener is set and is read
   * only by unbind, which needs the exact view to clear.
   */
  private View view2131493476;

  private View view2131493737;

  private View view2131493481;

  private View view2131493479;

  private View view2131493478;

  private View view2131493480;

  /**
   * This and the six fields after it hold views that are bound for clicks only and have no field
   * on the target, so these references are the only handle unbind has on them.
   */
  private View view2131493474;

  private View view2131493185;

  private View view2131493189;

  private View view2131493187;

  private View view2131493188;

  private View view2131493186;

  private View view2131821168;

  /**
   * Must be called on the main thread. Every lookup is required: a missing id or a view of another
   * class makes ButterKnife throw IllegalStateException quoting the description string. Fields
   * assigned before the failing lookup stay assigned.
   */
  @UiThread
  public ZixunFragmentFenduan_ViewBinding(final ZixunFragmentFenduan target, View source) {
    this.target = target;

    View view;
    target.ll_head_id = Utils.findRequiredViewAsType(source, R.id.ll_head_id, "field 'll_head_id'", LinearLayout.class);
    target.rl_head_id = Utils.findRequiredViewAsType(source, R.id.rl_head_id, "field 'rl_head_id'", RelativeLayout.class);
    target.newsPager = Utils.findRequiredViewAsType(source, R.id.news_pager, "field 'newsPager'", ViewPager.class);
    // The view is fetched untyped and then cast with castView, rather than with
    // findRequiredViewAsType, because the same object also has to get the listener and be stored
    // for unbind.
    view = Utils.findRequiredView(source, R.id.home_read, "field 'home_read' and method 'onViewClicked'");
    target.home_read = Utils.castView(view, R.id.home_read, "field 'home_read'", ImageView.class);
    view2131493476 = view;
    // DebouncingOnClickListener drops a tap that arrives while an earlier debounced tap is still
    // waiting for its re-enable on the main thread, so a quick double tap reaches the fragment
    // once. The tapped view p0 is passed through, so the single onViewClicked handler receives
    // which view fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search_id, "field 'llSearchId' and method 'onViewClicked'");
    target.llSearchId = Utils.castView(view, R.id.ll_search_id, "field 'llSearchId'", LinearLayout.class);
    view2131493737 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_local_id, "field 'tvLocalId' and method 'onViewClicked'");
    target.tvLocalId = Utils.castView(view, R.id.tv_local_id, "field 'tvLocalId'", TextView.class);
    view2131493481 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.indicator = Utils.findRequiredViewAsType(source, R.id.news_indicator, "field 'indicator'", TabPageIndicator.class);
    target.zixun_search_iv = Utils.findRequiredViewAsType(source, R.id.zixun_search_iv, "field 'zixun_search_iv'", ImageView.class);
    target.top_center_left_logo = Utils.findRequiredViewAsType(source, R.id.top_center_left_logo, "field 'top_center_left_logo'", ImageView.class);
    target.temp_iv = Utils.findRequiredViewAsType(source, R.id.temp_iv, "field 'temp_iv'", ImageView.class);
    // home_my is the one view routed to Start2HomeMy. That method takes no argument, so the tapped
    // view is not forwarded.
    view = Utils.findRequiredView(source, R.id.home_my, "field 'home_my' and method 'Start2HomeMy'");
    target.home_my = Utils.castView(view, R.id.home_my, "field 'home_my'", CircleImageView.class);
    view2131493479 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Start2HomeMy();
      }
    });
    target.news_add_iv = Utils.findRequiredViewAsType(source, R.id.news_add_iv, "field 'news_add_iv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.news_button, "field 'newsButton' and method 'onViewClicked'");
    target.newsButton = Utils.castView(view, R.id.news_button, "field 'newsButton'", RelativeLayout.class);
    view2131493478 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.newsTablepageLl = Utils.findRequiredViewAsType(source, R.id.news_tablepage_ll, "field 'newsTablepageLl'", RelativeLayout.class);
    target.zixun_top_bg = Utils.findRequiredViewAsType(source, R.id.zixun_top_bg, "field 'zixun_top_bg'", ImageView.class);
    // main_top_date serves both as a field, cast to ImageView, and as a click source, so a layout
    // that holds it as another class fails at castView.
    view = Utils.findRequiredView(source, R.id.main_top_date, "field 'main_top_date' and method 'onViewClicked'");
    target.main_top_date = Utils.castView(view, R.id.main_top_date, "field 'main_top_date'", ImageView.class);
    view2131493480 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.top_root = Utils.findRequiredViewAsType(source, R.id.top_root, "field 'top_root'", RelativeLayout.class);
    // From here on, views get a listener but no field on the target. The description string names
    // only the method, and that string is what the exception reports if the id is absent.
    view = Utils.findRequiredView(source, R.id.iv_ar_entrance_id, "method 'onViewClicked'");
    view2131493474 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_close_id, "method 'onViewClicked'");
    view2131493185 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_double_id, "method 'onViewClicked'");
    view2131493189 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time_id, "method 'onViewClicked'");
    view2131493187 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_previous_id, "method 'onViewClicked'");
    view2131493188 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_play_id, "method 'onViewClicked'");
    view2131493186 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the last click binding. All thirteen listeners call into the same captured target,
    // which is why unbind must remove every one of them.
    view = Utils.findRequiredView(source, R.id.img_next_id, "method 'onViewClicked'");
    view2131821168 = view;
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
    ZixunFragmentFenduan target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields means the fragment no longer holds the view hierarchy
    // through them. Code in the fragment that reads these fields after unbind will see null.
    target.ll_head_id = null;
    target.rl_head_id = null;
    target.newsPager = null;
    target.home_read = null;
    target.llSearchId = null;
    target.tvLocalId = null;
    target.indicator = null;
    target.zixun_search_iv = null;
    target.top_center_left_logo = null;
    target.temp_iv = null;
    target.home_my = null;
    target.news_add_iv = null;
    target.newsButton = null;
    target.newsTablepageLl = null;
    target.zixun_top_bg = null;
    target.main_top_date = null;
    target.top_root = null;

    // Each anonymous listener captured target, so clearing the listener removes the path from the
    // view back to the fragment. The stored field is nulled only after use, because
    // setOnClickListener needs the reference.
    view2131493476.setOnClickListener(null);
    view2131493476 = null;
    view2131493737.setOnClickListener(null);
    view2131493737 = null;
    view2131493481.setOnClickListener(null);
    view2131493481 = null;
    view2131493479.setOnClickListener(null);
    view2131493479 = null;
    view2131493478.setOnClickListener(null);
    view2131493478 = null;
    view2131493480.setOnClickListener(null);
    view2131493480 = null;
    view2131493474.setOnClickListener(null);
    view2131493474 = null;
    view2131493185.setOnClickListener(null);
    view2131493185 = null;
    view2131493189.setOnClickListener(null);
    view2131493189 = null;
    view2131493187.setOnClickListener(null);
    view2131493187 = null;
    view2131493188.setOnClickListener(null);
    view2131493188 = null;
    view2131493186.setOnClickListener(null);
    view2131493186 = null;
    view2131821168.setOnClickListener(null);
    view2131821168 = null;
  }
}
