/*
 * Shows a web page whose address arrives in the "fuwuurl" intent extra. onCreate sets the layout,
 * binds views, wires the back button, configures the WebView, installs a client that cancels loads
 * on certificate errors, and then loads the address. The back key steps through web history before
 * leaving the screen, and onDestroy releases the view bindings.
 */
package cn.com.zennotor.client.module.nanning.activity;

import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.app.BaseActivity;
import cn.com.zennotor.client.utils.LogUtils;

public class FuWuActivity extends BaseActivity{

    private Unbinder unbinder;

    @BindView(R.id.webview_fuwu)
    WebView webView;

    @BindView(R.id.ll_back)
    LinearLayout ll_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fu_wu);
        // Binding must follow setContentView, or the annotated views would not be found.
        unbinder= ButterKnife.bind(this);


        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Declared final so the anonymous WebViewClient below can change the mixed-content mode.
        final WebSettings settings = webView.getSettings();
        settings.setSavePassword(false);
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setAppCacheEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Reject pages whose certificate fails validation
                handler.cancel();
                //设置webview的contentmode
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // setMixedContentMode exists from API 21 on, and it is only set once a
                    // certificate error has been reported.
                    settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
                }
            }
        });

        String url= getIntent().getStringExtra("fuwuurl");

        LogUtils.i("url-->"+url);
        webView.loadUrl(url);
    }

    //返回键操作
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With history available, back goes to the previous page and the event is consumed;
        // otherwise the default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK &&webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbinder is set in onCreate, so this assumes onCreate completed past the bind call.
        unbinder.unbind();
    }
}
