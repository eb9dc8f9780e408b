package cn.com.zennotor.client.http;

/**
 * Called after success and after failure alike. Read error_code in the response to tell them
 * apart.
 */
public interface HttpDelegate {
	/**
	 * 请求返回
	 * @param request
	 */
	public void requestFinished(HttpRequest request);

}
