/*
 * Downloads the push image off the main thread. It then posts to the receiver's messageHandler a
 * message with what 101 (the code PushMessageCallback matches), the bitmap as obj, and the seven
 * push fields in a Bundle.
 */
package cn.com.zennotor.client.config;

import android.os.Bundle;
import android.os.Message;

import java.util.HashMap;

/**
 * 带图推送：先下载图片，再把消息交给接收器的Handler显示通知
 */
class PushImageThread extends Thread {

    private final JPushReceiver receiver;
    private final String imgUrl;
    private final HashMap<String, String> infoMap;

    PushImageThread(JPushReceiver receiver, String imgUrl, HashMap<String, String> infoMap) {
        this.receiver = receiver;
        this.imgUrl = imgUrl;
        this.infoMap = infoMap;
    }

    @Override
    public void run() {
        Message message = new Message();
        message.obj = receiver.downloadBitmap(imgUrl);
        message.what = 101;
        Bundle data = new Bundle();
        for (String key : new String[]{"title", "body", "url", "sharelink", "type", "imgurl", "articleid"}) {
            // A key missing from infoMap is stored as null.
            data.putString(key, infoMap.get(key));
        }
        message.setData(data);
        receiver.messageHandler.sendMessage(message);
    }
}
