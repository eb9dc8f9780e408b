/*
 * Remembers the name of the platform last used to sign in, both in a field and in a private
 * SharedPreferences file, so a new instance can still read it after the process restarts.
 */
package cn.com.zennotor.client.passport.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class PlatformDao {

    private static final String PLATFORM_NAME_SHARED = "platform_name_shared";
    private static final String KEY_PLATFORM_NAME = "key_platform_name";

    private SharedPreferences preferences;
    private String platformName;

    public PlatformDao(Context context) {
        preferences = context.getSharedPreferences(PLATFORM_NAME_SHARED, Context.MODE_PRIVATE);
    }

    public void setPlatformName(String platformName) {
        this.platformName = platformName;
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(KEY_PLATFORM_NAME, platformName);
        // commit writes synchronously on the calling thread before returning.
        editor.commit();
    }

    public String getPlatformName() {
        // If the in-memory value is null or empty, the stored one is used instead; that is null if
        // nothing was ever saved.
        return !TextUtils.isEmpty(platformName) ? platformName
                : preferences.getString(KEY_PLATFORM_NAME, null);
    }


}
