/*
 * Singleton that sends one HttpRequest through the shared APP.FHttp client. It writes the outcome
 * into a fresh HttpResp attached to that request, then notifies the request's delegate. On success
 * the body text, stripped of leading byte order marks, goes under "results" with error_code "0".
 * On failure error_code is "3" with a network-check message. A non-empty cookie is added as a
 * header on the shared client before the request is sent.
 */
package cn.com.zennotor.client.http;

import android.text.TextUtils;

import cn.com.zennotor.client.APP;
import cn.brisarex.utils.LogUtils;

import org.apache.http.HttpResponse;

public class HttpAsyn {
	/**
	 * This is the holder-class idiom. The JVM creates instance when HttpAsynFactory is first
	 * initialised, which happens on the first getInstance call.
	 */
	private static class HttpAsynFactory {
		private static HttpAsyn instance = new HttpAsyn();
	}

	public static HttpAsyn getInstance() {

		return HttpAsynFactory.instance;
	}
	
	/**
	 * This static field is shared by every request. Each onStart overwrites it, so with
	 * overlapping requests the logged elapsed time is measured from the most recent start.
	 */
	private static long SEND_TIME = 0;

	public void doRequest(final HttpRequest r) {
		// A new HttpResp is attached before sending so both callbacks write into it. A request
		// object that is reused loses its previous response here.
		r.setResponse(new HttpResp());
		final HttpRequest final_reRequest = r;
		HttpCallBack<Object> callBack = new HttpCallBack<Object>() {

			@Override
			public void onLoading(long count, long current) {
			}

			@Override
			public void onSuccess(HttpResponse entity, Object respon) {
				LogUtils.e("","请求相应<<<<<<<<<<<<<<<"+(System.currentTimeMillis()-SEND_TIME));
				super.onSuccess(entity, respon);
				HttpResp httpResponse = final_reRequest.getResponse();
				String json=respon==null?null:respon.toString();
		
				// strip leading byte order marks
				if (json != null) {
					while (json.startsWith("\uFEFF")) {
						json = json.substring(1);
					}
				}

				// When respon is null, json is null. With the org.json put, a null value removes
				// "results" rather than storing it.
				httpResponse.setValue("results", json);
				httpResponse.setValue("error_code", "0");
				httpResponse.setValue("error_msg", "请求成功");
				// The delegate is optional. Without one, the outcome stays only in the request's
				// HttpResp.
				if (final_reRequest.getDelegate() != null) {
					final_reRequest.getDelegate().requestFinished(final_reRequest);
				}
			}

			@Override
			public void onStart() {
				SEND_TIME=System.currentTimeMillis();
				LogUtils.e("","请求发出>>>>>>>>>>>>>>>>>>");
			}

			@Override
			public void onFailure(Throwable t, int errorInt, String strMsg) {

				HttpResp httpResponse = final_reRequest.getResponse();
				httpResponse.setValue("error_code", "3");
				httpResponse.setValue("error_msg", "请检查网络！");
				if (final_reRequest.getDelegate() != null) {
					final_reRequest.getDelegate().requestFinished(final_reRequest);
				}
			}

		};

		String cookie = r.getCookie();
		if (!TextUtils.isEmpty(cookie)) {
			APP.FHttp.addHeader("Cookie", cookie);
		}
		// type 0 is GET, anything else is POST
		if (r.getType() == 0) {
			// GET sends no parameters. The request's AjaxParams are used only on the POST branch.
			APP.FHttp.get(final_reRequest.getAddr(), null, callBack);
		}else{
			APP.FHttp.post(final_reRequest.getAddr(), final_reRequest.getAjaxParams(), callBack);
		}

	}
}
