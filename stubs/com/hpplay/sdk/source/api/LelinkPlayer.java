// Stand-in for the Lelink casting SDK (not served): nothing is cast; connecting and playing fail.
package com.hpplay.sdk.source.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

/**
 * Casts media to a receiver. With no casting here, connect reports a disconnect and start
 * reports an error, both on the main thread.
 */
public class LelinkPlayer {

    private static final int CONNECT_FAILED = 1;
    private static final int PLAY_FAILED = 1;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private IConnectListener connectListener;
    private ILelinkPlayerListener playerListener;
    private LelinkPlayerInfo dataSource;

    public LelinkPlayer(Context context) {
    }

    public void setConnectListener(IConnectListener connectListener) {
        this.connectListener = connectListener;
    }

    public void setPlayerListener(ILelinkPlayerListener playerListener) {
        this.playerListener = playerListener;
    }

    public void setDataSource(LelinkPlayerInfo dataSource) {
        this.dataSource = dataSource;
    }

    public void connect(final LelinkServiceInfo serviceInfo) {
        final IConnectListener l = connectListener;
        if (l == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                l.onDisconnect(serviceInfo, CONNECT_FAILED, 0);
            }
        });
    }

    public void start() {
        final ILelinkPlayerListener l = playerListener;
        if (l == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                l.onError(PLAY_FAILED, 0);
            }
        });
    }
}
