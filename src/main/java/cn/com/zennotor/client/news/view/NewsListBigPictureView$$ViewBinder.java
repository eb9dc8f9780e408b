/*
 * Looks up the required view with id iv_pic in the source, casts it and stores it in the target's
 * iv_pic field; unbind sets that field back to null.
 */
package cn.com.zennotor.client.news.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import cn.com.zennotor.client.R;

public class NewsListBigPictureView$$ViewBinder<T extends NewsListBigPictureView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'iv_pic'");
    target.iv_pic = finder.castView(view, R.id.iv_pic, "field 'iv_pic'");
  }

  @Override public void unbind(T target) {
    target.iv_pic = null;
  }
}
