/*
 * Opens the news tab's list screens under Robolectric against the shared NewsServer and checks
 * what each shows, including after failed requests. open adds an hpage_config menu, puts a
 * hot-list row (type 10) before the seeded news, and builds MainActivity. row scrolls to the first
 * row of a type, and tap clicks a view in it and builds the started screen through
 * TestServer.follow. server.fail(route, 500) turns a failure on and status 0 turns it off, while
 * nids reads a BaseQuickAdapter's items as lists of nids to compare.
 */
package cn.com.zennotor.client.module.news;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.TestServer;
import cn.com.zennotor.client.model.fenduan.FenduanNewsBean;
import cn.com.zennotor.client.model.news.NewsBean;
import cn.com.zennotor.client.module.MainActivity;
import cn.com.zennotor.client.module.fenduan.FenduanAdapter;
import cn.com.zennotor.client.module.news.activity.DangWuActivity;
import cn.com.zennotor.client.module.news.activity.FuWuMainActivity;
import cn.com.zennotor.client.module.news.activity.HighriseActivity;
import cn.com.zennotor.client.module.news.activity.HighriseDetialActivity;
import cn.com.zennotor.client.module.news.activity.ZhengWuActivity;
import cn.com.zennotor.client.utils.PageCtrl;
import newsserver.NewsServer;

