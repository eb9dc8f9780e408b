/*
 * Reaches ShareSDK platforms. It offers one lazily built OkHttp client with a disk cache, and a
 * call that asks a named platform for user info and reports back through a listener.
 */
package cn.com.zennotor.client.core.http;

import cn.com.zennotor.client.core.config.AppConfig;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import java.io.File;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

/**
 * 第三方平台(ShareSDK)：用平台账号登录
 */
public class SharePresenter {

    /**
     * Static, so every SharePresenter shares the same client and cache.
     */
    private static OkHttpClient httpClient;

    /**
     * @return 分享取图用的客户端，缓存在缓存目录的share下
     */
    public synchronized OkHttpClient getHttpClient() {
        if (httpClient == null) {
            // The cache sits in a "share" folder under AppConfig.CACHE_DIR, capped at 10 × 1024 ×
            // 1024 = 10,485,760 bytes.
            httpClient = new OkHttpClient.Builder()
                    .cache(new Cache(new File(AppConfig.CACHE_DIR, "share"), 10 * 1024 * 1024))
                    .build();
        }
        return httpClient;
    }

    /**
     * 请求平台的用户信息，结果交给listener；平台名未知时什么也不做
     */
    public void authorize(String platformName, PlatformActionListener listener) {
        Platform platform = ShareSDK.getPlatform(platformName);
        if (platform != null) {
            platform.setPlatformActionListener(listener);
            platform.SSOSetting(false);
            // The outcome arrives through the listener set above, so it must be attached before
            // this call.
            platform.showUser(null);
        }
    }
}
