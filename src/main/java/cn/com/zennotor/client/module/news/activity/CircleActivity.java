package cn.com.zennotor.client.module.news.activity;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.api.InterfaceJsonfile;
import cn.com.zennotor.client.app.ToolBarActivityWhite;

/**
 * 圈子: the circle list page (InterfaceJsonfile.CIRCLEURL) for the signed-in user, opened from
 * the "me" page, which sends guests to login first.
 */
public class CircleActivity extends ToolBarActivityWhite {
    @BindView(R.id.webview_circle)
    WebView webview;

    @Override
    public int setMyContentView() {
        return R.layout.activity_circle;
    }

    @Override
    public void initView() {
        setToolBarVisiable(true);
        settitleBg();
        setTvTitle("圈子");
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Links open inside the page instead of in a browser.
        webview.setWebViewClient(new WebViewClient());
    }

    @Override
    public void initData() {
        String uid = spu.getUser() == null ? "" : spu.getUser().getUid();
        webview.loadUrl(InterfaceJsonfile.CIRCLEURL + uid);
    }

    @Override
    public void onBackPressed() {
        // Steps back through the page history before leaving.
        if (webview.canGoBack()) {
            webview.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
