/*
 * Stores one platform name in a private SharedPreferences file and keeps a copy in memory, so
 * reads on the same instance need not touch the preferences.
 */
package cn.com.zennotor.client.me.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class PlatformDao {
    private static final String PLATFORM_NAME_SHARED = "platform_name_shared";
    private static final String KEY_PLATFORM_NAME = "key_platform_name";
    private String platformName;
    private SharedPreferences preferences;

    public PlatformDao(Context context) {
        preferences = context.getSharedPreferences(PLATFORM_NAME_SHARED,
                Context.MODE_PRIVATE);
    }

    public void setPlatformName(String platformName) {
        this.platformName = platformName;
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(KEY_PLATFORM_NAME, platformName);
        // commit writes synchronously on the calling thread, and the in-memory copy is already
        // set, so this instance returns the new value either way.
        editor.commit();
    }

    public String getPlatformName() {
        // A null or empty in-memory name falls back to the stored value, which is null if nothing
        // was ever saved.
        return !TextUtils.isEmpty(platformName) ? platformName : preferences.getString(KEY_PLATFORM_NAME, null);
    }
}
