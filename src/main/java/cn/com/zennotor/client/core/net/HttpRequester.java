/*
 * Posts a form built from a Bundle through one shared OkHttp client and hands the Gson-parsed
 * reply to an HttpCallback. An optional dialog is shown before the call is queued and dismissed on
 * every outcome. OkHttp answers on a background thread, so dismissal and onSuccess are posted to
 * the main thread. On a network failure, an HTTP error status or unparseable JSON, only the dialog
 * is dismissed and the callback is not called.
 */
package cn.com.zennotor.client.core.net;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 提交表单：请求期间显示对话框，应答的JSON解析后交给HttpCallback
 */
public class HttpRequester {

    private static final OkHttpClient client = new OkHttpClient();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void request(String url, Bundle params, final Dialog dialog, final HttpCallback callback) {
        FormBody.Builder form = new FormBody.Builder();
        for (String key : params.keySet()) {
            // String.valueOf turns each value into text, so a null is sent as "null" and a number
            // as its decimal form.
            form.add(key, String.valueOf(params.get(key)));
        }
        if (dialog != null) {
            // Shown on the calling thread, so request must run on the main thread whenever a
            // dialog is passed.
            dialog.show();
        }
        client.newCall(new Request.Builder().url(url).post(form.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.w("HttpRequester", "request failed", e);
                dismiss(dialog);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    Log.w("HttpRequester", "request failed: " + response.code());
                    // Closed here because the body is never read on this path.
                    response.body().close();
                    dismiss(dialog);
                    return;
                }
                final Object result;
                try {
                    // The target type comes from the callback, and string() reads the whole body
                    // and closes it. An empty body makes Gson return null, which then reaches
                    // onSuccess.
                    result = new Gson().fromJson(response.body().string(), callback.getResponseType());
                } catch (JsonParseException e) {
                    Log.w("HttpRequester", "bad response", e);
                    dismiss(dialog);
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        callback.onSuccess(result);
                    }
                });
            }
        });
    }

    private void dismiss(final Dialog dialog) {
        if (dialog != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    dialog.dismiss();
                }
            });
        }
    }
}
