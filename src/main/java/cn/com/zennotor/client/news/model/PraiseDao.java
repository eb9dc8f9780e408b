/*
 * Exposes RbDao's operations for PraiseBean rows and adds no methods.
 */
package cn.com.zennotor.client.news.model;

import android.content.Context;

import cn.com.zennotor.client.core.db.RbDao;

public class PraiseDao extends RbDao<PraiseBean> {

    public PraiseDao(Context context) {
        super(context);
    }
}
