/*
 * Shows a web page in a WebView and lets that page open native news detail screens. initView
 * configures the WebView and registers this fragment as a script bridge named szbListner, and
 * initData then loads the page. When the page's script calls getInfo with a JSON string, its title
 * and url fields are read and passed to PageCtrl, which starts the detail activity.
 */
package cn.com.zennotor.client.module.news.fragment;

import android.graphics.Bitmap;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.app.BaseFragment;
import cn.com.zennotor.client.utils.FjsonUtil;
import cn.com.zennotor.client.utils.LogUtils;
import cn.com.zennotor.client.utils.PageCtrl;

import com.alibaba.fastjson.JSONObject;

public class NewspagerFragment2 extends BaseFragment {
    @BindView(R.id.webview_news_szb)
    WebView mWebView;

    @Override
    public int setMyContentView() {
        return R.layout.fragment_newspager;
    }

    public static NewspagerFragment2 newInstance() {
        NewspagerFragment2 fragment = new NewspagerFragment2();
        return fragment;
    }

    @Override
    public void initView() {
        WebSettings ws = mWebView.getSettings();
        ws.setSavePassword(false);
        ws.setJavaScriptEnabled(true);
        ws.setDomStorageEnabled(true);
        ws.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // LOAD_NO_CACHE makes each load fetch from the network rather than from a stored copy.
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
        ws.setAppCacheEnabled(true);
        // Exposes getInfo to page script under the name szbListner. initView must run before
        // initData so that the bridge already exists when the page loads.
        mWebView.addJavascriptInterface(this, "szbListner");
        mWebView.setVerticalScrollBarEnabled(false);
        // Setting a WebViewClient keeps link navigation inside this WebView instead of handing it
        // to another app.
        mWebView.setWebViewClient(new WebViewClient() {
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
        mWebView.loadUrl("http://epaper.example/demo//web/GJSB_SZB/2016-12/08/7875.html");
    }

    /**
     * 页面js回调，打开详情页
     */
    @JavascriptInterface
    public void getInfo(String data) {
        LogUtils.e("getInfo-->" + data);
        // Expects data such as {"title":"A","url":"B"}. A missing key gives null for that value,
        // and the null is passed on unchanged.
        JSONObject jsonObject = FjsonUtil.parseObject(data);
        String title = jsonObject.getString("title");
        String path = jsonObject.getString("url");
        LogUtils.e("title-->" + title);
        LogUtils.e("url-->" + path);
        PageCtrl.start2NewsPagerDetailActivity(activity, path, title);

    }
}
