/*
 * Builds the client cache path once, at class load, as "client/cache" under external storage; all
 * three constants hold the same string.
 */
package cn.com.zennotor.client.core.config;

import android.os.Environment;

import java.io.File;

/**
 * 目录配置
 */
public class AppConfig {

    /**
     * 客户端缓存目录：外部存储下的client/cache
     */
    public static final String CACHE_DIR = Environment.getExternalStorageDirectory() + File.separator
            + "client" + File.separator + "cache";

    public static final String cacheDir = CACHE_DIR;

    public static final String CACHE_PATH = CACHE_DIR;
}
