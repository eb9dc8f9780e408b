/*
 * start records the open article in the reading history, then finds an article id from the bean or
 * its link. It then fetches the server's copy, which loadArticle passes to the view.
 */
package cn.com.zennotor.client.news.presenter;

import android.content.Context;
import android.text.TextUtils;

import cn.com.zennotor.client.core.net.ResponseCallback;
import cn.com.zennotor.client.net.ApiClient;
import cn.com.zennotor.client.news.helper.ArticleActionHelper;
import cn.com.zennotor.client.news.model.NewsBean;

/**
 * 文章页：记入阅读记录，取文章的评论、点赞、分享数
 */
public class ArticlePresenter {

    static final String PATH = "/json/interface/article.php?articleid=";

    private final ArticleContract.ArticleView view;
    private final Context context;

    public ArticlePresenter(ArticleContract.ArticleView view) {
        this.view = view;
        // The view must also be a Context, such as the Activity, or this cast throws
        // ClassCastException.
        this.context = (Context) view;
    }

    public void start() {
        NewsBean article = view.getArticle();
        if (article == null) {
            return;
        }
        // Recorded before any id lookup, so the history entry is kept even when no id is found.
        ArticleActionHelper.getInstance(context).handle(article, 0);
        String articleId = article.getArticleid();
        if (TextUtils.isEmpty(articleId)) {
            articleId = ArticleActionHelper.getInstance(context).getArticleId(article.getArticlelink());
        }
        if (!TextUtils.isEmpty(articleId)) {
            loadArticle(articleId);
        }
    }

    public void loadArticle(String articleId) {
        // The id is appended to the query unencoded. A failure or a null article leaves the view
        // untouched.
        new ApiClient().request(PATH + articleId, new ResponseCallback<NewsBean>() {
            @Override
            public void onSuccess(NewsBean article) {
                if (article != null) {
                    view.setArticle(article);
                }
            }
        });
    }
}
