/*
 * Shared constants: request URLs, result key names and messages, login and cookie names, storage
 * folder paths, cache lifetimes and database file names. Several URLs are templates for
 * String.format. The request URLs built from URL_API, including URL_PAGE, URL_TU and URL_QUYANG,
 * change whenever that base changes.
 */
package cn.com.zennotor.client.constant;

public class Const {

	public static final String PKG_NAME = "cn.com.zennotor.client";

	// 接口请求连接信息
	public static final String URL_API = "http://wap.paper.example/";
	/**
	 * URL_API ends in a slash, so each suffix starts without one. Where a template has %s, it
	 * takes a city, sortid or articleid value through String.format.
	 */
	public static final String URL_GET_BRANCH = URL_API
			+ "json/interface/jsonColumn.php?branch=2";
	public static final String URL_GET_CITY = URL_API
			+ "json/interface/jsonCity.php";
	public static final String URL_GET_CITY_LIST = URL_API
			+ "json/interface/jsonList.php?city=%s&flag=3";
	public static final String URL_GET_LIST = URL_API
			+ "json/interface/jsonList.php?sortid=%s&flag=1";
	public static final String URL_GET_ARTICLE = URL_API
			+ "json/interface/jsonContent.php?articleid=%s";
	public static final String URL_APP_UPGRADE = URL_API
			+ "json/interface/appUpgrade.php?apptype=1";

	/**
	 * These four are absolute addresses on a different host and are not derived from URL_API.
	 */
	public static final String URL_ZW_WB = "http://test.paper.example/newspublish/json/userinfo/sina2.json";
	public static final String URL_ZW_WX = "http://test.paper.example/newspublish/json/userinfo/wx2.json";
	public static final String URL_RB_WB = "http://test.paper.example/newspublish/json/userinfo/sina1.json";
	public static final String URL_RB_WX = "http://test.paper.example/newspublish/json/userinfo/wx1.json";

	// 网络连接请求报错代码
	public static final String RETURNCODE_SUCCESS = "0";
	public static final String RETURNCODE_BODYERROR = "1";
	public static final String RETURNCODE_CONNECTIONERROR = "2";
	public static final String RETURNCODE_UNKNOWNERROR = "3";

	// 网络连接请求报错信息
	public static final String RETURNCODE = "error_code";
	/**
	 * The RETURNMSG_ texts pair with the RETURNCODE_ values by suffix, while RETURNCODE, RETURNMSG
	 * and RETURNRESULT are key names, not messages.
	 */
	public static final String RETURNMSG_SUCCESS = "请求成功";
	public static final String RETURNMSG_BODYERROR = "内容解析错误！";
	public static final String RETURNMSG_CONNECTIONERROR = "网络连接失败！";
	public static final String RETURNMSG_UNKNOWNERROR = "请检查网络！";
	public static final String RETURNMSG = "error_msg";
	public static final String RETURNRESULT = "results";

	// 网络请求参数名（登录）
	public static final String HTTP_PARAM_ACTION = "action";
	public static final String HTTP_PARAM_LOGIN_SERV = "server";
	public static final String HTTP_PARAM_USERID = "username";
	public static final String HTTP_PARAM_USERPW = "password";

	// 请求返回数据COOKIE
	public static final String HEADER_COOKIE1 = "sso_auth";
	public static final String HEADER_COOKIE2 = "sso_client";
	public static final String HEADER_COOKIE = "Cookie";
	public static final String HEADER_COOKIESET = "Set-Cookie";

	// 文件保存文件夹
	public static final String FILE_NAME = "GXRB";
	public static final String FILE_PIC_DOWN = "GXRB/images/Pic";
	public static final String FILE_APK_DOWN = "GXRB/app/download";
	public static final String FILE_SCREENSHOT = "GXRB/images/screenshots";

	// 有效时间（毫秒）
	public static final long EXPIRED_FOREVER = 60000 * 1000L;
	/**
	 * Each value is a long product: FOREVER above is 60000 × 1000 = 60,000,000 ms, about 16.7
	 * hours; LONG is 600,000 (10 min), MIDDLE 300,000 (5 min), SHORT 60,000 (1 min) and SHORTER
	 * 20,000 (20 s).
	 */
	public static final long EXPIRED_LONG = 60000 * 10L;
	public static final long EXPIRED_MIDDLE = 60000 * 5L;
	public static final long EXPIRED_SHORT = 60000 * 1L;
	public static final long EXPIRED_SHORTER = 1000 * 20L;

	// 数据库名
	public static final String DB_FAVORITE = "favorite.db";
	public static final String DB_ACCOUNT = "account.db";

	// 报纸版本信息
	public static final String URL_PAGE = Const.URL_API
			+ "json/newspaper/xmltojson/getPagesNum.php?date=%s";
	public static final String URL_TU = Const.URL_API
			+ "newspaper/epaper/paper/%s/%s/%s";
	/**
	 * %03d pads the code with zeros to three digits, so 5 becomes 005, and it needs an integer
	 * argument; a String argument makes String.format throw IllegalFormatConversionException.
	 */
	public static final String URL_QUYANG = Const.URL_API
			+ "json/newspaper/xmltojson/jsonPrintEn.php?date=%s&code=%03d";

}
