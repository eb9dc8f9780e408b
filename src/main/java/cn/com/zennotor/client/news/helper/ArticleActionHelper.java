/*
 * Process-wide helper for per-article actions. Reading history and favorites go to their DAOs,
 * share content is built from a NewsBean, and entry points are reported to StatisticsAgent.
 * getInstance creates the instance once from the application context, and later calls reuse it
 * whatever context they pass. getArticleId recovers an id from a link when a bean lacks one.
 */
package cn.com.zennotor.client.news.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import cn.com.zennotor.client.information.StatisticsAgent;
import cn.com.zennotor.client.me.model.FavoriteBean;
import cn.com.zennotor.client.me.model.FavoriteDao;
import cn.com.zennotor.client.me.model.ReadMarkBean;
import cn.com.zennotor.client.me.model.ReadMarkDao;
import cn.com.zennotor.client.news.model.NewsBean;
import cn.com.zennotor.client.news.model.Vo_NewImg;
import cn.com.zennotor.client.share.ShareContent;

import java.util.HashMap;

/**
 * 文章的操作：阅读记录、收藏、分享。type为4时(数字报)以链接标识文章，否则以文章id
 */
public class ArticleActionHelper {

    private static ArticleActionHelper instance;
    private final Context context;
    private final FavoriteDao favoriteDao;
    private final ReadMarkDao readMarkDao;

    private ArticleActionHelper(Context context) {
        // The application context is kept so the long-lived instance does not hold on to the
        // Activity that first asked for it.
        this.context = context.getApplicationContext();
        favoriteDao = new FavoriteDao(this.context);
        readMarkDao = new ReadMarkDao(this.context);
    }

    public static synchronized ArticleActionHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ArticleActionHelper(context);
        }
        return instance;
    }

    /**
     * @return 文章链接中的articleid参数，不是文章链接时为null
     */
    public String getArticleId(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Uri uri = Uri.parse(url);
        // getQueryParameter throws on opaque URIs, such as one with the mailto scheme, so the
        // check comes first. A link ending in ?articleid=42&x=1 gives "42", and a link without the
        // parameter gives null.
        return uri.isHierarchical() ? uri.getQueryParameter("articleid") : null;
    }

    /**
     * 统计打开页面的入口(intent的portal)
     */
    public void handleIntent(Intent intent) {
        String portal = intent.getStringExtra("portal");
        if (portal != null) {
            HashMap<String, String> args = new HashMap<>();
            args.put("入口", portal);
            StatisticsAgent.onEvent(context, "open_article", args);
        }
    }

    /**
     * 记入阅读记录：同一标题只留最近的一条
     */
    public void handle(NewsBean newsBean, int type) {
        ReadMarkBean mark = new ReadMarkBean();
        mark.setTitle(newsBean.getTitle());
        mark.setJson(newsBean.toString());
        mark.setTime(System.currentTimeMillis());
        // The stored json is the output of NewsBean.toString(), and the time is the current wall
        // clock in milliseconds.
        readMarkDao.save(mark, "title");
    }

    public boolean isFavorite(String id, int type) {
        // A null or empty id answers false without querying the table.
        return !TextUtils.isEmpty(id) && favoriteDao.isFavorite(id, type);
    }

    /**
     * @return 操作后是否为收藏
     */
    public boolean toggleFavorite(NewsBean newsBean, int type) {
        String column = type == 4 ? "url" : "articleId";
        String id = type == 4 ? newsBean.getArticlelink() : newsBean.getArticleid();
        // Both the lookup column and its key follow type: with type 4 a favorite is found by
        // article link, otherwise by article id. Calling this twice on the same article first
        // saves it and returns true, then deletes it and returns false.
        FavoriteBean favorite = favoriteDao.querySingle(column, id);
        if (favorite != null) {
            favoriteDao.delete(favorite);
            return false;
        }
        favorite = new FavoriteBean();
        // The id and the link are both stored whatever the type, so the row can later be found by
        // either column.
        favorite.setArticleId(newsBean.getArticleid());
        favorite.setUrl(newsBean.getArticlelink());
        favorite.setTitle(newsBean.getTitle());
        favorite.setJson(newsBean.toString());
        favoriteDao.save(favorite);
        return true;
    }

    /**
     * 文章的分享内容：链接优先用分享链接
     */
    public ShareContent createShareContent(NewsBean newsBean) {
        String link = TextUtils.isEmpty(newsBean.getSharelink()) ? newsBean.getArticlelink() : newsBean.getSharelink();
        ShareContent content = new ShareContent();
        content.setTitle(newsBean.getTitle());
        content.setText(newsBean.getDescription());
        content.setLinkUrl(link);
        Vo_NewImg img = newsBean.getImg();
        if (img != null) {
            // Without an img the share carries no image address.
            content.setImageUrl(img.getCutthumb());
        }
        return content;
    }

    public ShareContent buildShare(NewsBean newsBean) {
        ShareContent content = createShareContent(newsBean);
        content.prepare();
        return content;
    }
}
