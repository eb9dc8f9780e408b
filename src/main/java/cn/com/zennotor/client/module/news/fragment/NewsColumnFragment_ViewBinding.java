/*
 * ButterKnife view binder for NewsColumnFragment: the constructor fills the pager, tab layout and
 * tab-container fields from the given view, and unbind clears them again.
 */
package cn.com.zennotor.client.module.news.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.zennotor.client.R;

public class NewsColumnFragment_ViewBinding implements Unbinder {
  private NewsColumnFragment target;

  /**
   * Each lookup requires a view with that id and of that type, and fails otherwise; the string
   * names the field in the error.
   */
  @UiThread
  public NewsColumnFragment_ViewBinding(NewsColumnFragment target, View source) {
    this.target = target;

    target.newsPager = Utils.findRequiredViewAsType(source, R.id.city_pager, "field 'newsPager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.video_tablayout, "field 'indicator'", TabLayout.class);
    target.city_tablepage_ll = Utils.findRequiredViewAsType(source, R.id.city_tablepage_ll, "field 'city_tablepage_ll'", RelativeLayout.class);
  }

  /**
   * Because target is cleared first, a second call throws. Nulling the fields drops the fragment's
   * references to the old views.
   */
  @Override
  @CallSuper public void unbind() {
    NewsColumnFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newsPager = null;
    target.indicator = null;
    target.city_tablepage_ll = null;
  }
}
