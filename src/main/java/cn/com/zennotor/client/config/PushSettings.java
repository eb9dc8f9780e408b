/*
 * Answers whether the user wants pushes, reading AccountManager's flag on each call rather than
 * caching it; one shared instance is built on the first getInstance.
 */
package cn.com.zennotor.client.config;

import android.content.Context;

import cn.com.zennotor.client.core.config.AccountManager;

/**
 * 推送设置：用户在设置页开关的"接收推送"
 */
public class PushSettings {

    private static PushSettings instance;
    private final AccountManager accountManager;

    private PushSettings(Context context) {
        accountManager = AccountManager.getInstance(context);
    }

    public static synchronized PushSettings getInstance(Context context) {
        if (instance == null) {
            instance = new PushSettings(context);
        }
        return instance;
    }

    public boolean isEnabled() {
        return accountManager.isReceivePush();
    }
}
