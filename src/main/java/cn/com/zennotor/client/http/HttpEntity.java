/*
 * Lazily created singleton that keeps Result objects in a ConcurrentHashMap keyed by string.
 * saveResult ignores empty keys and null results. Lookups of unknown keys give null or false.
 */
package cn.com.zennotor.client.http;

import android.text.TextUtils;

import java.util.concurrent.ConcurrentHashMap;

public class HttpEntity {
	private static HttpEntity instance;

	/**
	 * The map is static but is assigned in the private constructor, so it exists only after
	 * getInstance has created instance.
	 */
	private static ConcurrentHashMap<String, Result> Result_Map;

	private HttpEntity() {
		Result_Map = new ConcurrentHashMap<String, Result>();
	}

	public static HttpEntity getInstance() {
		if (instance == null) {
			instance = new HttpEntity();
		}
		return instance;
	}

	/**
	 * 是否存在请求结果
	 * */
	public boolean isExsitResponse(String key) {
		Result r = Result_Map.get(key);
		return r != null ? true : false;
	}

	/**
	 * 获得返回结果
	 * */
	public Result getResult(String key) {
		return Result_Map.get(key);
	}

	/**
	 * 删除结果
	 * */
	public void removeResult(String key) {
		// ConcurrentHashMap.remove throws NullPointerException on a null key. The catch turns
		// removeResult(null) into a no-op.
		try {
			Result_Map.remove(key);
		} catch (NullPointerException e) {
		}
	}

	/**
	 * 保存请求结果
	 * */
	public void saveResult(String key, Result result) {
		// TextUtils.isEmpty rejects both null and "". This keeps null keys and values out of the
		// ConcurrentHashMap, which forbids them.
		if (!TextUtils.isEmpty(key) && null != result) {
			Result_Map.put(key, result);
		}
	}

}
