// Stand-in for the Lelink casting SDK (not served): no network search; it always finds no receivers.
package com.hpplay.sdk.source.browse.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/**
 * Browsing sends nothing and reports, on the main thread, a finished search with an empty list.
 */
public class LelinkServiceManager implements ILelinkServiceManager {

    private static final int BROWSE_SUCCESS = 1;

    private static LelinkServiceManager instance;

    private IBrowseListener listener;

    private LelinkServiceManager() {
    }

    public static synchronized ILelinkServiceManager getInstance(Context context) {
        if (instance == null) {
            instance = new LelinkServiceManager();
        }
        return instance;
    }

    @Override
    public void setDebug(boolean debug) {
    }

    @Override
    public void setOnBrowseListener(IBrowseListener listener) {
        this.listener = listener;
    }

    @Override
    public void browse(int type) {
        final IBrowseListener l = listener;
        if (l == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onBrowse(BROWSE_SUCCESS, new ArrayList<LelinkServiceInfo>());
            }
        });
    }

    @Override
    public void stopBrowse() {
        // No search runs in the background, so there is nothing to stop.
    }
}
