/*
 * Shows a news channel's web page in a WebView and lets the page's script open linked stories
 * through a JavaScript bridge. newInstance packs the list position and channel bean into the
 * arguments, and initView reads them back, configures the web settings, exposes this fragment to
 * script and loads the channel link. The WebViewClient keeps each navigation inside the view and
 * records the URL of each page that starts in pageUrl. openSecondUrl checks pageUrl against the
 * channel host before acting. It then pulls a news id from the given URL to fetch details through
 * getNewsDetailsInOverride, or else opens a list or generic web activity. Visibility changes
 * report page start and end under the channel name.
 */
package cn.com.zennotor.client.module.news.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import butterknife.BindView;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.app.App;
import cn.com.zennotor.client.app.MyActivitymanager;
import cn.com.zennotor.client.model.news.NewsBean;
import cn.com.zennotor.client.model.news.NewsChannelBean;
import cn.com.zennotor.client.model.news.NewsDetailEntity;
import cn.com.zennotor.client.module.news.NewsBaseFragment;
import cn.com.zennotor.client.module.news.activity.NewsListH5Activity;
import cn.com.zennotor.client.net.Factory;
import cn.com.zennotor.client.utils.DeviceUtils;
import cn.com.zennotor.client.utils.LogUtils;
import cn.com.zennotor.client.utils.MyBFDAgentUtils;
import cn.com.zennotor.client.utils.PageCtrl;
import cn.com.zennotor.client.utils.ParamUtils;
import cn.com.zennotor.client.utils.StringUtils;

