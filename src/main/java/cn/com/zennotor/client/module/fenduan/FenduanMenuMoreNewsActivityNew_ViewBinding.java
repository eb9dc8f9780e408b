/*
 * Binds FenduanMenuMoreNewsActivityNew's annotated fields to views in its layout and wires the
 * back button to its doclick method. The one-argument constructor searches the window's decor
 * view. Every lookup uses ButterKnife's required variants, so a missing id or a wrong view type
 * fails at bind time. unbind reverses this, clearing the fields and the click listener.
 */
package cn.com.zennotor.client.module.fenduan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zennotor.client.R;

public class FenduanMenuMoreNewsActivityNew_ViewBinding implements Unbinder {
    private FenduanMenuMoreNewsActivityNew target;

    /**
     * The back button is kept so unbind can remove its listener.
     */
    private View view2131821292;

    @UiThread
    public FenduanMenuMoreNewsActivityNew_ViewBinding(FenduanMenuMoreNewsActivityNew target) {
        // Uses the whole window's view tree as the search root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FenduanMenuMoreNewsActivityNew_ViewBinding(final FenduanMenuMoreNewsActivityNew target, View source) {
        this.target = target;

        View view;
        target.morenews_title = Utils.findRequiredViewAsType(source, R.id.morenews_title, "field 'morenews_title'", TextView.class);
        target.newsPager = Utils.findRequiredViewAsType(source, R.id.city_pager, "field 'newsPager'", ViewPager.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.video_tablayout, "field 'indicator'", TabLayout.class);
        target.city_tablepage_ll = Utils.findRequiredViewAsType(source, R.id.city_tablepage_ll, "field 'city_tablepage_ll'", RelativeLayout.class);
        // The back button needs no field on the activity; only its click is bound.
        view = Utils.findRequiredView(source, R.id.morenews_back, "method 'doclick'");
        view2131821292 = view;
        // DebouncingOnClickListener drops rapid repeat clicks before forwarding to doclick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doclick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FenduanMenuMoreNewsActivityNew target = this.target;
        // A second unbind call is rejected rather than ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.morenews_title = null;
        target.newsPager = null;
        target.indicator = null;
        target.city_tablepage_ll = null;

        // Removing the listener drops the anonymous class's reference to the activity.
        view2131821292.setOnClickListener(null);
        view2131821292 = null;
    }
}
