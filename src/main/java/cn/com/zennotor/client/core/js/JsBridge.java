/*
 * Object exposed to a WebView's JavaScript; it keeps the WebView it was built for.
 */
package cn.com.zennotor.client.core.js;

import android.webkit.WebView;

/**
 * 网页中的JS接口对象，以"gxrb"注入
 */
public class JsBridge {

    private final WebView webView;

    public JsBridge(WebView webView) {
        this.webView = webView;
    }
}
