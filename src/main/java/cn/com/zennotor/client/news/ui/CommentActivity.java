/*
 * Shows an article's comment page in a WebView and sends new comments through CommentPresenter.
 * onCreate reads the news bean from the intent, builds the page URL from its article id, and sets
 * up the WebView and pull-to-refresh. onResume loads the page on every return to the screen and
 * focuses the input when the intent asked for a new comment. A pull reloads the page, and the
 * WebView client turns the spinner off when any page finishes. getNews, clearInput and
 * setRefreshing are the CommentContract view callbacks.
 */
package cn.com.zennotor.client.news.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.core.util.ToastUtils;
import cn.com.zennotor.client.news.model.NewsBean;
import cn.com.zennotor.client.news.presenter.CommentContract;
import cn.com.zennotor.client.news.presenter.CommentPresenter;
import cn.com.zennotor.client.ui.BaseActivity;

public class CommentActivity extends BaseActivity implements CommentContract.CommentView {

    @BindView(R.id.swipe_container)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.content)
    EditText content;

    /**
     * Read from the newcomment extra, default false, and checked on every resume to choose whether
     * the input gets focus.
     */
    private boolean newCommentFlag;




    @OnClick(R.id.send)
    void onSendComment() {

        // TextUtils.isEmpty checks only the length, so text made only of spaces counts as
        // non-empty and is sent.
        if (!TextUtils.isEmpty(content.getText())) {
            sendComment();
        } else {
            ToastUtils.show(activity,getString(R.string.news_input_cannot_empty));
        }



    }




    InputMethodManager inputMethodManager;
    private String commentUrl;
    private NewsBean newsBean;

    /**
     * Passed unchanged to the presenter as the reply target of each comment.
     */
    String replyTarget;
    private CommentPresenter commentPresenter;


    /**
     * Built when the field is set up, so the client exists before onCreate attaches it to the
     * WebView.
     */
    final WebViewClient pageClient = new CommentWebViewClient(this);

    @OnClick(R.id.rl_close_page)
    void onClosePage() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)  {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);

        ButterKnife.bind(this);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // The news extra must be present; a missing extra leaves newsBean null, and the next line
        // throws.
        newsBean = getIntent().getParcelableExtra("news");
        // The article id is appended directly after '?' and forms the whole query string.
        commentUrl = "http://wap.news.example/html/mobile/comments.html?"+newsBean.getArticleid();

        newCommentFlag = getIntent().getBooleanExtra("newcomment", false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.setDrawingCacheEnabled(true);
        webView.setWebViewClient(pageClient);
        webView.setWebChromeClient(new CommentWebChromeClient());

        refreshLayout.setColorSchemeResources(R.color.swipe_refresh_1, R.color.swipe_refresh_2,R.color.swipe_refresh_3, R.color.swipe_refresh_4);
        refreshLayout.setOnRefreshListener(new RefreshListener());

        commentPresenter = new CommentPresenter(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        if (newCommentFlag)
            content.requestFocus();
        else
            content.clearFocus();

        // The page reloads on every resume, not only the first, so returning to the screen fetches
        // the comments again.
        webView.loadUrl(commentUrl);

    }



    private void sendComment() {

        commentText = content.getText().toString();

        // The presenter receives the box's text read once more, which equals commentText at this
        // point.
        if (!TextUtils.isEmpty(commentText))
            commentPresenter.sendComment(replyTarget, content.getText().toString());
    }

    private String commentText;

    @Override
    public NewsBean getNews() {
        return newsBean;
    }



    @Override
    public void clearInput() {
        content.setText("");
        // A flag value of 0 hides the keyboard with no extra conditions.
        inputMethodManager.hideSoftInputFromWindow(content.getWindowToken(), 0);
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        refreshLayout.setRefreshing(refreshing);
    }


    private class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh() {
            // start refresh
            refreshLayout.setRefreshing(true);
            // The spinner started above is turned off by CommentWebViewClient.onPageFinished once
            // the reload completes.
            webView.loadUrl(commentUrl);
        }
    }



    /**
     * Each override only forwards to WebChromeClient, so the page gets the default alert, title
     * and progress handling.
     */
    private class CommentWebChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
    }

    /**
     * 评论页加载完毕时结束刷新
     */
    static class CommentWebViewClient extends WebViewClient {
        /**
         * Held so that the page-finished event can reach setRefreshing.
         */
        final CommentActivity activity;

        CommentWebViewClient(CommentActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Runs for every finished page, the first load included, so the spinner is cleared
            // even when no pull started it.
            activity.setRefreshing(false);
        }
    }
}
