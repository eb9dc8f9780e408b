/*
 * Shows a newspaper edition in the inherited WebView, under a title bar whose background depends
 * on the paperType extra. After each page load it injects a script that reads the page's meta
 * property tags and calls back into the JsBridge registered as "android". The bridge builds a
 * NewsBean, passes it to ArticleActionHelper and posts it to a handler that gives it to the title
 * bar on the main thread. Page script can also ask to open a Fragment of this app above the page.
 * Links open either in a new instance of this activity or in the same view, depending on
 * openLinkInNewActivity.
 */
package cn.com.zennotor.client.news.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.news.model.NewsBean;
import cn.com.zennotor.client.news.model.Vo_NewImg;
import cn.com.zennotor.client.news.helper.ArticleActionHelper;
import cn.com.zennotor.client.news.view.NewspaperTitleView;
import cn.com.zennotor.client.ui.WebActivity;

public class NewspaperContentActivity extends WebActivity {

    NewspaperTitleView paperTitle;
    int paperType;
    /**
     * Written in onPageLoaded and read by bindNewsInfo on the thread that bridge calls arrive on,
     * hence volatile.
     */
    volatile String pageUrl;
    /**
     * Bridge methods do not run on the main thread, so their results reach the title bar through
     * this handler.
     */
    Handler newsHandler = new Handler(new ContentHandlerCallback(this));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // "android" is the name the injected script calls as window.android.
        webView.addJavascriptInterface(new JsBridge(), "android");

        // A missing extra counts as type 1, which getTitleDrawable maps to its default drawable.
        paperType = getIntent().getIntExtra("paperType", 1);
        int titleRes = getTitleDrawable(paperType);
        // titleView must be a NewspaperTitleView in this layout, or the cast fails.
        paperTitle = (NewspaperTitleView) titleView;
        paperTitle.setPaperContentView(webView);
        paperTitle.getTitleView().setBackgroundResource(titleRes);
        paperTitle.getBackView().setOnClickListener(new ContentBackClickListener(this));

