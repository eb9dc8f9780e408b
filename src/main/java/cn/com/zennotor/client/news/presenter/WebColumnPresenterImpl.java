/*
 * Intercepts links inside a web column. URLs that ArticleActionHelper maps to an article id open
 * in ArticleActivity through the view. Any other URL returns false, so the page keeps it.
 */
package cn.com.zennotor.client.news.presenter;

import android.content.Intent;
import android.text.TextUtils;

import cn.com.zennotor.client.news.helper.ArticleActionHelper;
import cn.com.zennotor.client.news.model.NewsBean;
import cn.com.zennotor.client.news.ui.ArticleActivity;

/**
 * 网页栏目：页面里的文章链接在文章页打开，其余链接留在栏目里
 */
public class WebColumnPresenterImpl implements WebColumnContract.WebColumnPresenter {

    private final WebColumnContract.WebColumnView view;

    public WebColumnPresenterImpl(WebColumnContract.WebColumnView view) {
        this.view = view;
    }

    @Override
    public boolean handleUrl(String url) {
        String articleId = ArticleActionHelper.getInstance(view.getContext()).getArticleId(url);
        if (TextUtils.isEmpty(articleId)) {
            return false;
        }
        // The article is built from just the id and the link.
        NewsBean news = new NewsBean();
        news.setArticleid(articleId);
        news.setArticlelink(url);
        Intent intent = new Intent(view.getContext(), ArticleActivity.class);
        // Uses the same "news" and "portal" extra keys as BaseNewsListView when it opens an
        // article, with the fixed portal "网页栏目".
        intent.putExtra("news", news);
        intent.putExtra("portal", "网页栏目");
        view.openActivity(intent);
        return true;
    }
}
