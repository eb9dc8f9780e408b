/*
 * Loads the inherited newsBean's article link into the inherited webView and sends every link the
 * page tries to follow to ProjectPresenter.openLink. The presenter's boolean answer decides
 * whether the WebView loads the link itself. The presenter calls back openArticle, which starts
 * ArticleActivity with the link, the bean and a fixed portal label.
 */
package cn.com.zennotor.client.news.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.news.model.NewsBean;
import cn.com.zennotor.client.news.presenter.ProjectContract.ProjectView;
import cn.com.zennotor.client.news.presenter.ProjectPresenter;

@Deprecated
public class ProjectActivity extends BaseArticleActivity implements ProjectView {
    ProjectPresenter presenter;
    /**
     * The client reads activity.presenter at each callback rather than capturing it, so the
     * presenter made later in onCreate is the one it uses.
     */
    WebViewClient webViewClient = new ProjectWebViewClient(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project);

        webView.setWebViewClient(webViewClient);
        webView.loadUrl(newsBean.getArticlelink());

        presenter = new ProjectPresenter(this);
        presenter.start();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void openArticle(NewsBean newsBean) {
        Intent intent = new Intent(context, ArticleActivity.class);
        intent.putExtra("url", newsBean.getArticlelink());
        intent.putExtra("news", newsBean);
        // The portal extra is a fixed Chinese label for in-article links, sent along with the URL
        // and the whole bean.
        intent.putExtra("portal", "文章内链");
        startActivity(intent);
    }

    /**
     * 专题里的文章链接交给presenter打开
     */
    static class ProjectWebViewClient extends WebViewClient {
        final ProjectActivity activity;

        ProjectWebViewClient(ProjectActivity activity) {
            this.activity = activity;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true stops the WebView from loading url itself, and false lets it load in
            // place.
            return activity.presenter.openLink(url);
        }
    }
}
