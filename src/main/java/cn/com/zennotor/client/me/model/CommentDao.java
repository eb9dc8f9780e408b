/*
 * Database access for CommentBean rows that adds nothing to RbDao beyond the context constructor.
 */
package cn.com.zennotor.client.me.model;

import android.content.Context;

import cn.com.zennotor.client.core.db.RbDao;

public class CommentDao extends RbDao<CommentBean> {

    public CommentDao(Context context) {
        super(context);
    }
}
