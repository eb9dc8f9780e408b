/*
 * Every action reads the view's current article first and does nothing when it is null. Favorites
 * go through ArticleActionHelper with type 0, so they are keyed on article id. Praise and share
 * post the article id as a form to the server, and their answers reach the view on the main thread
 * through ApiClient.
 */
package cn.com.zennotor.client.news.presenter;

import android.os.Bundle;

import cn.com.zennotor.client.core.net.ResponseCallback;
import cn.com.zennotor.client.net.ApiClient;
import cn.com.zennotor.client.news.helper.ArticleActionHelper;
import cn.com.zennotor.client.news.model.NewsBean;
import cn.com.zennotor.client.news.model.PraiseBean;
import cn.com.zennotor.client.news.model.PraiseDao;
import cn.com.zennotor.client.news.model.ShareBean;

/**
 * 文章工具栏：收藏存在收藏表，点赞与分享报给服务器，点过赞的文章记在点赞表
 */
public class ArticleToolbarPresenterImpl implements ArticleToolbarContract.ArticleToolbarPresenter {

    static final String PRAISE_PATH = "/json/interface/praise.php";
    static final String SHARE_PATH = "/json/interface/share.php";

    private final ArticleToolbarContract.ArticleToolbarView view;

    public ArticleToolbarPresenterImpl(ArticleToolbarContract.ArticleToolbarView view) {
        this.view = view;
    }

    @Override
    public boolean isFavorite() {
        NewsBean news = view.getCurrentNewsBean();
        return news != null && ArticleActionHelper.getInstance(view.getContext()).isFavorite(news.getArticleid(), 0);
    }

    @Override
    public boolean isPraised() {
        NewsBean news = view.getCurrentNewsBean();
        // Uses a fresh PraiseDao per call. The article counts as praised when a row with its id
        // exists, and only the success path of praise writes such a row.
        return news != null && new PraiseDao(view.getContext()).querySingle("articleId", news.getArticleid()) != null;
    }

    @Override
    public void praise() {
        final NewsBean news = view.getCurrentNewsBean();
        if (news == null) {
            return;
        }
        Bundle params = new Bundle();
        params.putString("articleid", news.getArticleid());
        new ApiClient().request(PRAISE_PATH, params, new ResponseCallback<PraiseBean>() {
            @Override
            public void onSuccess(PraiseBean praise) {
                // The answer is tagged with the article id before saving, so isPraised can later
                // find it by that column. A failed request saves nothing and does not notify the
                // view.
                praise.setArticleId(news.getArticleid());
                new PraiseDao(view.getContext()).save(praise);
                view.setPraise(praise);
            }
        });
    }

    @Override
    public void toggleFavorite() {
        NewsBean news = view.getCurrentNewsBean();
        if (news != null) {
            // toggleFavorite returns the new state, so the icon matches what was just saved or
            // deleted.
            view.setFavoriteIcon(ArticleActionHelper.getInstance(view.getContext()).toggleFavorite(news, 0));
        }
    }

    @Override
    public void share() {
        NewsBean news = view.getCurrentNewsBean();
        if (news == null) {
            return;
        }
        Bundle params = new Bundle();
        params.putString("articleid", news.getArticleid());
        new ApiClient().request(SHARE_PATH, params, new ResponseCallback<ShareBean>() {
            @Override
            public void onSuccess(ShareBean shareBean) {
                // Only a successful answer reaches the view; a failed count is dropped.
                view.setShare(shareBean);
            }
        });
    }
}
