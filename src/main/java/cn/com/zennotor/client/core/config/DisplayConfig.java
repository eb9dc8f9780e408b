/*
 * Holds a default image, an app name and an enabled flag in one eagerly created shared instance.
 * The int fields start at 0 and the flag at false until a setter runs.
 */
package cn.com.zennotor.client.core.config;

/**
 * 显示配置：默认图片、应用名称
 */
public class DisplayConfig {

    private static final DisplayConfig instance = new DisplayConfig();

    private int defaultImage;
    private int appName;
    private boolean enabled;

    public static DisplayConfig getInstance() {
        return instance;
    }

    public void setDefaultImage(int defaultImage) {
        this.defaultImage = defaultImage;
    }

    public void setAppName(int appName) {
        this.appName = appName;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
