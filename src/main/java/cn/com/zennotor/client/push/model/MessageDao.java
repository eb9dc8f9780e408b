package cn.com.zennotor.client.push.model;

import android.content.Context;

import cn.com.zennotor.client.core.db.RbDao;

/**
 * All storage behavior comes from RbDao, typed to MessageBean.
 */
public class MessageDao extends RbDao<MessageBean> {

    public MessageDao(Context context) {
        super(context);
    }
}
