/*
 * Exercises MainActivity's news tab under Robolectric against the NewsServer from TestServer.
 * Helpers read the tab titles from the indicator, the page fragment classes from the ViewPager
 * adapter, and the nids from the first channel's FenduanAdapter. Built MotionEvents drive
 * pull-to-refresh, load-more and the long-press drag in the channel editor. Each test sets server
 * data or failures first and calls TestServer.sync only when the app needs stored channels. It
 * then opens the screen and idles the main looper so that responses land before it asserts.
 * Separate tests cover column pages that fall back to cached news, the city switcher, and the
 * once-a-day poster dialog.
 */
package cn.com.zennotor.client.module.news;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.TestServer;
import cn.com.zennotor.client.custorm.haibao.HaibaoDetailActivity;
import cn.com.zennotor.client.custorm.haibao.HaibaoShowDialog;
import cn.com.zennotor.client.model.fenduan.FenduanNewsBean;
import cn.com.zennotor.client.model.news.NewsBean;
import cn.com.zennotor.client.model.news.NewsChannelBean;
import cn.com.zennotor.client.module.MainActivity;
import cn.com.zennotor.client.module.fenduan.FenduanAdapter;
import cn.com.zennotor.client.module.fenduan.FenduanItemFragment;
import cn.com.zennotor.client.module.nanning.activity.ChangeCityActivity;
import cn.com.zennotor.client.module.news.activity.MyEditColumnActivity;
import cn.com.zennotor.client.module.news.fragment.NewsColumnFragment;
import cn.com.zennotor.client.module.news.fragment.NewsColumnsItemFragment;
import cn.com.zennotor.client.module.news.fragment.NewsHtmlFragment;
import cn.com.zennotor.client.module.news.fragment.NewsItemFragmentMain;
import cn.com.zennotor.client.module.news.view.TopViewPagerViewMain;
import cn.com.zennotor.client.module.subscribe.SubscribeFragment;
import cn.com.zennotor.client.module.yinsizhengce.PublicWebviewActivity;
import cn.com.zennotor.client.utils.SPUtil;
import newsserver.NewsServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The news tab of the main screen, with the channel editor and the city
 * switcher it opens and its daily poster, against the server's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ZixunFragmentFenduanTest {

    /**
     * Replaced before each test. Tests change its data() JSON and use fail() to make a path answer
     * with an error.
     */
    private NewsServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.get();
    }

    private MainActivity open() {
        // Unlike in the other suites, no sync runs here. The tab bar only fills when a test has
        // synced channels before opening.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        return main;
    }

    /** Builds the screen the activity started last, as Android would. */
    private <T extends Activity> ActivityController<T> follow(Activity from, Class<T> cls) {
        // Takes the queued intent, so a second call sees the next started screen. It fails if the
        // class started is not the one expected.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        shadowOf(getMainLooper()).idle();
        return controller;
    }

    private static List<String> tabs(Activity main) {
        // The indicator's first child holds one TextView per tab, in display order.
        ViewGroup row = (ViewGroup) ((ViewGroup) main.findViewById(R.id.news_indicator)).getChildAt(0);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < row.getChildCount(); i++) {
            titles.add(((TextView) row.getChildAt(i)).getText().toString());
        }
        return titles;
    }

    private static List<Class<?>> pages(Activity main) {
        FragmentStatePagerAdapter adapter = (FragmentStatePagerAdapter) ((ViewPager) main.findViewById(R.id.news_pager)).getAdapter();
        List<Class<?>> kinds = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // getItem is asked for each position, and only the class of what it returns is kept.
            kinds.add(adapter.getItem(i).getClass());
        }
        return kinds;
    }

    /** The rows of the first channel's list. */
    private static List<FenduanNewsBean> rows(Activity main) {
        // Rows include both news and blocks of other types, so callers that want nids use news()
        // below.
        return ((FenduanAdapter) ((RecyclerView) main.findViewById(R.id.recycler_newslist_id)).getAdapter()).getData();
    }

    /** The nids of its news rows. */
    private static List<String> news(Activity main) {
        List<String> nids = new ArrayList<>();
        for (FenduanNewsBean row : rows(main)) {
            // Rows without a nid, such as the carousel and the menu blocks, are skipped.
            if (row.getNid() != null) {
                nids.add(row.getNid());
            }
        }
        return nids;
    }

    private static List<String> range(int from, int to) {
        List<String> nids = new ArrayList<>();
        // Both ends are included, so range(1001, 1015) gives 15 nids.
        for (int nid = from; nid <= to; nid++) {
            nids.add(String.valueOf(nid));
        }
        return nids;
    }

    /** Drags a finger over the first channel's list: up from its end to load more, down to refresh. */
    private static void pull(Activity main, int dy) {
        RecyclerView list = main.findViewById(R.id.recycler_newslist_id);
        // A negative dy scrolls to the last item and drags up from y 300 to load more. A positive
        // dy scrolls to the top and drags down from y 10 to refresh.
        list.scrollToPosition(dy < 0 ? list.getAdapter().getItemCount() - 1 : 0);
        shadowOf(getMainLooper()).idle();
        View refresh = main.findViewById(R.id.swipe_news_id);
        int y = dy < 0 ? 300 : 10;
        touch(refresh, MotionEvent.ACTION_DOWN, 100, y);
        for (int step = 1; step <= 20; step++) {
            // The drag moves in 20 steps of dy/20 with integer division. For dy -200 from y 300,
            // the moves go 290, 280 and so on down to 100.
            touch(refresh, MotionEvent.ACTION_MOVE, 100, y + dy * step / 20);
        }
        touch(refresh, MotionEvent.ACTION_UP, 100, y + dy);
        // One second of looper time lets the refresh animation and the delayed loading finish.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Both timestamps are taken from uptimeMillis, so a sequence of these reads as one
        // gesture.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static void tap(GridView grid, int position) {
        // This assumes child index equals adapter position, which holds only while the grid is not
        // scrolled.
        grid.performItemClick(grid.getChildAt(position), position, position);
        shadowOf(getMainLooper()).idle();
    }

    /** Long-presses the item and moves it onto the place of another. */
    private static void drag(GridView grid, int from, int to) {
        View source = grid.getChildAt(from);
        View target = grid.getChildAt(to);
        // Each touch lands 5 pixels inside the child's top left corner, so it falls inside that
        // cell.
        touch(grid, MotionEvent.ACTION_DOWN, source.getLeft() + 5, source.getTop() + 5);
        // Holding past the long-press timeout starts the drag before the finger moves.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        touch(grid, MotionEvent.ACTION_MOVE, target.getLeft() + 5, target.getTop() + 5);
        touch(grid, MotionEvent.ACTION_UP, target.getLeft() + 5, target.getTop() + 5);
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void tabsFollowTheStoredChannelsAndTheFirstListLoadsMore() throws Exception {
        JsonObject subscribe = new JsonObject();
        // A channel of type 6 adds a SubscribeFragment tab named after cnname, placed last by its
        // sort_order of 5.
        subscribe.addProperty("tid", "5");
        subscribe.addProperty("cnname", "广西号");
        subscribe.addProperty("type", "6");
        subscribe.addProperty("sort_order", "5");
        server.data().getAsJsonArray("channels").add(subscribe);
        TestServer.sync();
        MainActivity main = open();

        assertEquals(View.VISIBLE, main.findViewById(R.id.news_tablepage_ll).getVisibility());
        assertEquals(Arrays.asList("头条", "本地", "专题", "活动", "广西号"), tabs(main));
        assertEquals(Arrays.<Class<?>>asList(FenduanItemFragment.class, FenduanItemFragment.class,
                NewsColumnFragment.class, NewsHtmlFragment.class, SubscribeFragment.class), pages(main));
        assertEquals(range(1001, 1015), news(main));
        pull(main, -200);
        // One pull-up adds two items, 1016 and 1017, after the first page's 15.
        assertEquals(range(1001, 1017), news(main));
    }

    @Test
    public void aWebChannelOpensNoPageForAnOutsideSite() throws Exception {
        TestServer.sync();
        MainActivity main = open();
        ((ViewPager) main.findViewById(R.id.news_pager)).setCurrentItem(3);
        shadowOf(getMainLooper()).idle();
        NewsHtmlFragment channel = null;
        // The pages live in the child fragment manager of the first top-level fragment. If several
        // pages are NewsHtmlFragment, the last one found is used.
        for (Fragment page : main.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments()) {
            if (page instanceof NewsHtmlFragment) {
                channel = (NewsHtmlFragment) page;
            }
        }
        // A link on the server's own site opens PublicWebviewActivity.
        channel.openSecondUrl(server.url() + "/page/9", "专题");
        assertEquals(PublicWebviewActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The channel's page followed a link to another site.
        WebView web = (WebView) ((com.tencent.smtt.sdk.WebView) channel.getView().findViewById(R.id.webview_id)).getView();
        // The page is made to report that it started loading an outside site, so the next link is
        // judged against that site.
        shadowOf(web).getWebViewClient().onPageStarted(web, "https://www.example.org/x", null);
        channel.openSecondUrl("https://www.example.org/y", "外站");
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void withoutStoredChannelsTheTabBarStaysHidden() {
        MainActivity main = open();
        assertEquals(View.GONE, main.findViewById(R.id.news_tablepage_ll).getVisibility());
        // Without synced channels the pager adapter has no pages.
        assertTrue(pages(main).isEmpty());
    }

    @Test
    public void aFailedMenuLeavesTheListEmptyAndARefreshWithoutMenuShowsCarouselAndNews() throws Exception {
        TestServer.sync();
        server.fail("/CustomizeMenu/info", 500);
        MainActivity main = open();
        // When the menu request fails with 500, the first list is left with no rows at all.
        assertTrue(rows(main).isEmpty());

        // A channel without menu blocks ("209") gets the carousel and the plain news list.
        server.fail("/CustomizeMenu/info", 0);
        // Only the menu entries of the first channel, tid 1, are removed. The loop runs backwards
        // so that a removal does not shift indexes it has yet to visit.
        JsonArray menus = server.data().getAsJsonArray("menus");
        for (int i = menus.size() - 1; i >= 0; i--) {
            if ("1".equals(menus.get(i).getAsJsonObject().get("tid").getAsString())) {
                menus.remove(i);
            }
        }
        pull(main, 400);
        // After the refresh, the first row has type 20, the second has list style 1, and then the
        // 15 news items follow.
        assertEquals("20", rows(main).get(0).getType());
        assertEquals("1", rows(main).get(1).getListStyle());
        assertEquals(range(1001, 1015), news(main));
    }

    @Test
    public void aPageThatFailedToLoadIsAskedForAgain() throws Exception {
        TestServer.sync();
        MainActivity main = open();
        // The failed load-more leaves the first page as it was.
        server.fail("/News/getNewsListCache", 500);
        pull(main, -200);
        assertEquals(range(1001, 1015), news(main));

        server.fail("/News/getNewsListCache", 0);
        pull(main, -200);
        // The same page is asked for again after the failure, so the next pull brings 1016 and
        // 1017 and nothing is skipped.
        assertEquals(range(1001, 1017), news(main));
    }

    private static NewsChannelBean channel(String tid) {
        // Only the tid is set, which is all the pages built from this bean are given.
        NewsChannelBean channel = new NewsChannelBean();
        channel.setTid(tid);
        return channel;
    }

    /** Adds a channel's page to the main screen, as a news tab would. */
    private static <T extends Fragment> T page(MainActivity main, T page) {
        // commitNow adds the page at once, so its view exists when the caller uses it.
        main.getSupportFragmentManager().beginTransaction().add(R.id.frame_fragment, page).commitNow();
        return page;
    }

    /** Pulls the page's list down and returns the nids it then shows. */
    private static List<String> refreshed(NewsBaseFragment page, int refreshId, int listId) {
        ((OnRefreshListener) page).onRefresh((RefreshLayout) page.getView().findViewById(refreshId));
        // Three seconds of looper time covers the failed request and the fall back to cached rows.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        List<String> nids = new ArrayList<>();
        for (Object row : ((BaseQuickAdapter<?, ?>) ((RecyclerView) page.getView().findViewById(listId)).getAdapter()).getData()) {
            // Every row is cast to NewsBean, so a row of any other kind would throw.
            nids.add(((NewsBean) row).getNid());
        }
        return nids;
    }

    @Test
    public void aColumnWhoseRefreshFailsShowsItsOwnCachedNews() throws Exception {
        MainActivity main = open();
        NewsColumnsItemFragment first = page(main, NewsColumnsItemFragment.newInstance(0, channel("1")));
        // A second page for tid 2 also loads and caches its news. The first page must still show
        // its own rows, not the ones fetched last.
        page(main, NewsColumnsItemFragment.newInstance(0, channel("2")));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        server.fail("/News/getNewsListCache", 500);
        // The refresh fails, yet the first column still shows 1001 to 1015.
        assertEquals(range(1001, 1015), refreshed(first, R.id.city_item_refresh, R.id.city_item_recycleView));
    }

    @Test
    public void aChannelWhoseRefreshFailsShowsItsOwnCachedNews() throws Exception {
        MainActivity main = open();
        NewsItemFragmentMain first = page(main, NewsItemFragmentMain.newInstance(0, channel("1")));
        page(main, NewsItemFragmentMain.newInstance(0, channel("2")));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        server.fail("/News/getNewsListCache", 500);
        // The refresh fails, yet the first channel still shows 1001 to 1015.
        assertEquals(range(1001, 1015), refreshed(first, R.id.swipe_news_id, R.id.recycler_newslist_id));
    }

    @Test
    public void theBannerOfAScreenCanBeAddedAgainWhenItsListIsMadeAgain() {
        MainActivity main = open();
        new FrameLayout(main).addView(TopViewPagerViewMain.getInstance(main).getView());
        View banner = TopViewPagerViewMain.getInstance(main).getView();
        FrameLayout list = new FrameLayout(main);
        // addView throws if the view still has a parent, so this passes only if getInstance hands
        // back a view detached from the earlier FrameLayout.
        list.addView(banner);
        assertEquals(list, banner.getParent());
    }

    @Test
    public void twelveChannelsKeepTheirNumberOrderThroughAnEdit() throws Exception {
        List<String> more = new ArrayList<>();
        // Eight more channels, tids 5 to 12, are added after the four already on the server, for
        // twelve channels in sort_order.
        for (int tid = 5; tid <= 12; tid++) {
            JsonObject channel = new JsonObject();
            channel.addProperty("tid", String.valueOf(tid));
            channel.addProperty("cnname", "频道" + tid);
            channel.addProperty("type", "1");
            channel.addProperty("sort_order", String.valueOf(tid));
            server.data().getAsJsonArray("channels").add(channel);
            more.add("频道" + tid);
        }
        TestServer.sync();
        MainActivity main = open();
        List<String> synced = new ArrayList<>(Arrays.asList("头条", "本地", "专题", "活动"));
        synced.addAll(more);
        assertEquals(synced, tabs(main));

        main.findViewById(R.id.news_button).performClick();
        ActivityController<MyEditColumnActivity> controller = follow(main, MyEditColumnActivity.class);
        MyEditColumnActivity edit = controller.get();
        GridView mine = edit.findViewById(R.id.choise_sv);
        GridView others = edit.findViewById(R.id.nochoise_sv_1);
        // The editor's chosen grid starts with all twelve channels.
        assertEquals(synced.size(), mine.getCount());

        drag(mine, 3, 1);   // 头条 活动 本地 专题 ...
        tap(mine, 0);       // the first channel stays
        tap(mine, 2);       // 本地 out
        tap(mine, 2);       // 专题 out: others hold 专题 本地
        tap(others, 1);     // 本地 back, at the end
        edit.findViewById(R.id.back_iv).performClick();
        assertTrue(edit.isFinishing());
        // The screen is taken through destroy so that the main screen sees the edited channels as
        // it would on return.
        controller.pause().stop().destroy();

        List<String> edited = new ArrayList<>(Arrays.asList("头条", "活动"));
        edited.addAll(more);
        edited.add("本地");
        assertEquals(edited, tabs(main));
        // The second page is now a NewsHtmlFragment, matching the channel that moved up.
        assertEquals(NewsHtmlFragment.class, pages(main).get(1));
        // The channel with tid 3 is stored as not chosen.
        assertEquals("0", DataSupport.where("tid=?", "3").find(NewsChannelBean.class).get(0).getIschoice());
        // A fresh main screen shows the same edited order, so the edit was stored and not only
        // shown.
        assertEquals(edited, tabs(open()));
    }

    @Test
    public void theOlderNewsTabSurvivesItsViewBeingRebuilt() {
        MainActivity main = open();
        ZixunFragment tab = ZixunFragment.newInstance();
        main.getSupportFragmentManager().beginTransaction().add(R.id.frame_fragment, tab).commitNow();
        main.getSupportFragmentManager().beginTransaction().detach(tab).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(tab).commitNow();
        main.getSupportFragmentManager().beginTransaction().detach(tab).commitNow();
        // The tab is attached and detached twice with commitNow. The test passes if it ends
        // detached without throwing.
        assertTrue(tab.isDetached());
    }

    @Test
    public void aChosenCountyIsStoredAndShownInTheHeader() throws Exception {
        MainActivity main = open();
        main.findViewById(R.id.tv_local_id).performClick();
        ChangeCityActivity city = follow(main, ChangeCityActivity.class).get();
        RecyclerView cities = city.findViewById(R.id.changecity_recycleView);
        // The city screen starts with three rows. Choosing a common city leaves one.
        assertEquals(3, cities.getAdapter().getItemCount());

        tap((GridView) city.findViewById(R.id.common_choice), 1);   // 柳州市
        assertEquals(1, cities.getAdapter().getItemCount());
        // Tapping the first county in that one row chooses it and closes the screen.
        tap((GridView) cities.getChildAt(0).findViewById(R.id.city_channel_item_draggridview), 0);

        assertTrue(city.isFinishing());
        assertEquals("柳州市", SPUtil.getInstance().getCurrentCity());
        assertEquals("1021", SPUtil.getInstance().getCurrentAddressId());
        assertEquals("城中区", ((TextView) main.findViewById(R.id.tv_local_id)).getText().toString());
        // The chosen county shows in the header at once and again on a fresh main screen.
        assertEquals("城中区", ((TextView) open().findViewById(R.id.tv_local_id)).getText().toString());
    }

    @Test
    public void thePosterShowsOnceADayAndAgainFromTheDate() throws Exception {
        MainActivity main = open();
        Dialog poster = ShadowDialog.getLatestDialog();
        assertTrue(poster instanceof HaibaoShowDialog && poster.isShowing());
        assertEquals("山水甲天下", ((TextView) poster.findViewById(R.id.haibao_title)).getText().toString());
        // The date of showing is stored in this format. The same-day check below depends on it.
        assertEquals(new SimpleDateFormat("yyyy年-MM月dd日").format(new Date()), SPUtil.getInstance().getHaibaoTime());
        poster.findViewById(R.id.card_root).performClick();
        HaibaoDetailActivity detail = follow(main, HaibaoDetailActivity.class).get();
        assertEquals("山水甲天下", ((TextView) detail.findViewById(R.id.haibao_title)).getText().toString());
        poster.findViewById(R.id.close_bu).performClick();
        assertFalse(poster.isShowing());

        ShadowDialog.reset();
        main = open();
        // A second start on the same day shows no poster.
        assertNull(ShadowDialog.getLatestDialog());
        main.findViewById(R.id.main_top_date).performClick();
        shadowOf(getMainLooper()).idle();
        // Tapping the date in the header shows the poster again.
        assertTrue(ShadowDialog.getLatestDialog() instanceof HaibaoShowDialog);
    }

    @Test
    public void serverErrorsLeaveThePosterAndTheCityAsTheyWere() throws Exception {
        server.fail("/Version/getDayAdCachche", 500);
        server.fail("/CustomizeMenu/getAreaList", 500);
        MainActivity main = open();
        assertNull(ShadowDialog.getLatestDialog());
        // With both requests failing, no poster is shown and no date is stored.
        assertNull(SPUtil.getInstance().getHaibaoTime());

        main.findViewById(R.id.tv_local_id).performClick();
        ChangeCityActivity city = follow(main, ChangeCityActivity.class).get();
        assertFalse(city.isFinishing());
        // The city screen stays open with no adapter, and no current city is set.
        assertNull(((RecyclerView) city.findViewById(R.id.changecity_recycleView)).getAdapter());
        assertEquals("", SPUtil.getInstance().getCurrentCity());

        // Not stored, so the next start fetches the poster again.
        server.fail("/Version/getDayAdCachche", 0);
        // With the poster request answering again and no date stored from before, the next start
        // shows it.
        open();
        assertTrue(ShadowDialog.getLatestDialog() instanceof HaibaoShowDialog);
    }
}
