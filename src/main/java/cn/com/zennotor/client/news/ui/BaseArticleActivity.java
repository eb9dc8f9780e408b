/*
 * Base screen for an article. It reads the NewsBean from the "news" extra; whenever a layout is
 * set, it finds the bottom article toolbar and binds the article to it. article and newsBean refer
 * to the same object.
 */
package cn.com.zennotor.client.news.ui;

import android.os.Bundle;
import android.support.annotation.LayoutRes;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.news.model.NewsBean;
import cn.com.zennotor.client.news.view.ArticleToolbar;
import cn.com.zennotor.client.ui.WebActivity;

/**
 * 文章页：intent的news为文章(article与newsBean)，底部工具栏(articleInfoView)显示评论、点赞、分享数
 */
public class BaseArticleActivity extends WebActivity {

    protected NewsBean article;
    protected NewsBean newsBean;
    protected ArticleToolbar articleInfoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate because the setContentView override below binds article; a
        // base-class onCreate that sets the layout would otherwise bind null.
        article = getIntent().getParcelableExtra("news");
        newsBean = article;
        super.onCreate(savedInstanceState);
        // Assigned after super.onCreate, so code in WebActivity.onCreate still sees their earlier
        // values.
        openLinkInNewActivity = false;
        showTitle = false;
    }

    public NewsBean getArticle() {
        return article;
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        articleInfoView = (ArticleToolbar) findViewById(R.id.article_toolbar);
        // Layouts without R.id.article_toolbar skip the binding.
        if (articleInfoView != null) {
            articleInfoView.bindNews(article);
        }
    }
}
