/*
 * Checks that one visit to the main screen sends a start record and an end record to an analytics
 * receiver started just for this test. The receiver's url goes into the system property that the
 * analytics configuration reads, and the finally block clears it so later tests do not post there.
 * Records are matched by screen name and by a creation time no earlier than the test's own start.
 */
package cn.com.zennotor.client.app;


import com.brarizo.mobile.config.Configuration;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.com.zennotor.client.TestServer;
import cn.com.zennotor.client.module.MainActivity;
import newsserver.AnalyticsReceiver;

import static org.junit.Assert.assertEquals;

/**
 * A screen's visit reaches the analytics collector as its start and end records.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    /** The methods of the records about the screen made after since, in the order they came. */
    private static List<String> visits(AnalyticsReceiver receiver, String screen, long since) {
        List<String> methods = new ArrayList<>();
        // Keeps the receiver's order and skips records for other screens or from before since;
        // "ctime" arrives as a string and is parsed as a long.
        for (JsonObject record : receiver.records()) {
            if (screen.equals(record.get("name").getAsString()) && Long.parseLong(record.get("ctime").getAsString()) >= since) {
                methods.add(record.get("method").getAsString());
            }
        }
        return methods;
    }

    @Test
    public void mainScreenVisitReachesTheCollector() throws Exception {
        TestServer.get();
        AnalyticsReceiver receiver = AnalyticsReceiver.start();
        System.setProperty(Configuration.SERVER, receiver.url());
        try {
            TestServer.sync();
            // Taken after the sync, so any records made during start-up are left out.
            long since = System.currentTimeMillis();
            ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
            // Pausing through destroy ends the visit, which is what produces page_end.
            main.pause().stop().destroy();
            String screen = MainActivity.class.getName();
            // Waits for at least two records, then checks that there are exactly these two and
            // that they came in this order.
            TestServer.waitFor(() -> visits(receiver, screen, since).size() >= 2);
            assertEquals(Arrays.asList("page_start", "page_end"), visits(receiver, screen, since));
        } finally {
            System.clearProperty(Configuration.SERVER);
        }
    }
}
