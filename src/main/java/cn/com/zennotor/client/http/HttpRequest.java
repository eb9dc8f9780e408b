package cn.com.zennotor.client.http;

import net.tsz.afinal.http.AjaxParams;

/**
 * One request for HttpAsyn: its address, type (0 GET, else POST), the delegate told when it ends,
 * and the response HttpAsyn fills.
 */
public class HttpRequest {

	private String addr;
	private int type;
	private HttpDelegate delegate;
	private HttpResp response;
	private AjaxParams ajaxParams;
	private String cookie;

	public String getAddr() {
		return addr;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public HttpDelegate getDelegate() {
		return delegate;
	}

	public void setDelegate(HttpDelegate delegate) {
		this.delegate = delegate;
	}

	public HttpResp getResponse() {
		return response;
	}

	public void setResponse(HttpResp response) {
		this.response = response;
	}

	public AjaxParams getAjaxParams() {
		return ajaxParams;
	}

	public String getCookie() {
		return cookie;
	}
}
