package cn.com.zennotor.client.me.model;

import android.content.Context;

import cn.com.zennotor.client.core.db.RbDao;

import java.sql.SQLException;

public class FavoriteDao extends RbDao<FavoriteBean> {
    public FavoriteDao(Context context) {
        super(context);
    }

    /**
     * Returns 0 when the query fails, so an error looks the same as an empty table.
     */
    public long count() {
        long count = 0;
        try {
            count = dao.countOf();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return count;
    }

    public boolean isFavorite(String id, int type) {
        FavoriteBean entity;
        // When type is 4 the id is matched against "url"; any other value matches it against
        // "articleId".
        if (type == 4) {
            entity = querySingle("url", id);
        } else {
            entity = querySingle("articleId", id);
        }
        return entity != null;
    }
}
