package cn.com.zennotor.client.module.yinsizhengce;

/**
 * Drops a second tap that follows the first within half a second.
 */
public class ClickHelper {

    private static long lastClickTime;

    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
