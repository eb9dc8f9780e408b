/*
 * One process-wide in-memory map; clear empties it while holding the instance's lock, so
 * concurrent calls run one at a time.
 */
package cn.com.zennotor.client.core.cache;

import java.util.HashMap;
import java.util.Map;

/**
 * 内存缓存
 */
public class CacheManager {

    private static final CacheManager instance = new CacheManager();
    private final Map<String, Object> cache = new HashMap<>();

    public static CacheManager getInstance() {
        return instance;
    }

    public synchronized void clear() {
        cache.clear();
    }
}
