/*
 * Shows a newspaper web page in a WebView from the url and title passed in the intent, and lets
 * page scripts open article detail screens. initView reads the extras and configures the WebView,
 * then initData loads the url. Back handling steps through web history only on dated pages, and
 * the header buttons route to back, close and share. onResume and onPause report page start and
 * end under the intent title.
 */
package cn.com.zennotor.client.module.newspager.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.app.App;
import cn.com.zennotor.client.app.MToolBarActivity;
import cn.com.zennotor.client.module.dialog.ShareDialog;
import cn.com.zennotor.client.utils.FjsonUtil;
import cn.com.zennotor.client.utils.LogUtils;
import cn.com.zennotor.client.utils.MyBFDAgentUtils;
import cn.com.zennotor.client.utils.PageCtrl;

import com.alibaba.fastjson.JSONObject;

public class NewspagerActivity extends MToolBarActivity {
    @BindView(R.id.webview_news_szb)
    WebView mWebView;
    @BindView(R.id.img_activity_back)
    ImageView img_activity_back;
    @BindView(R.id.img_web_back)
    ImageView img_web_back;
    @BindView(R.id.img_share_newspaper)
    ImageView img_share_newspaper;

    private String url;
    private String title;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_newspager_detail;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        title = intent.getStringExtra("title");

        WebSettings webSettings = mWebView.getSettings();
        String ua = webSettings.getUserAgentString();
        LogUtils.i("ua-->"+ua);
        // The version name is appended to the default agent, so "X" becomes "X; gxrbapp/" followed
        // by the version, and every request from this WebView carries it.
        webSettings.setUserAgentString(ua+"; gxrbapp/"+App.getVerName(activity));
        String ua1 = webSettings.getUserAgentString();
        LogUtils.i("ua-->"+ua1);
        webSettings.setSavePassword(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Pages are always fetched from the network rather than from the HTTP cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAppCacheEnabled(true);
        // Exposes getInfo to page JavaScript, callable as szbListner.getInfo(...).
        mWebView.addJavascriptInterface(this, "szbListner");
        mWebView.setVerticalScrollBarEnabled(false);

        // Setting any WebViewClient keeps link navigation inside this WebView; both overrides only
        // call super.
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
    public void onBackPressed() {
        // only step back inside the web history while on a dated newspaper page
        if (mWebView.canGoBack() && mWebView.getUrl().contains("date")) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    @OnClick({R.id.img_web_back, R.id.img_activity_back, R.id.img_share_newspaper})
    public void dobackorshare(View view){
        switch (view.getId()) {
            // The in-page back button goes through onBackPressed and so follows the same history
            // rule, while img_activity_back always closes.
            case R.id.img_web_back:
                this.onBackPressed();
                break;
            case R.id.img_activity_back:
                finish();
                break;
            case R.id.img_share_newspaper:
                // Shares the title and url of the page currently shown, which can differ from the
                // intent values after navigation.
                ShareDialog shareDialog = new ShareDialog(activity, R.style.Sharedialog, mWebView.getTitle(), null, mWebView.getUrl(), getResources().getString(R.string.shared_img), 1, 0);
                shareDialog.show();
                break;
        }
    }

    @Override
    public void initData() {
        // Relies on initView having already read url from the intent.
        mWebView.loadUrl(url);
    }

    @JavascriptInterface
    public void getInfo(String msg) {
        LogUtils.e("getInfo-->" + msg);
        JSONObject jsonObject = FjsonUtil.parseObject(msg);
        String title = jsonObject.getString("title");
        String url = jsonObject.getString("url");
        LogUtils.e("title-->" + title);
        LogUtils.e("url-->" + url);

        PageCtrl.start2NewsPagerDetailActivity(activity,url,title);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // title is null when the intent carried no title extra.
        MyBFDAgentUtils.reportPageStart(activity,title);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MyBFDAgentUtils.reportPageEnd(activity,title);
    }
}
