/*
 * Pairs a toolbar view with its presenter. The view supplies the context and the current article
 * and shows the results. The presenter answers favorite and praise state and runs the favorite,
 * praise and share actions.
 */
package cn.com.zennotor.client.news.presenter;

import android.content.Context;

import cn.com.zennotor.client.news.model.NewsBean;
import cn.com.zennotor.client.news.model.PraiseBean;
import cn.com.zennotor.client.news.model.ShareBean;

public interface ArticleToolbarContract {

    interface ArticleToolbarView {
        Context getContext();

        NewsBean getCurrentNewsBean();

        void setFavoriteIcon(boolean favorite);

        /**
         * 点赞成功
         */
        void setPraise(PraiseBean praise);

        /**
         * 分享已计数，shareBean为新的分享数
         */
        void setShare(ShareBean shareBean);
    }

    interface ArticleToolbarPresenter {
        boolean isFavorite();

        boolean isPraised();

        void praise();

        void toggleFavorite();

        /**
         * 分享完成后计数
         */
        void share();
    }
}
