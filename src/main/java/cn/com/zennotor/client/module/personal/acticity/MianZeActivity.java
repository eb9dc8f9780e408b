/*
 * Shows a fixed disclaimer page in a JavaScript-enabled web view. The back area and the back key
 * share onBackPressed, which walks back through page history before closing.
 */
package cn.com.zennotor.client.module.personal.acticity;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.api.InterfaceJsonfile;
import cn.com.zennotor.client.app.MToolBarActivity;

/**
 * 免责声明: shows the disclaimer page (InterfaceJsonfile.MIANZE), opened from the settings screen.
 */
public class MianZeActivity extends MToolBarActivity {
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.webview_id)
    WebView webView;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_mianze;
    }

    @Override
    protected void initView() {
        // The back area calls onBackPressed, so it steps through page history before closing, just
        // as the back key does.
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        WebSettings webSettings = webView.getSettings();
        // JavaScript and DOM storage are on so scripted pages work.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Links open inside the page instead of in a browser.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initData() {
        // The address takes no parameters, unlike the about page, which appends the installed
        // version.
        webView.loadUrl(InterfaceJsonfile.MIANZE);
    }

    @Override
    public void onBackPressed() {
        // Steps back through the page history before leaving.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
