/*
 * Static helpers for string emptiness, timestamp text, session id generation, stack-trace text,
 * process name lookup and permission checks. Most of them catch their own exceptions and fall back
 * to null, false or a substitute value instead of throwing.
 */
package com.brarizo.mobile.utils;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.List;
import java.util.UUID;

public class BFDUtils {

    public static boolean isEmpty(String param){
    	boolean bresult = false;
    	// Only null and the zero-length string count as empty; a string of spaces does not.
    	if(param == null || "".equals(param)){
    		bresult = true;
    	}
    	return bresult;
    }
    
    
    @SuppressLint("DefaultLocale")
	public static String getCurrentTime(){
    	String time_str = "";
    	try{
    		// Produces the epoch milliseconds as a decimal string; the catch gives the same text
    		// through String.valueOf.
    		time_str = String.format("%d", System.currentTimeMillis());
    	}catch (Exception e) {
			time_str = String.valueOf(System.currentTimeMillis());
		}
    	return time_str;
    }
    
	/**
     * 生成session_id
     */
    public static String generateSessionId(){
    	UUID uuid = UUID.randomUUID();
		long ts = System.currentTimeMillis();
		String session_id = null;
		if(uuid != null){
			try{
				if(uuid.toString() != null){
					// The primary id is the MD5 of the UUID text followed by the current
					// milliseconds.
					session_id = EncUtils.md5(uuid.toString()+String.valueOf(ts));
				}
			}catch (Exception e) {
			}
		}
		// If hashing failed or gave an empty result, a fresh UUID with its hyphens removed, 32 hex
		// characters, is used instead.
		if(BFDUtils.isEmpty(session_id)){
			UUID uid = UUID.randomUUID();
			try{
				if(uid != null && uid.toString() != null){
					session_id = uid.toString().replace("-", "");
				}else{
					session_id = EncUtils.md5(String.valueOf(System.currentTimeMillis()));
				}
			}catch (Exception e) {
			} 
		}
		return session_id;
    }

	public static String getErrorStr(Throwable ex){
		if(ex == null){
			return null;
		}
		try{
			Writer info = new StringWriter();
			PrintWriter printWriter = new PrintWriter(info);
			// The stack trace of ex goes first and its direct cause's trace follows, all in one
			// string.
			ex.printStackTrace(printWriter);
			Throwable cause = ex.getCause();
			if (cause != null){
				cause.printStackTrace(printWriter);
				cause.getCause();
			}
			String result = info.toString();
			try{
				info.close();
			}catch (Exception e) {

			}
			printWriter.close();
			return result;
		}catch (Exception e){
			return null;
		}
	}

	/**
	 * 进行者名 获取
	 *
	 * @param cxt 当前所在的Context
	 * @param pid  进行者表示
	 * @return 进行者名名字
	 */
	public static String getProcessName(Context cxt, int pid) {
		try {

			// Scans the running processes for the given pid; returns null when the list is
			// unavailable, no entry matches or the lookup throws.
			ActivityManager am = (ActivityManager) cxt.getSystemService(Context.ACTIVITY_SERVICE);
			List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
			if (runningApps == null) {
				return null;
			}
			for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
				if (procInfo.pid == pid) {
					return procInfo.processName;
				}
			}
		} catch (Exception e){

		}
		return null;
	}


	/**
	 * 权限检测
	 */
	public static boolean checkPermission(Context context, String permisson) {
		try{
			if (context != null){
				PackageManager pm = context.getPackageManager();
				// Checks the permission against this app's own package; a null context or any
				// exception gives false.
				if (pm.checkPermission(permisson, context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
					return true;
				}
			}
		}catch (Exception e){

		}
		return false;
	}

	
}
