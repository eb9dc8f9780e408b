/*
 * Shows one article in a WebView and routes the links clicked inside it. onCreate reads the link
 * from the inherited article field and adds a night-theme parameter when the app's default night
 * mode is on. It then loads the page with JavaScript enabled and creates and starts an
 * ArticlePresenter. setArticle is the ArticleContract view callback: it stores a bean and binds it
 * to the info bar. ArticleWebViewClient checks each link the page follows: a link that yields an
 * article id opens in a new ArticleActivity, and any other link loads in the same view.
 */
package cn.com.zennotor.client.news.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatDelegate;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.core.util.LogUtils;
import cn.com.zennotor.client.news.helper.ArticleActionHelper;
import cn.com.zennotor.client.news.model.NewsBean;
import cn.com.zennotor.client.news.presenter.ArticleContract;
import cn.com.zennotor.client.news.presenter.ArticlePresenter;

public class ArticleActivity extends BaseArticleActivity implements ArticleContract.ArticleView {

    WebViewClient linkWebViewClient;

    private ArticlePresenter presenter;


    public ArticleActivity() {
        // The client is built in the constructor, so it exists before onCreate hands it to the
        // WebView. It keeps this activity so it can start new screens from it.
        linkWebViewClient = new ArticleWebViewClient(this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article);

        exitOnBackPressed = false;

        // article comes from the base class and must be non-null by this point, or this call
        // throws.
        String articlelink = article.getArticlelink();
        // The parameter is appended with '&', so the article link is expected to carry a query
        // string already.
        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
            articlelink += "&theme=night";
        }
        LogUtils.d("ArticleActivity", "url: " + articlelink);
        // The client is set before loadUrl, so links followed from the loaded page pass through
        // shouldOverrideUrlLoading.
        webView.setWebViewClient(linkWebViewClient);
        webView.loadUrl(articlelink);
        webView.getSettings().setJavaScriptEnabled(true);

        presenter = new ArticlePresenter(this);
        presenter.start();
    }

    // Shows the article info bar only when the link resolves to an article id
    private void loadBanner(String articleLink) {
        ArticleActionHelper helper =  ArticleActionHelper.getInstance(activity);
        String articleId = helper.getArticleId(articleLink);

        if (TextUtils.isEmpty(articleId)) {
            articleInfoView.setVisibility(View.GONE);
        } else {
            articleInfoView.setVisibility(View.VISIBLE);
            // presenter is assigned in onCreate, so this branch needs onCreate to have run first.
            presenter.loadArticle(articleId);
        }

    }


    @Override
    public void setArticle(NewsBean article) {
        // Replaces the inherited bean, so later reads of article see the bean given here instead
        // of the one the screen started with.
        this.article = article;
        articleInfoView.bindNews(article);
    }

    /**
     * 文章内的文章链接在新的文章页打开，其余链接在本页打开
     */
    static class ArticleWebViewClient extends WebViewClient {
        /**
         * Held so that new article screens can be started from this activity's context.
         */
        final ArticleActivity activity;

        ArticleWebViewClient(ArticleActivity activity) {
            this.activity = activity;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // This is the same id lookup loadBanner uses; a null or empty id means the URL is not
            // treated as an article.
            String articleId = ArticleActionHelper.getInstance(activity).getArticleId(url);
            if (TextUtils.isEmpty(articleId)) {
                // Returning false lets the WebView load the link in this page.
                return false;
            }
            // Only the id and the link are set on the bean handed to the new screen.
            NewsBean news = new NewsBean();
            news.setArticleid(articleId);
            news.setArticlelink(url);
            Intent intent = new Intent(activity, ArticleActivity.class);
            intent.putExtra("news", news);
            // The portal extra labels the entry as an in-article link.
            intent.putExtra("portal", "文章内链");
            activity.startActivity(intent);
            // Returning true stops the WebView from also loading the URL, since a new screen shows
            // it.
            return true;
        }
    }
}
