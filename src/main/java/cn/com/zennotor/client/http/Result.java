/*
 * Cached string result with millisecond timestamps; isExpired turns true once
 * System.currentTimeMillis() reaches expiredTime.
 */
package cn.com.zennotor.client.http;

public class Result {
	
	public String result;
	
	public long insertTime;
	
	public long expiredTime;
	
	public boolean isExpired(){
		return expiredTime<=System.currentTimeMillis()?true:false;
	}
}
