/*
 * Wraps BfdAgent analytics calls for page visits, login and user actions. Page start and end
 * report the view name and start or stop a timer keyed by that name. Login registers the user and
 * then, if a mobile number is stored, sends a "Login" action. reportAction adds device model, a
 * timestamp and the uid to any action. Each method catches Exception and only logs it, so
 * analytics failures never reach callers.
 */
package cn.com.zennotor.client.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import cn.com.zennotor.client.app.App;

import com.brarizo.mobile.BfdAgent;

import java.util.HashMap;
import java.util.Map;

import org.litepal.util.LogUtil;

public class MyBFDAgentUtils {

    public static void reportPageStart(Context context, String viewname) {
        try {
            LogUtils.e("BFDAGENTUTILS pagestart:" + viewname);
            BfdAgent.onPageStart(context, viewname);
            // The timer is keyed by viewname, so reportPageEnd must be called with the same name
            // to stop it.
            BfdAgent.onBeginTimer(viewname);
        } catch (Exception e) {
            LogUtil.e(e.getMessage(), e);
        }
    }

    public static void reportPageEnd(Context context, String viewname) {
        try {
            LogUtils.e("BFDAGENTUTILS pageend:" + viewname);
            BfdAgent.onPageEnd(context, viewname);
            BfdAgent.onEndTimer(viewname);
            BfdAgent.getTimer(viewname);
        } catch (Exception e) {
            LogUtil.e(e.getMessage(), e);
        }
    }

    public static void reportLogin(Context context) {
        try {
            LogUtils.e("BFDAGENTUTILS reportLogin");
            Map<String, Object> paramsMap = new HashMap<>();
            // getUser is dereferenced with no null check, so with no stored user the exception is
            // caught below and nothing is reported.
            paramsMap.put("username", SPUtil.getInstance().getUser().getUsername());
            paramsMap.put("phone", SPUtil.getInstance().getUser().getMobile());
            BfdAgent.onAddUser(context, SPUtil.getInstance().getUser().getUid(), paramsMap);
            // The login action is sent only for users with a non-empty mobile number.
            if (!TextUtils.isEmpty(SPUtil.getInstance().getUser().getMobile()))
                reportLoginAction(context);
        } catch (Exception e) {
            LogUtil.e(e.getMessage(), e);
        }
    }

    private static void reportLoginAction(Context context) {
        try {
            SPUtil spu = SPUtil.getInstance();
            String action_id = "Login";
            Map<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("phone_number", spu.getUser().getMobile());
            paramsMap.put("os", "Android");
            paramsMap.put("osversion", Build.VERSION.RELEASE);
            paramsMap.put("appversion", App.getVerName(context));
            // The stored location is split on commas. For example, "31.2,121.4" gives gps_lat
            // "31.2" and gps_lng "121.4", and a single value gives only gps_lat.
            if (!TextUtils.isEmpty(spu.getH5LocationInfo())) {
                String[] locationinfo = spu.getH5LocationInfo().split(",");
                if (locationinfo.length > 0)
                    paramsMap.put("gps_lat", locationinfo[0]);
                if (locationinfo.length > 1)
                    paramsMap.put("gps_lng", locationinfo[1]);
            }
            reportAction(context, action_id, paramsMap);
        } catch (Exception e) {
            LogUtil.e(e.getMessage(), e);
        }
    }

    public static void reportAction(Context context, String action_id, Map<String, Object> paramsMap) {
        // A null map sends nothing. Otherwise the caller's map is changed in place by the puts
        // below.
        if (paramsMap == null)
            return;
        try {
            LogUtils.e("BFDAGENTUTILS reportAction:" + action_id);
            paramsMap.put("model", Build.MODEL);
            // Current time in milliseconds, stored as a string.
            paramsMap.put("ctime", System.currentTimeMillis() + "");
            // uid is added only when a user is stored, so anonymous actions still go out without
            // it.
            if (SPUtil.getInstance().getUser() != null) {
                paramsMap.put("uid", SPUtil.getInstance().getUser().getUid());
            }
            BfdAgent.userAction(context, action_id, paramsMap);
        } catch (Exception e) {
            LogUtil.e(e.getMessage(), e);
        }
    }

    public static void reportReadArtical(Context context, String article_id, String title, String thumbnail, String sort_name, String publish_date) {
        try {
            LogUtils.e("BFDAGENTUTILS reportReadArtical");
            Map<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("article_id", article_id);
            paramsMap.put("title", title);
            paramsMap.put("thumbnail", thumbnail);
            if (!TextUtils.isEmpty(sort_name))
                paramsMap.put("sort_name", sort_name);
            paramsMap.put("gid", DeviceUtils.getMyUUID(context));
            try {
                // "12345" is sent as the integer 12345. A non-numeric value, or one above
                // 2147483647, is left out with a log line, and the rest of the map is still sent.
                paramsMap.put("publish_date", Integer.parseInt(publish_date));
            } catch (Exception e) {
                LogUtils.e("publish_date is not a integer");
            }
            // Article reads are reported only for a stored user with a non-empty mobile number.
            if (SPUtil.getInstance().getUser() != null && !SPUtil.getInstance().getUser().getMobile().isEmpty()) {
                reportAction(context, "readArticle", paramsMap);
            }
        } catch (Exception e) {
            LogUtil.e(e.getMessage(), e);
        }
    }

}
