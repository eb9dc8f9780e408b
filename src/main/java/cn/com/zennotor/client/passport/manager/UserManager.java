/*
 * Holds the logged-in user for the whole process. The user row lives in the UserBean table and is
 * cached in memory after the first read. saveUser and logout rewrite the table, update the cache
 * and send ACTION_USER_CHANGED as a local broadcast with a state extra. updateUser fetches fresh
 * data with the user's token and stores it through saveUser.
 */
package cn.com.zennotor.client.passport.manager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import cn.com.zennotor.client.core.db.ORMDatabaseHelper;
import cn.com.zennotor.client.core.net.ResponseCallback;
import cn.com.zennotor.client.net.ApiClient;
import cn.com.zennotor.client.passport.model.UserBean;
import cn.com.zennotor.client.passport.model.UserDao;

import java.sql.SQLException;
import java.util.List;

/**
 * 当前登录用户：存在UserBean表中(只有一行)，变化时发本地广播ACTION_USER_CHANGED，附带state
 */
public class UserManager {

    public static final String ACTION_USER_CHANGED = "cn.com.zennotor.client.passport.USER_CHANGED";
    /**
     * 退出登录
     */
    public static final int STATE_LOGOUT = 0;
    /**
     * 用户资料刷新
     */
    public static final int STATE_UPDATED = 1;
    /**
     * 登录
     */
    public static final int STATE_LOGIN = 2;

    /**
     * Created lazily by getInstance. The first caller's Context is used, and only its application
     * Context is kept, so no Activity is held.
     */
    private static UserManager instance;
    private final Context context;
    /**
     * Cache of the table row; null both when logged out and before the first read.
     */
    private UserBean user;

    private UserManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Synchronized so that callers on two threads get the same instance.
     */
    public static synchronized UserManager getInstance(Context context) {
        if (instance == null) {
            instance = new UserManager(context);
        }
        return instance;
    }

    public boolean isLogin() {
        // Logged in means a user row exists; this may query the database (see getUser).
        return getUser() != null;
    }

    public UserBean getUserInfo() {
        return getUser();
    }

    public String getUserName() {
        return isLogin() ? getUser().getUsername() : null;
    }

    public String getUsername() {
        return getUserName();
    }

    public String getNickname() {
        return isLogin() ? getUser().getNickname() : null;
    }

    /**
     * @return 保存的用户，未登录时为null
     */
    public UserBean getUser() {
        if (user == null) {
            try {
                // Only the first row is used. While the table is empty the cache stays null, so
                // every call queries again until a user is saved.
                List<UserBean> users = ORMDatabaseHelper.getHelper(context).getDao(UserBean.class).queryForAll();
                user = users.isEmpty() ? null : users.get(0);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return user;
    }

    public UserBean getCurrentUser() {
        return getUser();
    }

    public String getToken() {
        UserBean current = getUser();
        return current == null ? null : current.getToken();
    }

    /**
     * 保存为当前用户，替换原来的用户
     */
    public void saveUser(UserBean user, int state) {
        // Clearing first keeps the table at a single row.
        ORMDatabaseHelper.getHelper(context).clearTable(UserBean.class);
        user.set_id(0);
        new UserDao(context).save(user, "uid");
        this.user = user;
        // Listeners hear of the change only after the table and the cache are updated.
        notifyChanged(state);
    }

    public void logout() {
        ORMDatabaseHelper.getHelper(context).clearTable(UserBean.class);
        user = null;
        // Sends STATE_LOGOUT even when no user was logged in.
        notifyChanged(STATE_LOGOUT);
    }

    private void notifyChanged(int state) {
        Intent intent = new Intent(ACTION_USER_CHANGED);
        intent.putExtra("state", state);
        // A local broadcast, so only receivers in this app's process get it.
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public void setUserBean(UserBean user) {
        // Same as saveUser with STATE_LOGIN.
        saveUser(user, STATE_LOGIN);
    }

    /**
     * 用户的令牌向服务器取最新资料并保存
     */
    public void updateUser(UserBean user, final int state) {
        // Sends action "userinfo" with the given user's token; the reply replaces the stored user
        // under the caller's state. onFailure is not overridden here.
        Bundle params = new Bundle();
        params.putString("action", "userinfo");
        params.putString("token", user.getToken());
        new ApiClient().request("/json/interface/passport.php", params, new ResponseCallback<UserBean>() {
            @Override
            public void onSuccess(UserBean data) {
                // saveUser calls set_id on data, so this expects a non-null body.
                saveUser(data, state);
            }
        });
    }
}
