/*
 * Binds views from a FenduanMainFragment's layout into the fragment's fields and sends clicks on
 * five of them to its single onViewClicked method. unbind undoes all of it. The constructor needs
 * the inflated root as source and must run before the fragment touches any bound field. unbind
 * clears those fields and detaches every listener, so the fragment must not use the fields
 * afterward.
 */
package cn.com.zennotor.client.module.fenduan;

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

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FenduanMainFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the binding as cleared so that a second unbind call
   * fails.
   */
  private FenduanMainFragment target;

  /**
   * The clickable views are kept here rather than read back from the target, because imageView and
   * img_add are bound only for clicks and have no field on the fragment.
   */
  private View llCityIdView;
  private View cityChangeNewView;
  private View imgShortcutView;
  private View imageViewView;
  private View imgAddView;

  @UiThread
  public FenduanMainFragment_ViewBinding(final FenduanMainFragment target, View source) {
    this.target = target;

    // Each required lookup fails with the quoted description if the id is missing from the layout
    // or the view has the wrong type, so every view named here must exist in the fragment's
    // layout.
    target.tvWeatherId = Utils.findRequiredViewAsType(source, R.id.tv_weather_id, "field 'tvWeatherId'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.ll_city_id, "field 'llCityId' and method 'onViewClicked'");
    target.llCityId = Utils.castView(view, R.id.ll_city_id, "field 'llCityId'", LinearLayout.class);
    llCityIdView = view;
    // A debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so rapid taps do not reach onViewClicked twice. All five listeners call that same
    // method, which has to tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCityId = Utils.findRequiredViewAsType(source, R.id.tv_city_id, "field 'tvCityId'", TextView.class);
    target.cityTablepageLl = Utils.findRequiredViewAsType(source, R.id.city_tablepage_ll, "field 'cityTablepageLl'", RelativeLayout.class);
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
    target.magicindicator = Utils.findRequiredViewAsType(source, R.id.magicindicator, "field 'magicindicator'", MagicIndicator.class);
    target.top_root = Utils.findRequiredViewAsType(source, R.id.top_root, "field 'top_root'", RelativeLayout.class);
    // This view is found but never cast or stored on the fragment; it exists here only to receive
    // clicks.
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
    FenduanMainFragment target = this.target;
    // A second unbind stops here instead of calling setOnClickListener on views that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWeatherId = null;
    target.llCityId = null;
    target.tvCityId = null;
    target.cityTablepageLl = null;
    target.citypager = null;
    target.city_name_new = null;
    target.city_change_new = null;
    target.img_shortcut = null;
    target.magicindicator = null;
    target.top_root = null;

    // Removing the listeners means the views no longer hold the fragment through these anonymous
    // classes once bindings are cleared.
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
