// Stand-in for bga-qrcode (not served in this version): the debug switch.
package cn.bingoogolapple.qrcode.core;

/**
 * Holds the library's debug flag.
 */
public class BGAQRCodeUtil {

    private static boolean debug;

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }
}
