/*
 * Robolectric tests that drive the main activity's reading tab against the server returned by
 * TestServer.get(). The tab lists papers from the server. Tapping one starts NewspagerActivity,
 * whose WebView loads that paper's index page, and a call through the page's JavaScript interface
 * starts the article detail screen. A second test makes the paper-list request fail, then lets a
 * refresh load it.
 */
package cn.com.zennotor.client.module.newspager;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.TestServer;
import cn.com.zennotor.client.module.MainActivity;
import cn.com.zennotor.client.module.news.activity.NewsSzbDetailActivity;
import cn.com.zennotor.client.module.newspager.activity.NewspagerActivity;
import newsserver.NewsServer;

import static android.os.Looper.getMainLooper;
import static cn.com.zennotor.client.TestServer.follow;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The reading tab's papers, a paper's pages and the article its page script picks.
 */
@RunWith(RobolectricTestRunner.class)
public class NewspagerTest {

    /**
     * Handle on the shared server. Tests set failing paths on it and build the expected URLs from
     * its url().
     */
    private NewsServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.get();
    }

    /**
     * Idles the main looper after the tab click so the work the click posted has run before the
     * list is looked up by id.
     */
    private RecyclerView openReading(MainActivity main) {
        main.findViewById(R.id.bottom_readingll).performClick();
        shadowOf(getMainLooper()).idle();
        return main.findViewById(R.id.recycler_id);
    }

    /**
     * getChildAt counts laid-out children, not adapter positions, so this reads only rows that are
     * on screen.
     */
    private static String title(RecyclerView list, int position) {
        return ((TextView) list.getChildAt(position).findViewById(R.id.tv_title_id)).getText().toString();
    }

    /** Builds the screen the activity started last, as Android would. */

    @Test
    public void aPaperOpensItsPagesAndThePageOpensTheArticleItPicks() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = openReading(main);
        // The list fills after the request returns, so this polls until both papers are laid out.
        TestServer.waitFor(() -> list.getChildCount() == 2);
        assertEquals("广西日报", title(list, 0));
        assertEquals("南国早报", title(list, 1));

        // follow hands back the activity that main started from this click, as a live
        // NewspagerActivity.
        list.getChildAt(1).performClick();
        NewspagerActivity paper = follow(main, NewspagerActivity.class);
        WebView pages = paper.findViewById(R.id.webview_news_szb);
        // The paper's index URL is the server's base URL plus the paper's path.
        assertEquals(server.url() + "/paper/ngzb/index.html", shadowOf(pages).getLastLoadedUrl());

        // The page's script hands over the article the reader tapped.
        String article = server.url() + "/paper/ngzb/a1.html";
        ((NewspagerActivity) shadowOf(pages).getJavascriptInterface("szbListner"))
                .getInfo("{\"title\":\"头版头条\",\"url\":\"" + article + "\"}");
        // getInfo takes a JSON string with title and url, and the detail screen must load exactly
        // that url.
        NewsSzbDetailActivity detail = follow(paper, NewsSzbDetailActivity.class);
        assertEquals(article, shadowOf((WebView) detail.findViewById(R.id.szb_wv)).getLastLoadedUrl());
    }

    @Test
    public void aFailedListStaysEmptyUntilRefreshed() throws Exception {
        // The status is set before the main activity is built, so the first load of the list gets
        // a 500.
        server.fail("/Paper/getPaper", 500);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = openReading(main);
        // A failed load leaves the adapter with zero items rather than any placeholder rows.
        assertEquals(0, list.getAdapter().getItemCount());

        // With the status set to 0, the refresh below must succeed, as the wait for two rows
        // requires.
        server.fail("/Paper/getPaper", 0);
        main.findViewById(R.id.refresh_id).performClick();
        TestServer.waitFor(() -> list.getChildCount() == 2);
        assertEquals("刷新成功", ShadowToast.getTextOfLatestToast());
    }
}
