/*
 * Binds FenduanMenuMoreServerActivity's recycler view and routes its back button, id
 * morenews_back, to doclick. Required lookups fail immediately if the layout lacks either view.
 * unbind clears the field and the listener, and a repeated call throws.
 */
package cn.com.zennotor.client.module.fenduan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zennotor.client.R;

public class FenduanMenuMoreServerActivity_ViewBinding implements Unbinder {
    private FenduanMenuMoreServerActivity target;

    /**
     * Kept only so unbind can clear its listener.
     */
    private View view2131821292;

    @UiThread
    public FenduanMenuMoreServerActivity_ViewBinding(FenduanMenuMoreServerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FenduanMenuMoreServerActivity_ViewBinding(final FenduanMenuMoreServerActivity target, View source) {
        this.target = target;

        View view;
        // Type-checked as RecyclerView; a different view type at this id throws here.
        target.moreserver_recycleview = Utils.findRequiredViewAsType(source, R.id.moreserver_recycleview, "field 'moreserver_recycleview'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.morenews_back, "method 'doclick'");
        view2131821292 = view;
        // Debounced, so fast double taps reach doclick once.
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
        FenduanMenuMoreServerActivity target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.moreserver_recycleview = null;

        view2131821292.setOnClickListener(null);
        view2131821292 = null;
    }
}
