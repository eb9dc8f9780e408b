/*
 * Shows the publish web page inside a fragment. onCreateView binds the views, starts the page
 * load, installs the web client and the scroll listener, and configures the web settings. The web
 * client keeps links in the same view and shows the progress bar while a page loads. The scroll
 * listener hides the title bar past a third of the screen height and shows it again on upward
 * scrolling. Back presses step back through the web view's history first.
 */
package cn.com.zennotor.client.publish;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.core.config.AccountManager;
import cn.com.zennotor.client.core.config.AppConfig;
import cn.com.zennotor.client.core.util.AppUtils;
import cn.com.zennotor.client.core.util.NetworkUtils;
import cn.com.zennotor.client.core.view.RbLineProgressBar;
import cn.com.zennotor.client.core.view.RbWebView;
import cn.com.zennotor.client.ui.BaseFragment;
import cn.com.zennotor.client.ui.FragmentTitle;
import cn.com.zennotor.client.view.TitleView;

import java.io.File;

@FragmentTitle(R.string.menu_publish)
public class PublishFragment extends BaseFragment {

    @BindView(R.id.web_view)
    RbWebView web_view;

    @BindView(R.id.title_view)
    TitleView title_view;

    @BindView(R.id.progress_bar)
    RbLineProgressBar progress_bar;

    /**
     * Both helpers are static nested classes that reach this fragment through an explicit
     * reference, and each is created once per fragment instance.
     */
    WebViewClient webClient = new PublishWebClient(this);

    int scrollThreshold, scrollOffset;
    RbWebView.ScrollListener scrollCallback = new PublishScrollCallback(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root view takes no layout parameters from the
        // container.
        View view = inflater.inflate(R.layout.fragment_publish, null);
        ButterKnife.bind(this, view);

        web_view.loadUrl("http://portal.example/app/fabu_index.html");
        web_view.setWebViewClient(webClient);
        initWebSettings();
        // One third of the screen height in pixels, e.g. 1920 / 3 = 640; integer division drops
        // any remainder.
        scrollThreshold = getActivity().getResources().getDisplayMetrics().heightPixels / 3;
        web_view.setOnScrollChangedCallback(scrollCallback);

        return view;
    }

    @Override
    public boolean onBackPressed() {
        boolean consumed = false;
        // Returns true only when the web view had an earlier page to go back to; with no history
        // it does nothing and returns false.
        if (web_view.canGoBack()) {
            web_view.goBack();
            consumed = true;
        }
        return consumed;
    }

    private void initWebSettings() {
        final Context context = getActivity();
        WebSettings settings = web_view.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        // Html5 DB and AppCache
        settings.setAppCacheEnabled(true);
        settings.setAppCachePath(AppConfig.CACHE_DIR + File.separator + "webView");
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        // Pages are fetched from the network rather than from the cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // Appends " gxrbapp/" plus the app's version name to the default user agent string.
        web_view.getSettings().setUserAgentString(web_view.getSettings().getUserAgentString() +
                " gxrbapp/" + AppUtils.getVersionName(context));

        final int mobileNetType = NetworkUtils.getNetworkType(context);
        // Only the three mobile types have cases; any other network type leaves image blocking
        // untouched.
        switch (mobileNetType) {
            case NetworkUtils.MOBILE_2G:
            case NetworkUtils.MOBILE_3G:
            case NetworkUtils.MOBILE_4G:
                // Block network images on these network types unless enabled in settings
                if (!AccountManager.getInstance(context).isLoadImageEnabled())
                    settings.setBlockNetworkImage(true);
                break;
        }
    }

    /**
     * 链接在本页打开，加载时显示进度条
     */
    static class PublishWebClient extends WebViewClient {
        final PublishFragment fragment;

        PublishWebClient(PublishFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads every requested address in this same view and returns true, telling WebView
            // the navigation is handled here instead of being passed elsewhere.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Paired with onPageFinished: the bar becomes visible when loading begins and is
            // removed from layout when it ends.
            fragment.progress_bar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            fragment.progress_bar.setVisibility(View.GONE);
        }
    }

    /**
     * 向下滚动超过三分之一屏时收起标题栏，向上滚动时再显示
     */
    static class PublishScrollCallback implements RbWebView.ScrollListener {
        final PublishFragment fragment;

        PublishScrollCallback(PublishFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onScrolled(int deltaX, int deltaY, int scrollX, int scrollY) {
            // Keeps the latest vertical scroll position on the fragment.
            fragment.scrollOffset = scrollY;
            // Hides only when past the threshold and currently visible; e.g. with threshold 640,
            // scrollY 700 hides the bar, and a later step with deltaY -20 while it is hidden shows
            // it again.
            if (scrollY > fragment.scrollThreshold && fragment.title_view.getVisibility() == View.VISIBLE) {
                fragment.title_view.setVisibility(View.GONE);
            } else if (deltaY < 0 && fragment.title_view.getVisibility() != View.VISIBLE) {
                fragment.title_view.setVisibility(View.VISIBLE);
            }
        }
    }
}
