/*
 * Robolectric tests that drive the personal lists through the app's own screens. Each test adds
 * rows to the JSON data of the NewsServer from setUp, logs in with loggedIn, taps an entry on the
 * me screen, and reads back the shown rows with rows. The helpers are static so MeServicesTest can
 * reuse loggedIn and rows. The main looper is idled after clicks so work posted to the main thread
 * runs before the assertions read views. read reaches an article by clicking its row in the main
 * screen's news list, not by starting the detail screen directly.
 */
package cn.com.zennotor.client.module.personal;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.TestServer;
import cn.com.zennotor.client.module.MainActivity;
import cn.com.zennotor.client.module.fenduan.FenduanAdapter;
import cn.com.zennotor.client.module.login.LoginActivityNew;
import cn.com.zennotor.client.module.news.activity.Home_MyActivity;
import cn.com.zennotor.client.module.news.activity.NewsDetailActivity;
import cn.com.zennotor.client.module.personal.acticity.CollectionActivity;
import cn.com.zennotor.client.module.personal.acticity.HistoryActivity;
import cn.com.zennotor.client.module.personal.acticity.HistoryNewActivity;
import cn.com.zennotor.client.module.personal.acticity.MessageActivity;
import cn.com.zennotor.client.module.personal.acticity.MyCommActivity;
import cn.com.zennotor.client.module.personal.acticity.MyShareActivity;
import newsserver.NewsServer;

