/*
 * Checks the app's follow feature with Robolectric. Each test builds real activities, follows the
 * intents they start, taps views and idles the main looper so that clicks and their responses
 * finish before the asserts. Screen state is read back from the adapters' data and row views.
 * Server effects are read from the JSON that NewsServer holds under "follows" and from the
 * requests it recorded. Signing in only writes a user into SPUtil, so whether signIn comes before
 * or after a tap decides if a follow reaches the server or the login screen opens instead.
 */
package cn.com.zennotor.client.module.subscribe;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.TestServer;
import cn.com.zennotor.client.model.news.NewsBean;
import cn.com.zennotor.client.model.news.NewsDetailBean;
import cn.com.zennotor.client.model.usercenter.UserBean;
import cn.com.zennotor.client.module.MainActivity;
import cn.com.zennotor.client.module.login.LoginActivityNew;
import cn.com.zennotor.client.module.news.activity.CommentActivity;
import cn.com.zennotor.client.module.subscribe.activity.SubscribeDetailActivity;
import cn.com.zennotor.client.module.subscribe.activity.SubscribeDetailActivity2;
import cn.com.zennotor.client.module.subscribe.activity.SubscribeMoreActivity;
import cn.com.zennotor.client.utils.PageCtrl;
import cn.com.zennotor.client.utils.SPUtil;
import newsserver.NewsServer;

