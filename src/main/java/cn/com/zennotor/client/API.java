package cn.com.zennotor.client;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import cn.com.zennotor.client.entity.NoticeVo;
import cn.com.zennotor.client.entity.Vo_Version;
import cn.brisarex.utils.NetworkUtils;
import cn.brisarex.utils.TipUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;

import net.tsz.afinal.http.AjaxCallBack;

import org.apache.http.HttpResponse;

/**
 * What the old screens ask of the app: the version check, the settings they keep (font size,
 * city, first run, sign-in platform) and the online parameters.
 */
public class API {

	/** Answers the newest version {version, explain, mustUpdate, filePath} and the current notice, if any, under "notice". */
	private static final String URL_VERSION = "http://wap.news.example/json/interface/version.php";

	private static final int[] FONT_SIZES = { 14, 16, 18, 20 };
	private static final String[] FONT_NAMES = { "小号字体", "中号字体", "大号字体", "特大字体" };

	private static OnGlobalListener listener;

	public interface OnGlobalListener {
		void onFoundNewVersion(Vo_Version vo);

		void onFoundNewNotice(NoticeVo bean);
	}

	/** Only the screen in front gets the results; null while none is. */
	public static void setOnNewVersionListener(OnGlobalListener l) {
		listener = l;
	}

	/**
	 * Asks for the newest version and stores its name under "version". A version other than this
	 * one is reported, unless it was ignored and the check is not the user's own; a notice not yet
	 * shown is reported too.
	 */
	public static void checkNewVersion(final boolean manual) {
		APP.FHttp.get(URL_VERSION, null, new AjaxCallBack<Object>() {
			@Override
			public void onSuccess(HttpResponse response, Object t) {
				JSONObject json;
				try {
					json = JSON.parseObject(String.valueOf(t).trim());
				} catch (Exception e) {
					json = null;
				}
				if (json == null) {
					onFailure(null, 0, null);
					return;
				}
				Vo_Version vo = json.toJavaObject(Vo_Version.class);
				NoticeVo notice = json.getObject("notice", NoticeVo.class);
				String current = APP.Con.getString(R.string.app_ver_name);
				boolean found = !TextUtils.isEmpty(vo.getVersion()) && !vo.getVersion().equalsIgnoreCase(current);
				APP.Setting.edit().putString("version", found ? vo.getVersion() : current).commit();
				if (found && (manual || !vo.getVersion().equals(APP.Setting.getString("ignore_version", null)))) {
					if (listener != null) {
						listener.onFoundNewVersion(vo);
					}
				} else if (manual) {
					TipUtils.ShowShort("已是最新版本");
				}
				if (notice != null && notice.getId() != APP.Setting.getInt("noticeid", 0) && listener != null) {
					listener.onFoundNewNotice(notice);
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				if (manual) {
					TipUtils.ShowShort("请检查网络！");
				}
			}
		});
	}

	public static void setIgnoreUpgrade(String version) {
		APP.Setting.edit().putString("ignore_version", version).commit();
	}

	public static String getApkDir() {
		File dir = APP.Con.getExternalFilesDir(null);
		return (dir != null ? dir : APP.Con.getFilesDir()).getPath();
	}

	private static int fontIndex() {
		return Math.min(Math.max(APP.Setting.getInt("fontsize", 1), 0), FONT_SIZES.length - 1);
	}

	/** The article text size in px. */
	public static int getFontSize() {
		return FONT_SIZES[fontIndex()];
	}

	public static int getLineHeight() {
		return FONT_SIZES[fontIndex()] * 3 / 2;
	}

	public static String getFontSizeStr() {
		return FONT_NAMES[fontIndex()];
	}

	/** Moves on to the next text size, after the largest back to the smallest, and names it. */
	public static String getNextFonts() {
		int next = (fontIndex() + 1) % FONT_SIZES.length;
		APP.Setting.edit().putInt("fontsize", next).commit();
		return FONT_NAMES[next];
	}

	/** Pictures are fetched while a network is up and not while there is none. */
	public static void changePicMode() {
		APP.FB.exitTasksEarly(!NetworkUtils.checkNetState(APP.Con));
	}

	/** Comments are on when the online parameter "common" is "1". */
	public static boolean commonEnable() {
		Config.getInst();
		return "1".equals(Config.Common);
	}

	public static String getSplashImage() {
		Config.getInst();
		return Config.Splash;
	}

	public static String getAdImage() {
		return MobclickAgent.getConfigParams(APP.Con, "ad");
	}

	public static String getThirdPartyPlatform() {
		return APP.Setting.getString("platform", null);
	}

	public static void setThirdPartyPlatform(String platform) {
		APP.Setting.edit().putString("platform", platform).commit();
	}

	/** A drawable resource drawn into a bitmap. */
	public static Bitmap getDefBitmap(int resid) {
		Drawable d = APP.Con.getResources().getDrawable(resid);
		if (d instanceof BitmapDrawable) {
			return ((BitmapDrawable) d).getBitmap();
		}
		Bitmap bitmap = Bitmap.createBitmap(Math.max(d.getIntrinsicWidth(), 1), Math.max(d.getIntrinsicHeight(), 1), Bitmap.Config.ARGB_8888);
		d.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
		d.draw(new Canvas(bitmap));
		return bitmap;
	}

	public static String getLocalCity() {
		return APP.Setting.getString("city", null);
	}

	public static void setLocalCity(String city) {
		APP.Setting.edit().putString("city", city).commit();
	}

	public static boolean getFirstState() {
		return APP.Setting.getBoolean("first", true);
	}

	public static void setFirstState(boolean first) {
		APP.Setting.edit().putBoolean("first", first).commit();
	}

	/** The app icon as a picture file, for shares. */
	public static String getAppIconPath() {
		File file = new File(APP.Con.getCacheDir(), "ic_launcher.png");
		if (!file.exists()) {
			try {
				FileOutputStream out = new FileOutputStream(file);
				try {
					getDefBitmap(R.drawable.ic_launcher).compress(Bitmap.CompressFormat.PNG, 100, out);
				} finally {
					out.close();
				}
			} catch (Exception e) {
				return null;
			}
		}
		return file.getPath();
	}
}
