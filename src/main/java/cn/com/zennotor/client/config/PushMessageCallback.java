/*
 * Passes messages whose what is 101, the code PushImageThread sends, to
 * JPushReceiver.handleNotificationMessage. Other messages return false, so the Handler's own
 * handleMessage runs.
 */
package cn.com.zennotor.client.config;

import android.os.Handler;
import android.os.Message;

/**
 * 推送消息的Handler回调：通知消息交给接收器显示
 */
class PushMessageCallback implements Handler.Callback {

    private static final int NOTIFICATION_WHAT = 101;
    private final JPushReceiver receiver;

    PushMessageCallback(JPushReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == NOTIFICATION_WHAT) {
            JPushReceiver.handleNotificationMessage(receiver, msg);
            return true;
        }
        return false;
    }
}
