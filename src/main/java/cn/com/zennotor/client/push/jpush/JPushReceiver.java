/*
 * Handles push broadcasts by action: custom messages go to PushDispatcher when the account has
 * push enabled, and two app-defined notification actions each lower a pending count. All other
 * listed actions are ignored.
 */
package cn.com.zennotor.client.push.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.com.zennotor.client.App;
import cn.com.zennotor.client.core.config.AccountManager;
import cn.com.zennotor.client.push.PushDispatcher;
import cn.jpush.android.api.JPushInterface;

public class JPushReceiver extends BroadcastReceiver {

    /**
     * Decremented only while above zero, so the count never drops below zero.
     */
    public int pendingNotify = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {

        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            // The push setting is read through the application object from App.get(), not through
            // the receiver's context.
            if (AccountManager.getInstance(App.get()).isPushEnabled())
                handleMessage(context, bundle);

        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {

        } else if ("cn.gxrb.push.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            if (pendingNotify > 0) pendingNotify--;
        } else if ("cn.gxrb.push.android.intent.NOTIFICATION_REMOVEED".equals(intent.getAction())) {
            if (pendingNotify > 0) pendingNotify--;
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {

        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {

        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {

        }
    }

    private void handleMessage(Context ctx, Bundle bundle) {
        // Any exception, including one from a null bundle, is printed and swallowed so onReceive
        // returns normally.
        try {
            String msg = bundle.getString(JPushInterface.EXTRA_MESSAGE);
            // Null or empty messages are dropped without dispatching.
            if (msg != null && !msg.isEmpty())
                PushDispatcher.getInstance(ctx).dispatch(PushDispatcher.SOURCE_JPUSH, msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
