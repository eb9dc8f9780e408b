/*
 * Binds SubscribeMeActivity's three annotated view fields to views looked up by id and clears them
 * again on unbind. The single-argument constructor searches the activity window's decor view; the
 * two-argument one searches any given root view.
 */
package cn.com.zennotor.client.module.subscribe.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.zennotor.client.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SubscribeMeActivity_ViewBinding implements Unbinder {
    private SubscribeMeActivity target;

    @UiThread
    public SubscribeMeActivity_ViewBinding(SubscribeMeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SubscribeMeActivity_ViewBinding(SubscribeMeActivity target, View source) {
        this.target = target;

        // Butter Knife's findRequiredViewAsType throws if the id is missing or the view has
        // another type, and the quoted field name appears in that error.
        target.recyclerListId = Utils.findRequiredViewAsType(source, R.id.recycler_list_id, "field 'recyclerListId'", RecyclerView.class);
        target.swipeId = Utils.findRequiredViewAsType(source, R.id.swipe_id, "field 'swipeId'", SmartRefreshLayout.class);
        target.title_toolbar= Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'title_toolbar'", TextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        SubscribeMeActivity target = this.target;
        // Unbinding works once per binding; a second call throws because target was already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views.
        target.recyclerListId=null;
        target.swipeId = null;
        target.title_toolbar=null;

    }
}
