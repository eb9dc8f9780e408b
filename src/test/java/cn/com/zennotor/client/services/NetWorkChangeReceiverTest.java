/*
 * Sends connectivity broadcasts through a running MainActivity after setting the shadow
 * ConnectivityManager's active network. It then checks the toasts, the network status saved in
 * SPUtil and the ImageShowEvents caught by a subscriber on the default EventBus. connect() must
 * idle the main looper after each broadcast, so the receiver's toast and event have happened
 * before the asserts. App's two static toast flags are reset first, because they decide whether a
 * message shows.
 */
package cn.com.zennotor.client.services;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cn.com.zennotor.client.app.App;
import cn.com.zennotor.client.model.event.ImageShowEvent;
import cn.com.zennotor.client.module.MainActivity;
import cn.com.zennotor.client.utils.SPUtil;
import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen's network receiver toasts and sets the image policy.
 */
@RunWith(RobolectricTestRunner.class)
public class NetWorkChangeReceiverTest {

    /**
     * Records each event's type in arrival order; registered only for the test and unregistered in
     * finally.
     */
    public static class Events {
        final List<String> types = new ArrayList<>();

        @Subscribe
        public void onEventMainThread(ImageShowEvent event) {
            types.add(event.getType());
        }
    }

    private void connect(MainActivity main, ConnectivityManager cm, int type) {
        // A negative type clears the active network to null, meaning no connection; any other
        // value is a connected network of that type.
        shadowOf(cm).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED));
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void networkChangesToastAndSetTheImagePolicy() {
        // Static flags keep their values after the activity goes away, so they are cleared before
        // the first switch.
        App.ToastMOBILEIsShow = false;
        App.ToastWifiIsShow = false;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            connect(main, cm, ConnectivityManager.TYPE_WIFI);
            assertEquals("当前WiFi连接可用", ShadowToast.getTextOfLatestToast());
            assertEquals("wifi", SPUtil.getInstance().getWifiStatus());
            connect(main, cm, ConnectivityManager.TYPE_MOBILE);
            assertEquals("当前数据连接可用", ShadowToast.getTextOfLatestToast());
            assertEquals("mobile", SPUtil.getInstance().getWifiStatus());
            // Images stay on over mobile data while the stored choice is "0".
            assertEquals("0", events.types.get(1));

            // Each message shows once per switch of network type.
            connect(main, cm, ConnectivityManager.TYPE_MOBILE);
            // A second mobile broadcast in a row shows no toast, so the count stays at 2.
            assertEquals(2, ShadowToast.shownToastCount());
            connect(main, cm, ConnectivityManager.TYPE_WIFI);
            assertEquals("当前WiFi连接可用", ShadowToast.getTextOfLatestToast());
            connect(main, cm, ConnectivityManager.TYPE_MOBILE);
            assertEquals("当前数据连接可用", ShadowToast.getTextOfLatestToast());
            // Wifi then mobile again adds one toast each: 2 + 2 = 4.
            assertEquals(4, ShadowToast.shownToastCount());

            connect(main, cm, -1);
            assertEquals("当前网络不可用，请检查您的网络连接", ShadowToast.getTextOfLatestToast());
            // Six broadcasts (wifi, mobile, mobile, wifi, mobile, none) give six events, so an
            // event is posted even when its toast is held back.
            assertEquals(6, events.types.size());
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }
}
