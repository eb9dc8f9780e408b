/*
 * Asks the package manager for the named app's info and reports whether it was found, treating
 * null, empty or unknown names as not installed.
 */
package cn.com.zennotor.client.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether another app is installed.
 */
public class CheckApkExist {

    public static boolean checkApkExist(Context context, String packageName) {
        if (packageName == null || "".equals(packageName)) {
            return false;
        }
        try {
            // This flag also finds apps uninstalled with their data kept, which then count as
            // present.
            context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
