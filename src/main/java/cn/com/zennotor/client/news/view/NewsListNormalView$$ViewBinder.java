/*
 * Finds the thumbnail and tag image views in the inflated row layout and stores them in the
 * target's fields, failing while binding if either id is missing. Unbind nulls both fields.
 */
package cn.com.zennotor.client.news.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import cn.com.zennotor.client.R;

public class NewsListNormalView$$ViewBinder<T extends NewsListNormalView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'iv_pic'");
    target.iv_pic = finder.castView(view, R.id.iv_pic, "field 'iv_pic'");
    view = finder.findRequiredView(source, R.id.iv_tag, "field 'iv_tag'");
    target.iv_tag = finder.castView(view, R.id.iv_tag, "field 'iv_tag'");
  }

  @Override
  public void unbind(T target) {
    target.iv_pic = null;
    target.iv_tag = null;
  }
}
