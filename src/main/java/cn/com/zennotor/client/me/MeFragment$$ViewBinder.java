/*
 * Wires MeFragment's layout to its fields: bind looks up each required view by id in source, casts
 * it to the field's type and stores it on target, then attaches a click listener to the login
 * header. unbind clears the four view fields so the fragment no longer holds its views, while the
 * header keeps its listener.
 */
package cn.com.zennotor.client.me;

import android.view.View;

import butterknife.ButterKnife;

import cn.com.zennotor.client.R;

public class MeFragment$$ViewBinder<T extends cn.com.zennotor.client.me.MeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is absent, so every listed id
    // must exist in the layout.
    view = finder.findRequiredView(source, R.id.iv_head_portrait, "field 'iv_head_portrait'");
    target.iv_head_portrait = finder.castView(view, R.id.iv_head_portrait, "field 'iv_head_portrait'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tv_user_name'");
    target.tv_user_name = finder.castView(view, R.id.tv_user_name, "field 'tv_user_name'");
    view = finder.findRequiredView(source, R.id.my_setting_bar, "field 'my_setting_bar'");
    target.my_setting_bar = finder.castView(view, R.id.my_setting_bar, "field 'my_setting_bar'");
    view = finder.findRequiredView(source, R.id.ll_header_me, "field 'll_header_me'");
    target.ll_header_me = finder.castView(view, R.id.ll_header_me, "field 'll_header_me'");
    view = finder.findRequiredView(source, R.id.ll_header_login, "method 'toLogin'");
    view.setOnClickListener(
      new LoginClickListener(this, target));
  }

  @Override
  public void unbind(T target) {
    target.iv_head_portrait = null;
    target.tv_user_name = null;
    target.my_setting_bar = null;
    target.ll_header_me = null;
  }
}