import static android.os.Looper.getMainLooper;
import static cn.com.zennotor.client.TestServer.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * "not interested" in the video list, the hot news ranking, the leaders' news and
 * the party, government and services lists, opened from the news tab's rows, against the
 * server's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {

    /**
     * Shared server object whose data() JSON each test edits before building any screen.
     */
    private NewsServer server;

    @Before
    public void setUp() throws Exception {
        // No sync runs here; open and the video test call TestServer.sync themselves after editing
        // the data.
        server = TestServer.get();
    }

    /** ButterKnife ignores clicks, in every later test too, until the last one's reset has run. */
    @After
    public void tearDown() {
        // Draining the main looper runs the pending click reset before the next test starts
        // clicking.
        shadowOf(getMainLooper()).idle();
    }

    /** The main screen, its first channel with the leaders/government/party row and a hot list row. */
    private MainActivity open() throws Exception {
        // Adds a tid 1 menu of type hpage_config, which open relies on for the first channel's
        // layout.
        server.data().getAsJsonArray("menus").add(JsonParser.parseString("{\"tid\": \"1\", \"type\": \"hpage_config\"}"));
        JsonArray news = server.data().getAsJsonArray("news");
        JsonArray rows = new JsonArray();
        // A new array holds the hot-list row first and then every existing news row, and replaces
        // news. So row 1900 leads the first channel, and its hotrank holds one entry, 3102.
        rows.add(JsonParser.parseString("{\"nid\": \"1900\", \"tid\": \"1\", \"type\": \"10\", \"title\": \"热榜\","
                + " \"hotrank\": [{\"nid\": \"3102\", \"tid\": \"31\", \"rtype\": \"7\", \"rvalue\": \"3102\", \"title\": \"时政H5：两会专题\"}]}"));
        rows.addAll(news);
        server.data().add("news", rows);
        // Syncs only after all the edits, so the main screen built next sees the added menu and
        // rows.
        TestServer.sync();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        return main;
    }

    /** The first channel's row of the type, on screen. */
    private static View row(Activity main, String type) {
        RecyclerView list = main.findViewById(R.id.recycler_newslist_id);
        FenduanAdapter adapter = (FenduanAdapter) list.getAdapter();
        int position = 0;
        // Searches getData(), which holds no headers, for the first row of that type. A type that
        // is not there runs off the list and throws IndexOutOfBoundsException.
        while (!type.equals(((FenduanNewsBean) adapter.getData().get(position)).getType())) {
            position++;
        }
        // Headers are added after the search. For example, one header and a match at data index 0
        // give adapter position 1.
        position += adapter.getHeaderLayoutCount();
        list.scrollToPosition(position);
        shadowOf(getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static <T extends Activity> T tap(Activity from, View view, Class<T> cls) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
        // Idling first lets the click's posted work start the activity before follow looks for it.
        return follow(from, cls);
    }

    private static List<String> nids(Activity screen, int id) {
        return nids((RecyclerView) screen.findViewById(id));
    }

    private static List<String> nids(RecyclerView list) {
        List<String> nids = new ArrayList<>();
        // Each item is cast to NewsBean, so a list holding other beans throws ClassCastException.
        for (Object item : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            nids.add(((NewsBean) item).getNid());
        }
        return nids;
    }

    /** Scrolls the screen's list of 17 to its end while the route fails, then again once it answers. */
    private void loadMoreFailsOnceThenAppends(Activity screen, String route) {
        RecyclerView list = screen.findViewById(R.id.recyclerview_highrise);
        // The screen starts with a first page of 15 of the 17 rows.
        assertEquals(15, nids(list).size());
        // The first pass scrolls to the top, middle and end while the route answers 500, so the
        // load-more request fails. fail(route, 0) then clears the failure. The second pass must
        // ask for that page again and append the last 2 rows, giving 17. The end position is read
        // from getItemCount on each pass.
        server.fail(route, 500);
        for (int attempt = 0; attempt < 2; attempt++) {
            for (int position : new int[]{0, 8, list.getAdapter().getItemCount() - 1}) {
                list.scrollToPosition(position);
                shadowOf(getMainLooper()).idle();
            }
            server.fail(route, 0);
        }
        assertEquals(17, nids(list).size());
    }

    @Test
    public void theHotListRanksByViewsAndShowsTheLastRankingWhenTheServerFails() throws Exception {
        MainActivity main = open();
        HotNewsActivity hot = tap(main, row(main, "10").findViewById(R.id.newsItem_root), HotNewsActivity.class);
        // Advancing the clock by a full second covers the delay before the ranking is requested.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));   // it asks after 0.8 s
        // The first three nids must come in this order, led by the hotrank entry 3102.
        assertEquals(Arrays.asList("3102", "3101", "2003"), nids(hot, R.id.recycler_newslist_id).subList(0, 3));

        // With the ranking route answering 500, a newly opened hot screen must still show the same
        // first three, kept from the earlier load.
        server.fail("/News/getAreaNewsRankList", 500);
        hot = tap(main, row(main, "10").findViewById(R.id.newsItem_root), HotNewsActivity.class);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Arrays.asList("3102", "3101", "2003"), nids(hot, R.id.recycler_newslist_id).subList(0, 3));
    }

    @Test
    public void aLeaderShowsHisNews() throws Exception {
        MainActivity main = open();
        HighriseActivity leaders = tap(main, row(main, "38").findViewById(R.id.ll_id_1), HighriseActivity.class);
        RecyclerView list = leaders.findViewById(R.id.recyclerview_highrise);
        assertEquals(1 + 2, list.getAdapter().getItemCount());   // the header and two leaders
        // Adapter position 2 is the second leader, since position 0 is the header.
        View second = list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("王强", ((TextView) second.findViewById(R.id.tv_name_highrise)).getText().toString());

        HighriseDetialActivity leader = tap(leaders, second.findViewById(R.id.ll_item_id), HighriseDetialActivity.class);
        assertEquals("王强", ((TextView) leader.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(Collections.singletonList("2001"), nids(leader, R.id.recycler_id));

        // Pulled down while his list can't be had, he shows no other list's cached news.
        NewsBean cached = new NewsBean();
        cached.setNid("1001");
        // A list cached under key "1" holding 1001 must not show up on the leader's screen. pull
        // sends the drag and waits for the refresh.
        NewsBean.cache("1", Collections.singletonList(cached));
        server.fail("/HighLevel/getColumnNews", 500);
        pull(leader.findViewById(R.id.refresh));
        assertEquals(Collections.emptyList(), nids(leader, R.id.recycler_id));

        // Pulled down, his list loads again.
        server.fail("/HighLevel/getColumnNews", 0);
        // Appends 2002 to the second leader's news (index 1), so the next pull must show both 2001
        // and 2002.
        server.data().getAsJsonArray("highLevels").get(1).getAsJsonObject().getAsJsonArray("news").add("2002");
        pull(leader.findViewById(R.id.refresh));
        assertEquals(Arrays.asList("2001", "2002"), nids(leader, R.id.recycler_id));
    }

    private static void pull(View refresh) {
        // Sends DOWN at y 10, MOVE every 20 px, and UP at 410: a 400 px downward drag at x 100, 21
        // events in all, dispatched straight to the refresh view. Each event is recycled after
        // dispatch.
        for (int y = 10; y <= 410; y += 20) {
            long now = SystemClock.uptimeMillis();
            MotionEvent event = MotionEvent.obtain(now, now, y == 10 ? MotionEvent.ACTION_DOWN : y == 410 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, 100, y, 0);
            refresh.dispatchTouchEvent(event);
            event.recycle();
        }
        // Advancing one second lets the refresh request and its posted results complete before the
        // list is read.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void governmentColumnsPartyNewsAndServicesShowTheirItems() throws Exception {
        // The party row (tid 587) is added before open, so it is part of the data synced there.
        JsonObject party = JsonParser.parseString("{\"nid\": \"5871\", \"tid\": \"587\", \"rtype\": \"1\", \"rvalue\": \"5871\", \"type\": \"1\", \"title\": \"党建：学习会召开\"}").getAsJsonObject();
        server.data().getAsJsonArray("news").add(party);
        MainActivity main = open();

        // ll_id_2 opens the government screen. Clicking tv_xinwen then switches its list from
        // 3101, 3102 to 1005, 3201.
        ZhengWuActivity government = tap(main, row(main, "38").findViewById(R.id.ll_id_2), ZhengWuActivity.class);
        assertEquals(Arrays.asList("3101", "3102"), nids(government, R.id.recyclerview_highrise));
        government.findViewById(R.id.tv_xinwen).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(Arrays.asList("1005", "3201"), nids(government, R.id.recyclerview_highrise));

        DangWuActivity dangwu = tap(main, row(main, "38").findViewById(R.id.ll_id_3), DangWuActivity.class);
        assertEquals(Collections.singletonList("5871"), nids(dangwu, R.id.recyclerview_highrise));

        // The services screen is opened through PageCtrl rather than a row tap, and it shows two
        // items.
        PageCtrl.start2FuwuActivity(main);
        FuWuMainActivity services = follow(main, FuWuMainActivity.class);
        assertEquals(2, ((RecyclerView) services.findViewById(R.id.fuwu_recyclev)).getAdapter().getItemCount());
    }

    @Test
    public void thePartyListAsksForAFailedPageAgain() throws Exception {
        JsonArray news = server.data().getAsJsonArray("news");
        // Adds 17 party rows, 5801 to 5817, which is more than the first page of 15, so there is a
        // page left to load.
        for (int nid = 5801; nid <= 5817; nid++) {
            news.add(JsonParser.parseString("{\"nid\": \"" + nid + "\", \"tid\": \"587\", \"rtype\": \"1\", \"rvalue\": \"" + nid + "\", \"type\": \"1\", \"title\": \"党建" + nid + "\"}"));
        }
        MainActivity main = open();
        DangWuActivity dangwu = tap(main, row(main, "38").findViewById(R.id.ll_id_3), DangWuActivity.class);
        loadMoreFailsOnceThenAppends(dangwu, "/News/getNewsListCache");
    }

    @Test
    public void theGovernmentListAsksForAFailedPageAgain() throws Exception {
        JsonArray column = new JsonArray();
        // Replaces the first government column's news with 17 nids, 1001 to 1017, for the same
        // two-page split.
        for (int nid = 1001; nid <= 1017; nid++) {
            column.add(String.valueOf(nid));
        }
        server.data().getAsJsonArray("government").get(0).getAsJsonObject().add("news", column);
        MainActivity main = open();
        ZhengWuActivity government = tap(main, row(main, "38").findViewById(R.id.ll_id_2), ZhengWuActivity.class);
        loadMoreFailsOnceThenAppends(government, "/Government/getColumnNews");
    }

    /** From the main screen's video tab, its first channel. */
    @Test
    public void anItemMarkedNotInterestedLeavesTheVideoList() throws Exception {
        JsonArray news = server.data().getAsJsonArray("news");
        // Removes every tid 301 row, walking backwards so each removal shifts only indices already
        // visited. Then two video rows, 3011 and 3012, are added.
        for (int i = news.size() - 1; i >= 0; i--) {
            if ("301".equals(news.get(i).getAsJsonObject().get("tid").getAsString())) {
                news.remove(i);
            }
        }
        for (String nid : Arrays.asList("3011", "3012")) {
            news.add(JsonParser.parseString("{\"nid\": \"" + nid + "\", \"tid\": \"301\", \"type\": \"8\", \"rtype\": \"6\", \"title\": \"视频" + nid + "\"}"));
        }
        TestServer.sync();
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        host.findViewById(R.id.bottom_videoll).performClick();
        // A channel's list loads a moment after it is shown.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The video fragment is found by the tag made from MainActivity.TAB_VIDEO as a string.
        RecyclerView list = host.getSupportFragmentManager().findFragmentByTag(String.valueOf(MainActivity.TAB_VIDEO))
                .getView().findViewById(R.id.recycler_newslist_id);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        assertEquals(Arrays.asList("3011", "3012"), nids(list));

        // The first pass runs with doNotLike answering 500 and the second with it answering
        // normally. Each pass opens the first row's menu, checks its three reasons, and tries to
        // submit with none picked, which must show the toast. It then picks the reason at index 1
        // and submits.
        server.fail("/NewsRecommend/doNotLike", 500);
        for (int attempt = 0; attempt < 2; attempt++) {
            list.findViewHolderForAdapterPosition(adapter.getHeaderLayoutCount()).itemView.findViewById(R.id.img_notlike_id).performClick();
            shadowOf(getMainLooper()).idle();
            PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            GridView reasons = menu.getContentView().findViewById(R.id.gv_dislikelist_id);
            assertEquals(3, reasons.getCount());
            menu.getContentView().findViewById(R.id.btn_commit).performClick();
            assertEquals("请选择理由", ShadowToast.getTextOfLatestToast());
            // Picks position 1 with id 1; that reason must reach the server as tagid 2.
            reasons.performItemClick(reasons.getChildAt(1), 1, 1);
            menu.getContentView().findViewById(R.id.btn_commit).performClick();
            shadowOf(getMainLooper()).idle();
            assertFalse(menu.isShowing());
            // A failed request leaves the item in the list.
            assertEquals(attempt == 0 ? 2 : 1, adapter.getData().size());
            server.fail("/NewsRecommend/doNotLike", 0);
        }
        assertEquals(Collections.singletonList("3012"), nids(list));
        assertEquals("2", server.data().getAsJsonArray("dislikes").get(0).getAsJsonObject().get("tagid").getAsString());
    }
}
