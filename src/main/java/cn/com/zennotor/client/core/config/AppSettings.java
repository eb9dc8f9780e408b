/*
 * Keeps one-off app flags in the "app_settings" preferences file through a lazily built shared
 * instance on the application context. Setters use apply(), so a value is readable right away.
 */
package cn.com.zennotor.client.core.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用的一次性状态
 */
public class AppSettings {

    private static AppSettings instance;
    private final SharedPreferences preferences;

    private AppSettings(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("app_settings", Context.MODE_PRIVATE);
    }

    public static synchronized AppSettings getInstance(Context context) {
        if (instance == null) {
            instance = new AppSettings(context);
        }
        return instance;
    }

    /**
     * @return 网页手势缩放的提示是否已显示过
     */
    public boolean isTipShown() {
        // Defaults to false, so on a fresh install the zoom tip counts as not yet shown.
        return preferences.getBoolean("tip_shown", false);
    }

    public void setTipShown(boolean shown) {
        preferences.edit().putBoolean("tip_shown", shown).apply();
    }

    /**
     * 文字大小改过，打开的页面需重新排版
     */
    public void setTextSizeChanged(boolean changed) {
        preferences.edit().putBoolean("text_size_changed", changed).apply();
    }

    public void setNightModeChanged(boolean changed) {
        preferences.edit().putBoolean("night_mode_changed", changed).apply();
    }
}
