/*
 * Sets up the application on top of the Tinker ApplicationLike base. onCreate lets the base class
 * build its map and check the signature, records this instance for get(), then registers the
 * database tables and starts initialization. The database steps come first because
 * ORMDatabaseHelper reads its version when its single instance is built, and it knows only the
 * tables added before the database opens. initApplication then runs AppInitTask on a new thread,
 * refreshes any stored user on the calling thread and configures DisplayConfig.
 */
package cn.com.zennotor.client;

import android.app.Application;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.StrictMode;

import cn.com.zennotor.client.core.RbApplicationLike;
import cn.com.zennotor.client.core.db.ORMDatabaseHelper;
import cn.com.zennotor.client.core.util.ToastUtils;
import cn.com.zennotor.client.core.util.CrashHandler;
import cn.com.zennotor.client.core.util.LogUtils;
import cn.com.zennotor.client.core.config.DisplayConfig;
import cn.com.zennotor.client.passport.manager.UserManager;
import cn.com.zennotor.client.me.model.CommentBean;
import cn.com.zennotor.client.me.model.FavoriteBean;
import cn.com.zennotor.client.me.model.ReadMarkBean;
import cn.com.zennotor.client.model.AdBean;
import cn.com.zennotor.client.news.model.CityBean;
import cn.com.zennotor.client.news.model.ColumnBean;
import cn.com.zennotor.client.news.model.NewsBean;
import cn.com.zennotor.client.news.model.PraiseBean;
import cn.com.zennotor.client.passport.model.UserBean;
import cn.com.zennotor.client.push.model.MessageBean;
import cn.com.zennotor.client.search.model.HistorySearchBean;

import java.lang.reflect.Field;

/**
 * 封装的Lite Application对象
 */

public class AppLike extends RbApplicationLike
{
    /**
     * Cast from getApplication() in onCreate, so the host Application must be an App or onCreate
     * throws ClassCastException.
     */
    App app;
    /**
     * Set in onCreate, later than the base class's static, so get() returns null until onCreate
     * has run.
     */
    private static AppLike appLike;

    @Override
    public void onCreate() {
        super.onCreate();
        appLike = this;
        app = (App) getApplication();

        packSetting();
        initApplication();
    }

    public AppLike(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag, long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent, Resources[] resources, ClassLoader[] classLoader, AssetManager[] assetManager) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent, resources, classLoader, assetManager);
    }

    private void packSetting()
    {
        setDebug(false);
        initDatabase();
    }

    private void initDatabase()
    {
        // setVersion only raises the version, and it must come before getHelper, whose constructor
        // reads it. An installed database with a lower version gets onUpgrade, which rebuilds the
        // tables added with true.
        ORMDatabaseHelper.setVersion(29);
        ORMDatabaseHelper helper = ORMDatabaseHelper.getHelper(app);
        // The flag marks the tables that are rebuilt on upgrade: the five added with true lose
        // their rows when the version changes, while the six added with false keep them.
        helper.addTable(HistorySearchBean.class, false);
        helper.addTable(ReadMarkBean.class, false);
        helper.addTable(FavoriteBean.class, false);
        helper.addTable(ColumnBean.class, true);
        helper.addTable(CommentBean.class, false);
        helper.addTable(NewsBean.class, true);
        helper.addTable(UserBean.class, true);
        helper.addTable(AdBean.class, false);
        helper.addTable(CityBean.class, false);
        helper.addTable(PraiseBean.class, true);
        helper.addTable(MessageBean.class, true);
    }

    public static AppLike get()
    {
        return appLike;
    }

    @Override
    public String getClientFolderName() {
        return "client";
    }

    private void initApplication()
    {
        if (isDebug())
        {
            ToastUtils.show(app, "开发模式");
        }
        // The task runs at the same time as the rest of initApplication, so it cannot count on the
        // user update or DisplayConfig below being done.
        initOnThread();
        initUserBean();

        DisplayConfig displayConfig = DisplayConfig.getInstance();
        displayConfig.setDefaultImage(R.drawable.news_list_default_icon);
        displayConfig.setAppName(R.string.app_name);
        displayConfig.setEnabled(true);
    }

    private void initOnThread()
    {
        new Thread(new AppInitTask(this)).start();
    }

    /**
     * 开发用设置：严格模式、崩溃处理与设备信息输出
     */
    final void workOnDebug() {
        // The policy covers only the calling thread, and it logs disk and network access rather
        // than stopping it.
        if (Build.VERSION.SDK_INT > 7) {
            // 定义一些警告
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                    .detectDiskReads()
                    .detectDiskWrites()
                    .detectNetwork()
                    .penaltyLog()
                    .build());

        }

        CrashHandler crashHandler = new CrashHandler(app);
        crashHandler.setLimit(30);
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);

        try {
            // Reads each declared Build field statically. A null value makes toString throw, and
            // the single catch then ends the loop, so later fields are not logged.
            for (Field field : Build.class.getDeclaredFields()) {
                field.setAccessible(true);
                LogUtils.d("--MOBILE.INFO--",
                        field.getName() + ": "
                                + field.get(null).toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initUserBean()
    {
        UserManager userManager = UserManager.getInstance(getApplication());
        UserBean userBean = userManager.getUser();
        // With no stored user nothing is updated; otherwise the same user is saved back with
        // STATE_UPDATED.
        if (userBean != null)
        {
            userManager.updateUser(userBean, UserManager.STATE_UPDATED);
        }
    }
}
