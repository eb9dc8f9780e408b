/*
 * A favourite record: the shared title and JSON plus articleId and url columns. These have setters
 * only, and ORMLite reads and writes the fields directly.
 */
package cn.com.zennotor.client.me.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 我的收藏：文章按articleId，电视按url
 */
@DatabaseTable
public class FavoriteBean extends MyTemplateBean {

    @DatabaseField
    private String articleId;
    @DatabaseField
    private String url;

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
