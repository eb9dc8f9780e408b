/*
 * Shows one web page. initView reads the intent extras and sets up the WebView, and initData loads
 * the stored url. The toolbar back image and the system back key both go through onBackPressed, so
 * each one steps back through the page history first. The WebView is destroyed before the
 * activity's own teardown.
 */
package cn.com.zennotor.client.module.wenzheng.activity;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.app.MToolBarActivity;

/**
 * 问政详情等网页：标题栏显示 "title"，页面加载 "url"（PageCtrl.start2NWebViewActivity 传入）。
 * 返回键先在网页内后退，退到头再关闭页面。
 */
public class NWebViewActivity extends MToolBarActivity {

    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.title_toolbar)
    TextView title_toolbar;
    @BindView(R.id.tv_right_toolbar)
    TextView tv_right_toolbar;
    @BindView(R.id.img_back_id)
    ImageView img_back_id;

    private String url;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_nweb_view;
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void initView() {
        // Kept in a field because initData loads it, so initData has to run after initView.
        url = getIntent().getStringExtra("url");
        title_toolbar.setText(getIntent().getStringExtra("title"));

        WebSettings webSettings = webView.getSettings();
        webSettings.setSavePassword(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Together with overview mode, pages are laid out at their declared viewport width and
        // then zoomed out to fit the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // 页面内的链接仍在本页打开
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initData() {
        // A null or empty url leaves the view blank and loads nothing.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @OnClick(R.id.img_back_id)
    public void GoBack(View view) {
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

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
