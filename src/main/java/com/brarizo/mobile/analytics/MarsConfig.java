/*
 * Fetches the event configuration over HTTP and hands the parsed list to ListenerControl.
 * getMarsConfig builds the URL from the configured host, downloads it through HttpUtils and turns
 * the JSON into ConfigView objects with parseMarsConfig.
 */
package com.brarizo.mobile.analytics;

import android.content.Context;

import com.brarizo.mobile.config.Configuration;
import com.brarizo.mobile.datatype.ConfigView;
import com.brarizo.mobile.utils.BFDUtils;
import com.brarizo.mobile.utils.HttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于获取Mars配置
 */
public class MarsConfig {
    /**
     * 获取Mars配置
     */
    public static void getMarsConfig(Context context){
    	//执行耗时网络操作，需要切换线程或者是开启子线程
       List<ConfigView> list = parseMarsConfig(HttpUtils.getMarsConfigContent(getMarsConfigUrl(Configuration.getInstance().getMarsConfig())));
       ListenerControl.getInstance().setList(list);
    }

    public static String getMarsConfigUrl(String host){
    	// Returns null for a null or empty host; otherwise the URL carries the app key and
    	// os=android as query parameters.
    	if(!BFDUtils.isEmpty(host)){
    		return "http://"+host+"/app/mars/marsconfig/?appkey="+Configuration.getInstance().getAppkey()+"&os=android";
    	}
    	return null;
    }

    public static List<ConfigView> parseMarsConfig(String jsonString){
    	List<ConfigView> configViews = new ArrayList<ConfigView>();
    	// Null or empty input, and JSON without an events array, yield an empty list rather than
    	// null.
    	if(BFDUtils.isEmpty(jsonString)){
    		return configViews;
    	}
    	
    	try {
			JSONObject object = new JSONObject(jsonString);
			if(object.has("events")){
				JSONArray array = object.getJSONArray("events");
				for (int i = 0; i < array.length(); i++) {
					// Every listed field is required, and a missing one throws; the catch then
					// returns only the views added before that entry, so if the third event lacks
					// pk the list holds two views.
					JSONObject jsonObject = array.getJSONObject(i);
					ConfigView view = new ConfigView();
					view.setId(jsonObject.getString("id"));
					view.setName(jsonObject.getString("name"));
					view.setPath(jsonObject.getString("path"));
					view.setPk(jsonObject.getString("pk"));
					view.setCur_class_name(jsonObject.getString("cur_class_name"));
					view.setApp_version(jsonObject.getString("app_version"));
					view.setTake_effect(jsonObject.getBoolean("take_effect"));
					configViews.add(view);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
    	return configViews;
    }

}
