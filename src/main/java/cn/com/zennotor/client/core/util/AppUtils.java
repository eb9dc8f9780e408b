/*
 * Reads the app's own version name, version code and first signing certificate, and offers helpers
 * for comparing versions and indenting body text. Every package lookup goes through
 * getPackageInfo, which turns a missing package into null, so callers fall back to "", 0 or null.
 */
package cn.com.zennotor.client.core.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

public class AppUtils {

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context, 0);
        return info == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context, 0);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * Compares dot-separated versions part by part: numerically where both parts are numbers,
     * otherwise as text ignoring case. A missing part counts as "0".
     */
    public static int compareVersions(String a, String b) {
        // split takes a regex, so the dot is escaped: "1.10" and "1.9" become ["1","10"] and
        // ["1","9"].
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            String p = i < x.length ? x[i].trim() : "0";
            String q = i < y.length ? y[i].trim() : "0";
            int c;
            try {
                // Numeric when both parts parse as longs, so 10 beats 9 and "1.10" ranks above
                // "1.9". If either part fails to parse, as with "2a", the parts are compared as
                // text.
                c = Long.valueOf(p).compareTo(Long.valueOf(q));
            } catch (NumberFormatException e) {
                c = p.compareToIgnoreCase(q);
            }
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    /**
     * 排版正文：每段以两个全角空格缩进
     */
    public static String formatText(String text) {
        return text == null ? null : text.replaceAll("\\n\\s*", "\n\u3000\u3000");
    }

    /**
     * @return APK第一个签名的字节，取不到时返回null
     */
    public static byte[] getSignature(Context context) {
        PackageInfo info = getPackageInfo(context, PackageManager.GET_SIGNATURES);
        Signature[] signatures = info == null ? null : info.signatures;
        if (signatures == null || signatures.length == 0) {
            return null;
        }
        return signatures[0].toByteArray();
    }

    private static PackageInfo getPackageInfo(Context context, int flags) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), flags);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
