package cn.com.zennotor.client.core.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 用户的阅读设置：推送、移动网络下加载图片、网页文字缩放
 */
public class AccountManager {

    private static AccountManager instance;
    private final SharedPreferences preferences;

    private AccountManager(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("account_settings", Context.MODE_PRIVATE);
    }

    public static synchronized AccountManager getInstance(Context context) {
        if (instance == null) {
            instance = new AccountManager(context);
        }
        return instance;
    }

    public boolean isPushEnabled() {
        return preferences.getBoolean("receive_push", true);
    }

    /**
     * @return 移动网络下是否加载图片
     */
    public boolean isLoadImageEnabled() {
        return preferences.getBoolean("load_image", true);
    }

    public boolean isImageLoadAllowed() {
        return isLoadImageEnabled();
    }

    /**
     * @return 网页文字缩放百分比，默认100
     */
    public int getTextZoom() {
        return preferences.getInt("text_zoom", 100);
    }

    public void saveTextZoom(int textZoom) {
        preferences.edit().putInt("text_zoom", textZoom).apply();
    }
}
