/*
 * Opens the URL and title passed in the intent extras in a WebView with JavaScript on, and
 * registers this activity with page script as MyApp. It reports a page start with the title on
 * each resume and a page end on each pause. It destroys the WebView when the activity is
 * destroyed.
 */
package cn.com.zennotor.client.module.news.activity;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.app.MToolBarActivity;
import cn.com.zennotor.client.utils.MyBFDAgentUtils;

public class NewsSzbDetailActivity extends MToolBarActivity {
    private String dataUrl = "http://news.example/demo/api.php?s=/News/getNewsInfo/Nid/160/siteid/1";
    @BindView(R.id.szb_wv)
    WebView mWebview;
    private boolean mIsLoadError = false;

    /**
     * Intent extra keys. Callers must put the page URL under SZB_URL and the title under
     * SZB_TITLE.
     */
    public final static String SZB_TITLE = "SZBTITLEE";
    public final static String SZB_URL = "SZBuRL";
    private String mUrl;
    private String mTitle;

    @Override
    protected void onDestroy() {
        // The null check covers a WebView that was never bound. The destroy happens before
        // super.onDestroy runs.
        if (mWebview != null) {
            mWebview.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_news_szb_detial;
    }

    @Override
    public void initData() {
        // Both extras are read from the launching intent, and the URL is loaded straight away.
        mUrl = getIntent().getStringExtra(SZB_URL);
        mTitle = getIntent().getStringExtra(SZB_TITLE);
        mWebview.loadUrl(mUrl);
    }

    @Override
    public void initView() {


        WebSettings webSettings = mWebview.getSettings();
        webSettings.setSavePassword(false);
        webSettings.setJavaScriptEnabled(true);
        // Only methods annotated @JavascriptInterface on this activity become callable from page
        // script as MyApp.
        mWebview.addJavascriptInterface(this, "MyApp");


        mWebview.setWebViewClient(new WebViewClient(){
        });


    }


    @Override
    protected void onResume() {
        super.onResume();
        // mTitle is set in initData. The start and end reports in onResume and onPause always pass
        // the same title.
        MyBFDAgentUtils.reportPageStart(activity, mTitle);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MyBFDAgentUtils.reportPageEnd(activity, mTitle);
    }
}
