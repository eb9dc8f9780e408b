package cn.com.zennotor.client.module.personal.acticity;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.api.InterfaceJsonfile;
import cn.com.zennotor.client.app.App;
import cn.com.zennotor.client.app.MToolBarActivity;

/**
 * 关于我们: shows the about page (InterfaceJsonfile.ABOUTUS) for the installed version, opened from
 * the settings screen.
 */
public class AboutActivity extends MToolBarActivity {
    private LinearLayout ll_back;
    private WebView webView;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView() {
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        webView = (WebView) findViewById(R.id.webview_about);
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Links open inside the page instead of in a browser.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initData() {
        // The page is told which version is installed, e.g. "...aboutus.html?version=2.1.0".
        webView.loadUrl(InterfaceJsonfile.ABOUTUS + App.getVerName(this));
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
