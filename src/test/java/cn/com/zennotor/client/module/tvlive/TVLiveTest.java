/*
 * Tests the TV pages with Robolectric. open builds the main screen, taps its live tab and starts
 * the area's channel list through PageCtrl; follow then takes each started intent and builds the
 * activity it names. The list's adapter data is turned into strings: type 0 rows give group names,
 * type 1 rows give a bracketed list of channel titles, and other rows give tile titles. The player
 * is checked by reading IjkVideoView's url and playing fields through reflection. Paging is
 * checked through the page numbers the server recorded for /Media/index.
 */
package cn.com.zennotor.client.module.tvlive;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dueeeke.videoplayer.player.IjkVideoView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.TestServer;
import cn.com.zennotor.client.model.tvlive.TVItemBean;
import cn.com.zennotor.client.model.tvlive.TVLIveBean;
import cn.com.zennotor.client.module.MainActivity;
import cn.com.zennotor.client.module.tvlive.activity.TVLiveActivity;
import cn.com.zennotor.client.module.tvlive.activity.TVLiveDetailActivity;
import cn.com.zennotor.client.utils.PageCtrl;
import newsserver.NewsServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * An area's TV channels, opened as the city tab's menu opens them, and the player page
 * with its live and on-demand lists, against the server's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class TVLiveTest {

    private NewsServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.get();
    }

    /** The area's channel list, started from the main screen's live tab as a menu starts it. */
    private static TVLiveActivity open(String areaid) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tapping the live tab first puts the main screen in the state from which its menu starts
        // the list.
        main.findViewById(R.id.bottom_livell).performClick();
        shadowOf(getMainLooper()).idle();
        PageCtrl.start2TVLiveActivity(main, areaid);
        // Returns only the activity, because no later lifecycle steps are driven on this page.
        return follow(main, TVLiveActivity.class).get();
    }

    private static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> cls) {
        // Takes the next intent started by from. Asserting its class first makes a wrong start
        // fail here, and a missing start throws NullPointerException.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // setup() runs create, start and resume. The controller is returned so a test can later
        // pause, stop and destroy the activity.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        shadowOf(getMainLooper()).idle();
        return controller;
    }

    private static View row(RecyclerView list, int position) {
        // A RecyclerView binds only laid-out rows, so the list is scrolled to the position and
        // idled first. Without this, findViewHolderForAdapterPosition could return null for an
        // off-screen row.
        list.scrollToPosition(position);
        shadowOf(getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The channel list's rows: group names, the live channels' titles in brackets, tiles' titles. */
    private static List<String> rows(TVLiveActivity tv) {
        List<String> rows = new ArrayList<>();
        for (Object row : ((BaseQuickAdapter<?, ?>) ((RecyclerView) tv.findViewById(R.id.recy_video)).getAdapter()).getData()) {
            TVLIveBean bean = (TVLIveBean) row;
            // Example: area 101 gives 频道, then [南宁新闻综合, 南宁都市生活], then 点播, then one title per tile.
            rows.add(bean.getItemType() == 0 ? bean.getGroupname() : bean.getItemType() == 1 ? titles(bean.getList()).toString() : bean.getTitle());
        }
        return rows;
    }

    private static List<String> titles(List<?> channels) {
        List<String> titles = new ArrayList<>();
        for (Object channel : channels) {
            titles.add(((TVItemBean) channel).getTitle());
        }
        return titles;
    }

    private static List<String> titles(RecyclerView list) {
        return titles(((BaseQuickAdapter<?, ?>) list.getAdapter()).getData());
    }

    /** What the page handed the player. */
    private static Object player(Activity detail, String field) throws Exception {
        // getDeclaredField finds only fields declared on IjkVideoView itself. setAccessible lets
        // the test read them even when they are not public.
        Field value = IjkVideoView.class.getDeclaredField(field);
        value.setAccessible(true);
        return value.get(detail.findViewById(R.id.player));
    }

    @Test
    public void theListShowsTheAreasChannelsAndAChosenOneIsPlayed() throws Exception {
        TVLiveActivity tv = open("101");
        assertEquals(Arrays.asList("频道", "[南宁新闻综合, 南宁都市生活]", "点播", "南宁零距离", "绿城故事"), rows(tv));

        RecyclerView list = tv.findViewById(R.id.recy_video);
        // Rows are looked up by adapter position, so the header count is added. header + 1 is the
        // live-channel row that follows the 频道 group row.
        int header = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayoutCount();
        RecyclerView grid = row(list, header + 1).findViewById(R.id.recy_tvlive_root);
        // Taps the grid's second channel. It must play 52.m3u8 on the live page, pager index 0.
        grid.getChildAt(1).findViewById(R.id.ll_tvlive_root).performClick();
        ActivityController<TVLiveDetailActivity> controller = follow(tv, TVLiveDetailActivity.class);
        TVLiveDetailActivity detail = controller.get();
        assertEquals(server.url() + "/tv/52.m3u8", player(detail, "url"));
        assertEquals(true, player(detail, "playing"));
        assertEquals(0, ((ViewPager) detail.findViewById(R.id.viewpager_id)).getCurrentItem());

        // The live page lists the area's channels; the one picked there plays instead.
        RecyclerView channels = detail.findViewById(R.id.rv_livelist);
        // The live list loads asynchronously, so the test waits for both channel titles before
        // tapping.
        TestServer.waitFor(() -> titles(channels).equals(Arrays.asList("南宁新闻综合", "南宁都市生活")));
        // Picking the first channel switches the same player to 51.m3u8 without opening another
        // page.
        row(channels, 0).findViewById(R.id.ll_root).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(server.url() + "/tv/51.m3u8", player(detail, "url"));
        assertEquals(true, player(detail, "playing"));

        // Driving the controller through pause, stop and destroy shows that the page stops
        // playback when it goes away.
        controller.pause().stop().destroy();
        assertEquals(false, player(detail, "playing"));
    }

    @Test
    public void anOnDemandTileOpensTheVideoPageAndAnAreaWithoutChannelsListsNone() throws Exception {
        TVLiveActivity tv = open("101");
        RecyclerView list = tv.findViewById(R.id.recy_video);
        int header = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayoutCount();
        // header + 4 is the second tile, 绿城故事. It opens the detail page on pager index 1 playing
        // 62.mp4.
        row(list, header + 4).findViewById(R.id.ll_tvvideo_root).performClick();
        TVLiveDetailActivity detail = follow(tv, TVLiveDetailActivity.class).get();
        assertEquals(server.url() + "/tv/62.mp4", player(detail, "url"));
        assertEquals(1, ((ViewPager) detail.findViewById(R.id.viewpager_id)).getCurrentItem());
        RecyclerView videos = detail.findViewById(R.id.rv_videolist);
        TestServer.waitFor(() -> titles(videos).equals(Arrays.asList("南宁零距离", "绿城故事")));

        // Area 103 has no live channels, so its channel row prints as "[]" and no tiles follow 点播.
        assertEquals(Arrays.asList("频道", "[]", "点播"), rows(open("103")));
    }

    @Test
    public void scrollingToTheEndLoadsEveryPageOfOnDemandChannels() throws Exception {
        // Adds 16 copies of the tile at index 3, each with a new title, so the area has 18 tiles
        // in all.
        JsonArray channels = server.data().getAsJsonObject("media").getAsJsonArray("channels");
        for (int i = 0; i < 16; i++) {
            JsonObject tile = channels.get(3).getAsJsonObject().deepCopy();
            tile.addProperty("title", "点播" + i);
            channels.add(tile);
        }
        TVLiveActivity tv = open("101");
        RecyclerView list = tv.findViewById(R.id.recy_video);
        // Each scroll to the last row triggers the adapter's next load. Three rounds are enough to
        // reach the empty page that ends the list.
        for (int i = 0; i < 3; i++) {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            shadowOf(getMainLooper()).idle();
        }
        List<String> pages = new ArrayList<>();
        for (Map<String, String> request : server.posted("/Media/index")) {
            pages.add(request.get("page"));
        }
        // 18 tiles: the second page holds the last 3, and the third, empty, ends the list.
        assertEquals(Arrays.asList("1", "2", "3"), pages);
        // The 3 rows are the two group names and the live-channel row; the other 18 are the tiles,
        // with none added twice.
        assertEquals(3 + 18, rows(tv).size());
    }
}
