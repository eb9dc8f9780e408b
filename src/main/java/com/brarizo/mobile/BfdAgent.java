package com.brarizo.mobile;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.brarizo.mobile.analytics.AnalyticsControl;
import com.brarizo.mobile.analytics.MarsConfig;
import com.brarizo.mobile.config.Configuration;
import com.brarizo.mobile.utils.BFDUtils;
import com.brarizo.mobile.utils.DeviceUtils;
import com.brarizo.mobile.utils.HttpUtils;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Entry of the analytics SDK. Each page start and end, timer, user action and user becomes a
 * record that is queued and posted, in order, to the collector (Configuration.getMarsHost());
 * with no collector the records stay queued. The first call starts the SDK: a session, the Mars
 * element tracking (AnalyticsControl) and its configuration.
 */
public class BfdAgent {

    /** Where the records are posted on the collector. */
    private static final String COLLECT_PATH = "/app/collect/";

    private static final List<JSONObject> queue = new ArrayList<JSONObject>();

    private static final Map<String, Long> timerStarts = new HashMap<String, Long>();

    private static final Map<String, Long> timers = new HashMap<String, Long>();

    private static Context application;

    private static Handler sender;

    private static String sessionId;

    private static String userId;

    public static void onResume(Context context) {
        record(context, "page_start", context.getClass().getName(), null);
        if (context instanceof Activity) {
            AnalyticsControl.getInstance().activity = (Activity) context;
        }
    }

    public static void onPause(Context context) {
        record(context, "page_end", context.getClass().getName(), null);
    }

    public static void onPageStart(Context context, String pageName) {
        record(context, "page_start", pageName, null);
    }

    public static void onPageEnd(Context context, String pageName) {
        record(context, "page_end", pageName, null);
    }

    public static synchronized void onBeginTimer(String name) {
        timerStarts.put(name, System.currentTimeMillis());
    }

    /**
     * Stops the timer and records its time; a timer that was not begun records nothing.
     */
    public static void onEndTimer(String name) {
        Long start;
        synchronized (BfdAgent.class) {
            start = timerStarts.remove(name);
            if (start == null) {
                return;
            }
            timers.put(name, System.currentTimeMillis() - start);
        }
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("duration", getTimer(name));
        record(application, "timer", name, params);
    }

    /**
     * The time in ms between the last begin and end of the timer; 0 for one never ended.
     */
    public static synchronized long getTimer(String name) {
        Long time = timers.get(name);
        return time == null ? 0 : time;
    }

    /**
     * The user that later records carry.
     */
    public static void onAddUser(Context context, String userId, Map<String, Object> params) {
        BfdAgent.userId = userId;
        record(context, "add_user", userId, params);
    }

    public static void userAction(Context context, String actionId, Map<String, Object> params) {
        record(context, "user_action", actionId, params);
    }

    /**
     * Lets the H5 page report its own actions: BfdAgent.userAction(actionId, paramsJson) in its
     * script. The page's settings and chrome client stay as set by the caller.
     */
    public static void setJSInterface(final Context context, WebView webView, WebChromeClient client) {
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void userAction(String actionId, String paramsJson) {
                Map<String, Object> params = new HashMap<String, Object>();
                try {
                    JSONObject json = new JSONObject(paramsJson);
                    for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        params.put(key, json.get(key));
                    }
                } catch (Exception e) {
                    // Parameters that are not a JSON object are left out.
                }
                BfdAgent.userAction(context, actionId, params);
            }
        }, "BfdAgent");
    }

    private static void record(Context context, String method, String name, Map<String, Object> params) {
        start(context);
        try {
            JSONObject record = new JSONObject();
            record.put("method", method);
            record.put("name", name);
            record.put("appkey", Configuration.getInstance().getAppkey());
            record.put("sid", sessionId);
            record.put("uid", userId);
            record.put("os", "android");
            record.put("os_version", DeviceUtils.osversion);
            record.put("dev", DeviceUtils.model);
            record.put("app_version", DeviceUtils.appVersion);
            record.put("ctime", BFDUtils.getCurrentTime());
            if (params != null) {
                record.put("params", new JSONObject(params));
            }
            synchronized (queue) {
                queue.add(record);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        send();
    }

    /**
     * Once per application: the session, the sender's thread, and the Mars tracking of the
     * screens with its configuration from the collector.
     */
    private static synchronized void start(Context context) {
        if (context == null || context.getApplicationContext() == application) {
            return;
        }
        application = context.getApplicationContext();
        if (sender == null) {
            sessionId = BFDUtils.generateSessionId();
            HandlerThread thread = new HandlerThread("bfd_sender");
            thread.start();
            sender = new Handler(thread.getLooper());
        }
        Configuration.getInstance().setAppkey(application.getPackageName());
        try {
            DeviceUtils.appVersion = application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionName;
        } catch (Exception e) {
            DeviceUtils.appVersion = "";
        }
        AnalyticsControl.getInstance().activityListener(application);
        AnalyticsControl.getInstance().startMarsConfig(application);
        if (Configuration.getInstance().getMarsConfig() != null) {
            sender.post(new Runnable() {
                @Override
                public void run() {
                    MarsConfig.getMarsConfig(application);
                }
            });
        }
    }

    /**
     * Posts every queued record, oldest first, as one JSON array; they leave the queue once the
     * collector answers. Runs on the sender's one thread, so the order holds.
     */
    private static void send() {
        if (sender == null) {
            return;
        }
        sender.post(new Runnable() {
            @Override
            public void run() {
                String host = Configuration.getInstance().getMarsHost();
                List<JSONObject> batch;
                synchronized (queue) {
                    if (host == null || queue.isEmpty()) {
                        return;
                    }
                    batch = new ArrayList<JSONObject>(queue);
                }
                String[] hostPort = host.split(":");
                byte[] body = new JSONArray(batch).toString().getBytes(StandardCharsets.UTF_8);
                if (HttpUtils.httpRequest(hostPort[0], hostPort[1], COLLECT_PATH, body, "POST", "") != null) {
                    synchronized (queue) {
                        queue.subList(0, batch.size()).clear();
                    }
                }
            }
        });
    }
}
