package cn.com.zennotor.client.utils;

import android.net.Uri;

/**
 * String checks used before showing or sending text.
 */
public class StringUtils {

    /**
     * True for null, "" and text made only of spaces, tabs and line breaks.
     */
    public static boolean isEmpty(String input) {
        if (input == null || "".equals(input)) {
            return true;
        }
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            if (c != ' ' && c != '\t' && c != '\r' && c != '\n') {
                return false;
            }
        }
        return true;
    }

    /**
     * True when the text is one or more digits, e.g. "123" but not "1.2万" or "".
     */
    public static boolean isNumber(String str) {
        if (str == null || str.length() == 0) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when both addresses name the same host, e.g. the page a web view shows and the address
     * its screen was opened with. A null address or one without a host matches nothing.
     */
    public static boolean isSameHost(String url, String other) {
        if (url == null || other == null) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        return host != null && host.equals(Uri.parse(other).getHost());
    }
}
