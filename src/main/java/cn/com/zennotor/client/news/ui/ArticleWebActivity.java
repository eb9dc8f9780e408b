/*
 * Web page screen that opens links carrying an article id in a new ArticleActivity and passes
 * other links to ArticleActionHelper. onCreate clears the base class's openLinkInNewActivity and
 * exitOnBackPressed flags after super has run. handleUrlOverride returns whether it took over the
 * URL.
 */
package cn.com.zennotor.client.news.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import cn.com.zennotor.client.news.helper.ArticleActionHelper;
import cn.com.zennotor.client.news.model.NewsBean;
import cn.com.zennotor.client.ui.WebActivity;

public class ArticleWebActivity extends WebActivity  {

    @Override
    public void onCreate(Bundle savedInstanceState)  {
        super.onCreate(savedInstanceState);
        openLinkInNewActivity = false;
        exitOnBackPressed = false;
    }

    @Override
    protected boolean handleUrlOverride(WebView view, String url) {
        // For a link with no id, the helper gets an intent that holds only the portal extra and
        // not the URL. The false result then lets the page load the link itself.
        String articleId = ArticleActionHelper.getInstance(activity).getArticleId(url);
        boolean override = false;
        if (TextUtils.isEmpty(articleId)) {
            Intent intent = new Intent();
            intent.putExtra("portal", "文章内链");
            ArticleActionHelper.getInstance(activity).handleIntent(intent);
        }
        else {
            NewsBean news = new NewsBean();
            news.setArticleid(articleId);
            news.setArticlelink(url);

            Intent intent = new Intent(activity, ArticleActivity.class);

            intent.putExtra("news", news);
            intent.putExtra("portal", "文章内链");
            startActivity(intent);
            // Returning true keeps the WebView from loading the URL as well.
            override = true;
        }

        return override;
    }



}
