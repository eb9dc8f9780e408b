/*
 * Lazily creates one instance whose constructor reads the "splash" and "common" config parameters
 * into the static Splash and Common fields, which stay null until getInst runs.
 */
package cn.com.zennotor.client;

import com.umeng.analytics.MobclickAgent;

public class Config
{
	public static final String	UM_COF_SPLASH	= "splash";
	public static final String	UM_COF_COMMON	= "common";
	public static String	Splash;
	public static String	Common;
	private static Config	instance;
	
	public static Config getInst()
	{
		if (instance == null) instance = new Config();
		return instance;
	}
	
	private Config()
	{
		Splash = MobclickAgent.getConfigParams(APP.Con, UM_COF_SPLASH);
		Common = MobclickAgent.getConfigParams(APP.Con, UM_COF_COMMON);
	}
}
