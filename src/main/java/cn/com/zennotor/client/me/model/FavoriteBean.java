package cn.com.zennotor.client.me.model;

import cn.com.zennotor.client.core.model.RbBean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 我的收藏：文章按articleId，电视按url
 */
@DatabaseTable
public class FavoriteBean extends RbBean {

    @DatabaseField
    private String articleId;
    @DatabaseField
    private String url;
}
