/*
 * Binds NewspapersActivity's four edition images and its title row. It attaches debounced click
 * handlers that call toGxrb, toNgzb, toShb, toNgjb and toBack. Unbind nulls only the five fields;
 * the click listeners stay on the views.
 */
package cn.com.zennotor.client.news.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.zennotor.client.R;

public class NewspapersActivity$$ViewBinder<T extends NewspapersActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each image is both a field and a click target, so one lookup serves both, and the error text
    // names both.
    view = finder.findRequiredView(source, R.id.iv_gxrb, "field 'iv_gxrb' and method 'toGxrb'");
    target.iv_gxrb = finder.castView(view, R.id.iv_gxrb, "field 'iv_gxrb'");
    // DebouncingOnClickListener collapses rapid repeated clicks, so a double tap does not launch
    // the content activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toGxrb();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_ngzb, "field 'iv_ngzb' and method 'toNgzb'");
    target.iv_ngzb = finder.castView(view, R.id.iv_ngzb, "field 'iv_ngzb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toNgzb();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_shb, "field 'iv_shb' and method 'toShb'");
    target.iv_shb = finder.castView(view, R.id.iv_shb, "field 'iv_shb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toShb();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_ngjb, "field 'iv_ngjb' and method 'toNgjb'");
    target.iv_ngjb = finder.castView(view, R.id.iv_ngjb, "field 'iv_ngjb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toNgjb();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_title, "field 'll_title'");
    target.ll_title = finder.castView(view, R.id.ll_title, "field 'll_title'");
    // The back button is only a click target and has no field, which is why unbind does not clear
    // it.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'toBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toBack();
      }
    });
  }

  @Override public void unbind(T target) {
    target.iv_gxrb = null;
    target.iv_ngzb = null;
    target.iv_shb = null;
    target.iv_ngjb = null;
    target.ll_title = null;
  }
}
