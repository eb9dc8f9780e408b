/*
 * Handles a special-topic page. start passes the topic article to ArticleActionHelper. openLink
 * turns a link that ArticleActionHelper maps to an article id into a minimal NewsBean for the view
 * to open.
 */
package cn.com.zennotor.client.news.presenter;

import android.text.TextUtils;

import cn.com.zennotor.client.news.helper.ArticleActionHelper;
import cn.com.zennotor.client.news.model.NewsBean;

/**
 * 专题页：记入阅读记录；专题里的文章链接在文章页打开
 */
public class ProjectPresenter {

    private final ProjectContract.ProjectView view;

    public ProjectPresenter(ProjectContract.ProjectView view) {
        this.view = view;
    }

    public void start() {
        NewsBean project = view.getArticle();
        // A null article skips the helper call.
        if (project != null) {
            ArticleActionHelper.getInstance(view.getContext()).handle(project, 0);
        }
    }

    /**
     * @return true表示url是文章链接，已在文章页打开
     */
    public boolean openLink(String url) {
        String articleId = ArticleActionHelper.getInstance(view.getContext()).getArticleId(url);
        // No article id means the link is not an article; returning false lets the caller load it
        // itself.
        if (TextUtils.isEmpty(articleId)) {
            return false;
        }
        // Only the id and the link are set; every other field keeps its default.
        NewsBean news = new NewsBean();
        news.setArticleid(articleId);
        news.setArticlelink(url);
        view.openArticle(news);
        return true;
    }
}
