/*
 * Makes the current window follow the system brightness. setNightOrDayMode asks isAutoBrightness
 * whether the device uses automatic brightness and, if it does not, reads the manual level.
 * setBrightness then writes the result into the window's layout params.
 */
package cn.com.zennotor.client.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

public class ReadModeUtils {
	public static void setNightOrDayMode(AppCompatActivity baseActivity) {
		// The mode is fixed at 1, so the branch that consults the system brightness settings runs.
		int currentReadMode = 1;
		int screenMode = 0;
		switch (currentReadMode) {
		case 0:
			screenMode = 20;
			break;
		case 1:
			boolean isAutoModel = isAutoBrightness(baseActivity);
			if(isAutoModel){
				// -1 fails setBrightness's value > 0 test, so the window follows the system
				// setting.
				screenMode = -1;
				break;
			}
			screenMode = getBrightness(baseActivity);
			break;
		default:
			break;
		}
		setBrightness(baseActivity, screenMode);
	}
	/**
	 * Returns false when the brightness-mode setting cannot be read.
	 */
	public static boolean isAutoBrightness(Activity aty) {
		boolean automicBrightness = false;
		ContentResolver cr = aty.getContentResolver();
		try {
			automicBrightness = Settings.System.getInt(cr,
					Settings.System.SCREEN_BRIGHTNESS_MODE) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
		} catch (Settings.SettingNotFoundException e) {
			e.printStackTrace();
		}
		return automicBrightness;
	}
	private static int getBrightness(Activity aty) { // 获取屏幕的亮度
		int nowBrightnessValue = 0;
		ContentResolver resolver = aty.getContentResolver();
		try {
			nowBrightnessValue = android.provider.Settings.System.getInt(
					resolver, Settings.System.SCREEN_BRIGHTNESS);
		} catch (Settings.SettingNotFoundException e) {
			e.printStackTrace();
		}
		return nowBrightnessValue;
	}

	private static void setBrightness(Activity aty, int value) {
		WindowManager.LayoutParams lp = aty.getWindow().getAttributes();
		// Values of 0 or less become -1, which WindowManager treats as no override. Other values
		// scale from the 0 to 255 setting range to 0 to 1, so 128 becomes 128/255 ≈ 0.50. A failed
		// read in getBrightness returns 0, which also ends as -1.
		lp.screenBrightness = value <= 0 ? -1 : (float) value / 255;
		aty.getWindow().setAttributes(lp);
	}
}
