/*
 * Posts a comment or a reply for the view's article to the comment endpoint. sendComment builds
 * the form parameters, adds the login token when there is one and shows the refresh indicator. On
 * success it stores a local record through CommentDao and clears the input; on failure it shows
 * the server's message or a default text.
 */
package cn.com.zennotor.client.news.presenter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import cn.com.zennotor.client.core.net.ApiResponse;
import cn.com.zennotor.client.core.net.ResponseCallback;
import cn.com.zennotor.client.core.util.ToastUtils;
import cn.com.zennotor.client.me.model.CommentBean;
import cn.com.zennotor.client.me.model.CommentDao;
import cn.com.zennotor.client.net.ApiClient;
import cn.com.zennotor.client.news.model.CommentSubmitBean;
import cn.com.zennotor.client.news.model.NewsBean;
import cn.com.zennotor.client.passport.manager.UserManager;

/**
 * 发表评论：成功后记入"我的评论"，刷新评论页
 */
public class CommentPresenter {

    static final String PATH = "/json/interface/comment.php";

    private final CommentContract.CommentView view;
    private final Context context;

    public CommentPresenter(CommentContract.CommentView view) {
        this.view = view;
        // The view must itself be a Context (an Activity, for example); any other implementation
        // fails here with a ClassCastException.
        this.context = (Context) view;
    }

    /**
     * @param replyTarget 回复的评论id，为null时是新评论
     */
    public void sendComment(String replyTarget, String content) {
        // Read once and kept final, so the callback records the same article that was sent even if
        // the view moves on.
        final NewsBean news = view.getNews();
        Bundle params = new Bundle();
        params.putString("articleid", news.getArticleid());
        params.putString("content", content);
        // A null or empty replyTarget leaves the reply field out, so the request goes out as a new
        // comment.
        if (!TextUtils.isEmpty(replyTarget)) {
            params.putString("reply", replyTarget);
        }
        UserManager userManager = UserManager.getInstance(context);
        // Without a login the request is sent with no token.
        if (userManager.isLogin()) {
            params.putString("token", userManager.getToken());
        }
        view.setRefreshing(true);
        new ApiClient().request(PATH, params, new ResponseCallback<CommentSubmitBean>() {
            @Override
            public void onSuccess(CommentSubmitBean result) {
                // The local record keeps the article's title and its toString() form, not the
                // comment text.
                CommentBean comment = new CommentBean();
                comment.setTitle(news.getTitle());
                comment.setJson(news.toString());
                new CommentDao(context).save(comment);
                view.clearInput();
                view.setRefreshing(false);
            }

            @Override
            public void onFailure(ApiResponse<CommentSubmitBean> response) {
                view.setRefreshing(false);
                // Falls back to the default "评论失败" when the response, its result or its message is
                // missing or empty.
                String msg = response == null || response.getResult() == null ? null : response.getResult().getMsg();
                ToastUtils.show(context, TextUtils.isEmpty(msg) ? "评论失败" : msg);
            }
        });
    }
}
