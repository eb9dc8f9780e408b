/*
 * Loads the page named by the "url" extra into a JavaScript-enabled web view. The back area and
 * the back key both go through onBackPressed.
 */
package cn.com.zennotor.client.module.personal.acticity;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.app.MToolBarActivity;

/**
 * 打开 "url" 给出的网页（电视直播横幅、活动页的礼品码等）。返回先在网页内后退，退到头再关闭。
 */
public class HtmlSaoActivity extends MToolBarActivity {

    @BindView(R.id.webview_id)
    WebView webView;

    private String url;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_html_sao;
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void initView() {
        // The extra may be absent; initData then loads nothing and the view stays blank.
        url = getIntent().getStringExtra("url");

        WebSettings webSettings = webView.getSettings();
        // Stops the web view from offering to store passwords typed into the page.
        webSettings.setSavePassword(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // The page is laid out at its own viewport width and first shown zoomed out to fit the
        // screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // Links open inside this web view rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initData() {
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @OnClick(R.id.ll_back)
    public void goBack(View view) {
        // Routing through onBackPressed makes the back area step back through page history first,
        // like the back key.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
