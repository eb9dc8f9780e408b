/*
 * Receives patch results on an IntentService worker thread and only logs the intent's extras.
 */
package cn.com.zennotor.client.core.library.tinker.service;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

/**
 * 接收热修复补丁的结果并记录
 */
public class SampleResultService extends IntentService {

    public SampleResultService() {
        super("SampleResultService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // An IntentService can be handed a null intent, so that case logs "null" instead of
        // throwing.
        Log.i("SampleResultService", "patch result: " + (intent == null ? null : intent.getExtras()));
    }
}
