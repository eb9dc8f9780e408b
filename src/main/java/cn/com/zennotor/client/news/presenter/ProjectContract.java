/*
 * Contract for ProjectPresenter: the view supplies its Context and the open special-topic article,
 * and opens the articles the presenter builds from links.
 */
package cn.com.zennotor.client.news.presenter;

import android.content.Context;

import cn.com.zennotor.client.news.model.NewsBean;

public interface ProjectContract {

    interface ProjectView {
        Context getContext();

        /**
         * @return 打开的专题
         */
        NewsBean getArticle();

        void openArticle(NewsBean newsBean);
    }
}
