// Stand-in for afinal (not served): the callback of a FinalHttp request (the project's changed
// copy, whose onSuccess also gets the response).
package net.tsz.afinal.http;

import org.apache.http.HttpResponse;

/**
 * Told on the main thread when a request starts, how far it has loaded (when progress is on),
 * and how it ended.
 */
public abstract class AjaxCallBack<T> {

    private boolean progress = true;
    private int rate = 1000;

    public AjaxCallBack<T> progress(boolean progress, int rate) {
        this.progress = progress;
        this.rate = rate;
        return this;
    }

    public boolean isProgress() {
        return progress;
    }

    public int getRate() {
        return rate;
    }

    public void onStart() {
    }

    public void onLoading(long count, long current) {
    }

    public void onSuccess(HttpResponse response, T t) {
    }

    public void onFailure(Throwable t, int errorNo, String strMsg) {
    }
}
