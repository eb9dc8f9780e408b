/*
 * Assigns the text-size settings screen's single list field from the inflated layout by resource
 * id, and nulls it again on unbind. findRequiredView fails if the layout lacks that view.
 */
package cn.com.zennotor.client.me.ui;

import android.view.View;

import butterknife.ButterKnife;

import cn.com.zennotor.client.R;

public class TextSizeSettingActivity$$ViewBinder<T extends TextSizeSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_text_size_setting, "field 'lv_text_size_setting'");
    target.lv_text_size_setting = finder.castView(view, R.id.lv_text_size_setting, "field 'lv_text_size_setting'");
  }

  @Override public void unbind(T target) {
    target.lv_text_size_setting = null;
  }
}
