/*
 * Looks up BaoliaoActivity's web view and back area and stores them in its fields, and clears
 * those fields on unbind. The one-argument constructor searches the activity window's decor view.
 */
package cn.com.zennotor.client.module.baoliao;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.zennotor.client.R;

/**
 * Binds the web view and the back area of BaoliaoActivity.
 */
public class BaoliaoActivity_ViewBinding implements Unbinder {
    private BaoliaoActivity target;

    @UiThread
    public BaoliaoActivity_ViewBinding(BaoliaoActivity target) {
        // The decor view holds the inflated content, so the content view must be set before this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaoliaoActivity_ViewBinding(final BaoliaoActivity target, View source) {
        this.target = target;
        // Throws if the id is absent or the view is not a WebView.
        target.webviewId = Utils.findRequiredViewAsType(source, R.id.webview_id, "field 'webviewId'", WebView.class);
        target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaoliaoActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.webviewId = null;
        target.ll_back = null;
    }
}
