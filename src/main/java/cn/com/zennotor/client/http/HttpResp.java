/*
 * Wraps a JSONObject of string values that HttpAsyn fills with results, error_code and error_msg.
 * Readers use the org.json opt methods, which return an empty string or null instead of throwing
 * for missing keys.
 */
package cn.com.zennotor.client.http;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpResp {

	private JSONObject body = new JSONObject();
	private String src;
	public void setValue(String key, String value) {
		try {
			body.put(key, value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public String valueForKey(String key) {
		return body.optString(key);
	}
	
	/**
	 * This parses the string stored under fkey as a JSON object and reads skey from it. Text that
	 * is not valid JSON, such as the empty string for a missing key, is caught as a JSONException
	 * and gives null.
	 */
	public String valueForSubKey(String fkey,String skey) {
		try {
			String subJson= body.optString(fkey);
			if (subJson!=null) {
				JSONObject jsonObject=new JSONObject(subJson);
				return jsonObject.optString(skey);
			}
			return null;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
		
	}
	
	public JSONArray arrayForKey(String key) {
		return body.optJSONArray(key);
	}
	
	public String getSrc() {
		return src;
	}
	
	/**
	 * This returns the live body object, so changes made through it alter this response.
	 */
	public JSONObject getResponseJson() {
		return body;
	}
}
