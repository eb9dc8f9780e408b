/*
 * Broadcast receiver that calls API.changePicMode on each broadcast it gets. It does so only when
 * NetworkUtils.checkNetState returns true for the context, and otherwise returns without acting.
 */
package cn.com.zennotor.client.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.com.zennotor.client.API;
import cn.brisarex.utils.NetworkUtils;

/**
 * 监听网络变化状态
 * */
public class ConnectionReceiver extends BroadcastReceiver {
	/**
	 * This is the action to register the receiver for. onReceive itself never checks the intent's
	 * action.
	 */
	public static final String CONNECTIVITY_CHANGE_ACTION = "android.net.conn.CONNECTIVITY_CHANGE";
	static final String TAG = "ConnectionReceiver";

	@Override
	public void onReceive(Context context, Intent intent) {
		if (!NetworkUtils.checkNetState(context))
			return;
		API.changePicMode();
	}
}
