/*
 * Subclass of the afinal AjaxCallBack that switches on progress reporting at rate 50 in its
 * constructor. It can also carry an event string and a bound HttpRequest. Its progress and
 * onSuccess overrides only delegate to the parent.
 */
package cn.com.zennotor.client.http;

import net.tsz.afinal.http.AjaxCallBack;

import org.apache.http.HttpResponse;

public class HttpCallBack<T> extends AjaxCallBack<T> {
    
    private String event = null;
    
    private HttpRequest request=null;

    /**
     * Because this runs in the constructor, every subclass inherits progress reporting, including
     * the anonymous callback in HttpAsyn.
     */
    public HttpCallBack() {
        progress(true, 50);
    }

    public void setEvent(String event) {

        this.event = event;
    }

    /**
     * This only stores the reference and getBindRequest returns it. HttpAsyn does not call it and
     * captures its request in a final local instead.
     */
    public void bindRequest(HttpRequest r) {
        request = r;
    }
    
    public HttpRequest getBindRequest() {
        return request;
    }

    @Override
    public AjaxCallBack<T> progress(boolean isprogress, int rate) {

        return super.progress(isprogress, rate);
    }

    @Override
    public void onSuccess(HttpResponse response, T t) {

        super.onSuccess(response, t);
    }

}
