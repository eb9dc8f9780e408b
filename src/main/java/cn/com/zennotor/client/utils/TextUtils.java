package cn.com.zennotor.client.utils;

/**
 * Text shortening for names shown in narrow rows.
 */
public class TextUtils {

    /**
     * The text cut to length characters with "..." added, e.g. ("一二三四五六七八九", 8) gives
     * "一二三四五六七八...". Shorter text is kept; null gives "".
     */
    public static String getLengthText(String text, int length) {
        if (text == null) {
            return "";
        }
        if (text.length() > length) {
            return text.substring(0, length) + "...";
        }
        return text;
    }
}
