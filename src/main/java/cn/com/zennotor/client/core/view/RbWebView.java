/*
 * A WebView that applies one fixed set of settings from every constructor and reports scroll
 * movement to one optional listener. Each scroll change becomes a delta that is added to running
 * totals. The totals restart at zero whenever a touch gesture begins, so the listener sees how far
 * the page has moved since the last finger-down. The totals grow only while a listener is set.
 */
package cn.com.zennotor.client.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import cn.com.zennotor.client.core.config.AppConfig;
import cn.com.zennotor.client.core.util.AppUtils;

import java.io.File;

public class RbWebView extends WebView {

    /**
     * Running scroll totals since the last ACTION_DOWN; they change only while scrollCallback is
     * non-null.
     */
    private int scrollX;
    private int scrollY;

    private ScrollListener scrollCallback;

    public RbWebView(Context context) {
        super(context);
        initSettings();
    }

    public RbWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSettings();
    }

    public RbWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSettings();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Example: after a reset, scrolling the top from 100 to 120 and then to 150 gives dy 20
        // then 30, and a running scrollY of 20 then 50. A fling after the finger lifts keeps
        // adding until the next down.
        if (scrollCallback != null) {
            int dx = l - oldl;
            int dy = t - oldt;
            scrollX += dx;
            scrollY += dy;

            scrollCallback.onScrolled(dx, dy, scrollX, scrollY);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new gesture restarts the totals, and the event still goes on to the WebView,
                // so touch handling itself is unchanged.
                scrollX = scrollY = 0;
                break;
        }
        return super.onTouchEvent(event);
    }

    private void initSettings() {
        WebSettings webSettings = getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // 支持应用 Cache 机制
        webSettings.setAppCacheEnabled(true);
        String appCacheDir = AppConfig.cacheDir + File.separator + "webView";
        webSettings.setAppCachePath(appCacheDir);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // LOAD_NO_CACHE sends every load to the network instead of the HTTP cache, while the app
        // cache, DOM storage and database storage stay enabled.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // The stock user agent is kept and an app token plus the version name is appended, so
        // pages can tell they are running inside the app.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + " gxrbapp/" + AppUtils.getVersionName(getContext()));
    }

    /**
     * 获取滚动量
     */
    public interface ScrollListener {
        /**
         * 滚动回调
         *
         * @param deltaX  X 轴滚动变化量
         * @param deltaY  Y轴滚动变化量
         * @param scrollX X轴已滚动量
         * @param scrollY Y轴已滚动量
         */
        void onScrolled(int deltaX, int deltaY, int scrollX, int scrollY);
    }

    /**
     * 设置滚动量获取回调
     *
     * @param listener callback
     */
    public void setOnScrollChangedCallback(ScrollListener listener) {
        // Only one listener is kept, so a new one replaces the old. Passing null stops the totals
        // from accumulating.
        scrollCallback = listener;
    }
}
