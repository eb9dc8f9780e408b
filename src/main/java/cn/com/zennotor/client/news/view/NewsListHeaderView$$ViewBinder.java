/*
 * Binds the header view's carousel and leader-row fields, and three image buttons, to views in the
 * inflated layout, then clears the two fields on unbind. Every lookup uses findRequiredView, so a
 * missing id fails while binding. The quoted text in each call names the field or method the
 * lookup is for.
 */
package cn.com.zennotor.client.news.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import cn.com.zennotor.client.R;

public class NewsListHeaderView$$ViewBinder<T extends NewsListHeaderView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp_header, "field 'imageBrower'");
    target.imageBrower = finder.castView(view, R.id.vp_header, "field 'imageBrower'");
    view = finder.findRequiredView(source, R.id.ll_head_rise, "field 'highRiseLayout'");
    target.highRiseLayout = finder.castView(view, R.id.ll_head_rise, "field 'highRiseLayout'");
    view = finder.findRequiredView(source, R.id.iv_high_rise, "method 'onHighRise'");
    // The three buttons get click listeners but no fields, so unbind has nothing of theirs to
    // clear.
    view.setOnClickListener(new HighRiseClickListener(this, target));
    view = finder.findRequiredView(source, R.id.iv_figure_paper, "method 'onFigurePaper'");
    view.setOnClickListener(new FigurePaperClickListener(this, target));
    view = finder.findRequiredView(source, R.id.iv_vision_window, "method 'onVisionWindow'");
    view.setOnClickListener(new VisionWindowClickListener(this, target));
  }

  @Override
  public void unbind(T target) {
    target.imageBrower = null;
    target.highRiseLayout = null;
  }
}