import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class NewsHtmlFragment extends NewsBaseFragment {

    @BindView(R.id.webview_id)
    WebView mywebview;
    private String mTitle;
    private int position;
    private NewsChannelBean channelbean;
    /**
     * Written in onPageStarted and read by bridge calls, which may run off the UI thread, so it is
     * volatile to let those calls see the latest value.
     */
    private volatile String pageUrl;

    // The bridge serves only pages on the host of the channel's own address.
    private boolean isOwnPage() {
        // channelbean is only set in initView, so this check needs initView to have run first.
        return StringUtils.isSameHost(pageUrl, channelbean.getLink());
    }

    /**
     * The keys "position" and "bean" must match the ones initView reads back.
     */
    public static final NewsHtmlFragment newInstance(int position,NewsChannelBean bean) {
        NewsHtmlFragment fragment = new NewsHtmlFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putSerializable("bean", bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void init() {

    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void initView() {
        // The arguments come from newInstance; creating the fragment another way leaves
        // getArguments null here.
        channelbean = (NewsChannelBean) getArguments().getSerializable("bean");
        position = getArguments().getInt("position");
        WebSettings webSettings = mywebview.getSettings();
        String ua = webSettings.getUserAgentString();
        LogUtils.i("ua-->"+ua);
        // Appends a marker and the app's version name to the default user agent; the value is
        // logged before and after the change.
        webSettings.setUserAgentString(ua + "; gxrbapp/" + App.getVerName(activity));
        String ua2 = webSettings.getUserAgentString();
        LogUtils.i("ua-->"+ua2);
        webSettings.setDisplayZoomControls(false);
        //支持javascript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        // 设置可以支持缩放
        webSettings.setSupportZoom(true);
        // 设置出现缩放工具
        webSettings.setBuiltInZoomControls(true);
        //扩大比例的缩放
        webSettings.setUseWideViewPort(true);
        //自适应屏幕
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        // The mixed-content setting only exists from Lollipop on, and the constant is taken from
        // the platform WebSettings class.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Only methods marked JavascriptInterface, here openSecondUrl, can be called by page
        // script through the object name "imagelistner".
        mywebview.addJavascriptInterface(this, "imagelistner");//添加一个对象给JavaScript脚本来访用，给JS暴露API,可以让js调用java里面的方法和变量
        mywebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL in this same view and returning true keeps every link inside
                // this WebView instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Updating pageUrl on every page start means a later bridge call is checked
                // against the page actually loaded, not the first link.
                pageUrl = url;
                super.onPageStarted(view, url, favicon);
            }

        });
        mywebview.setWebChromeClient(new MyWebChromeClient());
        // Seeding pageUrl before the first load means a bridge call arriving before onPageStarted
        // fires is judged against the channel link.
        pageUrl = channelbean.getLink();
        mywebview.loadUrl(channelbean.getLink());
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public int setMyContentView() {
        return R.layout.news_html_fragment;
    }

    @Override
    public void setTitle(String title) {
        mTitle = title;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    public class MyWebChromeClient extends WebChromeClient {
        public MyWebChromeClient() {
            super();
        }

        //重写父类的方法，让js里面的alert显示成原生对话框
        @Override
        public boolean onJsAlert(WebView webView, String url, String message, final JsResult result) {
            // The dialog cannot be cancelled, so the only way out is OK, which calls
            // result.confirm and lets the page's script continue. Returning true tells the WebView
            // the alert was handled here.
            new AlertDialog.Builder(webView.getContext())
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok, new AlertDialog.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            result.confirm();
                        }
                    })
                    .setCancelable(false)
                    .create()
                    .show();
            return true;
        }
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // channelbean is still null if this runs before initView, so reporting is skipped in that
        // case.
        if (isVisibleToUser) {
            if (channelbean!=null) {
                MyBFDAgentUtils.reportPageStart(activity, channelbean.getCnname());
            }
        } else {
            if (channelbean!=null) {
                MyBFDAgentUtils.reportPageEnd(activity, channelbean.getCnname());
            }
        }
    }

    @JavascriptInterface
    public void openSecondUrl(String url, String title) {
        if (!isOwnPage()) {
            return;
        }
        String jumpnid = "";
        String[] temparr = url.split("nid=");
        if (temparr.length == 2) {
            jumpnid = url.split("nid=")[1];
        }
        if (!TextUtils.isEmpty(jumpnid) && TextUtils.isDigitsOnly(jumpnid)) {
            getNewsDetailsInOverride(jumpnid);
        } else {
            if (url.contains("cloudgx")) {
                if (url.contains(".html")) {
                    try {
                        int i = url.lastIndexOf("/");
                        int i1 = url.lastIndexOf(".html");
                        jumpnid = url.substring(i + 1, i1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // These fallbacks take everything after the last marker, so ".../nid/789" gives
                // "789". "sid/" is only tried when "nid/" gave nothing.
                if (TextUtils.isEmpty(jumpnid) && url.contains("nid/")) {
                    int i = url.lastIndexOf("nid/");
                    jumpnid = url.substring(i + 4);
                }
                if (TextUtils.isEmpty(jumpnid) && url.contains("sid/")) {
                    int i = url.lastIndexOf("sid/");
                    jumpnid = url.substring(i + 4);
                }
                // When no id was found, URLs containing "tid/" open the list activity and all
                // others open as a plain web page.
                if (TextUtils.isEmpty(jumpnid)) {
                    if (url.contains("tid/")) {
                        Intent intenttid = new Intent(activity, NewsListH5Activity.class);
                        intenttid.putExtra("url", url);
                        startActivity(intenttid);
                    } else {
                        PageCtrl.start2WebviewActivity(activity, url, title, "1");
                    }
                } else {
                    // A found id is only fetched for http or https URLs when it is all digits. A
                    // non-numeric id such as "abc" falls back to the web page.
                    if (url.startsWith("http://") || url.startsWith("https://")) {
                        if (TextUtils.isDigitsOnly(jumpnid)) {
                            getNewsDetailsInOverride(jumpnid);
                        } else {
                            PageCtrl.start2WebviewActivity(activity, url, title, "1");
                        }
                    } else {
                        PageCtrl.start2WebviewActivity(activity, url, title, "1");
                    }
                }
            } else {
                PageCtrl.start2WebviewActivity(activity, url, title, "1");
            }
        }
    }

    private void getNewsDetailsInOverride(String currentnid) {
        LogUtils.i("nid-->" + currentnid);
        Map<String, String> map = new HashMap<>();
        // uid is sent only for a logged-in user, while nid and the device id are always sent.
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("nid", currentnid);
        map.put("device", DeviceUtils.getMyUUID(activity));
        Factory.provideHttpService().newsDetail(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<NewsDetailEntity, Boolean>() {
                    @Override
                    public Boolean call(NewsDetailEntity newsDetailEntity) {
                        LogUtils.i("detail-->" + newsDetailEntity.code);
                        // Responses with any code other than "200" are dropped here, so the
                        // subscriber only receives successful details.
                        if ("200".equals(newsDetailEntity.code)) {
                            LogUtils.i("200-->成功");
                            return true;
                        } else {
                            LogUtils.i("200失败");
                            return false;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NewsDetailEntity>() {
                    @Override
                    public void call(NewsDetailEntity entity) {
                        // Copies the routing fields from the detail into a NewsBean and passes it
                        // with its tid and rvalue to MyActivitymanager to open the item.
                        NewsBean nb = new NewsBean();
                        nb.setNid(entity.data.getNid());
                        nb.setRtype(entity.data.getRtype());
                        nb.setNewsurl(entity.data.getNewsurl());
                        nb.setTid(entity.data.getTid());
                        nb.setRvalue(entity.data.getRvalue());
                        nb.setVoteflag(entity.data.getVoteflag());
                        MyActivitymanager.pushActivity(activity, nb, nb.getTid(), "newsitem", nb.getRvalue());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Network or parsing errors are only logged, and nothing is opened.
                        LogUtils.i("detail-->throwable-->" + throwable);
                    }
                });
    }
}
