/*
 * Fills a NewsListGallery's iv_pic1, iv_pic2 and iv_pic3 fields from the required views with
 * matching ids, casting each, in bind; unbind sets all three fields to null so the target no
 * longer holds those views.
 */
package cn.com.zennotor.client.news.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import cn.com.zennotor.client.R;

public class NewsListGallery$$ViewBinder<T extends NewsListGallery> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_pic1, "field 'iv_pic1'");
    target.iv_pic1 = finder.castView(view, R.id.iv_pic1, "field 'iv_pic1'");
    view = finder.findRequiredView(source, R.id.iv_pic2, "field 'iv_pic2'");
    target.iv_pic2 = finder.castView(view, R.id.iv_pic2, "field 'iv_pic2'");
    view = finder.findRequiredView(source, R.id.iv_pic3, "field 'iv_pic3'");
    target.iv_pic3 = finder.castView(view, R.id.iv_pic3, "field 'iv_pic3'");
  }

  @Override public void unbind(T target) {
    target.iv_pic1 = null;
    target.iv_pic2 = null;
    target.iv_pic3 = null;
  }
}
