/*
 * Robolectric tests of CommentActivity for a news item: the list of comments with nested replies,
 * posting, replying, likes, reporting, behaviour without a user, and server failures. Each test
 * starts the screen the way a detail screen would, through PageCtrl.startCommActivity from a bare
 * Activity. It then reads the screen two ways: shown flattens the adapter's data, and texts reads
 * the bound views of one row. Requests are asynchronous, so results are awaited with
 * TestServer.waitFor on a toast or a view. Server effects are checked through posted(path), data()
 * and fail(path, code).
 */
package cn.com.zennotor.client.module.news;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.TestServer;
import cn.com.zennotor.client.model.news.CommBean;
import cn.com.zennotor.client.model.news.NewsDetailBean;
import cn.com.zennotor.client.model.usercenter.UserBean;
import cn.com.zennotor.client.module.login.LoginActivityNew;
import cn.com.zennotor.client.module.news.activity.CommentActivity;
import cn.com.zennotor.client.module.news.adapter.NewsCommentAdapter;
import cn.com.zennotor.client.utils.PageCtrl;
import cn.com.zennotor.client.utils.SPUtil;
import newsserver.NewsServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The comments of a news item, opened as a detail screen opens them, against the server's
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentTest {

    /**
     * Set from TestServer.get(); tests edit or read its "users", "comments" and "reports" data.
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

    /** Signs in uid 21 on the app and on the server. */
    private void signIn() {
        // Puts uid 21, with level and media type fields, into the server's users and stores the
        // same uid and nickname as the app's user. The screen then counts as signed in and the
        // server can find the poster.
        JsonArray users = new JsonArray();
        users.add(JsonParser.parseString("{\"uid\": \"21\", \"nickname\": \"南宁读者\", \"ulevel\": \"1\", \"mediatype\": \"0\"}"));
        server.data().add("users", users);
        SPUtil.getInstance().setUser(new Gson().fromJson("{\"uid\": \"21\", \"nickname\": \"南宁读者\"}", UserBean.class));
    }

    /** The comment screen of a news item, as its detail screen starts it. */
    private CommentActivity open(String nid) {
        // The bare Activity serves only as the starter. startCommActivity starts the intent from
        // it, and that intent is taken back from its shadow to build the CommentActivity, so the
        // screen gets the extras a detail screen passes.
        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        NewsDetailBean news = new Gson().fromJson("{\"nid\": \"" + nid + "\", \"title\": \"会议\", \"newsurl\": \"http://127.0.0.1/news/1001\"}", NewsDetailBean.class);
        PageCtrl.startCommActivity(detail, nid, "1", "NEWS", nid, news);
        CommentActivity comments = Robolectric.buildActivity(CommentActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        // setup() runs the screen up to resumed, and the idle lets the comment list load before
        // the test reads it.
        shadowOf(getMainLooper()).idle();
        return comments;
    }

    private static NewsCommentAdapter adapter(Activity comments) {
        // The comment list is the RecyclerView with id ptrlistview_activity_collection; its
        // adapter holds CommBean items, each carrying its replies in getChildren.
        return (NewsCommentAdapter) ((RecyclerView) comments.findViewById(R.id.ptrlistview_activity_collection)).getAdapter();
    }

    /** "content" of each top comment, then "content < reply" of each reply under it. */
    private static List<String> shown(Activity comments) {
        List<String> lines = new ArrayList<>();
        // Flattening keeps list order and puts each reply right after its comment, prefixed by it,
        // so one assertion checks both order and where each reply hangs. For "1001" this gives
        // four lines: a comment with no replies, then one with two.
        for (CommBean comment : adapter(comments).getData()) {
            lines.add(comment.getContent());
            for (CommBean.ChildrenEntity reply : comment.getChildren()) {
                lines.add(comment.getContent() + " < " + reply.getContent());
            }
        }
        return lines;
    }

    private static View row(Activity comments, int position) {
        RecyclerView list = comments.findViewById(R.id.ptrlistview_activity_collection);
        // Scrolling and then idling binds the row, so a holder exists for the position.
        list.scrollToPosition(position);
        shadowOf(getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** What the row at the position shows: its text, then each reply's text. */
    private static List<String> texts(Activity comments, int position) {
        View row = row(comments, position);
        List<String> lines = new ArrayList<>();
        // Only reply views the inner RecyclerView has laid out are read, in child order. A reply
        // to a reply shows its text, " /回复/ ", the author and the text it answers, as in "谢谢 /回复/
        // 广西日报 : 说得对".
        lines.add(((TextView) row.findViewById(R.id.tv_content_comm)).getText().toString());
        RecyclerView replies = row.findViewById(R.id.recycler_item_comm);
        for (int i = 0; i < replies.getChildCount(); i++) {
            lines.add(((TextView) replies.getChildAt(i).findViewById(R.id.tv_content_comm_recycler)).getText().toString());
        }
        return lines;
    }

    @Test
    public void readPostAndReply() throws Exception {
        signIn();
        CommentActivity comments = open("1001");
        assertEquals(Arrays.asList("我们会持续关注", "会议精神要落到实处", "会议精神要落到实处 < 说得对", "会议精神要落到实处 < 谢谢"), shown(comments));
        assertEquals(Arrays.asList("会议精神要落到实处", "说得对", "谢谢 /回复/ 广西日报 : 说得对"), texts(comments, 1));

        // et_send and tv_send are the activity's own fields, used directly. The wait ends when
        // "支持" becomes the first comment, so a new comment goes to the top, and the box is then
        // emptied.
        comments.et_send.setText("支持");
        comments.tv_send.performClick();
        TestServer.waitFor(() -> shown(comments).get(0).equals("支持"));
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertEquals("", comments.et_send.getText().toString());

        // A tap on a comment's text starts a reply to it.
        row(comments, 1).findViewById(R.id.tv_content_comm).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("回复：广西日报", comments.et_send.getText().toString());
        comments.et_send.append(" 同意");
        comments.tv_send.performClick();
        TestServer.waitFor(() -> shown(comments).contains("我们会持续关注 < 回复：广西日报 同意"));
        assertEquals(Arrays.asList("我们会持续关注", "回复：广西日报 同意"), texts(comments, 1));
    }

    @Test
    public void aReplyToAReplyStaysInItsThreadAndNamesWhomItAnswers() throws Exception {
        signIn();
        CommentActivity comments = open("1001");
        // The first reply under "会议精神要落到实处" is "说得对"; tapping it starts a reply in the same
        // thread.
        RecyclerView replies = row(comments, 1).findViewById(R.id.recycler_item_comm);
        replies.getChildAt(0).findViewById(R.id.tv_content_comm_recycler).performClick();
        shadowOf(getMainLooper()).idle();
        comments.et_send.append(" 赞同");
        comments.tv_send.performClick();
        // Four lines plus the new reply make five, with the new one last under its comment. In the
        // row it is the fourth line (comment text plus three replies), and it ends by naming the
        // reply it answers.
        TestServer.waitFor(() -> shown(comments).size() == 5);
        assertEquals("会议精神要落到实处 < 回复：广西日报 赞同", shown(comments).get(4));
        assertEquals("回复：广西日报 赞同 /回复/ 广西日报 : 说得对", texts(comments, 1).get(3));
    }

    @Test
    public void aLikeGrowsTheCountOnceAUser() throws Exception {
        signIn();
        CommentActivity comments = open("1001");
        // The count view is taken once and polled; it is the bound view whose text the like
        // updates.
        TextView count = row(comments, 0).findViewById(R.id.tv_dianzan_comm);
        row(comments, 0).findViewById(R.id.ll_dianzan).performClick();
        TestServer.waitFor(() -> count.getText().toString().equals("1"));

        // A reply's like: the list keeps its new count, and a second one is refused.
        View reply = ((RecyclerView) row(comments, 1).findViewById(R.id.recycler_item_comm)).getChildAt(0);
        reply.findViewById(R.id.ll_dianzan).performClick();
        TestServer.waitFor(() -> ((TextView) reply.findViewById(R.id.tv_dianzan_comm)).getText().toString().equals("2"));
        assertEquals("2", adapter(comments).getItem(1).getChildren().get(0).getPraise());
        assertEquals("0", adapter(comments).getItem(1).getChildren().get(1).getPraise());
        reply.findViewById(R.id.ll_dianzan).performClick();
        TestServer.waitFor(() -> "您已点赞".equals(ShadowToast.getTextOfLatestToast()));

        // Liking a reply leaves its comment's like free.
        TextView first = row(comments, 1).findViewById(R.id.tv_dianzan_comm);
        row(comments, 1).findViewById(R.id.ll_dianzan).performClick();
        TestServer.waitFor(() -> first.getText().toString().equals("3"));

        // Opened again, the liked comment shows liked and asks the server no more.
        comments = open("1001");
        assertEquals("1", adapter(comments).getItem(0).getPraise());
        row(comments, 0).findViewById(R.id.ll_dianzan).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(4, server.posted("/Praise/praiseOnComment").size());
    }

    @Test
    public void aLongPressReportsTheAuthorForTheChosenReason() throws Exception {
        signIn();
        CommentActivity comments = open("1001");
        // The long press opens a popup whose report entry opens a picker dialog; its confirm
        // button is found by its text in the dialog's decor view.
        row(comments, 0).findViewById(R.id.tv_content_comm).performLongClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.tv_report).performClick();
        // The reasons' picker starts on the second one.
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ArrayList<View> submit = new ArrayList<>();
        picker.findViewsWithText(submit, "确定", View.FIND_VIEWS_WITH_TEXT);
        submit.get(0).performClick();
        TestServer.waitFor(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));
        // The report names uid "12", the author of comment 0, not the signed-in uid 21, with
        // reason "1" from the picker's start position. The whole reports array is compared as JSON
        // text.
        assertEquals("[{\"uid\":\"12\",\"optionsRadios\":\"1\"}]", server.data().get("reports").toString());
    }

    @Test
    public void withNoUserSendingOrLikingOpensLogin() throws Exception {
        CommentActivity comments = open("1001");
        // The list request of a screen with no user carries no uid key at all.
        assertFalse(server.posted("/Comment/getCommentList").get(0).containsKey("uid"));
        comments.et_send.setText("支持");
        comments.tv_send.performClick();
        // Sending without a user starts LoginActivityNew, keeps the typed text and posts nothing.
        // getNextStartedActivity consumes the intent it returns, so each later check sees only the
        // newest start.
        assertEquals(LoginActivityNew.class.getName(), shadowOf(comments).getNextStartedActivity().getComponent().getClassName());
        assertEquals("支持", comments.et_send.getText().toString());
        assertTrue(server.posted("/Comment/setCommentv2").isEmpty());

        // A comment's like and a reply's like.
        row(comments, 0).findViewById(R.id.ll_dianzan).performClick();
        assertEquals(LoginActivityNew.class.getName(), shadowOf(comments).getNextStartedActivity().getComponent().getClassName());
        ((RecyclerView) row(comments, 1).findViewById(R.id.recycler_item_comm)).getChildAt(0).findViewById(R.id.ll_dianzan).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(LoginActivityNew.class.getName(), shadowOf(comments).getNextStartedActivity().getComponent().getClassName());
        assertTrue(server.posted("/Praise/praiseOnComment").isEmpty());
    }

    @Test
    public void refusedAndFailedPostsLeaveTheListAsItIs() throws Exception {
        signIn();
        CommentActivity comments = open("1001");
        // Text made only of spaces brings up the empty-content toast instead of a comment.
        comments.et_send.setText("  ");
        comments.tv_send.performClick();
        TestServer.waitFor(() -> "评论内容不能为空".equals(ShadowToast.getTextOfLatestToast()));

        // A 500 on setCommentv2 toasts failure, keeps the typed text and leaves the server's four
        // comments as they were.
        server.fail("/Comment/setCommentv2", 500);
        comments.et_send.setText("支持");
        comments.tv_send.performClick();
        TestServer.waitFor(() -> "评论失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("支持", comments.et_send.getText().toString());
        assertEquals(4, server.data().getAsJsonArray("comments").size());

        // A failed like tells so; a list that fails to load is no crash.
        server.fail("/Praise/praiseOnComment", 500);
        row(comments, 0).findViewById(R.id.ll_dianzan).performClick();
        TestServer.waitFor(() -> "点赞失败".equals(ShadowToast.getTextOfLatestToast()));
        server.fail("/Comment/getCommentList", 500);
        // The failing list load runs inside open. Any exception that reaches this thread's
        // uncaught handler is collected there; the old handler is then restored, and the collected
        // list must stay empty.
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        open("1001");
        Thread.currentThread().setUncaughtExceptionHandler(handler);
        assertTrue(crashes.isEmpty());
        server.fail("/Comment/getCommentList", 0);

        // An item the server does not know shows the empty picture and takes no comment.
        server.fail("/Comment/setCommentv2", 0);
        // Item "999" is unknown to the server: the screen shows ll_empty, and a comment on it
        // brings up the not-found toast while the server keeps 4 comments.
        comments = open("999");
        assertEquals(View.VISIBLE, comments.findViewById(R.id.ll_empty).getVisibility());
        comments.et_send.setText("支持");
        comments.tv_send.performClick();
        TestServer.waitFor(() -> "新闻不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(4, server.data().getAsJsonArray("comments").size());
    }
}
