/*
 * Opens SearchActivity the way a tap on the main screen's search box does, searches by typing into
 * the edit text and tapping the search button, and reads the result nids and the history rows off
 * the screen. History is kept in the LitePal table of SearchHisBean, so it carries over when the
 * screen is opened again and can be checked there directly.
 */
package cn.com.zennotor.client.module.news;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.TestServer;
import cn.com.zennotor.client.model.news.NewsBean;
import cn.com.zennotor.client.model.news.SearchHisBean;
import cn.com.zennotor.client.module.MainActivity;
import cn.com.zennotor.client.module.news.activity.SearchActivity;
import cn.com.zennotor.client.module.news.adapter.NewsItemListViewAdapterNew;
import newsserver.NewsServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The search screen opened from the news tab's header, against the server's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * Read by the tests for the requests the client posted to /Search/getSearch.
     */
    private NewsServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.get();
    }

    /** ButterKnife ignores clicks, in every later test too, until the last one's reset has run. */
    @After
    public void tearDown() {
        // Draining the looper here runs whatever the last click posted before the next test builds
        // its screens.
        shadowOf(getMainLooper()).idle();
    }

    /** The search screen, as the header's search box starts it. */
    private static SearchActivity open() {
        // No TestServer.sync is run here, because searching does not need the stored channels.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        main.findViewById(R.id.ll_search_id).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return search;
    }

    private static void search(Activity search, String keyword) {
        ((EditText) search.findViewById(R.id.search_edittext_id)).setText(keyword);
        // The idle lets the search request finish and fill the result list before the caller reads
        // it.
        search.findViewById(R.id.search_ll).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static List<String> found(Activity search) {
        List<String> nids = new ArrayList<>();
        RecyclerView list = search.findViewById(R.id.recycler_newslist_id);
        // The nids come back in the adapter's order, so assertions also check the result order.
        for (NewsBean news : ((NewsItemListViewAdapterNew) list.getAdapter()).getData()) {
            nids.add(news.getNid());
        }
        return nids;
    }

    /** The history rows the screen shows, top first. */
    private static List<String> history(Activity search) {
        RecyclerView list = search.findViewById(R.id.recy_history_id);
        List<String> shown = new ArrayList<>();
        // A hidden history list counts as no history. Only the row views currently attached as
        // children are read.
        if (list.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < list.getChildCount(); i++) {
                shown.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_hisitem_id)).getText().toString());
            }
        }
        return shown;
    }

    @Test
    public void aKeywordFindsItsNewsAndIsKeptInHistory() throws Exception {
        SearchActivity search = open();
        assertEquals(Collections.emptyList(), history(search));
        search(search, "会议");
        assertEquals(Arrays.asList("1001", "3101"), found(search));
        search(search, "菜价");
        assertEquals(Arrays.asList("3201"), found(search));

        search = open();
        // The newest keyword is listed first.
        assertEquals(Arrays.asList("菜价", "会议"), history(search));
        ((RecyclerView) search.findViewById(R.id.recy_history_id)).getChildAt(1).performClick();
        shadowOf(getMainLooper()).idle();
        // Tapping the second history row puts its keyword back in the box and runs the search
        // again.
        assertEquals("会议", ((EditText) search.findViewById(R.id.search_edittext_id)).getText().toString());
        assertEquals(Arrays.asList("1001", "3101"), found(search));

        search.findViewById(R.id.img_clear_id).performClick();
        // Clearing deletes the stored rows at once, and a freshly opened screen shows none.
        assertEquals(0, DataSupport.findAll(SearchHisBean.class).size());
        assertEquals(Collections.emptyList(), history(open()));
    }

    @Test
    public void anEmptyKeywordAsksForTextAndAMissShowsNone() throws Exception {
        SearchActivity search = open();
        search(search, "");
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        // An empty keyword shows a toast and sends no request at all.
        assertTrue(server.posted("/Search/getSearch").isEmpty());

        search(search, "会议");
        search(search, "地震");
        assertEquals(View.VISIBLE, search.findViewById(R.id.search_none_tv).getVisibility());
        assertEquals(Collections.emptyList(), found(search));
        // A keyword that finds nothing is still kept in history, next to the one that did find
        // news.
        assertEquals(2, DataSupport.findAll(SearchHisBean.class).size());
    }
}
