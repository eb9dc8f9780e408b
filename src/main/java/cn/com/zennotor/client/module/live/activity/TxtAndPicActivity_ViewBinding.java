/*
 * Connects TxtAndPicActivity's annotated fields and click handler to views found under a root
 * view, and undoes that in unbind. The one-argument constructor uses the activity window's decor
 * view as that root. Each lookup is required: the quoted string names the field or method in the
 * error raised when an id is missing or has the wrong type. Only iv_more gets a listener, and its
 * view is kept in ivMoreView so unbind can detach it.
 */
package cn.com.zennotor.client.module.live.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zennotor.client.R;

public class TxtAndPicActivity_ViewBinding implements Unbinder {
    private TxtAndPicActivity target;

    /**
     * Kept separately because unbind nulls target.iv_more before it removes the click listener.
     */
    private View ivMoreView;

    @UiThread
    public TxtAndPicActivity_ViewBinding(TxtAndPicActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TxtAndPicActivity_ViewBinding(final TxtAndPicActivity target, View source) {
        this.target = target;

        View view;
        target.txt_pic_content = Utils.findRequiredViewAsType(source, R.id.txt_pic_content, "field 'txt_pic_content'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_more, "field 'iv_more' and method 'GetMore'");
        target.iv_more = Utils.castView(view, R.id.iv_more, "field 'iv_more'", ImageView.class);
        ivMoreView = view;
        // Ignores further clicks until a re-enable posted to the main thread has run, so a quick
        // double tap reaches GetMore once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.GetMore(clickedView);
            }
        });
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_txt_pic, "field 'tabLayout'", TabLayout.class);
        target.viewpager_txt_pic = Utils.findRequiredViewAsType(source, R.id.viewpager_txt_pic, "field 'viewpager_txt_pic'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TxtAndPicActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a second unbind call hit the exception above instead of
        // running twice.
        this.target = null;

        target.txt_pic_content = null;
        target.iv_more = null;
        target.tabLayout = null;
        target.viewpager_txt_pic = null;

        ivMoreView.setOnClickListener(null);
        ivMoreView = null;
    }
}
