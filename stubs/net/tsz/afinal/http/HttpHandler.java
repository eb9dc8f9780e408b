// Stand-in for afinal (not served): one FinalHttp request, run off the main thread.
package net.tsz.afinal.http;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.core.AsyncTask;

import org.apache.http.HttpVersion;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

/**
 * Sends the request over HttpURLConnection and reads the body as text in the given charset, or
 * into a file for a download. The callback hears of start, progress and the end on the main
 * thread; cancel(true) stops it.
 */
public class HttpHandler<T> extends AsyncTask<Object, Long, Object> {

    private final String url;
    private final boolean post;
    private final Map<String, String> headers;
    private final String charset;
    private final AjaxCallBack<T> callBack;
    private final File target;
    private BasicHttpResponse response;
    private int errorNo;
    private long lastProgress;

    public HttpHandler(String url, boolean post, Map<String, String> headers, String charset, AjaxCallBack<T> callBack, File target) {
        this.url = url;
        this.post = post;
        this.headers = headers;
        this.charset = charset;
        this.callBack = callBack;
        this.target = target;
    }

    @Override
    protected void onPreExecute() {
        if (callBack != null) {
            callBack.onStart();
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            for (Map.Entry<String, String> h : headers.entrySet()) {
                conn.setRequestProperty(h.getKey(), h.getValue());
            }
            if (post) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + charset);
                // The posted body is always empty in this stub, whereas afinal's FinalHttp sends
                // the given AjaxParams as the form body of a post.
                conn.getOutputStream().close();
            }
            int code = conn.getResponseCode();
            response = new BasicHttpResponse(new BasicStatusLine(HttpVersion.HTTP_1_1, code, conn.getResponseMessage()));
            for (Map.Entry<String, List<String>> h : conn.getHeaderFields().entrySet()) {
                if (h.getKey() != null) {
                    for (String v : h.getValue()) {
                        response.addHeader(h.getKey(), v);
                    }
                }
            }
            if (code >= 300) {
                errorNo = code;
                return new java.io.IOException(code + " " + conn.getResponseMessage());
            }
            long count = conn.getContentLength();
            InputStream in = conn.getInputStream();
            OutputStream out = target != null ? new FileOutputStream(target) : new ByteArrayOutputStream();
            try {
                byte[] buf = new byte[8192];
                long current = 0;
                int n;
                while ((n = in.read(buf)) != -1) {
                    if (isCancelled()) {
                        return null;
                    }
                    out.write(buf, 0, n);
                    current += n;
                    publish(count, current);
                }
            } finally {
                in.close();
                out.close();
            }
            return target != null ? target : ((ByteArrayOutputStream) out).toString(charset);
        } catch (Exception e) {
            return e;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private void publish(long count, long current) {
        if (callBack != null && callBack.isProgress()
                && (System.currentTimeMillis() - lastProgress >= callBack.getRate() || current == count)) {
            lastProgress = System.currentTimeMillis();
            publishProgress(count, current);
        }
    }

    @Override
    protected void onProgressUpdate(Long... values) {
        callBack.onLoading(values[0], values[1]);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onPostExecute(Object result) {
        if (callBack == null) {
            return;
        }
        if (result instanceof Throwable) {
            Throwable t = (Throwable) result;
            callBack.onFailure(t, errorNo, t.getMessage());
        } else {
            callBack.onSuccess(response, (T) result);
        }
    }
}
