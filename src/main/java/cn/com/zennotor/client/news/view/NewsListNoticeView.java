/*
 * Shows a notice as a web page inside a list row that stays at zero height until the page finishes
 * loading. setData starts the load and computes webHeight from the bean's height string as a
 * fraction of screen width; NoticeWebClient.onPageFinished then applies that height. The WebView
 * is set up with JavaScript, DOM and database storage, file access, wide viewport, LOAD_NO_CACHE
 * and a user agent carrying the app version. Network images are blocked on 2G/3G/4G unless the
 * account allows loading them on mobile.
 */
package cn.com.zennotor.client.news.view;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.core.config.AppConfig;
import cn.com.zennotor.client.core.config.AccountManager;
import cn.com.zennotor.client.core.util.AppUtils;
import cn.com.zennotor.client.core.util.NetworkUtils;
import cn.com.zennotor.client.news.model.NewsBean;

import java.io.File;

/**
 * 公告类型
 *
 */
public class NewsListNoticeView extends FrameLayout implements NewsDataView {

    @BindView(R.id.web_view)
    WebView web_view;
    Context context;
    WebViewClient webClient;
    /**
     * Height in pixels used when the bean's height cannot be parsed; it also keeps the last parsed
     * value.
     */
    int webHeight = 110;

    public NewsListNoticeView(Context context) {
        super(context);
        // Created before initView because initView installs it on the WebView.
        webClient = new NoticeWebClient(this);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        inflate(this.context, R.layout.ui_news_list_notice, this);
        ButterKnife.bind(this);

        configureWebSettings();
        web_view.setWebViewClient(webClient);
        // List-row params with height 0 keep the row hidden until onPageFinished sets the real
        // height.
        this.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, 0));

    }

    @Override
    public void setData(NewsBean newsBean) {
        web_view.loadUrl(newsBean.getArticlelink());
        try {
            // Example: height "0.3" on a 1080-pixel-wide screen gives 324. The load is already
            // underway, but onPageFinished reads webHeight later, so the new value is in place
            // when the row is resized.
            webHeight = (int) (Float.parseFloat(newsBean.getHeight()) * getResources().getDisplayMetrics().widthPixels);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    private void configureWebSettings() {
        WebSettings settings = web_view.getSettings();

        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAppCacheEnabled(true);
        settings.setAppCachePath(AppConfig.CACHE_DIR + File.separator + "webView");
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // Appends an app token and the version name to the default user agent.
        settings.setUserAgentString(
                web_view.getSettings().getUserAgentString() + " gxrbapp/"
                        + AppUtils.getVersionName(context));

        //控制webview是否开启无图模式
        int network = NetworkUtils.getNetworkType(context);

        // Image blocking is only switched on here and never switched back off.
        if ((network == NetworkUtils.MOBILE_2G || network == NetworkUtils.MOBILE_3G || network == NetworkUtils.MOBILE_4G) && !AccountManager.getInstance(context).isLoadImageOnMobile()) {
            settings.setBlockNetworkImage(true);
        }
    }

    /**
     * 公告加载完后按比例显示出来(之前高度为0)
     */
    static class NoticeWebClient extends WebViewClient {
        final NewsListNoticeView noticeView;

        NoticeWebClient(NewsListNoticeView noticeView) {
            this.noticeView = noticeView;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Replaces the zero-height params from initView with the computed height.
            noticeView.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, noticeView.webHeight));
        }
    }
}
