/*
 * Wires a NewsFragment's views and click handler into its fields. bind looks up the indicator and
 * pager views by id and casts them into the target's fields. It also sets a listener on the down
 * view that calls the target's toMyColumn. unbind nulls the two view fields so the fragment no
 * longer holds those views.
 */
package cn.com.zennotor.client.news;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import cn.com.zennotor.client.R;

import com.viewpagerindicator.TabPageIndicator;

public class NewsFragment$$ViewBinder<T extends NewsFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from the source, and the description string
        // names the field in that failure.
        view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
        target.indicator = (TabPageIndicator) finder.castView(view, R.id.indicator, "field 'indicator'");
        view = finder.findRequiredView(source, R.id.pager, "field 'viewPager'");
        target.viewPager = (ViewPager) finder.castView(view, R.id.pager, "field 'viewPager'");
        view = finder.findRequiredView(source, R.id.down, "method 'toMyColumn'");
        view.setOnClickListener(new DownClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        target.indicator = null;
        target.viewPager = null;
    }

    private class DownClickListener implements View.OnClickListener {
        private T target;
        private ButterKnife.ViewBinder<T> builder;

        public DownClickListener(ButterKnife.ViewBinder<T> builder, T target) {
            super();
            this.target = target;
            this.builder = builder;
        }

        @Override
        public void onClick(View v) {
            // Runs the fragment's toMyColumn directly; the binder passed to the constructor is not
            // read here.
            target.toMyColumn();
        }
    }
}
