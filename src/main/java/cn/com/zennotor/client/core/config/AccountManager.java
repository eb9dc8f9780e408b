/*
 * Reads and writes the user's reading settings in the "account_settings" preferences file through
 * one shared instance. Several getters read the same key: the push getters use "receive_push", the
 * three image getters use "load_image", and getFontScale uses "text_size". Setters use apply(), so
 * later reads see the new value at once while the disk write happens in the background.
 */
package cn.com.zennotor.client.core.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.app.AppCompatDelegate;

/**
 * 用户的阅读设置：推送、移动网络下加载图片、网页文字缩放
 */
public class AccountManager {

    private static AccountManager instance;
    private final SharedPreferences preferences;

    private AccountManager(Context context) {
        // Keeps the application context rather than the caller's, so the static instance holds no
        // Activity.
        preferences = context.getApplicationContext().getSharedPreferences("account_settings", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so two threads cannot both see null and build two instances; only the first
     * caller's context is used.
     */
    public static synchronized AccountManager getInstance(Context context) {
        if (instance == null) {
            instance = new AccountManager(context);
        }
        return instance;
    }

    public boolean isPushEnabled() {
        // Defaults to true, so push counts as on until it is turned off.
        return preferences.getBoolean("receive_push", true);
    }

    public boolean isReceivePush() {
        return isPushEnabled();
    }

    public void setReceivePush(boolean receive) {
        preferences.edit().putBoolean("receive_push", receive).apply();
    }

    public boolean isLoadImage() {
        return isLoadImageEnabled();
    }

    public void setLoadImage(boolean load) {
        preferences.edit().putBoolean("load_image", load).apply();
    }

    /**
     * Reads the same "load_image" key as isLoadImage and does not check the network type here.
     */
    public boolean isLoadImageOnMobile() {
        return isLoadImageEnabled();
    }

    /**
     * @return 正文文字大小(相对默认大小的倍数)，默认1
     */
    public float getTextSize() {
        return preferences.getFloat("text_size", 1.0f);
    }

    public void setTextSize(float textSize) {
        preferences.edit().putFloat("text_size", textSize).apply();
    }

    /**
     * 文字大小对应的网页缩放百分比
     */
    public void setTextSizeVersion(int version) {
        preferences.edit().putInt("text_size_version", version).apply();
    }

    /**
     * @return 字体缩放，与getTextSize相同
     */
    public float getFontScale() {
        return getTextSize();
    }

    /**
     * @return AppCompatDelegate的夜间模式，默认MODE_NIGHT_NO(1)
     */
    public int getNightMode() {
        return preferences.getInt("night_mode", AppCompatDelegate.MODE_NIGHT_NO);
    }

    public void setNightMode(int mode) {
        preferences.edit().putInt("night_mode", mode).apply();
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
        // Stored under its own key, apart from "text_size"; setTextSize leaves it unchanged.
        return preferences.getInt("text_zoom", 100);
    }

    public void saveTextZoom(int textZoom) {
        preferences.edit().putInt("text_zoom", textZoom).apply();
    }
}
