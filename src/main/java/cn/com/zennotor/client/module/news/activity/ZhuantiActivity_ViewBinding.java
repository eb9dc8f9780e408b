/*
 * Binds ZhuantiActivity's list, refresh layout and title fields to views found by id and type
 * under a root view; a missing or mistyped view makes the lookup throw. unbind nulls the fields
 * once, and a repeat call throws IllegalStateException.
 */
package cn.com.zennotor.client.module.news.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.zennotor.client.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ZhuantiActivity_ViewBinding implements Unbinder {
    private ZhuantiActivity target;

    @UiThread
    public ZhuantiActivity_ViewBinding(ZhuantiActivity target) {
        // Defaults the root to the activity window's decor view, so the content must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZhuantiActivity_ViewBinding(ZhuantiActivity target, View source) {
        this.target = target;

        target.rvId = Utils.findRequiredViewAsType(source, R.id.rv_id, "field 'rvId'", RecyclerView.class);
        target.smartrefresh = Utils.findRequiredViewAsType(source, R.id.zhuanti_smartrefresh, "field 'smartrefresh'", SmartRefreshLayout.class);
        target.zhuantiname = Utils.findRequiredViewAsType(source, R.id.zhuanti_name, "field 'zhuantiname'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ZhuantiActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first marks the binding as released; no click listeners were set, so
        // only the fields need nulling.
        this.target = null;

        target.rvId = null;
        target.smartrefresh = null;
        target.zhuantiname = null;
    }
}
