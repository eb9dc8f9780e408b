/*
 * Receives messages from the push channels and stores each one as a MessageBean with its source
 * and arrival time. One shared instance, created on first use under a lock, owns the MessageDao.
 */
package cn.com.zennotor.client.push;

import android.content.Context;

import cn.com.zennotor.client.push.model.MessageBean;
import cn.com.zennotor.client.push.model.MessageDao;

/**
 * 推送消息的统一入口：各推送通道收到的消息存入消息表
 */
public class PushDispatcher {

    public static final int SOURCE_JPUSH = 1;
    public static final int SOURCE_GETUI = 2;

    private static PushDispatcher instance;
    private final MessageDao messageDao;

    private PushDispatcher(Context context) {
        // The application context is kept, so the singleton does not hold on to the activity or
        // service that first asked for it.
        messageDao = new MessageDao(context.getApplicationContext());
    }

    public static synchronized PushDispatcher getInstance(Context context) {
        if (instance == null) {
            instance = new PushDispatcher(context);
        }
        return instance;
    }

    /**
     * @param source 1极光，2个推
     */
    public void dispatch(int source, String message) {
        MessageBean bean = new MessageBean();
        bean.setSource(source);
        bean.setContent(message);
        // Stamped on receipt in milliseconds since the epoch, not taken from the message.
        bean.setTime(System.currentTimeMillis());
        messageDao.save(bean);
    }
}
