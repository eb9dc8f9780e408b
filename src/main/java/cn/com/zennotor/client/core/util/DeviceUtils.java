/*
 * Supplies a random device ID kept in the "device" preferences file.
 */
package cn.com.zennotor.client.core.util;

import android.content.Context;
import android.content.SharedPreferences;

import cn.com.zennotor.client.core.RbApplicationLike;

import java.util.UUID;

public class DeviceUtils {

    /**
     * @return 本机标识：首次调用时生成并保存，之后不变
     */
    public static synchronized String getUuid() {
        // Synchronized so two threads cannot both find no ID and save different ones. apply()
        // updates the in-memory value at once, so the next call reads it.
        SharedPreferences preferences = RbApplicationLike.get().getApplication()
                .getSharedPreferences("device", Context.MODE_PRIVATE);
        String uuid = preferences.getString("uuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            preferences.edit().putString("uuid", uuid).apply();
        }
        return uuid;
    }
}
