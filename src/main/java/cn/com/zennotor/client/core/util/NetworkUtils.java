/*
 * Classifies the device's active connection into one of five int codes: it asks
 * ConnectivityManager for the active NetworkInfo and, for mobile links, maps the telephony subtype
 * to a generation. isNetworkAvailable only checks that the code is not NONE.
 */
package cn.com.zennotor.client.core.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class NetworkUtils {

    public static final int NONE = 0;
    public static final int WIFI = 1;
    public static final int MOBILE_2G = 2;
    public static final int MOBILE_3G = 3;
    public static final int MOBILE_4G = 4;

    /**
     * @return 0无网络，1 WiFi，2/3/4 为2G/3G/4G移动网络
     */
    public static int getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is handled like having no active network, so both cases
        // return NONE instead of throwing a NullPointerException.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NONE;
        }
        // Any connected type that is not mobile is reported as WIFI, not only Wi-Fi itself.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return WIFI;
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return MOBILE_2G;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return MOBILE_4G;
            // Every subtype not listed above falls here, including unknown subtypes and any
            // generation other than LTE.
            default:
                return MOBILE_3G;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        return getNetworkType(context) != NONE;
    }
}
