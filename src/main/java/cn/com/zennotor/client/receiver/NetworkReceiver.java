/*
 * Turns each connectivity broadcast into a single network-type number for a listener supplied at
 * construction.
 */
package cn.com.zennotor.client.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络变化广播：把当前网络类型交给NetworkListener，断网时为-1
 */
public class NetworkReceiver extends BroadcastReceiver {

    private final NetworkListener listener;

    public NetworkReceiver(NetworkListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated like having no network.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // -1 also covers a network that exists but is not connected. Otherwise the value is a
        // ConnectivityManager type such as TYPE_WIFI.
        listener.onNetworkChanged(info != null && info.isConnected() ? info.getType() : -1);
    }

    public interface NetworkListener {
        /**
         * @param type ConnectivityManager的网络类型，无网络时为-1
         */
        void onNetworkChanged(int type);
    }
}
