/*
 * Receives events from the push SDK and forwards only transmitted message payloads to the shared
 * PushDispatcher; the client id is logged and the remaining callbacks ignore their events.
 */
package cn.com.zennotor.client.push.getui;

import android.content.Context;
import android.util.Log;

import cn.com.zennotor.client.push.PushDispatcher;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;

public class IGeXinIntentService extends GTIntentService {

    @Override
    public void onReceiveServicePid(Context context, int i) {}

    @Override
    public void onReceiveClientId(Context context, String s) {
        Log.e(GTIntentService.class.getSimpleName(), "onReceiveClientId -> " + "clientid = " + s);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage gtTransmitMessage) {
        // Decodes the payload bytes with the platform's default charset.
        String str = new String(gtTransmitMessage.getPayload());
        // Dispatches with SOURCE_GETUI, where JPushReceiver dispatches with SOURCE_JPUSH.
        PushDispatcher.getInstance(context).dispatch(PushDispatcher.SOURCE_GETUI, str);
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean b) {}

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {}
}
