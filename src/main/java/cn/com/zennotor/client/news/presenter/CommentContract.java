/*
 * Contract for CommentPresenter: the view supplies the article being commented on and lets the
 * presenter clear its input box and toggle its refresh indicator.
 */
package cn.com.zennotor.client.news.presenter;

import cn.com.zennotor.client.news.model.NewsBean;

public interface CommentContract {

    interface CommentView {
        /**
         * @return 评论的文章
         */
        NewsBean getNews();

        /**
         * 评论已发出，清空输入框
         */
        void clearInput();

        void setRefreshing(boolean refreshing);
    }
}
