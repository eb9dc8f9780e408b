/*
 * Sends requests to BASE_URL plus a path and hands the parsed results to a ResponseCallback. GET
 * goes through request(path, callback) and form POST through request(path, params, callback). Both
 * end in call, which enqueues the request on the shared OkHttp client, parses the body with Gson
 * as an ApiResponse of the callback's data type, and passes the outcome to deliver. deliver posts
 * to the main thread and chooses onSuccess or onFailure. The listener overload wraps a callback so
 * a refresh indicator is switched on and off around the request.
 */
package cn.com.zennotor.client.net;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cn.com.zennotor.client.core.net.ApiResponse;
import cn.com.zennotor.client.core.net.ResponseCallback;
import cn.com.zennotor.client.news.loader.NewsLoader;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 客户端接口：路径接在BASE_URL后，应答按ApiResponse解析，结果在主线程交给ResponseCallback
 */
public class ApiClient {

    public static final String BASE_URL = "https://app.example";

    /**
     * Static, so every ApiClient instance shares one connection pool and dispatcher, including the
     * instances presenters create per call.
     */
    private static final OkHttpClient client = new OkHttpClient();
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * GET请求
     */
    public <T> void request(String path, ResponseCallback<T> callback) {
        // The path is appended as is, so it must begin with a slash; any query string in the path
        // is kept.
        call(new Request.Builder().url(BASE_URL + path).build(), callback);
    }

    /**
     * 以表单POST参数
     */
    public <T> void request(String path, Bundle params, ResponseCallback<T> callback) {
        FormBody.Builder form = new FormBody.Builder();
        for (String key : params.keySet()) {
            // Each value becomes text through String.valueOf: an int 5 is sent as "5" and a null
            // value as "null". params must not be null here.
            form.add(key, String.valueOf(params.get(key)));
        }
        call(new Request.Builder().url(BASE_URL + path).post(form.build()).build(), callback);
    }

    public <T> void get(String path, ResponseCallback<T> callback) {
        request(path, callback);
    }

    /**
     * 参数不为null时以表单POST，否则GET
     */
    public <T> void get(String path, Bundle params, ResponseCallback<T> callback) {
        // An empty but non-null Bundle still takes the POST branch and sends an empty form body.
        if (params == null) {
            request(path, callback);
        } else {
            request(path, params, callback);
        }
    }

    /**
     * 同get，请求开始与应答交付时告知listener
     */
    public <T> void request(String path, Bundle params, final NewsLoader.LoadListener listener, final ResponseCallback<T> callback) {
        listener.setRefreshing(true);
        get(path, params, new ResponseCallback<T>() {
            @Override
            public void onSuccess(T data) {
                callback.onSuccess(data);
                // Runs on the main thread after the caller's callback returns, so the indicator
                // stays on while that callback runs.
                listener.setRefreshing(false);
            }

            @Override
            public void onFailure(ApiResponse<T> response) {
                callback.onFailure(response);
                listener.setRefreshing(false);
            }

            @Override
            public Type getDataType() {
                return callback.getDataType();
            }
        });
    }

    private <T> void call(Request request, final ResponseCallback<T> callback) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.w("ApiClient", "request failed", e);
                deliver(callback, null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ApiResponse<T> apiResponse = null;
                try {
                    // The body is parsed whatever the HTTP status. For example, when getDataType()
                    // returns PraiseBean, the target type is ApiResponse<PraiseBean>. Malformed
                    // JSON is logged and an empty body gives null, and both cases end in
                    // onFailure(null).
                    apiResponse = new Gson().fromJson(response.body().string(),
                            TypeToken.getParameterized(ApiResponse.class, callback.getDataType()).getType());
                } catch (RuntimeException e) {
                    Log.w("ApiClient", "bad response", e);
                }
                deliver(callback, apiResponse);
            }
        });
    }

    private <T> void deliver(final ResponseCallback<T> callback, final ApiResponse<T> response) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A network failure or an unparseable body arrives here as null, so onFailure
                // implementations must accept a null response.
                if (response != null && response.isSuccess()) {
                    callback.onSuccess(response.getData());
                } else {
                    callback.onFailure(response);
                }
            }
        });
    }
}
