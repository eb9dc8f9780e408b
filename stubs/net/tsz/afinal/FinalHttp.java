// Stand-in for afinal (not served): FinalHttp, the asynchronous HTTP client.
package net.tsz.afinal;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;
import net.tsz.afinal.http.HttpHandler;

/**
 * Runs GET, POST and file downloads on a small pool; the headers added and the charset set apply
 * to every later request.
 */
public class FinalHttp {

    private static final Executor EXECUTOR = Executors.newFixedThreadPool(3);

    private final Map<String, String> headers = new LinkedHashMap<String, String>();
    private String charset = "utf-8";

    public void addHeader(String header, String value) {
        headers.put(header, value);
    }

    public void configCharset(String charSet) {
        if (charSet != null && charSet.trim().length() != 0) {
            charset = charSet;
        }
    }

    public <T> HttpHandler<T> get(String url, AjaxParams params, AjaxCallBack<T> callBack) {
        return send(url, false, callBack, null);
    }

    public <T> HttpHandler<T> post(String url, AjaxParams params, AjaxCallBack<T> callBack) {
        return send(url, true, callBack, null);
    }

    /**
     * Saves the body to target; isResume is not supported here, so a download always starts over.
     */
    public HttpHandler<File> download(String url, String target, boolean isResume, AjaxCallBack<File> callback) {
        File file = new File(target);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        return send(url, false, callback, file);
    }

    private <T> HttpHandler<T> send(String url, boolean post, AjaxCallBack<T> callBack, File target) {
        HttpHandler<T> handler = new HttpHandler<T>(url, post, new LinkedHashMap<String, String>(headers), charset, callBack, target);
        handler.executeOnExecutor(EXECUTOR);
        return handler;
    }
}
