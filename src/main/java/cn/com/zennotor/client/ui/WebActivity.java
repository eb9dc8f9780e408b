/*
 * Web page screen that takes its address from the intent's url extra and puts LinkClient on the
 * base class's web view. LinkClient sends each link to handleUrlOverride, which by default opens
 * it in a new WebActivity. After each page finishes it shows or hides the title bar and passes the
 * page title, then calls onPageLoaded for subclasses.
 */
package cn.com.zennotor.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.core.ui.RbWebActivity;
import cn.com.zennotor.client.core.view.RbTitleView;

/**
 * 网页Activity：标题栏显示网页标题(showTitle)；页面内的链接默认在新的WebActivity中打开
 * (openLinkInNewActivity)，子类可在handleUrlOverride中自行处理，在onPageLoaded中接着处理加载完的页面
 */
public class WebActivity extends RbWebActivity {

    protected boolean openLinkInNewActivity = true;
    protected boolean showTitle = true;
    protected RbTitleView titleView;
    /**
     * 打开的网址(intent的url)
     */
    protected String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so anything called during it already sees url.
        url = getIntent().getStringExtra("url");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        ButterKnife.bind(this);
        titleView = (RbTitleView) findViewById(R.id.title_view);
        // Replaces the web view's client; overriding hooks here instead of setting another client
        // keeps link and title handling in place.
        webView.setWebViewClient(new LinkClient());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.rb_activity_web_with_title;
    }

    /**
     * @return true表示已处理该链接；默认在新的WebActivity中打开(openLinkInNewActivity为true时)
     */
    protected boolean handleUrlOverride(WebView view, String url) {
        // Returning true stops the web view loading the link itself; the new screen gets the link
        // as its url extra.
        if (openLinkInNewActivity) {
            Intent intent = new Intent(activity, WebActivity.class);
            intent.putExtra("url", url);
            startActivity(intent);
            return true;
        }
        // False lets the web view load the link in this same screen.
        return false;
    }

    /**
     * 页面加载完毕
     */
    protected void onPageLoaded(WebView view, String url) {
    }

    class LinkClient extends PageLoadClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return handleUrlOverride(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Keeps the base client's page-finished handling before the title work.
            super.onPageFinished(view, url);
            if (titleView != null) {
                titleView.setVisibility(showTitle ? View.VISIBLE : View.GONE);
                // A null page title leaves the previous title in place.
                if (showTitle && view.getTitle() != null) {
                    titleView.setTitle(view.getTitle());
                }
            }
            onPageLoaded(view, url);
        }
    }
}
