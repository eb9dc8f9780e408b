/*
 * Ties the views of a NanningFragmentNew layout to the fragment's fields and sends taps on five of
 * those views to the fragment's single onViewClicked handler. The constructor looks up each
 * required view in source by resource id, casting it where the field has a concrete type. It keeps
 * a private reference to every view that gets a listener. unbind reverses this: it nulls the
 * fragment's fields, detaches each stored listener and drops the references, and it may run only
 * once after construction.
 */
package cn.com.zennotor.client.module.nanning;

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

import com.viewpagerindicator.TabPageIndicator2;

public class NanningFragmentNew_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so a null value means the bindings were already
   * cleared.
   */
  private NanningFragmentNew target;

  /**
   * These references exist only so unbind can detach the listeners. imageView and img_add have no
   * field on the fragment, so these are the only handles to them.
   */
  private View llCityIdView;
  private View cityChangeNewView;
  private View imgShortcutView;
  private View imageViewView;
  private View imgAddView;

  @UiThread
  public NanningFragmentNew_ViewBinding(final NanningFragmentNew target, View source) {
    this.target = target;

    View view;
    target.tvWeatherId = Utils.findRequiredViewAsType(source, R.id.tv_weather_id, "field 'tvWeatherId'", TextView.class);
    // The view is fetched once as a plain View and cast afterwards, because the same instance both
    // fills the field and receives a listener. The description string names both uses in the error
    // raised if the id is absent from source.
    view = Utils.findRequiredView(source, R.id.ll_city_id, "field 'llCityId' and method 'onViewClicked'");
    target.llCityId = Utils.castView(view, R.id.ll_city_id, "field 'llCityId'", LinearLayout.class);
    llCityIdView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five clickable views call this same method with the tapped view, so the fragment
        // must tell them apart by the view or its id.
        target.onViewClicked(p0);
      }
    });
    target.tvCityId = Utils.findRequiredViewAsType(source, R.id.tv_city_id, "field 'tvCityId'", TextView.class);
    target.cityTablepageLl = Utils.findRequiredViewAsType(source, R.id.city_tablepage_ll, "field 'cityTablepageLl'", RelativeLayout.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.city_indicator, "field 'indicator'", TabPageIndicator2.class);
    target.cityButton = Utils.findRequiredViewAsType(source, R.id.city_button, "field 'cityButton'", RelativeLayout.class);
    target.citypager = Utils.findRequiredViewAsType(source, R.id.city_pager, "field 'citypager'", ViewPager.class);
    target.city_name_new = Utils.findRequiredViewAsType(source, R.id.city_name_new, "field 'city_name_new'", TextView.class);
    view = Utils.findRequiredView(source, R.id.city_change_new, "field 'city_change_new' and method 'onViewClicked'");
    target.city_change_new = Utils.castView(view, R.id.city_change_new, "field 'city_change_new'", TextView.class);
    cityChangeNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_shortcut, "field 'img_shortcut' and method 'onViewClicked'");
    target.img_shortcut = Utils.castView(view, R.id.img_shortcut, "field 'img_shortcut'", ImageView.class);
    imgShortcutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only a click handler is bound here, so the view is neither cast nor stored on the fragment.
    view = Utils.findRequiredView(source, R.id.imageView, "method 'onViewClicked'");
    imageViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_add, "method 'onViewClicked'");
    imgAddView = view;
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
    NanningFragmentNew target = this.target;
    // A second unbind fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the resets, so any later call trips the guard above.
    this.target = null;

    target.tvWeatherId = null;
    target.llCityId = null;
    target.tvCityId = null;
    target.cityTablepageLl = null;
    target.indicator = null;
    target.cityButton = null;
    target.citypager = null;
    target.city_name_new = null;
    target.city_change_new = null;
    target.img_shortcut = null;

    // The anonymous listeners capture the fragment, so removing them stops the views from keeping
    // it reachable.
    llCityIdView.setOnClickListener(null);
    llCityIdView = null;
    cityChangeNewView.setOnClickListener(null);
    cityChangeNewView = null;
    imgShortcutView.setOnClickListener(null);
    imgShortcutView = null;
    imageViewView.setOnClickListener(null);
    imageViewView = null;
    imgAddView.setOnClickListener(null);
    imgAddView = null;
  }
}
