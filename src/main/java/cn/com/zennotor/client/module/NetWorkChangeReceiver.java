/*
 * Reacts to connectivity broadcasts by storing in shared settings whether the connected network is
 * Wi-Fi or mobile data. If no network is connected, or its type is neither of these, the stored
 * value stays as it was.
 */
package cn.com.zennotor.client.module;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.com.zennotor.client.utils.LogUtils;
import cn.com.zennotor.client.utils.SPUtil;

/**
 * 用来检测网络状态的转变
 */

public class NetWorkChangeReceiver extends BroadcastReceiver {
    SPUtil spu;

    @Override
    public void onReceive(Context context,Intent intent) {
        spu = SPUtil.getInstance();
        ConnectivityManager connectionManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo can return null when no network is active, so the null check comes
        // before isConnected.
        NetworkInfo networkInfo = connectionManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                LogUtils.e("net--------------当前WiFi连接可用");
                spu.setWifiStatus("wifi");
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                LogUtils.e("net--------------当前数据连接可用");
                spu.setWifiStatus("mobile");
            }
        }
    }

}
