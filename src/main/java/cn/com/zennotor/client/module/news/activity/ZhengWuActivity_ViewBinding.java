/*
 * Connects ZhengWuActivity to its layout: it looks up the list and refresh views into the
 * activity's fields and routes clicks on the back view to goBack, and unbind undoes both.
 */
package cn.com.zennotor.client.module.news.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zennotor.client.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ZhengWuActivity_ViewBinding implements Unbinder {
    private ZhengWuActivity target;
    private View view2131820835;

    @UiThread
    public ZhengWuActivity_ViewBinding(ZhengWuActivity target) {
        // With no source view given, the activity's window decor view is searched, which covers
        // the whole layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZhengWuActivity_ViewBinding(final ZhengWuActivity target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_highrise, "field 'recyclerView'", RecyclerView.class);
        target.swipe_layout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipe_layout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'goBack'");
        // The back view is kept so that unbind can remove its listener.
        view2131820835 = view;
        // DebouncingOnClickListener drops rapid repeated clicks, so a double tap does not fire
        // goBack twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goBack(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        ZhengWuActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.swipe_layout = null;

        view2131820835.setOnClickListener(null);
        view2131820835 = null;
    }
}
