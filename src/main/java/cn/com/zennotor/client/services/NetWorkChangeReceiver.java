/*
 * Reacts to connectivity broadcasts: it warns with a toast when no network is available, records
 * in SPUtil whether the active connection is wifi or mobile, and posts an ImageShowEvent on
 * EventBus after every broadcast. The event type is "0" on wifi, or on mobile when the
 * mobile-show-image setting is "0", and "1" otherwise; with no connection or another network type
 * it stays unset. ShowToast uses two app-wide flags so each connected toast shows once per switch.
 */
package cn.com.zennotor.client.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import cn.com.zennotor.client.app.App;
import cn.com.zennotor.client.model.event.ImageShowEvent;
import cn.com.zennotor.client.utils.LogUtils;
import cn.com.zennotor.client.utils.SPUtil;

import de.greenrobot.event.EventBus;

public class NetWorkChangeReceiver extends BroadcastReceiver{

    SPUtil spu;
    @Override
    public void onReceive(Context context, Intent intent){
        ImageShowEvent event = new ImageShowEvent();
        spu = SPUtil.getInstance();
        ConnectivityManager connectionManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectionManager.getActiveNetworkInfo();
        // Independent of the check below: with no active network the warning shows and the event
        // is still posted, with no type set.
        if(networkInfo == null || !networkInfo.isAvailable()){
            //当前网络不可用
            Toast.makeText(context,"当前网络不可用，请检查您的网络连接",Toast.LENGTH_SHORT).show();
        }
        if(networkInfo!=null && networkInfo.isConnected()){
            if(networkInfo.getType()==ConnectivityManager.TYPE_WIFI){
                LogUtils.e("net------------当前WiFi连接可用");
                spu.setWifiStatus("wifi");
                event.setType("0");
                // Type 1 is the wifi toast, shown once until a mobile toast resets its flag.
                ShowToast(context,"当前WiFi连接可用",1);
            }else if(networkInfo.getType()==ConnectivityManager.TYPE_MOBILE){
                LogUtils.e("net------------当前数据连接可用");
                spu.setWifiStatus("mobile");
                // On mobile the stored setting decides: "0" gives the same type as wifi.
                if("0".equals(spu.getMobileShowImage())){
                    event.setType("0");
                }else{
                    event.setType("1");
                }
                ShowToast(context,"当前数据连接可用",0);

            }
        }

        // Posted on every broadcast, including ones where no branch above set a type.
        EventBus.getDefault().post(event);
    }
    /**
     * Each branch clears the other type's flag, so toasts alternate as the network switches;
     * repeated broadcasts of one type show nothing, and any type other than 0 or 1 does nothing.
     */
    private void ShowToast(Context context, String data, int type){
        if(type==1){//wifi
            if(!App.ToastWifiIsShow){
                Toast.makeText(context,data,Toast.LENGTH_SHORT).show();
                App.ToastMOBILEIsShow = false;
                App.ToastWifiIsShow = true;
            }
        }else if(type==0){
            if(!App.ToastMOBILEIsShow){
                Toast.makeText(context,data,Toast.LENGTH_SHORT).show();
                App.ToastMOBILEIsShow = true;
                App.ToastWifiIsShow = false;
            }
        }

    }
}
