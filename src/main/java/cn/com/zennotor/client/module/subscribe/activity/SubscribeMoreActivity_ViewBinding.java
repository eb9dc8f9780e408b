/*
 * Binds SubscribeMoreActivity's two lists, back button and title text to views found by id, and
 * clears those fields on unbind. The single-argument constructor searches the window's decor view;
 * the two-argument one searches a given root view.
 */
package cn.com.zennotor.client.module.subscribe.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.zennotor.client.R;

public class SubscribeMoreActivity_ViewBinding implements Unbinder {
    private SubscribeMoreActivity target;

    @UiThread
    public SubscribeMoreActivity_ViewBinding(SubscribeMoreActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SubscribeMoreActivity_ViewBinding(SubscribeMoreActivity target, View source) {
        this.target = target;
        // Each lookup throws if its id is missing or the view has a different type, and names the
        // field in the message.
        target.recyclerListId = Utils.findRequiredViewAsType(source, R.id.recycler_list_id, "field 'recyclerListId'", RecyclerView.class);
        target.recyclerList2Id = Utils.findRequiredViewAsType(source, R.id.recycler_list2_id, "field 'recyclerList2Id'", RecyclerView.class);
        target.ll_back= Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
        // The title field is bound to the layout_title id, not to an id that matches the field
        // name.
        target.tv_title= Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'tv_title'", TextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        SubscribeMoreActivity target = this.target;
        // Unbinding works once per binding; calling it again throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the four fields drops the activity's references to its views.
        target.recyclerListId=null;
        target.recyclerList2Id = null;
        target.ll_back=null;
        target.tv_title=null;

    }
}
