/*
 * Ties seven NanningFragment fields to views in source and sends taps on two views to the
 * fragment's onViewClicked. The constructor keeps only the views that get listeners, so unbind can
 * detach them after nulling the fields. unbind may run only once.
 */
package cn.com.zennotor.client.module.nanning;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zennotor.client.R;

import com.viewpagerindicator.TabPageIndicator;

public class NanningFragment_ViewBinding implements Unbinder {
  private NanningFragment target;

  private View llCityIdView;
  private View imageViewView;

  @UiThread
  public NanningFragment_ViewBinding(final NanningFragment target, View source) {
    this.target = target;

    View view;
    target.tvWeatherId = Utils.findRequiredViewAsType(source, R.id.tv_weather_id, "field 'tvWeatherId'", TextView.class);
    // The same view fills llCityId and gets the click listener, so it is looked up once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.ll_city_id, "field 'llCityId' and method 'onViewClicked'");
    target.llCityId = Utils.castView(view, R.id.ll_city_id, "field 'llCityId'", LinearLayout.class);
    llCityIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCityId = Utils.findRequiredViewAsType(source, R.id.tv_city_id, "field 'tvCityId'", TextView.class);
    target.cityTablepageLl = Utils.findRequiredViewAsType(source, R.id.city_tablepage_ll, "field 'cityTablepageLl'", RelativeLayout.class);
    // This layout's indicator must be a TabPageIndicator; a view of another class fails the cast
    // with an error that names the field.
    target.indicator = Utils.findRequiredViewAsType(source, R.id.city_indicator, "field 'indicator'", TabPageIndicator.class);
    target.cityButton = Utils.findRequiredViewAsType(source, R.id.city_button, "field 'cityButton'", RelativeLayout.class);
    target.citypager = Utils.findRequiredViewAsType(source, R.id.city_pager, "field 'citypager'", ViewPager.class);
    // Only the click is bound here, so the fragment has no field for this view.
    view = Utils.findRequiredView(source, R.id.imageView, "method 'onViewClicked'");
    imageViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable views share this handler, which receives the tapped view.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NanningFragment target = this.target;
    // A repeated unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWeatherId = null;
    target.llCityId = null;
    target.tvCityId = null;
    target.cityTablepageLl = null;
    target.indicator = null;
    target.cityButton = null;
    target.citypager = null;

    // Detaching the listeners drops their captured reference to the fragment.
    llCityIdView.setOnClickListener(null);
    llCityIdView = null;
    imageViewView.setOnClickListener(null);
    imageViewView = null;
  }
}
