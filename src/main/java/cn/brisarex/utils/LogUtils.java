/*
 * Forwards log calls at the five android.util.Log levels (verbose, debug, info, warn, error) to
 * Log with the same tag, message and optional throwable, but only when APP.ISDEBUG is true;
 * otherwise each call does nothing. Callers still build the message string before the call, even
 * when nothing is logged.
 */
package cn.brisarex.utils;

import android.util.Log;

import cn.com.zennotor.client.APP;

public class LogUtils {
	public static void v(String tag, String msg) {
		if (APP.ISDEBUG) {
			Log.v(tag, msg);
		}
	}

	public static void v(String tag, String msg, Throwable tr) {
		if (APP.ISDEBUG) {
			Log.v(tag, msg, tr);
		}
	}

	public static void d(String tag, String msg) {
		if (APP.ISDEBUG) {
			Log.d(tag, msg);
		}
	}

	public static void d(String tag, String msg, Throwable tr) {
		if (APP.ISDEBUG) {
			Log.d(tag, msg, tr);
		}
	}

	public static void i(String tag, String msg) {
		if (APP.ISDEBUG) {
			Log.i(tag, msg);
		}
	}

	public static void i(String tag, String msg, Throwable tr) {
		if (APP.ISDEBUG) {
			Log.i(tag, msg, tr);
		}
	}

	public static void w(String tag, String msg) {
		if (APP.ISDEBUG) {
			Log.w(tag, msg);
		}
	}

	public static void w(String tag, String msg, Throwable tr) {
		if (APP.ISDEBUG) {
			Log.w(tag, msg, tr);
		}
	}

	public static void e(String tag, String msg) {
		if (APP.ISDEBUG) {
			Log.e(tag, msg);
		}
	}

	public static void e(String tag, String msg, Throwable tr) {
		if (APP.ISDEBUG) {
			Log.e(tag, msg, tr);
		}
	}
}
