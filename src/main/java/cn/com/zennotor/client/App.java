/*
 * Keeps the Application instance in a static field set in onCreate; get returns it, or null before
 * then.
 */
package cn.com.zennotor.client;

import android.app.Application;

/**
 * 本版本的Application，由AppLike承载应用逻辑
 */
public class App extends Application {

    private static App app;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
    }

    public static App get() {
        return app;
    }
}
