/*
 * Wraps OrmLite's SQLite open helper as one app-wide instance whose tables are registered with
 * addTable rather than fixed in code. Callers set the version with setVersion and register tables
 * before the database is first opened, because the constructor reads the version once and onCreate
 * and onUpgrade only iterate the registered classes. getDao caches Daos by class name in a shared
 * OrmDaoCache that close empties. clearTable and clearSystemCache delete rows through those Daos.
 */
package cn.com.zennotor.client.core.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.com.zennotor.client.core.util.LogUtils;
import cn.com.zennotor.client.core.model.RbBean;
import cn.com.zennotor.client.core.model.StoreClearable;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 * 通用OrmLite数据库工具类
 * 使用addTable进行初始化
 */
public class ORMDatabaseHelper extends OrmLiteSqliteOpenHelper
{
    private OrmDaoCache daoCache;
    /**
     * Maps each entity class to whether onUpgrade drops and recreates it; adding the same class
     * twice keeps the last flag.
     */
    private Map<Class<? extends RbBean>, Boolean> tableClasses;
    private static ORMDatabaseHelper instance;
    /**
     * Defaults to 1 and is read only once, by the constructor.
     */
    private static int dataBaseVersion = 1;

    public ORMDatabaseHelper(Context context) {
        super(context, context.getPackageName() + ".db", null, dataBaseVersion);
        tableClasses = new HashMap<>();
        daoCache = OrmDaoCache.get();
    }


    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
        try {
            // A SQLException ends the loop, so the tables after it are not created.
            for (Class<? extends RbBean> clazz: tableClasses.keySet())
            {
                TableUtils.createTable(connectionSource, clazz);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int i, int i1) {
        if (i != i1)
        {
            try {
                for (Class<? extends RbBean> clazz: tableClasses.keySet())
                {
                    // Example: an upgrade from 28 to 29 drops and recreates a true-flagged table,
                    // which loses its rows, while a false-flagged table is created only if missing
                    // and keeps its data; a SQLException ends the loop.
                    if (tableClasses.get(clazz))
                    {
                        TableUtils.dropTable(connectionSource, clazz, true);
                        TableUtils.createTable(connectionSource, clazz);
                    }
                    else
                    {
                        TableUtils.createTableIfNotExists(connectionSource, clazz);
                    }
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    public static synchronized ORMDatabaseHelper getHelper(Context context)
    {
        // Only the first Context is used; later calls return that instance whatever context they
        // pass.
        if (instance == null)
        {
            instance = new ORMDatabaseHelper(context);
        }

        return instance;
    }

    /**
     * 对Dao进行了缓存，方便提高查询速度
     */
    @Override
    public synchronized Dao getDao(Class clazz) throws SQLException {
        String className = clazz.getName();
        // A cache hit skips OrmLite's Dao lookup, and synchronized keeps two threads from both
        // creating and storing a Dao.
        Dao dao = (Dao) daoCache.get(className);
        if (dao == null)
        {
            dao = super.getDao(clazz);
            daoCache.put(className, dao);
        }
        return  dao;
    }

    /**
     * 设置版本，方便升级是重建数据库时识别
     * 传入比原来高的版本才有效
     */
    public static void setVersion(int version)
    {
        // Only raises the version: from 1, setVersion(29) gives 29, and a later setVersion(5)
        // leaves it at 29.
        if (version > dataBaseVersion)
        {
            dataBaseVersion = version;
        }
    }

    /**
     *  添加表，并定义Table在onUpdate时是否自动重建
     * @param c 表对应的实体
     * @param isTemp 相对临时表，true为升级时删除重建，false为保留
     */
    public void addTable(Class<? extends RbBean> c, boolean isTemp)
    {
        tableClasses.put(c, isTemp);
    }

    @Override
    public void close() {
        super.close();
        // Emptied after closing so that getDao builds new Daos instead of reusing ones from before
        // the close.
        daoCache.onClear();
    }

    /**
     * 清空用于系统缓存的表
     */
    @SuppressWarnings("unchecked")
    public void clearSystemCache()
    {
        for (Class tableClass: tableClasses.keySet())
        {
            // Only registered classes that implement StoreClearable are cleared.
            if (StoreClearable.class.isAssignableFrom(tableClass))
            {
                clearTable(tableClass);
            }
        }
    }

    public void clearTable(Class<? extends RbBean> aClass)
    {
        LogUtils.d("ORMDatabaseHelper", "clear table: " + aClass.getSimpleName());
        try {
            Dao dao = getDao(aClass);
            DeleteBuilder deleteBuilder = dao.deleteBuilder();
            // Matches every row whose _id is at least -1. The table needs an _id column, and any
            // SQLException is printed, not thrown.
            deleteBuilder.where().ge("_id", -1);
            dao.delete(deleteBuilder.prepare());
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
