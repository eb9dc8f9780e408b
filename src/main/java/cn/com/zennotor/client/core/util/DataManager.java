/*
 * Eager singleton shared across screens; it has no fields besides the instance.
 */
package cn.com.zennotor.client.core.util;

/**
 * 各页面共用的数据管理
 */
public class DataManager {

    private static final DataManager instance = new DataManager();

    public static DataManager getInstance() {
        return instance;
    }
}