        showTitle = true;
        configureZoom(paperType);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_newspager_content;
    }


    @Override
    protected boolean handleUrlOverride(WebView view, String url) {
        // In new-activity mode the link starts another copy of this class with the same paperType,
        // so the title and zoom carry over. Returning true keeps the WebView from loading the URL
        // itself in either branch.
        if (openLinkInNewActivity) {
            Intent intent = new Intent(activity, activity.getClass());
            intent.putExtra("url", url);
            intent.putExtra("paperType", paperType);
            activity.startActivity(intent);
        } else {
            webView.loadUrl(url);
        }
        return true;
    }


    @Override
    protected void onPageLoaded(WebView view, String url) {
        pageUrl = url;
        // The script collects each meta tag's property and content pair and uses the title
        // property, or else document.title. It sends empty strings for a missing description, url
        // or image.
        webView.loadUrl("javascript:(function(){" +
                "var metas = document.getElementsByTagName('meta');" +
                "var infos={}; " +
                "for (var i = 0; i < metas.length; i++) { " +
                "var property = metas[i].getAttribute(\"property\");" +
                "if(property) {" +
                "infos[property]=metas[i].getAttribute(\"content\")" +
                "}" +
                "}" +
                "var title = ''; " +
                "if(infos.title){" +
                "title = infos.title" +
                "}else{" +
                "title=document.title} " +
                "var description = ''; " +
                "if(infos.description){" +
                "description = infos.description" +
                "} " +
                "var url=''; " +
                "if(infos.url){" +
                "url=infos.url" +
                "} " +
                "var imageUrl=''; " +
                "if(infos.image){" +
                "imageUrl = infos.image" +
                "}" +
                "window.android.bindNewsInfo(title, description, url, imageUrl); " +
                "})()");
    }

    private void configureZoom(int type) {
        WebSettings settings = webView.getSettings();
        // Only type 5 enables pinch zoom, with the on-screen zoom buttons hidden. Other types keep
        // the WebView's defaults.
        switch (type) {
            case 5:
                settings.setBuiltInZoomControls(true);
                settings.setSupportZoom(true);
                settings.setDisplayZoomControls(false);
                break;
        }
    }


    /**
     * 为电子版提供相应的标题背景资源
     */
    private int getTitleDrawable(int type) {
        // Type 1 and any unlisted type keep this default.
        int titleRes = R.drawable.ic_gxrb_title;
        switch (type) {
            case 2:
                titleRes = R.drawable.ic_ngzb_title;
                break;
            case 3:
                titleRes = R.drawable.ic_shb_title;
                break;
            case 4:
                titleRes = R.drawable.ic_ngjb_title;
                break;
            case 5:
                titleRes = R.drawable.ic_wzrb_title;
                break;
            default:
                break;
        }
        return titleRes;
    }

    class JsBridge {

        NewspaperContentActivity activity() {
            return NewspaperContentActivity.this;
        }

        @JavascriptInterface
        public void bindNewsInfo(String title, String description, String url, String imageUrl) {
            // A page without a url property falls back to the last loaded page address. A missing
            // image becomes an empty string rather than null.
            if (TextUtils.isEmpty(url)) {
                url = pageUrl;
            }
            if (TextUtils.isEmpty(imageUrl)) {
                imageUrl = "";
            }
            NewsBean newsBean = new NewsBean();
            newsBean.setTitle(title);
            newsBean.setDescription(description);
            newsBean.setArticlelink(url);
            // The same url serves as both article link and share link.
            newsBean.setSharelink(url);
            newsBean.setDisplaystyle(String.valueOf(1));
            newsBean.setPaperType(paperType);

            Vo_NewImg img = new Vo_NewImg();
            img.setCutthumb(imageUrl);
            newsBean.setImg(img);

            ArticleActionHelper.getInstance(activity).handle(newsBean, 4);

            // what stays 0 because the callback handles every message it receives.
            Message msg = new Message();
            msg.obj = newsBean;
            newsHandler.sendMessage(msg);
        }

        @JavascriptInterface
        public void openFragment(String className, String extra) {
            // Moved to the UI thread with runOnUiThread before the fragment transaction runs.
            runOnUiThread(new OpenFragmentRunnable(this, extra, className));
        }

    }

    /**
     * 网页给出的报纸版面信息交给标题栏(收藏、分享用)
     */
    static class ContentHandlerCallback implements Handler.Callback {
        final NewspaperContentActivity activity;

        ContentHandlerCallback(NewspaperContentActivity activity) {
            this.activity = activity;
        }

        @Override
        public boolean handleMessage(Message msg) {
            // Expects msg.obj to be a NewsBean, as bindNewsInfo sends.
            activity.paperTitle.setNewsBean((NewsBean) msg.obj);
            return true;
        }
    }

    /**
     * 返回：网页能后退时后退，否则关闭
     */
    static class ContentBackClickListener implements View.OnClickListener {
        final NewspaperContentActivity activity;

        ContentBackClickListener(NewspaperContentActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            if (activity.webView.canGoBack()) {
                activity.webView.goBack();
            } else {
                activity.finish();
            }
        }
    }

    /**
     * 在本页之上显示网页要求的本应用Fragment(类名)，extra作为参数"extra"
     */
    static class OpenFragmentRunnable implements Runnable {
        final NewspaperContentActivity activity;
        final String extra;
        final String className;

        OpenFragmentRunnable(JsBridge bridge, String extra, String className) {
            this.activity = bridge.activity();
            this.extra = extra;
            this.className = className;
        }

        @Override
        public void run() {
            // 只打开本应用的Fragment
            if (className == null || !className.startsWith(activity.getPackageName() + ".")) {
                return;
            }
            // Reached only for names that start with the package name plus a dot. With package
            // a.b, "a.b.X" gets here and "a.bc.X" does not.
            Bundle args = new Bundle();
            args.putString("extra", extra);
            // The fragment is created by class name with args and added over android.R.id.content.
            // It goes on the back stack, so Back removes it.
            Fragment fragment = Fragment.instantiate(activity, className, args);
            activity.getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, fragment)
                    .addToBackStack(null)
                    .commit();
        }
    }
}