import static android.os.Looper.getMainLooper;
import static cn.com.zennotor.client.TestServer.follow;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Following authors, from the news tab's author channel and from a comment's avatar,
 * against the server's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscribeTest {

    /**
     * Set in setUp from TestServer.get(). Tests both seed its data, as openChannel does with a
     * channel, and check its follows array and its posted requests.
     */
    private NewsServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.get();
    }

    /** ButterKnife ignores clicks, in every later test too, until the last one's reset has run. */
    @After
    public void tearDown() {
        shadowOf(getMainLooper()).idle();
    }

    private static void signIn() {
        // Parses a user with uid 21 from a JSON literal and stores it in SPUtil. Screens that read
        // SPUtil afterwards treat the test as signed in, which is why the second test calls it
        // between two taps.
        SPUtil.getInstance().setUser(new Gson().fromJson("{\"uid\": \"21\", \"nickname\": \"南宁读者\"}", UserBean.class));
    }

    /** The main screen with the author channel (type 6) shown. */
    private MainActivity openChannel() throws Exception {
        JsonObject channel = new JsonObject();
        channel.addProperty("tid", "5");
        channel.addProperty("cnname", "广西号");
        channel.addProperty("type", "6");
        channel.addProperty("sort_order", "5");
        // Adds the channel to the server's data and calls TestServer.sync() before MainActivity is
        // built, so the screen's pager can include the channel. Each call adds one more entry.
        server.data().getAsJsonArray("channels").add(channel);
        TestServer.sync();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling after setup lets the launch work posted to the main looper finish before the
        // pager is moved.
        shadowOf(getMainLooper()).idle();
        ((ViewPager) main.findViewById(R.id.news_pager)).setCurrentItem(4);
        // Index 4 is the pager page these tests read as the author channel. Idling again lets that
        // page attach and load its list.
        shadowOf(getMainLooper()).idle();
        return main;
    }

    private static List<String> nids(RecyclerView list) {
        List<String> nids = new ArrayList<>();
        // Reads the adapter's data rather than the visible rows, so items scrolled off screen
        // still count. Every item is cast to NewsBean, so an item of another type throws
        // ClassCastException.
        for (Object item : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            nids.add(((NewsBean) item).getNid());
        }
        return nids;
    }

    /** The author channel's list. */
    private static RecyclerView channel(Activity main) {
        return main.findViewById(R.id.recycler_list_id);
    }

    /** Name, followers and the button shown, of each row of the author list. */
    private static List<String> authors(RecyclerView list) {
        // Unlike nids, this walks only the attached child views, so only rows that are laid out
        // appear. Example: a row titled 广西日报 with 0人已订阅 and a visible follow button becomes "广西日报
        // 0人已订阅 +". After following, the count reads 1 and the button hides, giving "广西日报 1人已订阅
        // -".
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.tv_title_id)).getText() + " "
                    + ((TextView) row.findViewById(R.id.tv_subscribe_num_id)).getText() + " "
                    + (row.findViewById(R.id.img_subscribe_id).getVisibility() == View.VISIBLE ? "+" : "-"));
        }
        return rows;
    }

    private static void tap(View view) {
        // performClick runs the listener at once. Idling afterwards lets posted work and responses
        // finish, so the asserts see the result.
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void followAnAuthorFromTheListAndUnfollowOnItsPage() throws Exception {
        // Signing in before the channel opens makes the follow taps below reach the server rather
        // than the login screen.
        signIn();
        MainActivity main = openChannel();
        // Signed in but following nobody, the author channel starts empty.
        assertEquals(Collections.emptyList(), nids(channel(main)));
        tap(main.findViewById(R.id.ll_subscribe_id));

        SubscribeMoreActivity more = follow(main, SubscribeMoreActivity.class);
        RecyclerView authors = more.findViewById(R.id.recycler_list2_id);
        assertEquals(Arrays.asList("广西日报 0人已订阅 +", "南宁晚报 0人已订阅 +"), authors(authors));
        // Tapping the first row's follow button both raises its count and hides the button, as the
        // next assert checks.
        tap(authors.getChildAt(0).findViewById(R.id.img_subscribe_id));
        assertEquals(Arrays.asList("广西日报 1人已订阅 -", "南宁晚报 0人已订阅 +"), authors(authors));
        RecyclerView types = more.findViewById(R.id.recycler_list_id);
        // The type list's second entry switches the author list to another group, which holds the
        // single author 南宁发布.
        tap(types.getChildAt(1).findViewById(R.id.rl_root_id));
        assertEquals(Arrays.asList("南宁发布 0人已订阅 +"), authors(authors));

        // The channel shows the followed author's news when it is shown again.
        ((ViewPager) main.findViewById(R.id.news_pager)).setCurrentItem(3);
        ((ViewPager) main.findViewById(R.id.news_pager)).setCurrentItem(4);
        // Moving to page 3 and back to 4 shows the channel again. Idling lets it reload, and it
        // now lists the followed author's two items, 1001 and 3101.
        shadowOf(getMainLooper()).idle();
        assertEquals(Arrays.asList("1001", "3101"), nids(channel(main)));

        // Switching back to the first type makes row 0 广西日报 again before that row is opened.
        tap(types.getChildAt(0).findViewById(R.id.rl_root_id));
        tap(authors.getChildAt(0).findViewById(R.id.ll_root_id));
        SubscribeDetailActivity page = follow(more, SubscribeDetailActivity.class);
        RecyclerView list = page.findViewById(R.id.recyclerview_highrise);
        assertEquals("广西日报", ((TextView) list.findViewById(R.id.tv_title_id)).getText().toString());
        assertEquals(Arrays.asList("1001", "3101"), nids(list));
        // On an author already followed this tap unfollows. The unsubscribe image shows and the
        // server's follows array is empty again, undoing the follow made from the list.
        tap(list.findViewById(R.id.img_subscribe_id));
        assertEquals(View.VISIBLE, list.findViewById(R.id.img_unsubscribe_id).getVisibility());
        assertEquals(0, server.data().getAsJsonArray("follows").size());
    }

    @Test
    public void anAuthorsCommentOpensItsPageAndOnlyASignedInUserFollows() throws Exception {
        // A plain Activity is enough to launch from, since only the intent it starts is used.
        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        NewsDetailBean news = new Gson().fromJson("{\"nid\": \"1001\", \"title\": \"会议\"}", NewsDetailBean.class);
        // Opens the comments for item 1001 with the parsed detail. The first comment row belongs
        // to 广西日报.
        PageCtrl.startCommActivity(detail, "1001", "1", "NEWS", "1001", news);
        CommentActivity comments = follow(detail, CommentActivity.class);
        RecyclerView rows = comments.findViewById(R.id.ptrlistview_activity_collection);
        tap(rows.getChildAt(0).findViewById(R.id.ll_user));   // 广西日报's comment

        SubscribeDetailActivity2 author = follow(comments, SubscribeDetailActivity2.class);
        assertEquals("广西日报", ((TextView) author.findViewById(R.id.tv_name_id)).getText().toString());
        assertEquals(Arrays.asList("1001", "3101"), nids(author.findViewById(R.id.rv_list_id)));
        // Signed out, tapping follow changes nothing: the follow button stays visible and no
        // follow is stored.
        tap(author.findViewById(R.id.img_focususer_id));
        assertEquals(View.VISIBLE, author.findViewById(R.id.img_focususer_id).getVisibility());
        assertEquals(0, server.data().getAsJsonArray("follows").size());

        signIn();
        // After signIn the same tap follows. The remove-follow image shows and exactly one follow
        // is stored.
        tap(author.findViewById(R.id.img_focususer_id));
        assertEquals(View.VISIBLE, author.findViewById(R.id.img_removefocususer_id).getVisibility());
        assertEquals(1, server.data().getAsJsonArray("follows").size());
    }

    @Test
    public void anAuthorsPageWhoseDetailsFailStillListsItsNews() throws Exception {
        // Makes writerInfo answer 500, so only the author details fail while the news list request
        // still succeeds.
        server.fail("/Writer/writerInfo", 500);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        PageCtrl.start2SubscribeDetailActivity(from, "12", "601");
        SubscribeDetailActivity page = follow(from, SubscribeDetailActivity.class);
        assertEquals(Arrays.asList("1001", "3101"), nids(page.findViewById(R.id.recyclerview_highrise)));
    }

    @Test
    public void withoutUserTheChannelAsksToSignInAndFollowingOpensTheLogin() throws Exception {
        MainActivity main = openChannel();
        // With no user stored, the channel shows the ll_suprise_id panel.
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_suprise_id).getVisibility());
        tap(main.findViewById(R.id.ll_subscribe_id));
        SubscribeMoreActivity more = follow(main, SubscribeMoreActivity.class);
        tap(((RecyclerView) more.findViewById(R.id.recycler_list2_id)).getChildAt(1).findViewById(R.id.img_subscribe_id));
        // Following while signed out starts LoginActivityNew instead, and no focusOnUser request
        // is posted.
        assertEquals(LoginActivityNew.class.getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Collections.emptyList(), server.posted("/User/focusOnUser"));
    }
}
