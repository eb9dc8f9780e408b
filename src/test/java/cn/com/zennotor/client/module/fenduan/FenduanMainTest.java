/*
 * Exercises the main screen's city tab against the test server's areas: its channel tabs and
 * pages, the city switcher, the service menus for each row type, and pinned desktop shortcuts. The
 * helpers reach into the tab's fragment, found by the tag MainActivity.TAB_CITY, and read the
 * indicator's titles, the pager's pages and the FenduanAdapter rows of the first page. row()
 * scrolls a row into place so its view holder exists. After each click the tests idle the main
 * looper so posted work and server answers land before the checks. Started screens are read back
 * from shadows and built only when a test goes on into them.
 */
package cn.com.zennotor.client.module.fenduan;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.TestServer;
import cn.com.zennotor.client.app.HtmlActivity;
import cn.com.zennotor.client.model.fenduan.FenduanNewsBean;
import cn.com.zennotor.client.model.usercenter.UserBean;
import cn.com.zennotor.client.module.MainActivity;
import cn.com.zennotor.client.module.login.LoginActivityNew;
import cn.com.zennotor.client.module.nanning.activity.ChangeCityActivity;
import cn.com.zennotor.client.module.nanning.adapter.CityFragmentPagerAdapter;
import cn.com.zennotor.client.module.news.fragment.NewsHtmlFragment;
import cn.com.zennotor.client.module.tvlive.activity.TVLiveActivity;
import cn.com.zennotor.client.module.wenzheng.WelcomeActivityNew2;
import cn.com.zennotor.client.module.wenzheng.WenzhengActivity;
import cn.com.zennotor.client.utils.SPUtil;
import newsserver.NewsServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The city tab of the main screen, its service menus and the desktop shortcut
 * for an area, against the server's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class FenduanMainTest {

    private NewsServer server;

    @Before
    public void setUp() throws Exception {
        // Resets the server's data before each test and keeps the server so tests can read the
        // requests posted to it.
        server = TestServer.get();
    }

    /** The main screen on its city tab, for a user whose city is stored (none when null). */
    public static MainActivity openCity(String city, String cityId) {
        // With a null city nothing is stored, so the tab shows whatever the app already holds,
        // which is how the shortcut test checks a city set by the shortcut's extras.
        if (city != null) {
            SPUtil.getInstance().setCurrentCity(city);
            SPUtil.getInstance().setCurrentCityId(cityId);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        // Opens the city tab only after the first idle, once the main screen's posted start-up
        // work has run.
        main.findViewById(R.id.bottom_cityll).performClick();
        shadowOf(getMainLooper()).idle();
        return main;
    }

    private static View cityView(MainActivity main, int id) {
        // Only works after the city tab has been opened: until then the fragment lookup or its
        // view is null.
        return main.getSupportFragmentManager().findFragmentByTag(String.valueOf(MainActivity.TAB_CITY)).getView().findViewById(id);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static List<String> tabs(MainActivity main) {
        // The indicator's first child is its navigator, which it lacks when there are no channels;
        // in that case the list of titles comes back empty.
        ViewGroup navigator = (ViewGroup) ((ViewGroup) cityView(main, R.id.magicindicator)).getChildAt(0);
        List<String> titles = new ArrayList<>();
        if (navigator != null) {
            // The titles sit two levels below the navigator, one TextView for each channel, in the
            // order they are shown.
            ViewGroup row = (ViewGroup) ((ViewGroup) navigator.getChildAt(0)).getChildAt(0);
            for (int i = 0; i < row.getChildCount(); i++) {
                titles.add(text(row.getChildAt(i)));
            }
        }
        return titles;
    }

    /** The pager's pages. */
    private static List<Fragment> pages(MainActivity main) {
        PagerAdapter adapter = ((ViewPager) cityView(main, R.id.city_pager)).getAdapter();
        List<Fragment> pages = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // The pager's adapter is cast to CityFragmentPagerAdapter to reach its fragments by
            // position.
            pages.add(((CityFragmentPagerAdapter) adapter).getItem(i));
        }
        return pages;
    }

    private static List<Class<?>> kinds(MainActivity main) {
        List<Class<?>> kinds = new ArrayList<>();
        for (Fragment page : pages(main)) {
            kinds.add(page.getClass());
        }
        return kinds;
    }

    /** The first page's list. */
    private static RecyclerView list(MainActivity main) {
        List<Fragment> pages = pages(main);
        // Null when there are no pages or the first page has no view yet; the helpers below then
        // see no rows.
        return pages.isEmpty() || pages.get(0).getView() == null ? null
                : (RecyclerView) pages.get(0).getView().findViewById(R.id.recycler_newslist_id);
    }

    private static List<FenduanNewsBean> rows(MainActivity main) {
        RecyclerView list = list(main);
        return list == null ? new ArrayList<FenduanNewsBean>() : ((FenduanAdapter) list.getAdapter()).getData();
    }

    private static List<String> news(MainActivity main) {
        List<String> nids = new ArrayList<>();
        for (FenduanNewsBean row : rows(main)) {
            // Rows with no nid are skipped, so only news ids are compared, in list order.
            if (row.getNid() != null) {
                nids.add(row.getNid());
            }
        }
        return nids;
    }

    /** The view of the first list's row of the type, scrolled into place. */
    public static View row(MainActivity main, String type) {
        RecyclerView list = list(main);
        List<FenduanNewsBean> rows = rows(main);
        // Takes the first row whose type matches; after the scroll, the idle lets the RecyclerView
        // lay out and bind the row, without which its view holder would be null.
        for (int i = 0; i < rows.size(); i++) {
            if (type.equals(rows.get(i).getType())) {
                list.scrollToPosition(i);
                shadowOf(getMainLooper()).idle();
                return list.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        throw new AssertionError("no row of type " + type);
    }

    private static Intent started(Activity from, Class<?> cls) {
        // Takes the next started intent and fails at once if it is for some other class.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static Intent tap(Activity from, AdapterView<?> grid, int position, Class<?> cls) {
        // Position and id are both the position, and the child at that index is the clicked view,
        // which holds only while the grid shows its first item at child zero.
        grid.performItemClick(grid.getChildAt(position), position, position);
        return started(from, cls);
    }

    /** Switches through the tab's own city switcher to the county of the city at that place. */
    private static void switchCity(MainActivity main, int city, int county) {
        // Follows the whole switch: the tab's button, the ChangeCityActivity it starts, a city
        // from the common_choice grid, then a county from the first county grid.
        cityView(main, R.id.city_change_new).performClick();
        Intent intent = started(main, ChangeCityActivity.class);
        ChangeCityActivity change = Robolectric.buildActivity(ChangeCityActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        GridView cities = change.findViewById(R.id.common_choice);
        cities.performItemClick(cities.getChildAt(city), city, city);
        shadowOf(getMainLooper()).idle();
        RecyclerView counties = change.findViewById(R.id.changecity_recycleView);
        GridView grid = counties.getChildAt(0).findViewById(R.id.city_channel_item_draggridview);
        grid.performItemClick(grid.getChildAt(county), county, county);
        shadowOf(getMainLooper()).idle();
        // Choosing a county finishes the switcher, which is what hands the choice back to the tab.
        assertTrue(change.isFinishing());
    }

    @Test
    public void theCityTabShowsTheCitysChannelsAndFollowsASwitch() throws Exception {
        MainActivity main = openCity("南宁市", "101");
        assertEquals(Arrays.asList("南宁要闻", "南宁服务"), tabs(main));
        assertEquals(Arrays.<Class<?>>asList(FenduanItemFragment.class, NewsHtmlFragment.class), kinds(main));
        // Only the rows with a nid count, so these are the news items of the first channel.
        assertEquals(Arrays.asList("20111", "20112"), news(main));
        assertEquals("南宁", text(cityView(main, R.id.city_name_new)));
        assertEquals("南宁市", text(cityView(main, R.id.tv_city_id)));
        assertEquals("南宁市", text(main.findViewById(R.id.bottom_citytv2)));

        switchCity(main, 1, 0);   // 柳州市, 城中区
        // The switch reloads the tab from the server, so the test waits until the new county's
        // single news item is shown.
        TestServer.waitFor(() -> news(main).equals(Arrays.asList("2201")));
        assertEquals(Arrays.asList("城中新闻"), tabs(main));
        assertEquals("城中", text(cityView(main, R.id.city_name_new)));
        assertEquals("城中区", text(cityView(main, R.id.tv_city_id)));
        assertEquals("城中区", text(main.findViewById(R.id.bottom_citytv)));
        assertEquals("城中区", text(main.findViewById(R.id.bottom_citytv2)));
        // The second getAreaInfo post is the one for the chosen county, id "1021"; the first was
        // the load for the stored city.
        assertEquals("1021", server.posted("/CustomizeMenu/getAreaInfo").get(1).get("id"));
    }

    @Test
    public void withoutACityOrItsChannelsTheTabShowsNoPages() throws Exception {
        MainActivity main = openCity(null, null);
        assertTrue(tabs(main).isEmpty());
        // With no stored city the bottom tab keeps its plain label.
        assertEquals("城市", text(main.findViewById(R.id.bottom_citytv)));

        switchCity(main, 2, 0);   // 桂林市, 秀峰区: no channels
        // The county has no channels, so the test waits on its name and then checks that the pager
        // has no pages at all, not only that there are no tabs.
        TestServer.waitFor(() -> "秀峰".equals(text(cityView(main, R.id.city_name_new))));
        assertTrue(pages(main).isEmpty());
        assertEquals("秀峰区", text(main.findViewById(R.id.bottom_citytv)));
    }

    @Test
    public void eachMenuTypeOpensItsScreen() throws Exception {
        MainActivity main = openCity("南宁市", "101");
        // The row of type "25" holds the horizontal service menu.
        AdapterView<?> menu = row(main, "25").findViewById(R.id.city_horizontallv);
        assertEquals("101", tap(main, menu, 0, TVLiveActivity.class).getStringExtra("areaid"));
        assertEquals("101", tap(main, menu, 1, WenzhengActivity.class).getStringExtra("areaid"));
        // With no user stored, the service at position 2 opens the login screen.
        tap(main, menu, 2, LoginActivityNew.class);
        SPUtil.getInstance().setUser(new Gson().fromJson("{\"uid\": \"501\"}", UserBean.class));
        // Once a user is stored, the same cell opens its page instead.
        assertEquals(server.url() + "/h5/shebao", tap(main, menu, 2, HtmlActivity.class).getStringExtra("url"));
        assertEquals(server.url() + "/h5/weather", tap(main, menu, 5, HtmlActivity.class).getStringExtra("url"));

        // Type 4: the menu's column with its sub-columns as tabs.
        FenduanMenuMoreNewsActivityNew more = Robolectric.buildActivity(FenduanMenuMoreNewsActivityNew.class,
                tap(main, menu, 3, FenduanMenuMoreNewsActivityNew.class)).setup().get();
        shadowOf(getMainLooper()).idle();
        assertEquals("专题", text(more.findViewById(R.id.morenews_title)));
        assertEquals(2, ((ViewPager) more.findViewById(R.id.city_pager)).getAdapter().getCount());
        // The column's sub-columns are asked for with tid "3", and they become the two pages of
        // its pager.
        assertEquals("3", server.posted("/Type/getTypeChilds").get(0).get("tid"));

        // Type 5: its own services, which open as the menu's do.
        FenduanMenuMoreServerActivity services = Robolectric.buildActivity(FenduanMenuMoreServerActivity.class,
                tap(main, menu, 4, FenduanMenuMoreServerActivity.class)).setup().get();
        shadowOf(getMainLooper()).idle();
        RecyclerView grid = services.findViewById(R.id.moreserver_recycleview);
        assertEquals(2, grid.getAdapter().getItemCount());
        // The second service opens its own url, just as the menu's cells do.
        grid.getChildAt(1).findViewById(R.id.more_server_root).performClick();
        assertEquals(server.url() + "/h5/yibao", started(services, HtmlActivity.class).getStringExtra("url"));

        // Style 8 shows seven of its nine services and a cell for all of them.
        GridView style8 = row(main, "32").findViewById(R.id.fenduan_item_menu8_gv);
        // Eight cells: seven services, and at position 7 the cell that opens all nine.
        assertEquals(8, style8.getCount());
        FenduanMoreServerStyle8Activity all = Robolectric.buildActivity(FenduanMoreServerStyle8Activity.class,
                tap(main, style8, 7, FenduanMoreServerStyle8Activity.class)).setup().get();
        GridView allGrid = all.findViewById(R.id.fenduan_item_menu8_gv);
        assertEquals(9, allGrid.getCount());
        // Position 8 in the full grid is the ninth service, so its url ends in "/9".
        assertEquals(server.url() + "/h5/bianmin/9", tap(all, allGrid, 8, HtmlActivity.class).getStringExtra("url"));

        // A news block's "more" lists its column's news.
        row(main, "34").findViewById(R.id.more).performClick();
        FenduanMoreNewsActivity list = Robolectric.buildActivity(FenduanMoreNewsActivity.class,
                started(main, FenduanMoreNewsActivity.class)).setup().get();
        shadowOf(getMainLooper()).idle();
        assertEquals("头条", text(list.findViewById(R.id.morenews_title)));
        // The row of type "34" leads to a list of 15 news items in its column.
        assertEquals(15, ((RecyclerView) list.findViewById(R.id.morenews_rv)).getAdapter().getItemCount());
    }

    @Test
    public void aShortcutOpensTheChosenCounty() throws Exception {
        MainActivity main = openCity("南宁市", "101");
        // Opening the city tab first shows a hint popup; it is dismissed so that the latest popup
        // afterwards is the county picker.
        PopupWindow hint = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(hint.isShowing());
        hint.dismiss();

        cityView(main, R.id.img_shortcut).performClick();
        shadowOf(getMainLooper()).idle();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        GridView counties = pop.getContentView().findViewById(R.id.gv_dislikelist_id);
        assertEquals(2, counties.getCount());
        // Picks the second of the two counties, then commits; the picker closes once the shortcut
        // is made.
        counties.getChildAt(1).findViewById(R.id.btn_pop_item_id).performClick();
        pop.getContentView().findViewById(R.id.btn_commit).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(!pop.isShowing());

        List<ShortcutInfo> pinned = main.getSystemService(ShortcutManager.class).getPinnedShortcuts();
        // Exactly one shortcut is pinned, labelled with the chosen county and carrying the city,
        // cityid, address and addressid extras that the welcome screen reads.
        assertEquals(1, pinned.size());
        assertEquals("兴宁区", pinned.get(0).getShortLabel().toString());
        Intent intent = pinned.get(0).getIntent();
        assertEquals(WelcomeActivityNew2.class.getName(), intent.getComponent().getClassName());
        assertEquals("南宁市", intent.getStringExtra("city"));
        assertEquals("101", intent.getStringExtra("cityid"));
        assertEquals("兴宁区", intent.getStringExtra("address"));
        assertEquals("1012", intent.getStringExtra("addressid"));

        // Opened after a move to another area, the shortcut opens on its own.
        switchCity(main, 1, 0);
        SPUtil.getInstance().setIsAgreeXieyi(true);
        Robolectric.buildActivity(WelcomeActivityNew2.class, intent).setup();
        // A null city stores nothing here, so the county shown comes from the shortcut alone.
        MainActivity opened = openCity(null, null);
        assertEquals("兴宁区", text(cityView(opened, R.id.tv_city_id)));
        assertEquals("兴宁区", text(opened.findViewById(R.id.bottom_citytv)));
        // The county chosen before is cleared: the news tab names the shortcut's city.
        assertEquals("南宁市", text(opened.findViewById(R.id.tv_local_id)));
    }
}
