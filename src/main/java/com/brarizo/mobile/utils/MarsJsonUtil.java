/*
 * Builds JSON message strings shaped as method, timestamp and a data object. They are a screen
 * upload carrying view elements, a single-element message and a heartbeat. The class also gives a
 * name and id map and the current Wi-Fi SSID. Each JSON builder catches every exception and
 * returns null, so callers must expect null. The data object carries the appkey from
 * Configuration, except in getJsonStrig, where it is added only on the first send.
 */
package com.brarizo.mobile.utils;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.DisplayMetrics;

import com.brarizo.mobile.config.Configuration;
import com.brarizo.mobile.datatype.ClickViewType;
import com.brarizo.mobile.datatype.ConfigView;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MarsJsonUtil {

    /**
     * Only when isFirstSenData is true does data get appkey, OS, device, SSID and app version.
     * Every call adds ctime, screenshot, resolution, the activity's simple class name and
     * element_list. timestamp and ctime come from separate clock reads and can differ.
     */
    public static String getJsonStrig(Activity activity, List<ClickViewType> views, String methondName, String strBase64, boolean isFirstSenData) {
        String str = null;
        try {
            JSONObject jsonObject = new JSONObject();

            //method
            jsonObject.put("method", methondName);

            //timestamp
            jsonObject.put("timestamp", System.currentTimeMillis());

            JSONObject jsonObjectSub = new JSONObject();
            if (isFirstSenData == true) {
                jsonObjectSub.put("appkey", Configuration.getInstance().getAppkey());
                jsonObjectSub.put("os", "android");
                jsonObjectSub.put("os_version", DeviceUtils.osversion);
                jsonObjectSub.put("dev", DeviceUtils.model);
                jsonObjectSub.put("wifi_ssid", getWiFiName(activity));
                jsonObjectSub.put("app_version", DeviceUtils.appVersion);
            }
            jsonObjectSub.put("ctime", System.currentTimeMillis());
            jsonObjectSub.put("screenshot", strBase64);

            DisplayMetrics dm = new DisplayMetrics();
            // Reads the default display's metrics, giving a resolution string such as "1080*1920".
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            int width = dm.widthPixels;
            int height = dm.heightPixels;

            jsonObjectSub.put("resolution", width + "*" + height);
            jsonObjectSub.put("cur_class_name", activity.getClass().getSimpleName());

            //list
            JSONArray jsonArray = new JSONArray();
            // views must not be null; a null list throws and the method returns null.
            for (int i = 0; i < views.size(); i++) {
                JSONObject jsonObjectSubSub = new JSONObject();

                ClickViewType clickViewType = views.get(i);
                jsonObjectSubSub.put("element_id", clickViewType.element_id);
                jsonObjectSubSub.put("element_x", clickViewType.element_x);
                jsonObjectSubSub.put("element_y", clickViewType.element_y);
                jsonObjectSubSub.put("element_width", clickViewType.element_width);
                jsonObjectSubSub.put("element_height", clickViewType.element_height);
                jsonObjectSubSub.put("element_alpha", clickViewType.element_alpha);
                jsonObjectSubSub.put("element_visible", clickViewType.element_visible);

                List<String> path = clickViewType.element_path;
                StringBuffer buffer = new StringBuffer();
                // Joins the path with "/" between parts and none at the end: ["a","b","c"] becomes
                // "a/b/c", and an empty list gives "".
                for (int i1 = 0; i1 < path.size(); i1++) {
                    if (i1 == path.size() - 1) {
                        buffer.append(path.get(i1));
                    } else {
                        buffer.append(path.get(i1) + "/");
                    }
                }
                jsonObjectSubSub.put("element_path", buffer.toString());
                jsonArray.put(jsonObjectSubSub);
            }

            jsonObjectSub.put("element_list", jsonArray);
            jsonObject.put("data", jsonObjectSub);

            str = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
            str = null;
        }
        return str;
    }

    /**
     * data holds only the appkey plus the element id and name taken from configView; a null
     * configView throws and yields null.
     */
    public static String getSimulateStrig(Activity activity, ConfigView configView, String methondName, ClickViewType clickViewType) {
        String str = null;
        try {
            JSONObject jsonObject = new JSONObject();

            //method
            jsonObject.put("method", methondName);

            //timestamp
            jsonObject.put("timestamp", System.currentTimeMillis());

            JSONObject jsonObjectSub = new JSONObject();
            jsonObjectSub.put("appkey", Configuration.getInstance().getAppkey());
            jsonObjectSub.put("element_id", configView.getId());
            jsonObjectSub.put("name", configView.getName());
            jsonObject.put("data", jsonObjectSub);

            str = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
            str = null;
        }
        return str;
    }

    /**
     * The SSID is returned as WifiInfo reports it, so any quoting or placeholder text from the
     * platform is kept.
     */
    public static String getWiFiName(Activity activity) {
        WifiManager wifiManager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        String ssid = wifiInfo.getSSID();
        return ssid;
    }

    /**
     * Holds the two configView values under the keys "name" and "id".
     */
    public static HashMap<String, Object> getMarsParams(Activity activity, ConfigView configView, ClickViewType clickViewType) {
        HashMap<String, Object> map = new HashMap<String, Object>();

        map.put("name", configView.getName());
        map.put("id", configView.getId());

        return map;
    }

    /**
     * Heartbeat message: method and timestamp, with only the appkey in data.
     */
    public static String getHeartStrig(String methondName) {
        String str = null;
        try {
            JSONObject jsonObject = new JSONObject();

            //method
            jsonObject.put("method", methondName);

            //timestamp
            jsonObject.put("timestamp", System.currentTimeMillis());

            JSONObject jsonObjectSub = new JSONObject();
            jsonObjectSub.put("appkey", Configuration.getInstance().getAppkey());
            jsonObject.put("data", jsonObjectSub);

            str = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
            str = null;
        }
        return str;
    }
}
