/*
 * Keeps DAO objects in one shared map keyed by entity class name, stored as Object so callers cast
 * them back. All access is synchronized, put replaces an earlier entry, and onClear empties the
 * map.
 */
package cn.com.zennotor.client.core.db;

import java.util.HashMap;
import java.util.Map;

/**
 * 按实体类名缓存的Dao
 */
public class OrmDaoCache {

    private static final OrmDaoCache instance = new OrmDaoCache();
    private final Map<String, Object> daos = new HashMap<>();

    public static OrmDaoCache get() {
        return instance;
    }

    public synchronized Object get(String className) {
        return daos.get(className);
    }

    public synchronized void put(String className, Object dao) {
        daos.put(className, dao);
    }

    public synchronized void onClear() {
        daos.clear();
    }
}
