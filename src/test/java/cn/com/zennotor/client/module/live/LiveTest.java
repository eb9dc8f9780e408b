/*
 * Robolectric tests that drive the main screen's live tab, an event's detail screen and the live
 * search, and check both what the views show and what the NewsServer from TestServer recorded. A
 * test may first edit server.data(), the JSON the server answers from, and then opens screens
 * through the helpers. open builds MainActivity and switches to the live tab, list and row reach a
 * tab's RecyclerView and a bound row, and detail taps a row into LiveDetailActivity. After each
 * tap the main looper is idled, so the click handler and the answers it posts run before the next
 * assertion. Server effects are read back through posted(path) and data().
 */
package cn.com.zennotor.client.module.live;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.smtt.sdk.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.TestServer;
import cn.com.zennotor.client.model.live.LiveItemBean;
import cn.com.zennotor.client.model.news.SearchHisBean;
import cn.com.zennotor.client.model.usercenter.UserBean;
import cn.com.zennotor.client.module.MainActivity;
import cn.com.zennotor.client.module.dialog.ShareDialog;
import cn.com.zennotor.client.module.live.activity.LiveDetailActivity;
import cn.com.zennotor.client.module.login.LoginActivityNew;
import cn.com.zennotor.client.module.news.activity.LiveSearchActivity;
import cn.com.zennotor.client.utils.SPUtil;
import newsserver.NewsServer;

