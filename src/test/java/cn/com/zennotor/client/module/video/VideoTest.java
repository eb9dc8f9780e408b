/*
 * Tests the video tab's playback rules with Robolectric's ShadowMediaPlayer. setUp registers media
 * info for the two test videos and collects every player the app creates, so tests pick players by
 * creation order and compare their states. openVideo builds the main screen, reports a Wi-Fi or
 * mobile connection by broadcast, opens the tab and idles long enough for the first channel's list
 * to load. list and row then reach each page's RecyclerView and its rows. What a tap does depends
 * on that network kind and on the reminder setting held in SPUtil.
 */
package cn.com.zennotor.client.module.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.TestServer;
import cn.com.zennotor.client.model.news.NewsBean;
import cn.com.zennotor.client.module.MainActivity;
import cn.com.zennotor.client.module.news.activity.NewsVideoActivity;
import cn.com.zennotor.client.module.video.adapter.FragmentVideoAdapter;
import cn.com.zennotor.client.utils.SPUtil;
import newsserver.NewsServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The video tab's channels, their lists, playing in the list and the video screen.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {

    private NewsServer server;
    /** Every media player the app makes, in order. */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = TestServer.get();
        // The create listener is static, so tearDown clears it. Otherwise later tests would keep
        // adding to this instance's list.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        for (String nid : new String[]{"3001", "3002"}) {
            // ShadowMediaPlayer needs registered media info to prepare a source. Each video gets a
            // duration of 60000 ms and a preparation delay of 0.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video(nid)), new MediaInfo(60000, 0));
        }
    }

    @After
    public void tearDown() {
        ShadowMediaPlayer.setCreateListener(null);
    }

    private String video(String nid) {
        // Example: nid 3001 gives server.url() + "/video/3001.mp4", the same source setUp
        // registered.
        return server.url() + "/video/" + nid + ".mp4";
    }

    /** Reports a connection the way Android does; the screens' receivers store its kind. */
    private static void network(int type) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The arguments are the detailed state, the network type, subtype 0, available true and
        // the state. The broadcast afterwards makes the receivers read it.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(getMainLooper()).idle();
    }

    /** Opens the main screen on the network and taps the video tab; gives the tab's view. */
    private static View openVideo(int network) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The network is reported after setup so the activity's receivers are registered when the
        // broadcast arrives.
        network(network);
        main.findViewById(R.id.bottom_videoll).performClick();
        shadowOf(getMainLooper()).idle();
        // A channel's list loads a moment after it is shown.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Finds the fragment by the tag MainActivity gives the video tab and returns its view.
        return main.getSupportFragmentManager().findFragmentByTag(String.valueOf(MainActivity.TAB_VIDEO)).getView();
    }

    /** The list of the channel at the page. */
    private static RecyclerView list(View tab, int page) {
        FragmentVideoAdapter pages = (FragmentVideoAdapter) ((ViewPager) tab.findViewById(R.id.video_tab_viewpager)).getAdapter();
        // Reads the page fragment's view, so that page must already have been shown and laid out.
        return pages.getItem(page).getView().findViewById(R.id.recycler_newslist_id);
    }

    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (Object row : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            titles.add(((NewsBean) row).getTitle());
        }
        return titles;
    }

    /** The view of a row of the list, counted without the header. */
    private static View row(RecyclerView list, int index) {
        int header = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayoutCount();
        list.scrollToPosition(header + index);
        // Idles 100 ms of main-looper time, not just the tasks already due, so briefly delayed
        // work also runs before the holder is read.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.findViewHolderForAdapterPosition(header + index).itemView;
    }

    private static void tap(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void aChannelsVideoPlaysInTheListPausesAndStopsWhenItsScreenOpens() throws Exception {
        // Syncing first matters: the third test shows that without it no channels are stored and
        // the tab shows none.
        TestServer.sync();
        View tab = openVideo(ConnectivityManager.TYPE_WIFI);
        TabLayout tabs = tab.findViewById(R.id.video_tablayout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("推荐", tabs.getTabAt(0).getText().toString());
        assertEquals("现场", tabs.getTabAt(1).getText().toString());
        RecyclerView list = list(tab, 0);
        // The list loads asynchronously, so the test waits for both rows before reading titles.
        TestServer.waitFor(() -> titles(list).size() == 2);
        assertEquals("视频：青秀山春色", titles(list).get(0));

        // On Wi-Fi the tapped video plays at once.
        View picture = row(list, 0).findViewById(R.id.rl_root_id);
        tap(picture);
        // With no other video started, the first player created belongs to the tapped row.
        ShadowMediaPlayer player = players.get(0);
        assertEquals(DataSource.toDataSource(video("3001")), player.getDataSource());
        assertEquals(State.STARTED, player.getState());
        View playButton = picture.findViewById(R.id.iv_video_play_btn);
        // Tapping the video surface pauses it and shows the play button; tapping that button
        // resumes the same player.
        tap(picture.findViewById(R.id.video_player_view_container));
        assertEquals(State.PAUSED, player.getState());
        assertEquals(View.VISIBLE, playButton.getVisibility());
        tap(playButton);
        assertEquals(State.STARTED, player.getState());

        // Opening the item stops it and shows the video screen.
        tap(row(list, 0));
        // Opening the row releases the player, which moves it to END, and removes the player
        // container from the row's picture.
        assertEquals(State.END, player.getState());
        assertNull(picture.findViewById(R.id.video_player_view_container));
        // The tab's context is the main activity, which is the one that started the video screen.
        Intent intent = shadowOf((Activity) tab.getContext()).getNextStartedActivity();
        assertEquals(NewsVideoActivity.class.getName(), intent.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(NewsVideoActivity.class, intent).setup().get();
        TestServer.waitFor(() -> screen.findViewById(R.id.tv_title_id) != null);
        assertEquals("视频：青秀山春色", ((TextView) screen.findViewById(R.id.tv_title_id)).getText().toString());
    }

    @Test
    public void onMobileDataAVideoWaitsUntilTheUserPlaysItOnceWhenRemindedOnce() throws Exception {
        TestServer.sync();
        // With this setting and a mobile connection, the tap below only prepares the player and
        // shows the data-charge toast instead of starting.
        SPUtil.getInstance().setWifi("0");
        View tab = openVideo(ConnectivityManager.TYPE_MOBILE);
        RecyclerView list = list(tab, 0);
        TestServer.waitFor(() -> titles(list).size() == 2);

        View picture = row(list, 0).findViewById(R.id.rl_root_id);
        tap(picture);
        assertEquals(State.PREPARED, players.get(0).getState());
        assertEquals("正在使用非wifi网络,播放将产生流量费用", ShadowToast.getTextOfLatestToast());
        // Tapping the play button is the user's agreement, and playback starts.
        tap(picture.findViewById(R.id.iv_video_play_btn));
        assertEquals(State.STARTED, players.get(0).getState());

        // Once agreed, the next video plays by itself; the first one is let go.
        tap(row(list, 1).findViewById(R.id.rl_root_id));
        assertEquals(State.END, players.get(0).getState());
        assertEquals(State.STARTED, players.get(1).getState());
        assertFalse(SPUtil.getInstance().getIsNeedNotity());
    }

    @Test
    public void otherChannelsLoadWhenTurnedToAndWithoutStoredChannelsThereAreNone() throws Exception {
        // Before sync no channels are stored, so the tab layout has no tabs and the pager has no
        // adapter.
        View empty = openVideo(ConnectivityManager.TYPE_WIFI);
        assertEquals(0, ((TabLayout) empty.findViewById(R.id.video_tablayout)).getTabCount());
        assertNull(((ViewPager) empty.findViewById(R.id.video_tab_viewpager)).getAdapter());

        TestServer.sync();
        View tab = openVideo(ConnectivityManager.TYPE_WIFI);
        // No list request with tid 302 has been posted while only the first page has been shown.
        assertTrue(server.posted("/News/getNewsListCache").stream().noneMatch(p -> "302".equals(p.get("tid"))));
        ((TabLayout) tab.findViewById(R.id.video_tablayout)).getTabAt(1).select();
        // Selecting the tab starts the pager's scroll. Idling one second lets the scroll and the
        // list's delayed load go ahead.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        // No frames are drawn here: one drawing lets the pager's scroll to the page settle.
        tab.draw(new Canvas(Bitmap.createBitmap(tab.getWidth(), tab.getHeight(), Bitmap.Config.ARGB_8888)));
        // After the draw, another second of idling lets the settled page load its list.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView list = list(tab, 1);
        // The list loads asynchronously, so the test waits for its single item.
        TestServer.waitFor(() -> titles(list).size() == 1);
        assertEquals("现场：南宁国际龙舟赛", titles(list).get(0));
    }
}
