/*
 * Title bar for the e-newspaper page whose share and favorite buttons act on the current NewsBean.
 * setPaperContentView supplies the WebView, and setNewsBean sets the bean and the favorite icon;
 * until a bean is set, clicks do nothing. Before acting, each handler copies the WebView's current
 * URL, minus "&theme=night", into the bean, so day and night views yield the same link. A page
 * number after '#' is appended to the title.
 */
package cn.com.zennotor.client.news.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.core.util.LogUtils;
import cn.com.zennotor.client.core.view.RbTitleView;
import cn.com.zennotor.client.information.StatisticsAgent;
import cn.com.zennotor.client.news.helper.ArticleActionHelper;
import cn.com.zennotor.client.news.model.NewsBean;

/**
 * 电子报页面标题栏。
 *
 */
public class NewspaperTitleView extends RbTitleView {
    @BindView(R.id.iv_favorite)ImageView iv_favorite;//收藏

    private Context context;

    private NewsBean newsBean;

    private WebView paperWebView;

    public NewspaperTitleView(Context context, AttributeSet attrs) {
        // Binding runs right after super, so the layout from getContentView must already be in
        // place by then.
        super(context, attrs);
        ButterKnife.bind(this);
        this.context = context;
    }

    @Override
    protected int getContentView() {
        return R.layout.ui_newspaper_title;
    }

    @OnClick(R.id.iv_shared)
    void onShared(){
        if (newsBean != null) {
            if(paperWebView!=null){
                String url = paperWebView.getUrl().replace("&theme=night","");
                newsBean.setSharelink(url);
                // The title gets the page suffix before the share dialog is built, so the shared
                // title names the page.
                appendVolumeToTitle(url);
            }
            ArticleActionHelper.getInstance(context).buildShare(newsBean).show(context);
            StatisticsAgent.onEvent(context,"share_article");
        }
    }
    @OnClick(R.id.iv_favorite)
    void onFavorite(){
        if (newsBean != null) {
            if(paperWebView!=null){
                String url = paperWebView.getUrl().replace("&theme=night","");
                LogUtils.log("NewspaperTitleView","onFavorite.url: "+url);
                newsBean.setArticlelink(url);
                appendVolumeToTitle(url);
            }
            // The second argument 4 matches the one isFavorite uses in setNewsBean, so the toggle
            // and the check refer to the same entry.
            boolean isFavorite = ArticleActionHelper.getInstance(context).toggleFavorite(newsBean,4);
            setFavoriteIcon(isFavorite);
        }
    }

    /**
     * 根据收藏状态更改收藏按钮图标
     *
     * @param isFavorite 是否收藏
     */
    public void setFavoriteIcon(boolean isFavorite) {
        int iconRes = isFavorite ? R.drawable.news_title_bar_favorite : R.drawable.news_title_bar_unfavorite;
        iv_favorite.setImageResource(iconRes);
    }

    /**
     * 设置新闻数据
     *
     * @param newsBean
     */
    public void setNewsBean(NewsBean newsBean) {
        // The menu is shown only once a bean is set.
        getMenuView().setVisibility(VISIBLE);
        this.newsBean = newsBean;
        if(paperWebView!=null){
            String url = paperWebView.getUrl().replace("&theme=night","");
            LogUtils.log("NewspaperTitleView","setNewsBean.url: "+url);
            this.newsBean.setArticlelink(url);
        }
        // The favorite state uses the WebView-derived link when a WebView is set, otherwise the
        // bean's own link.
        setFavoriteIcon(ArticleActionHelper.getInstance(context).isFavorite(this.newsBean.getArticlelink(),4));
    }

    public void setPaperContentView(WebView paperWebView) {
        this.paperWebView = paperWebView;
    }

    private void appendVolumeToTitle(String url) {
        // Only the text after the first '#' is used, and the title must not already contain "版",
        // which keeps the suffix from being added twice. Example: URL ending "#03" and title "X"
        // give "X 第3版".
        if(url.contains("#")&&!url.endsWith("#") && !newsBean.getTitle().contains("版")) {
            String volume = url.substring(url.indexOf("#")+1);
            while (volume.startsWith("0")) {
                volume = volume.substring(1);
            }
            newsBean.setTitle(newsBean.getTitle() + " 第" + volume + "版");
        }
    }
}
