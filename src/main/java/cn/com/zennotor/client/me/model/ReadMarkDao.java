/*
 * Access to ReadMarkBean rows that adds a row count and overrides queryAll to sort by the "time"
 * column.
 */
package cn.com.zennotor.client.me.model;

import android.content.Context;

import cn.com.zennotor.client.core.db.RbDao;

import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.List;

public class ReadMarkDao extends RbDao<ReadMarkBean> {
    public ReadMarkDao(Context context) {
        super(context);
    }

    public long count() {
        long count = 0;
        // A SQLException is printed and the count stays 0, so a failure looks the same as an empty
        // table.
        try {
            count = dao.countOf();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return count;
    }

    @Override
    public List<ReadMarkBean> queryAll(boolean ascending) {
        List<ReadMarkBean> entities = null;
        // On a SQLException the method returns null rather than an empty list, so callers must
        // handle null.
        try {
            QueryBuilder<ReadMarkBean, Long> builder = dao.queryBuilder();
            builder.orderBy("time", ascending);
            PreparedQuery<ReadMarkBean> prepare = builder.prepare();
            entities = dao.query(prepare);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return entities;
    }
}
