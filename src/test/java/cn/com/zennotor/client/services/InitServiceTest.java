package cn.com.zennotor.client.services;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.IntentServiceController;

import java.util.List;
import java.util.Map;

import cn.com.zennotor.client.TestServer;
import cn.com.zennotor.client.model.news.AreaChannelBean;
import cn.com.zennotor.client.model.news.NewsChannelBean;
import cn.com.zennotor.client.model.video.VideoChannelBean;
import cn.com.zennotor.client.module.MainActivity;
import cn.com.zennotor.client.utils.SPUtil;
import newsserver.NewsServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The start-up sync against the server's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class InitServiceTest {

    private NewsServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.get();
    }

    /**
     * The preferences file where the sync writes the splash URL under "welcome".
     */
    private SharedPreferences settings() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    @Test
    public void syncStoresChannelsAreasVideoTabsAndSplash() throws Exception {
        TestServer.sync();
        // Only channels marked chosen (ischoice "1"), in sortOrder; four are expected, with 头条
        // first.
        List<NewsChannelBean> channels = DataSupport.where("ischoice=?", "1").order("sortOrder").find(NewsChannelBean.class);
        assertEquals(4, channels.size());
        assertEquals("头条", channels.get(0).getCnname());
        assertEquals(2, DataSupport.findAll(VideoChannelBean.class).size());
        // Maps each city name to its area; 南宁市 has id 101, the same area the Q&A tests post from.
        Map<String, AreaChannelBean> cities = SPUtil.getInstance().getHashMapData("cityMap", AreaChannelBean.class);
        assertEquals("101", cities.get("南宁市").getId());
        assertEquals(server.url() + "/img/splash.jpg", settings().getString("welcome", null));
        // A first install reports a download with the installed version, and no upgrade.
        assertEquals("1.0.0", server.posted("/Stat/appDownloadStat").get(0).get("version"));
        // A first install posts one download stat with version 1.0.0 and no upgrade stat.
        assertTrue(server.posted("/Stat/appUpdateStat").isEmpty());
    }

    @Test
    public void unchangedChannelsKeepTheUsersChoiceAndChangedOnesAreRebuilt() throws Exception {
        TestServer.sync();
        ContentValues hidden = new ContentValues();
        hidden.put("ischoice", "0");
        // Hides channel tid 2 directly in the database, as a user choice would.
        DataSupport.updateAll(NewsChannelBean.class, hidden, "tid=?", "2");
        TestServer.sync();
        assertEquals("0", DataSupport.where("tid=?", "2").find(NewsChannelBean.class).get(0).getIschoice());
        // A service still running when it is started again keeps the choice too.
        IntentServiceController<InitService> running = Robolectric.buildIntentService(InitService.class, new Intent(InitService.InitAction)).create();
        running.handleIntent();
        // Two handleIntent calls in a row stand in for a second start arriving while the first
        // still runs.
        running.handleIntent();
        // Lets work that the two runs posted to the main looper finish before the choice is read.
        shadowOf(getMainLooper()).idle();
        assertEquals("0", DataSupport.where("tid=?", "2").find(NewsChannelBean.class).get(0).getIschoice());
        // The same version again is not reported.
        assertEquals(1, server.posted("/Stat/appDownloadStat").size());

        // Renames the second channel in the server's data, which the asserts below read back as
        // tid 2.
        JsonObject local = server.data().getAsJsonArray("channels").get(1).getAsJsonObject();
        local.addProperty("cnname", "要闻");
        TestServer.sync();
        NewsChannelBean rebuilt = DataSupport.where("tid=?", "2").find(NewsChannelBean.class).get(0);
        assertEquals("要闻", rebuilt.getCnname());
        // The changed channel comes back chosen ("1"), so rebuilding it drops the user's earlier
        // hide.
        assertEquals("1", rebuilt.getIschoice());
    }

    @Test
    public void serverErrorLeavesTheAppOnItsScreen() throws Exception {
        // All five routes the sync calls answer 500.
        for (String route : new String[]{"/Version/getAdCache", "/Type/getTypeListNew",
                "/CustomizeMenu/getAreaList", "/Type/getVideoTypeList", "/Stat/appDownloadStat"}) {
            server.fail(route, 500);
        }
        // The main screen is up before the sync, so the failures reach it while it is showing; the
        // test fails if handling them throws.
        Robolectric.buildActivity(MainActivity.class).setup();
        TestServer.sync();
        assertTrue(DataSupport.findAll(NewsChannelBean.class).isEmpty());
        // "welcome" holds an empty string, not a missing key, after the failed sync.
        assertEquals("", settings().getString("welcome", null));
    }
}
