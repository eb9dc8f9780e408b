/*
 * Accepts only 11 digits starting with 1, then 3 to 9; null or empty yields false.
 */
package cn.com.zennotor.client.utils;

import android.text.TextUtils;

public class PhoneUtils {
	/**
	 * 检查手机号合法性
	 */
	public static boolean checkPhone(String phonenum) {
		String telRegex = "[1][3456789]\\d{9}";
		if (TextUtils.isEmpty(phonenum))
			return false;
		else
			return phonenum.matches(telRegex);
	}
}
