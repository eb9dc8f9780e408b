/*
 * Connects NewspagerFragment2 to its layout. The constructor finds the WebView with id
 * webview_news_szb in the root view and stores it in mWebView, and unbind clears that field and
 * the fragment reference.
 */
package cn.com.zennotor.client.module.news.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.zennotor.client.R;

public class NewspagerFragment2_ViewBinding implements Unbinder {
    private NewspagerFragment2 target;

    @UiThread
    public NewspagerFragment2_ViewBinding(NewspagerFragment2 target, View source) {
        this.target = target;

        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview_news_szb, "field 'mWebView'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewspagerFragment2 target = this.target;
        // A second unbind call throws here because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebView = null;


    }
}
