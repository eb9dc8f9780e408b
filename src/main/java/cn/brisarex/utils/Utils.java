package cn.brisarex.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.webkit.WebView;

import java.io.File;
import java.text.DecimalFormat;

public class Utils {

	/** dp to px for a screen of this density, rounded. */
	public static int dip2px(float density, float dpValue) {
		return (int) (dpValue * density + 0.5f);
	}

	/**
	 * Calls the WebView's method of that name with no arguments ("onPause", "onResume"); a method
	 * the WebView lacks is skipped.
	 */
	public static void webControl(String method, WebView webView) {
		if (webView == null) {
			return;
		}
		try {
			WebView.class.getMethod(method).invoke(webView);
		} catch (Exception e) {
			LogUtils.e("Utils", "webControl " + method + ": " + e);
		}
	}

	/** A size in bytes as B, KB, MB or GB. */
	public static String formatFileSize(long size) {
		DecimalFormat df = new DecimalFormat("#0.00");
		if (size < 1024) {
			return size + "B";
		} else if (size < 1024 * 1024) {
			return df.format(size / 1024d) + "KB";
		} else if (size < 1024 * 1024 * 1024) {
			return df.format(size / (1024d * 1024)) + "MB";
		}
		return df.format(size / (1024d * 1024 * 1024)) + "GB";
	}

	public static boolean isSdcardAvailable() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/** Hands the apk to the package installer. */
	public static void installApk(Context context, File apk) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/** The bytes of all files under dir; 0 for a missing folder. */
	public static long getDirSize(File dir) {
		if (dir == null || !dir.exists()) {
			return 0;
		}
		if (dir.isFile()) {
			return dir.length();
		}
		long size = 0;
		File[] files = dir.listFiles();
		if (files != null) {
			for (File f : files) {
				size += getDirSize(f);
			}
		}
		return size;
	}
}
