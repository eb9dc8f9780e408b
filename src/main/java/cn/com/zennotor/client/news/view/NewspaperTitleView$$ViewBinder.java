/*
 * Binds the favorite button as a field with a click listener and the share button as a click
 * listener only, failing while binding if either id is missing. Unbind clears just the favorite
 * field, because the share button has no field.
 */
package cn.com.zennotor.client.news.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import cn.com.zennotor.client.R;

public class NewspaperTitleView$$ViewBinder<T extends NewspaperTitleView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_favorite, "field 'iv_favorite' and method 'onFavorite'");
    target.iv_favorite = finder.castView(view, R.id.iv_favorite, "field 'iv_favorite'");
    view.setOnClickListener(new FavoriteClickListener(this, target));
    view = finder.findRequiredView(source, R.id.iv_shared, "method 'onShared'");
    view.setOnClickListener(new ShareClickListener(this, target));
  }

  @Override
  public void unbind(T target) {
    target.iv_favorite = null;
  }
}
