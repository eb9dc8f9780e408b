/*
 * Stores MessageBean records through RbDao and reads them back newest first, one page at a time.
 */
package cn.com.zennotor.client.push.model;

import android.content.Context;

import cn.com.zennotor.client.core.db.RbDao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Storage comes from RbDao, typed to MessageBean, plus paging by time.
 */
public class MessageDao extends RbDao<MessageBean> {

    public MessageDao(Context context) {
        super(context);
    }

    /**
     * @return 按收到时间从新到旧，跳过offset条后的至多limit条；出错时为空列表
     */
    public List<MessageBean> queryLatest(long offset, long limit) {
        try {
            // orderBy with false sorts by time descending; e.g. offset 20 and limit 10 return the
            // 21st to 30th newest records.
            return dao.queryBuilder().orderBy("time", false).offset(offset).limit(limit).query();
        } catch (SQLException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }
}
