/*
 * Gives the user table the generic data access of RbDao, typed to UserBean and opened with the
 * given Context.
 */
package cn.com.zennotor.client.passport.model;

import android.content.Context;

import cn.com.zennotor.client.core.db.RbDao;

public class UserDao extends RbDao<UserBean> {

    public UserDao(Context context) {
        super(context);
    }
}