import static android.os.Looper.getMainLooper;
import static cn.com.zennotor.client.TestServer.follow;
import static cn.com.zennotor.client.module.login.LoginTest.logsIn;
import static cn.com.zennotor.client.module.login.LoginTest.me;
import static cn.com.zennotor.client.module.login.LoginTest.tap;
import static cn.com.zennotor.client.module.login.LoginTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the "me" screen of a user who logged in: favourites, reading history, my
 * comments, messages and notices, invites; against the server's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MeListsTest {

    /**
     * A new server is taken before each test. Tests add rows to its data() arrays and check what
     * the app sent with posted(path).
     */
    private NewsServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.get();
    }

    /** "Me" after logging in as 501 through the app's own screens. */
    static Home_MyActivity loggedIn() {
        // Fails the test at once if the login does not succeed, so later steps never run on a
        // logged-out me screen.
        assertTrue(logsIn("abc123"));
        return me();
    }

    /** Opens the news item from the news tab of a new main screen. */
    private static NewsDetailActivity read(String nid) {
        // Called before the main screen is built, so whatever sync does is finished before the
        // news list is requested.
        TestServer.sync();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the list's loading on the main looper so the adapter holds its rows before they are
        // searched.
        shadowOf(getMainLooper()).idle();
        RecyclerView list = main.findViewById(R.id.recycler_newslist_id);
        FenduanAdapter adapter = (FenduanAdapter) list.getAdapter();
        // Searches the adapter's data rows by nid. A nid that is not present runs past the end,
        // and get throws IndexOutOfBoundsException.
        int at = 0;
        while (!nid.equals(adapter.getData().get(at).getNid())) {
            at++;
        }
        // Turns the data index into an adapter position, because header views come before the
        // rows. With one header, data row 0 is at position 1.
        at += adapter.getHeaderLayoutCount();
        // Scrolling and then idling makes the RecyclerView bind a holder at that position.
        // findViewHolderForAdapterPosition gives null for a position that is not laid out.
        list.scrollToPosition(at);
        shadowOf(getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(at).itemView.findViewById(R.id.newsItem_root).performClick();
        return follow(main, NewsDetailActivity.class);
    }

    /** The texts of the view id in the rows of the list, top down. */
    static List<String> rows(View screen, int list, int id) {
        RecyclerView rows = screen.findViewById(list);
        // Laid out now, also a list on a pager's page off the screen.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        // The fixed 480 by 1600 pixel box decides how many rows get child views. Rows below that
        // height are not counted.
        rows.layout(0, 0, 480, 1600);
        List<String> texts = new ArrayList<>();
        // Only the child views laid out are read, and a row without the id is skipped. The result
        // can therefore be shorter than the adapter's item count.
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView text = rows.getChildAt(i).findViewById(id);
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    /**
     * Overload for activities: it looks for the list id anywhere in the window's decor view.
     */
    static List<String> rows(Activity screen, int list, int id) {
        return rows(screen.getWindow().getDecorView(), list, id);
    }

    /**
     * Parses a JSON object literal for adding to the server's data arrays. A literal that is not
     * an object makes getAsJsonObject throw IllegalStateException.
     */
    private static JsonObject row(String json) {
        return JsonParser.parseString(json).getAsJsonObject();
    }

    @Test
    public void theListsOfMeAskForALoginFirst() throws Exception {
        // Each of the four entries is tried on a new me screen while logged out. Each must start
        // the login screen and show the login toast.
        for (int entry : new int[]{R.id.collection_usercenter_main, R.id.history_usercenter_main,
                R.id.message_usercenter_main, R.id.dingyue_usercenter_main}) {
            Home_MyActivity me = me();
            tap(me, entry);
            assertEquals(LoginActivityNew.class.getName(), shadowOf(me).getNextStartedActivity().getComponent().getClassName());
            assertEquals("请先登录", toast());
        }
    }

    @Test
    public void aFavouriteFromTheDetailScreenIsListedAndADeletedOneGoes() throws Exception {
        // Two favourites for user 501 are added before login. Together with the one added from the
        // detail screen, the list shows three titles.
        server.data().getAsJsonArray("favorites").add(row("{\"uid\": \"501\", \"nid\": \"2001\", \"type\": \"1\"}"));
        server.data().getAsJsonArray("favorites").add(row("{\"uid\": \"501\", \"nid\": \"1002\", \"type\": \"1\"}"));
        Home_MyActivity me = loggedIn();
        NewsDetailActivity article = read("1001");
        // Marks item 1001 as a favourite with the detail screen's collection button.
        tap(article, R.id.ll_newdetail_collection);

        tap(me, R.id.collection_usercenter_main);
        CollectionActivity favourites = follow(me, CollectionActivity.class);
        assertEquals(Arrays.asList("自治区召开全区工作会议", "组图：漓江春色", "本地：青秀区新建三所学校"),
                rows(favourites, R.id.ptrlistview_activity_collection, R.id.newsitem_title));
        // The second one is pressed before the first one's answer has come.
        RecyclerView list = favourites.findViewById(R.id.ptrlistview_activity_collection);
        // Both long clicks happen before the looper is idled, so both deletions are pending
        // together. After idling, only one title remains and the latest toast reports success.
        list.getChildAt(0).findViewById(R.id.newsItem_root).performLongClick();
        list.getChildAt(1).findViewById(R.id.newsItem_root).performLongClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("删除成功", toast());
        assertEquals(Collections.singletonList("本地：青秀区新建三所学校"),
                rows(favourites, R.id.ptrlistview_activity_collection, R.id.newsitem_title));

        // The screen is opened again so the list is loaded anew. This shows the deletions were
        // kept, not just removed from the adapter.
        tap(me, R.id.collection_usercenter_main);
        favourites = follow(me, CollectionActivity.class);
        assertEquals(Collections.singletonList("本地：青秀区新建三所学校"),
                rows(favourites, R.id.ptrlistview_activity_collection, R.id.newsitem_title));
        list = favourites.findViewById(R.id.ptrlistview_activity_collection);
        // Deleting the last row and reopening leaves an adapter with zero items, the empty case.
        list.getChildAt(0).findViewById(R.id.newsItem_root).performLongClick();
        shadowOf(getMainLooper()).idle();
        tap(me, R.id.collection_usercenter_main);
        favourites = follow(me, CollectionActivity.class);
        assertEquals(0, ((RecyclerView) favourites.findViewById(R.id.ptrlistview_activity_collection)).getAdapter().getItemCount());
    }

    @Test
    public void theHistoryListsWhatWasOpenedNewestFirstOnceADay() throws Exception {
        Home_MyActivity me = loggedIn();
        // Item 1001 is read twice, yet the history below lists it only once, at the top.
        read("1001");
        read("1001");
        tap(me, R.id.history_usercenter_main);
        HistoryNewActivity history = follow(me, HistoryNewActivity.class);
        assertEquals(Arrays.asList("自治区召开全区工作会议", "组图：漓江春色", "本地：青秀区新建三所学校"),
                rows(history, R.id.ptrlistview_activity_collection, R.id.newsitem_title));

        RecyclerView list = history.findViewById(R.id.ptrlistview_activity_collection);
        // The album's three pictures are loaded (Glide tags the view it loads into).
        assertNotNull(list.getChildAt(1).findViewById(R.id.news_3_item3).getTag());
        // A click on the top row starts the detail screen with that row's nid, 1001, as the nid
        // extra.
        list.getChildAt(0).findViewById(R.id.newsItem_root).performClick();
        Intent opened = shadowOf(history).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("1001", opened.getStringExtra("nid"));
    }

    @Test
    public void theOlderHistoryScreenAsksForTheNextPage() throws Exception {
        // Called only for its login; the returned me screen is not needed here.
        loggedIn();
        // Nothing in the program opens it, and the server's stand-in does not answer its list.
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        // The first post carries page 1 and is recorded before this call. The post made by
        // onLoadMoreRequested carries page 2.
        history.onLoadMoreRequested();
        shadowOf(getMainLooper()).idle();
        List<Map<String, String>> asked = server.posted("/Stat/getHistoryListCache");
        assertEquals("1", asked.get(0).get("page"));
        assertEquals("2", asked.get(1).get("page"));
    }

    @Test
    public void aReplyToAMessageShowsAmongMyComments() throws Exception {
        // Comment 5 is by user 501 itself. Comment 6 is by user 11, with parent 5.
        JsonArray comments = server.data().getAsJsonArray("comments");
        comments.add(row("{\"cid\": \"5\", \"nid\": \"1001\", \"uid\": \"501\", \"nickname\": \"小明\", \"avatar_path\": \"\", \"ulevel\": \"2\","
                + " \"mediatype\": \"0\", \"content\": \"会议开得好\", \"dateline\": \"2024-05-02 10:00\", \"praise\": \"0\", \"praised\": []}"));
        // Because its parent is 501's comment 5, comment 6 shows as a reply to 501, with comment 5
        // quoted as the replied content.
        comments.add(row("{\"cid\": \"6\", \"nid\": \"1001\", \"uid\": \"11\", \"nickname\": \"桂林山水\", \"avatar_path\": \"\", \"ulevel\": \"3\","
                + " \"mediatype\": \"0\", \"content\": \"同意\", \"dateline\": \"2024-05-02 11:00\", \"praise\": \"0\", \"praised\": [], \"parent\": \"5\"}"));
        Home_MyActivity me = loggedIn();
        tap(me, R.id.dingyue_usercenter_main);
        MessageActivity messages = follow(me, MessageActivity.class);
        // The fragments are read by index: 0 is the replies page, 1 the notices page.
        List<Fragment> pages = messages.getSupportFragmentManager().getFragments();
        View replies = pages.get(0).getView();
        View notices = pages.get(1).getView();
        assertEquals(Collections.singletonList("同意"), rows(replies, R.id.recycler_message, R.id.tv_content_message));
        assertEquals(Collections.singletonList("桂林山水"), rows(replies, R.id.recycler_message, R.id.tv_name_message));
        assertEquals(Collections.singletonList("会议开得好"), rows(replies, R.id.recycler_message, R.id.tv_reply_content));
        assertEquals(Arrays.asList("五一假期新闻服务不停歇", "欢迎使用广西云"), rows(notices, R.id.recycler_message, R.id.tv_content_message));

        RecyclerView list = replies.findViewById(R.id.recycler_message);
        // The reply button opens a dialog. The text is typed into its field and sent.
        list.getChildAt(0).findViewById(R.id.reply_message).performClick();
        Dialog reply = ShadowDialog.getLatestDialog();
        ((EditText) reply.findViewById(R.id.et_reply)).setText("谢谢支持");
        reply.findViewById(R.id.tv_send).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("评论成功", toast());
        // The post to setCommentv2 carries cid 6, the reply being answered.
        assertEquals("6", server.posted("/Comment/setCommentv2").get(0).get("cid"));

        tap(me, R.id.message_usercenter_main);
        MyCommActivity mine = follow(me, MyCommActivity.class);
        // My comments list the new reply above the earlier comment, newest first.
        assertEquals(Arrays.asList("谢谢支持", "会议开得好"), rows(mine, R.id.ptrlistview_activity_collection, R.id.content_comm_my));
    }

    @Test
    public void aNewUserHasNoMessagesOrComments() throws Exception {
        Home_MyActivity me = loggedIn();
        tap(me, R.id.dingyue_usercenter_main);
        MessageActivity messages = follow(me, MessageActivity.class);
        View replies = messages.getSupportFragmentManager().getFragments().get(0).getView();
        // Opening the message screen makes exactly one post to mymessages, and its empty answer
        // leaves no rows.
        assertEquals(1, server.posted("/User/mymessages").size());
        assertTrue(rows(replies, R.id.recycler_message, R.id.tv_content_message).isEmpty());
        tap(me, R.id.message_usercenter_main);
        MyCommActivity mine = follow(me, MyCommActivity.class);
        // Likewise exactly one post to getMyComments, with no rows shown.
        assertEquals(1, server.posted("/Comment/getMyComments").size());
        assertTrue(rows(mine, R.id.ptrlistview_activity_collection, R.id.content_comm_my).isEmpty());
    }

    @Test
    public void friendsWhoEnteredMyCodeAreListedAndACodeIsEnteredOnce() throws Exception {
        Home_MyActivity me = loggedIn();
        tap(me, R.id.invite_usercenter_main);
        MyShareActivity share = follow(me, MyShareActivity.class);
        List<Fragment> pages = share.getSupportFragmentManager().getFragments();
        View invite = pages.get(0).getView();
        // For user 501 the shown code is K501. The seeded data already holds one friend who
        // entered it.
        assertEquals("K501", ((TextView) invite.findViewById(R.id.mycode)).getText().toString());
        assertEquals("我共邀请了1位好友", ((TextView) invite.findViewById(R.id.myinvitecount)).getText().toString());
        assertEquals(Collections.singletonList("阿兰"), rows(invite, R.id.myinvite_rv, R.id.user_name));

        View code = pages.get(1).getView();
        assertEquals(View.VISIBLE, code.findViewById(R.id.inputcodeet).getVisibility());
        // Two codes are refused, one unknown and one the user's own. Each answers with its own
        // toast.
        for (String[] entry : new String[][]{{"K999", "邀请码不存在"}, {"K501", "不能填写自己的邀请码"}}) {
            ((EditText) code.findViewById(R.id.inputcodeet)).setText(entry[0]);
            code.findViewById(R.id.inputsubmit).performClick();
            shadowOf(getMainLooper()).idle();
            assertEquals(entry[1], toast());
        }
        ((EditText) code.findViewById(R.id.inputcodeet)).setText("K503");
        code.findViewById(R.id.inputsubmit).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(View.GONE, code.findViewById(R.id.inputcodeet).getVisibility());
        assertEquals("微信用户", ((TextView) code.findViewById(R.id.invited_name)).getText().toString());

        // Opened again, the page shows who invited the user instead of the input.
        tap(me, R.id.invite_usercenter_main);
        share = follow(me, MyShareActivity.class);
        code = share.getSupportFragmentManager().getFragments().get(1).getView();
        assertEquals(View.GONE, code.findViewById(R.id.inputcodeet).getVisibility());
        assertEquals("微信用户", ((TextView) code.findViewById(R.id.invited_name)).getText().toString());
    }

    @Test
    public void invitedFriendsOnTwoPagesAreListedOnce() throws Exception {
        // Adds users 504 and 505. User 503 must already exist in the seeded users, since its
        // nickname fills the second row.
        for (String friend : new String[]{"504 小红", "505 小刚"}) {
            String[] uidName = friend.split(" ");
            server.data().getAsJsonArray("users").add(row("{\"uid\": \"" + uidName[0] + "\", \"nickname\": \"" + uidName[1] + "\", \"avatar_path\": \"\"}"));
        }
        // With the seeded invite, four friends now entered 501's code. That is more than one page
        // of three, so a second page is needed.
        for (String uid : new String[]{"503", "504", "505"}) {
            server.data().getAsJsonArray("invites").add(row("{\"uid\": \"" + uid + "\", \"inviter\": \"501\", \"create_time\": \"2024-05-03 12:00\"}"));
        }
        Home_MyActivity me = loggedIn();
        tap(me, R.id.invite_usercenter_main);
        MyShareActivity share = follow(me, MyShareActivity.class);
        View invite = share.getSupportFragmentManager().getFragments().get(0).getView();
        // The first page (3 a page) laid out, its last row asks for the next.
        rows(invite, R.id.myinvite_rv, R.id.user_name);
        shadowOf(getMainLooper()).idle();
        // After idling, the second page is appended without repeating the first page's rows. So
        // each of the four names appears once.
        assertEquals(Arrays.asList("阿兰", "微信用户", "小红", "小刚"), rows(invite, R.id.myinvite_rv, R.id.user_name));
    }
}
