/*
 * Reads search history straight from SQLite as a Cursor for a CursorAdapter, matching part of the
 * keyword and putting the newest rows first. It clears the table through ORMLite.
 */
package cn.com.zennotor.client.search.model;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.com.zennotor.client.core.db.ORMDatabaseHelper;
import cn.com.zennotor.client.core.db.RbDao;

import com.j256.ormlite.table.DatabaseTableConfig;

import java.sql.SQLException;

/**
 * 搜索历史，新的在前；游标含_id、keyword、time列，供CursorAdapter使用
 */
public class HistorySearchDao extends RbDao<HistorySearchBean> {

    public HistorySearchDao(Context context) {
        super(context);
    }

    /**
     * @param limit   最多几行
     * @param keyword 关键字的一部分，为空时不过滤
     */
    public Cursor queryTopRowsByKeyword(int limit, String keyword) {
        // The limit goes in as text: 10 becomes "10", so SQLite returns at most ten rows.
        return queryByKeyword(keyword, String.valueOf(limit));
    }

    /**
     * The same query with no row limit.
     */
    public Cursor queryByKeyword(String keyword) {
        return queryByKeyword(keyword, null);
    }

    private Cursor queryByKeyword(String keyword, String limit) {
        SQLiteDatabase db = ORMDatabaseHelper.getHelper(mContext).getReadableDatabase();
        // Wraps the keyword for a substring match: "ab" becomes "%ab%". null becomes "%%", which
        // matches every row with a non-null keyword.
        String pattern = "%" + (keyword == null ? "" : keyword) + "%";
        // The table name is taken from the bean so it matches the ORMLite table. time DESC puts
        // the latest search first, and a null limit means no LIMIT clause.
        return db.query(DatabaseTableConfig.extractTableName(HistorySearchBean.class), new String[]{"_id", "keyword", "time"}, "keyword LIKE ?",
                new String[]{pattern}, null, null, "time DESC", limit);
    }

    public void deleteAll() {
        try {
            // A delete builder with no where clause removes every row; failures are printed and
            // otherwise ignored.
            dao.deleteBuilder().delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
