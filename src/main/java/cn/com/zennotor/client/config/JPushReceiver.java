/*
 * Receives push broadcasts and turns a custom message's JSON payload into a system notification
 * that opens ArticleActivity. dispatchPushMessage parses the payload with parsePushPayload. A
 * payload with no image URL is packed into a Message for messageHandler, whose callback reaches
 * showNotification through handleNotificationMessage. A payload with an image URL goes to
 * PushImageThread instead. showNotification raises badgeCount and attaches a delete intent whose
 * action onReceive later matches to lower the count again.
 */
package cn.com.zennotor.client.config;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationCompat;

import cn.com.zennotor.client.App;
import cn.com.zennotor.client.R;
import cn.com.zennotor.client.news.model.NewsBean;
import cn.com.zennotor.client.news.ui.ArticleActivity;
import cn.jpush.android.api.JPushInterface;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.net.URL;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class JPushReceiver extends BroadcastReceiver {

  /**
   * Raised by one for each posted notification and lowered by one on the two custom actions, never
   * below zero. The count belongs to this receiver instance only.
   */
  public int badgeCount = 0;

  private final int notificationWhat = 101;

  /**
   * Handler(Callback) binds to the looper of the thread that creates this receiver, so
   * showNotification runs on that thread and not inside dispatchPushMessage.
   */
  Handler messageHandler = new Handler(new PushMessageCallback(this));

  // 供处理消息的回调调用，显示通知栏
  static void handleNotificationMessage(JPushReceiver receiver, Message msg) {
    receiver.showNotification(msg);
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    Bundle bundle = intent.getExtras();
    // Only the message-received branch and the two custom actions do anything; the other actions
    // are matched and ignored.
    if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
      // 用户注册SDK的intent
    } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
      // While the push setting is off, custom messages are dropped before any parsing.
      if (PushSettings.getInstance(App.get())
          .isEnabled()) {
        dispatchPushMessage(context, bundle);
      }
    } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {

    } else if ("cn.gxrb.push.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
      if (badgeCount > 0) {
        badgeCount = badgeCount - 1;
      }
    } else if ("cn.gxrb.push.android.intent.NOTIFICATION_REMOVEED".equals(intent.getAction())) {
      if (badgeCount > 0) {
        badgeCount = badgeCount - 1;
      }
    } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {

    } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {

    } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {

    }
  }

  private void dispatchPushMessage(Context ctx, Bundle bundle) {
    try {
      String msg = bundle.getString(JPushInterface.EXTRA_MESSAGE);
      if (msg == null || msg.isEmpty()) {
        return;
      }
      HashMap<String, String> infoMap = parsePushPayload(msg);
      if (infoMap.isEmpty()) { // msg解析失败
        return;
      }

      String imgUrl = infoMap.get("imgurl");
      // With no image to fetch, the fields are copied into a Message and posted. imgurl is still
      // copied, as null or empty.
      if (imgUrl == null || imgUrl.isEmpty()) {
        Message message = new Message();
        message.what = notificationWhat;
        Bundle data = new Bundle();
        data.putString("title", infoMap.get("title"));
        data.putString("body", infoMap.get("body"));
        data.putString("url", infoMap.get("url"));
        data.putString("sharelink", infoMap.get("sharelink"));
        data.putString("type", infoMap.get("type"));
        data.putString("imgurl", infoMap.get("imgurl"));
        data.putString("articleid", infoMap.get("articleid"));
        message.setData(data);
        messageHandler.sendMessage(message);
        return;
      }
      // Otherwise the image URL and the full field map are handed to PushImageThread, which runs
      // apart from this call.
      PushImageThread thread = new PushImageThread(this, imgUrl, infoMap);
      thread.start();

    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Expects aps.alert.title and aps.alert.body, plus para.url, sharelink, type, articleid and
   * imgurl. getString throws for any missing key, so all seven must be present; imgurl may be an
   * empty string.
   */
  private HashMap<String, String> parsePushPayload(String msg) {
    HashMap<String, String> dataMap = new HashMap<String, String>();
    if (msg == null || msg.isEmpty()) {
      return dataMap;
    }
    try {
      JSONObject jobj = new JSONObject(msg);
      if (jobj == null) {
        return dataMap;
      }
      JSONObject apsObj = jobj.getJSONObject("aps");
      JSONObject alertObj = apsObj.getJSONObject("alert");
      String title = alertObj.getString("title");
      String body = alertObj.getString("body");

      JSONObject paraObj = jobj.getJSONObject("para");
      String url = paraObj.getString("url");
      String sharelink = paraObj.getString("sharelink");
      String type = paraObj.getString("type");
      String articleid = paraObj.getString("articleid");
      String imgUrl = paraObj.getString("imgurl");

      dataMap.put("title", title);
      dataMap.put("body", body);
      dataMap.put("url", url);
      dataMap.put("sharelink", sharelink);
      dataMap.put("type", type);
      dataMap.put("imgurl", imgUrl);
      dataMap.put("articleid", articleid);
    } catch (Exception e) {
      dataMap.clear(); // parse occurs error
    }
    // An empty map is the failure signal that dispatchPushMessage checks.
    return dataMap;
  }

  private void showNotification(Message msg) {//显示通知栏
    long currentTime = System.currentTimeMillis();
    // The cast keeps the low 32 bits of the millisecond time, so the id may be negative. It is
    // used as the notification id and as the request code of both pending intents, which keeps
    // their extras apart from those of other notifications.
    int notificationId = (int) currentTime;

    String title = msg.getData().getString("title");
    String body = msg.getData().getString("body");
    String url = msg.getData().getString("url");
    String sharelink = msg.getData().getString("sharelink");
    String type = msg.getData().getString("type");
    String imgUrl = msg.getData().getString("imgurl");
    String articleid = msg.getData().getString("articleid");

    NewsBean newsBean = new NewsBean();
    newsBean.setArticleid(articleid);
    newsBean.setArticlelink(url);
    newsBean.setType(type);
    newsBean.setSharelink(sharelink);
    newsBean.setTitle(title);
    newsBean.setDescription(body);
    newsBean.setDisplaystyle("1");

    Intent intent = new Intent(App.get(), ArticleActivity.class);
    intent.putExtra("url", url);
    intent.putExtra("push_activity", true);
    intent.putExtra("notification_id", notificationId);
    intent.putExtra("news", newsBean);
    intent.putExtra("portal", "推送通知");
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    // FLAG_ONE_SHOT lets the tap intent be sent only once.
    PendingIntent contentIntent = PendingIntent
        .getActivity(App.get(), notificationId, intent, PendingIntent.FLAG_ONE_SHOT);

    NotificationManager mNotificationManager = (NotificationManager) App.get()
        .getSystemService(Context.NOTIFICATION_SERVICE);
    Intent removeIntent = new Intent();
    removeIntent.setAction("cn.gxrb.push.android.intent.NOTIFICATION_REMOVEED");
    removeIntent.putExtra("notification_id", notificationId);
    PendingIntent pendingIntent = PendingIntent
        .getBroadcast(App.get(), notificationId, removeIntent, PendingIntent.FLAG_UPDATE_CURRENT);

    NotificationCompat.Builder pubNoticeBuilder = new NotificationCompat.Builder(App.get());
    pubNoticeBuilder.setContentTitle(title).setContentText(body).setContentIntent(contentIntent)
        .setSmallIcon(getSmallIconId()).setAutoCancel(true).setTicker(title).setWhen(currentTime)
        .setOngoing(false).setPriority(NotificationCompat.PRIORITY_MAX).
        setDeleteIntent(pendingIntent);

    // On a listed model with API 21 or later, the launcher image becomes the large icon and
    // getSmallIconId returns the transparent variant.
    if (shouldUseLargeIcon()) {
      Bitmap largeIcon = BitmapFactory.decodeResource(App.get().getResources(),
          R.mipmap.ic_launcher);
      pubNoticeBuilder.setLargeIcon(largeIcon);
    }
    Notification publicNotice = pubNoticeBuilder.build();
    mNotificationManager.notify("gxrb_push", notificationId, publicNotice);
    badgeCount = badgeCount + 1;
  }

  private int getSmallIconId() {
    if (shouldUseLargeIcon()) {
      return R.drawable.ic_launcher_transparent;
    } else {
      return R.mipmap.ic_launcher;
    }
  }

  private static final String[] bigIconModels = {"HTC 802d"};

  /**
   * True only when the API level is 21 or higher and Build.MODEL equals a listed entry exactly,
   * case included.
   */
  private boolean shouldUseLargeIcon() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      for (String model : bigIconModels) {
        if (model.equals(Build.MODEL)) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Reads the whole response into memory in 4096-byte chunks and then decodes it. Returns null
   * when opening or reading fails or the bytes are not a decodable image. The network I/O runs on
   * the calling thread.
   */
  public Bitmap downloadBitmap(String url) {
    Bitmap bitmap = null;
    BufferedInputStream in = null;
    try {
      in = new BufferedInputStream(new URL(url).openStream(), 4096);

      final ByteArrayOutputStream dataStream = new ByteArrayOutputStream();
      BufferedOutputStream out = new BufferedOutputStream(dataStream, 4096);
      byte[] array = new byte[4096];
      for (int len = -1; (len = in.read(array)) != -1; ) {
        out.write(array, 0, len);
      }
      // Needed before toByteArray. If reads return 4096, 4096 and 1808 bytes, the full chunks go
      // straight through but the last 1808 stay buffered, and without the flush data would hold
      // 8192 bytes instead of 10000.
      out.flush();
      byte[] data = dataStream.toByteArray();
      bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);

    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      if (in != null) {
        try {
          in.close();
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
    return bitmap;
  }

}