import static android.os.Looper.getMainLooper;
import static cn.com.zennotor.client.TestServer.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The live tab's two lists, an event's detail with its comments, likes,
 * favourites and shares, and the live search, against the server's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveTest {

    /**
     * Set from TestServer.get() before each test; the live helper reads its "lives" array. Tests
     * that change users or lives do so before open, so the first loads already see the change.
     */
    private NewsServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.get();
    }

    /** The main screen on its live tab, once both tabs have loaded. */
    private static MainActivity open() {
        // setup() runs create, start and resume, and the idle lets the first screen finish what it
        // queued before the live tab button is clicked.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        // Switches to the live tab; its lists are then loaded during the timed idle below.
        main.findViewById(R.id.bottom_livell).performClick();
        // The tabs ask for their lists 200 ms after they are made.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        return main;
    }

    /** The list of the tab (0 all, 1 local). */
    private static RecyclerView list(Activity main, int tab) {
        // getItem of the pager's adapter gives the tab's fragment, whose view must already exist;
        // this only works after open has idled past the load delay.
        ViewPager pager = main.findViewById(R.id.livepager);
        return ((LiveItemFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab))
                .getView().findViewById(R.id.mrecyclerview);
    }

    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        // The adapter is a wildcard BaseQuickAdapter, so each data object is cast to LiveItemBean.
        // The returned order is the row order, which the tests compare as whole title lists.
        for (Object live : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            titles.add(((LiveItemBean) live).getTitle());
        }
        return titles;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static View row(RecyclerView list, int position) {
        // Scrolling and then idling makes the RecyclerView lay out and bind the row, so
        // findViewHolderForAdapterPosition finds a holder for a position that started off-screen.
        list.scrollToPosition(position);
        shadowOf(getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String status(RecyclerView list, int position) {
        // Reads the state label of a bound row; each call scrolls first, so positions can be read
        // in any order.
        return ((TextView) row(list, position).findViewById(R.id.living_status_tv)).getText().toString();
    }

    /** Taps the row's event and builds the detail it starts. */
    private static LiveDetailActivity detail(Activity main, int tab, int position) {
        // rl_id is the row's clickable area; follow then gives the LiveDetailActivity the main
        // screen started, so assertions run against the created detail screen.
        row(list(main, tab), position).findViewById(R.id.rl_id).performClick();
        return follow(main, LiveDetailActivity.class);
    }

    /** Taps the live tab's search box (the hidden news tab has one too). */
    private static void search(MainActivity main) {
        // Walks every fragment of the main screen and clicks only inside LiveFragmentMain, so the
        // news tab's box with the same id is never tapped.
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof LiveFragmentMain) {
                tab.getView().findViewById(R.id.ll_search_id).performClick();
            }
        }
        shadowOf(getMainLooper()).idle();
    }

    private JsonObject live(String id) {
        // Linear scan of the server's "lives" array by string id. A missing id throws an
        // AssertionError carrying the id, which fails the test instead of returning null.
        for (JsonElement row : server.data().getAsJsonArray("lives")) {
            if (row.getAsJsonObject().get("id").getAsString().equals(id)) {
                return row.getAsJsonObject();
            }
        }
        throw new AssertionError(id);
    }

    @Test
    public void eachTabListsItsEventsAndADetailShowsItsItemAndCountsAView() throws Exception {
        MainActivity main = open();
        // Tab 0 shows all four events, and tv_all being selected marks it as the current tab.
        assertEquals(Arrays.asList("全区春运交通直播", "南宁国际马拉松", "柳州螺蛳粉美食节", "漓江春色慢直播"), titles(list(main, 0)));
        assertTrue(main.findViewById(R.id.tv_all).isSelected());
        // Running, replay and waiting events are told apart on their rows.
        assertEquals(Arrays.asList("直播中", "直播回放", "等待直播"),
                Arrays.asList(status(list(main, 0), 0), status(list(main, 0), 1), status(list(main, 0), 2)));

        // rl_area moves the pager to item 1 and selects tv_area, and that tab lists only two of
        // the four events.
        click(main, R.id.rl_area);
        assertEquals(1, ((ViewPager) main.findViewById(R.id.livepager)).getCurrentItem());
        assertTrue(main.findViewById(R.id.tv_area).isSelected());
        assertEquals(Arrays.asList("南宁国际马拉松", "柳州螺蛳粉美食节"), titles(list(main, 1)));

        // Position 0 of the all tab is event "1". The page URL embeds that id, and the server's
        // stored viewcount for it reads 121 once the detail has opened, which is how the test sees
        // that a view was counted.
        LiveDetailActivity detail = detail(main, 0, 0);
        WebView page = detail.findViewById(R.id.webview_id);
        assertTrue(page.getUrl().startsWith(server.url() + "/live/1/device/"));
        assertEquals("1", text(detail, R.id.comment_number_tx));
        assertEquals("3", text(detail, R.id.share_number_tx));
        assertEquals("0", text(detail, R.id.praise_number_tx));
        assertEquals("121", live("1").get("viewcount").getAsString());
    }

    @Test
    public void aSignedInUserCommentsLikesFavouritesAndShares() throws Exception {
        // Puts uid 21 into the server's users and stores the same uid as the app's user, so the
        // app counts as signed in and the server knows the uid.
        JsonArray users = new JsonArray();
        users.add(JsonParser.parseString("{\"uid\": \"21\", \"nickname\": \"南宁读者\"}"));
        server.data().add("users", users);
        SPUtil.getInstance().setUser(new Gson().fromJson("{\"uid\": \"21\"}", UserBean.class));
        MainActivity main = open();
        // Position 0 of the local tab, an event that starts with no comments.
        LiveDetailActivity detail = detail(main, 1, 0);
        assertEquals("0", text(detail, R.id.comment_number_tx));

        // The comment button opens a reply dialog. Sending is asynchronous, so the test waits for
        // the counter instead of idling once, then checks the toast and exactly one setLiveComment
        // POST.
        click(detail, R.id.ll_newdetail_comments);
        Dialog reply = ShadowDialog.getLatestDialog();
        ((EditText) reply.findViewById(R.id.et_reply)).setText("加油");
        reply.findViewById(R.id.tv_send).performClick();
        TestServer.waitFor(() -> text(detail, R.id.comment_number_tx).equals("1"));
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.posted("/Lives/setLiveComment").size());

        // Like and favourite each raise their counter to 1 once the looper has idled.
        click(detail, R.id.ll_newdetail_praise);
        click(detail, R.id.ll_newdetail_collection);
        assertEquals("1", text(detail, R.id.praise_number_tx));
        assertEquals("1", text(detail, R.id.collection_number_tx));
        // ll_wxhy is one share target inside ShareDialog; after it the share counter reads 13.
        click(detail, R.id.ll_newdetail_share);
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share instanceof ShareDialog);
        share.findViewById(R.id.ll_wxhy).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("13", text(detail, R.id.share_number_tx));

        // Opened again, the event shows what the server kept; a second tap takes the favourite
        // back.
        LiveDetailActivity again = detail(main, 1, 0);
        assertEquals("1", text(again, R.id.comment_number_tx));
        assertEquals("1", text(again, R.id.praise_number_tx));
        assertEquals("13", text(again, R.id.share_number_tx));
        click(again, R.id.ll_newdetail_collection);
        assertEquals("0", text(again, R.id.collection_number_tx));

        // An event whose details fail to load takes no like, favourite or share.
        server.fail("/Lives/liveInfo", 500);
        LiveDetailActivity failed = detail(main, 1, 0);
        click(failed, R.id.ll_newdetail_praise);
        click(failed, R.id.ll_newdetail_collection);
        click(failed, R.id.ll_newdetail_share);
        // The counts cover the whole test: one like POST from the first detail, and two favourite
        // POSTs, the add and the take-back. The three taps on the failed detail added none.
        assertEquals(1, server.posted("/Lives/dolivepraise").size());
        assertEquals(2, server.posted("/Lives/setLiveFavorite").size());
    }

    @Test
    public void anEmptyTabListsNothingAndCommentingAsksToSignIn() throws Exception {
        // Removes every event whose liveClass is "2", walking from the end so that removing index
        // i never shifts an entry not yet checked. This empties the local tab and drops its two
        // titles from the all tab.
        JsonArray lives = server.data().getAsJsonArray("lives");
        for (int i = lives.size() - 1; i >= 0; i--) {
            if ("2".equals(lives.get(i).getAsJsonObject().get("liveClass").getAsString())) {
                lives.remove(i);
            }
        }
        MainActivity main = open();
        assertEquals(Arrays.asList("全区春运交通直播", "漓江春色慢直播"), titles(list(main, 0)));
        assertTrue(titles(list(main, 1)).isEmpty());

        // Position 1 of the remaining all list. This test sets no user, so the comment tap starts
        // LoginActivityNew and nothing is posted.
        LiveDetailActivity detail = detail(main, 0, 1);
        click(detail, R.id.ll_newdetail_comments);
        assertEquals(LoginActivityNew.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        assertTrue(server.posted("/Lives/setLiveComment").isEmpty());
    }

    @Test
    public void aSearchFindsTheMatchingEventsAndKeepsTheTerm() throws Exception {
        MainActivity main = open();
        // search taps the live tab's box, and follow gives the LiveSearchActivity it started.
        search(main);
        LiveSearchActivity search = follow(main, LiveSearchActivity.class);
        ((EditText) search.findViewById(R.id.search_edittext_id)).setText("南宁");
        // search_ll runs the search. The answer is asynchronous, so waitFor polls until the
        // results are exactly the one matching event; the term is then the first SearchHisBean
        // stored through LitePal.
        click(search, R.id.search_ll);
        TestServer.waitFor(() -> titles(search.findViewById(R.id.recycler_newslist_id)).equals(Arrays.asList("南宁国际马拉松")));
        assertEquals("南宁", DataSupport.findAll(SearchHisBean.class).get(0).getContent());

        // Nothing found: the empty message.
        ((EditText) search.findViewById(R.id.search_edittext_id)).setText("北京");
        click(search, R.id.search_ll);
        TestServer.waitFor(() -> search.findViewById(R.id.search_none_tv).getVisibility() == View.VISIBLE);
        assertEquals("无内容", ShadowToast.getTextOfLatestToast());
        assertTrue(titles(search.findViewById(R.id.recycler_newslist_id)).isEmpty());

        // The next search screen lists the terms, newest first.
        search(main);
        LiveSearchActivity next = follow(main, LiveSearchActivity.class);
        RecyclerView history = next.findViewById(R.id.recy_history_id);
        assertEquals(2, history.getAdapter().getItemCount());
        assertEquals("北京", ((SearchHisBean) ((BaseQuickAdapter<?, ?>) history.getAdapter()).getItem(0)).getContent());
    }

    @Test
    public void theOlderLiveListShowsItsCarouselOverTheEvents() throws Exception {
        // Builds the main screen without switching tabs and adds a LiveFragment to frame_fragment.
        // commitNow attaches it at once, so its view exists before the 300 ms idle lets its
        // delayed load run; tv_title_id then shows the first event's title.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LiveFragment live = LiveFragment.newInstance();
        main.getSupportFragmentManager().beginTransaction().add(R.id.frame_fragment, live).commitNow();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals("全区春运交通直播", ((TextView) live.getView().findViewById(R.id.tv_title_id)).getText().toString());
    }
}
