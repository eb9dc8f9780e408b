/*
 * Shows one fixed page in a WebView with JavaScript and DOM storage turned on. Script on that page
 * can call getInfo through the name szbListner. getInfo parses a JSON message and opens a detail
 * screen, but only when isTrustedUrl accepts the url it carries.
 */
package cn.com.zennotor.client.module.news.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.app.ToolBarActivityWhite;
import cn.com.zennotor.client.utils.FjsonUtil;
import cn.com.zennotor.client.utils.LogUtils;
import cn.com.zennotor.client.utils.PageCtrl;

import com.alibaba.fastjson.JSONObject;

public class NewsPagerActivity extends ToolBarActivityWhite {
    /**
     * Used both as the page that initData loads and as the source of the one host that
     * isTrustedUrl accepts.
     */
    private static final String PAGE_URL = "http://news.example/demo//web/GJSB_SZB/2016-12/08/7875.html";

    @BindView(R.id.webview_news_szb)
    WebView mWebView;

    @Override
    public int setMyContentView() {
        return R.layout.fragment_newspager;
    }


    @Override
    public void initView() {
        // Settings, the script bridge and the client are configured here, so they must already be
        // in place when loadUrl runs in initData.
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setSavePassword(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);//dom
        //优先加载
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        //设置缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);


        //使用缓存
        webSettings.setAppCacheEnabled(true);

        // Exposes this activity's methods annotated @JavascriptInterface, such as getInfo, to page
        // script under the name szbListner.
        mWebView.addJavascriptInterface(NewsPagerActivity.this, "szbListner");
        mWebView.setVerticalScrollBarEnabled(false);


        // Setting a client keeps page navigation inside this WebView. Both overrides only call
        // super.
        mWebView.setWebViewClient(new WebViewClient(){


            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }

            @Override
            public void onPageFinished(WebView view, String url) {

                super.onPageFinished(view, url);
            }
        });

    }


    @Override
    public void initData() {
        mWebView.loadUrl(PAGE_URL);
    }

    /**
     * Returns true only for an http or https URL whose host equals PAGE_URL's host, ignoring case.
     * A null URL, any other scheme, or a missing host returns false. For example, the same host
     * over https passes, while the same path under another host fails.
     */
    private static boolean isTrustedUrl(String url) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String host = Uri.parse(PAGE_URL).getHost();
        return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                && host != null && host.equalsIgnoreCase(uri.getHost());
    }

    @JavascriptInterface
    public void getInfo(String msg) {
        // 页面回传标题和地址，打开详情页
        LogUtils.e("getInfo-->" + msg);
        // Runs on the WebView's script thread, not the main thread. msg is expected to be a JSON
        // object with string fields named title and url.
        JSONObject object = FjsonUtil.parseObject(msg);
        String title = object.getString("title");
        String url = object.getString("url");
        LogUtils.e("title-->" + title);
        LogUtils.e("url-->" + url);
        // A rejected URL is dropped silently, and no screen opens.
        if (!isTrustedUrl(url)) {
            return;
        }
        PageCtrl.start2NewsPagerDetailActivity(activity, url, title);
    }
}
