/*
 * View side of ArticlePresenter: it hands over the open article and accepts the server's fuller
 * copy.
 */
package cn.com.zennotor.client.news.presenter;

import cn.com.zennotor.client.news.model.NewsBean;

public interface ArticleContract {

    interface ArticleView {
        /**
         * @return 打开的文章
         */
        NewsBean getArticle();

        /**
         * 服务器返回的文章信息(评论、点赞、分享数)
         */
        void setArticle(NewsBean article);
    }
}
