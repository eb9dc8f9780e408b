/*
 * Keeps the chosen city code and the headline-picture auto-play switch in the "city_settings"
 * preferences through one shared instance built on the first getInstance. Writes use apply, so
 * they are visible in memory at once and reach disk later.
 */
package cn.com.zennotor.client.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 所选城市的编码与头图轮播设置
 */
public class CityCodeProvider {

    private static CityCodeProvider instance;
    private final SharedPreferences preferences;

    private CityCodeProvider(Context context) {
        // The application context is used, so the singleton holds no activity.
        preferences = context.getApplicationContext().getSharedPreferences("city_settings", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so that concurrent first calls build only one instance; the context passed on
     * later calls is ignored.
     */
    public static synchronized CityCodeProvider getInstance(Context context) {
        if (instance == null) {
            instance = new CityCodeProvider(context);
        }
        return instance;
    }

    /**
     * @return 所选城市的编码，未选时为""
     */
    public String getCityCode() {
        return preferences.getString("city_code", "");
    }

    public void setCityCode(String cityCode) {
        preferences.edit().putString("city_code", cityCode).apply();
    }

    /**
     * @return 新闻头图是否自动轮播，默认是
     */
    public boolean isTopPictureAutoPlay() {
        return preferences.getBoolean("top_picture_auto_play", true);
    }

    public void setTopPictureAutoPlay(boolean autoPlay) {
        preferences.edit().putBoolean("top_picture_auto_play", autoPlay).apply();
    }

    public boolean isAutoScrollEnabled() {
        // Reads the same setting as isTopPictureAutoPlay, with the same default of true.
        return isTopPictureAutoPlay();
    }
}
