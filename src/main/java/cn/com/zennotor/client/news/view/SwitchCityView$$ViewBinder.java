/*
 * Binds the four weather widgets of SwitchCityView to views in its inflated layout by resource id,
 * and later drops those references. ButterKnife.bind(target) reaches bind, and releasing the
 * binding reaches unbind, so both methods must list the same four fields.
 */
package cn.com.zennotor.client.news.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.zennotor.client.R;

/**
 * Generated mapper for type {@link cn.com.zennotor.client.news.view.SwitchCityView}.<br/>
 *
 */
public class SwitchCityView$$ViewBinder<T extends SwitchCityView> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is looked up as a required view, so a layout that lacks one of the four ids fails
   * here, with the quoted field name in the error, before any cast is tried.
   */
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_temperature, "field 'tv_temperature'");
    target.tv_temperature = finder.castView(view, R.id.tv_temperature, "field 'tv_temperature'");
    view = finder.findRequiredView(source, R.id.tv_weather, "field 'tv_weather'");
    target.tv_weather = finder.castView(view, R.id.tv_weather, "field 'tv_weather'");
    view = finder.findRequiredView(source, R.id.tv_PM25, "field 'tv_PM25'");
    target.tv_PM25 = finder.castView(view, R.id.tv_PM25, "field 'tv_PM25'");
    view = finder.findRequiredView(source, R.id.iv_weather, "field 'iv_weather'");
    target.iv_weather = finder.castView(view, R.id.iv_weather, "field 'iv_weather'");
  }

  /**
   * Nulls the same four fields so the target no longer holds its views; nothing else on the target
   * is reset.
   */
  @Override
  public void unbind(T target) {
    target.tv_temperature = null;
    target.tv_weather = null;
    target.tv_PM25 = null;
    target.iv_weather = null;
  }
}
