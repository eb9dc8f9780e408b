package cn.com.zennotor.client;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.util.DisplayMetrics;

import cn.com.zennotor.client.business.CommMgr;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.FinalDb;
import net.tsz.afinal.FinalHttp;

/**
 * The application of the old screens: it holds, for all of them, the context, the screen metrics,
 * the settings, the image loader, the HTTP client, the favourites store and the comment counts.
 */
public class APP extends Application {

	/** Logging is on in a debuggable build. */
	public static boolean ISDEBUG;
	public static Context Con;
	public static DisplayMetrics DM;
	public static SharedPreferences Setting;
	public static FinalBitmap FB;
	public static FinalHttp FHttp;
	public static FinalDb FFavoritedb;
	public static CommMgr CoMgr;

	@Override
	public void onCreate() {
		super.onCreate();
		Con = this;
		ISDEBUG = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
		DM = getResources().getDisplayMetrics();
		Setting = getSharedPreferences("setting", Context.MODE_PRIVATE);
		FB = FinalBitmap.create(this);
		FHttp = new FinalHttp();
		FFavoritedb = FinalDb.create(this);
		CoMgr = CommMgr.create(this);
	}
}
