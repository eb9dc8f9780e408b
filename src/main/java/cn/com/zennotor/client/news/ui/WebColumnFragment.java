/*
 * Shows a column whose content is a web page. newInstance stores the column, and setColumn builds
 * a WebColumnPresenterImpl. onCreateView inflates and binds the layout, configures the WebView and
 * loads the column's link. Navigation requests go to the presenter's handleUrl, whose result
 * decides whether the WebView loads the page. The two nested clients show the progress bar from
 * page start to finish and feed it load progress. Both clients read the fragment's presenter and
 * progress_bar at callback time, so setColumn has to run before any navigation and binding before
 * any page event.
 */
package cn.com.zennotor.client.news.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.core.config.AppConfig;
import cn.com.zennotor.client.core.view.RbLineProgressBar;
import cn.com.zennotor.client.news.model.ColumnBean;
import cn.com.zennotor.client.news.presenter.WebColumnContract.WebColumnPresenter;
import cn.com.zennotor.client.news.presenter.WebColumnContract.WebColumnView;
import cn.com.zennotor.client.news.presenter.WebColumnPresenterImpl;

import java.io.File;

public class WebColumnFragment extends BaseColumnFragment implements WebColumnView {
    @BindView(R.id.web_view)
    WebView web_view;
    @BindView(R.id.progress_bar)
    RbLineProgressBar progress_bar;

    /**
     * Both clients are built with the fragment but only read its fields when a callback arrives.
     */
    WebChromeClient chromeClient = new ColumnChromeClient(this);
    WebViewClient webViewClient = new ColumnWebViewClient(this);

    WebColumnPresenter presenter;

    public static WebColumnFragment newInstance(ColumnBean channel) {
        WebColumnFragment fragment = new WebColumnFragment();
        // The presenter is created inside setColumn, so this call is what gives the fragment its
        // presenter.
        fragment.setColumn(channel);
        return fragment;
    }

    @Override
    protected void setColumn(ColumnBean column) {
        super.setColumn(column);
        presenter = new WebColumnPresenterImpl(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the root's XML layout params are not resolved against the container.
        View contentView = inflater.inflate(getLayoutId(), null);
        // Binding has to come before initWebView, which reads web_view.
        ButterKnife.bind(this, contentView);
        initWebView();
        // column must already be set; its link is the first page loaded.
        web_view.loadUrl(column.getLinks());

        return contentView;
    }

    /**
     * An overriding layout still needs the web_view and progress_bar ids, because the binder
     * requires both.
     */
    protected int getLayoutId() {
        return R.layout.fragment_web_column;
    }

    private void initWebView() {
        web_view.setWebChromeClient(chromeClient);
        web_view.setWebViewClient(webViewClient);

        // These settings are applied on each view creation, and the app cache path is a webView
        // folder under AppConfig.CACHE_DIR.
        WebSettings webSettings = web_view.getSettings();
        //启用JavaScript支持
        webSettings.setJavaScriptEnabled(true);
        // 使用JavaScript打开新窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //启用本地文件访问权限
        webSettings.setAllowFileAccess(true);
        //支持viewport标签指定的宽度
        webSettings.setUseWideViewPort(true);
        //导入后自动缩放以匹配页面的比例
        webSettings.setLoadWithOverviewMode(true);
        //启用应用缓存
        webSettings.setAppCacheEnabled(true);
        //设置缓存路径
        webSettings.setAppCachePath(AppConfig.CACHE_DIR + File.separator + "webView");
        //启用数据库
        webSettings.setDatabaseEnabled(true);
        //启用DOM缓存
        webSettings.setDomStorageEnabled(true);
        //不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    }

    /**
     * 加载进度显示在进度条上
     */
    static class ColumnChromeClient extends WebChromeClient {
        final WebColumnFragment fragment;

        ColumnChromeClient(WebColumnFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // newProgress comes straight from the WebChromeClient callback and goes to the bar
            // unchanged.
            fragment.progress_bar.setProgress(newProgress);
        }
    }

    /**
     * 文章链接交给presenter在文章页打开，其余在栏目内打开；加载时显示进度条
     */
    static class ColumnWebViewClient extends WebViewClient {
        final WebColumnFragment fragment;

        ColumnWebViewClient(WebColumnFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // true means the presenter handled the URL and the WebView does not load it; false
            // keeps the load inside this column.
            return fragment.presenter.handleUrl(url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // The bar is shown at each page start and hidden at finish, so it is visible only
            // while a page loads.
            fragment.progress_bar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            fragment.progress_bar.setVisibility(View.GONE);
        }
    }
}
