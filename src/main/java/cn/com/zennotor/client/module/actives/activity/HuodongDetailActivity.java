/*
 * Shows a web page in a WebView, using the "url" intent extra that the list screen passes for a
 * tapped entry. initView reads the extra and configures the WebView, then initData loads whatever
 * was stored in url, so loading depends on initView having run first.
 */
package cn.com.zennotor.client.module.actives.activity;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.app.ToolBarActivityWhite;

public class HuodongDetailActivity extends ToolBarActivityWhite {

    private String url;
    @BindView(R.id.webview_id)
    WebView webviewId;

    @Override
    public int setMyContentView() {
        return R.layout.activity_huodong_detail;
    }

    @Override
    public void initView() {
        // Null if the starting intent has no "url" extra.
        url = getIntent().getStringExtra("url");

        WebSettings webSettings = webviewId.getSettings();//声明WebSettings子类
        webSettings.setSavePassword(false);
        webSettings.setJavaScriptEnabled(true);//如果访问的页面中有Javascript，则webview必须设置支持Javascript
        webSettings.setSupportZoom(true);//支持缩放
        webSettings.setBuiltInZoomControls(true);//设置内置的缩放控件
        webSettings.setUseWideViewPort(true);//设置此属性，可任意比例缩放大视图
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//设置WebSettings.LAYOUT_ALGORITHM_SINGLE_COLUMN适应内容大小
        webSettings.setLoadWithOverviewMode(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webviewId.setWebViewClient(new WebViewClient());

        //控制WebView返回上一页面而不是退出
        webviewId.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // The back key moves through page history. When there is no history, returning
                // false passes the key on to normal handling.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    if (webviewId.canGoBack()) {
                        webviewId.goBack();
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void initData() {
        webviewId.loadUrl(url);
    }

}
