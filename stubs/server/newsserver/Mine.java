// Stand-in for the app's news server: the "Me" page's lists: favourites, history, my comments, messages, invites, activities, feedback, real-name check.
package newsserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Favourites are Details' "favorites" marks and comments are Comments' "comments"; a message is a
 * reply by someone else to one of the user's comments. "history" holds one {uid, nid, time} row a
 * view (recorded through /Stat/setView), "notices" the system notices, "invites" one {uid,
 * inviter, create_time} row a code entered, "activities" the activity list, "feedback" what
 * users sent, "realNames" the {uid, userName} pairs the health service has checked, and
 * "ythAccounts" the {uid, channel} accounts open on the 一体化 platform.
 */
final class Mine {

    private Mine() {
    }

    static void add(NewsServer server) {
        JsonObject data = server.data();
        server.route("/Favorite/getFavoriteList", p -> favorites(data, p));
        server.route("/Favorite/setFavoriteDel", p -> deleteFavorite(data, p));
        server.route("/Stat/getHistoryListCacheNew", p -> history(data, p));
        server.route("/Comment/getMyComments", p -> myComments(data, p));
        server.route("/User/mymessages", p -> messages(data, p));
        server.route("/User/systemnotice", p -> listed(page(reversed(data.getAsJsonArray("notices")), p)));
        server.route("/User/myinvitelist/uid", p -> invitees(data, p));
        server.route("/User/isvitited", p -> inviter(data, Details.who(p)));
        server.route("/User/sendinvitedcode", p -> invite(data, p));
        server.route("/Activity/getactivitys", p -> NewsServer.ok(page(data.getAsJsonArray("activities"), p)));
        server.route("/Configs/setFeedback", p -> feedback(data, p));
        server.route("/User/userAuth", p -> userAuth(data, p));
        // The health service's status check (GET check?userName=&uid=&userAgent=), by its path.
        server.route("/user/check", p -> {
            JsonObject reply = new JsonObject();
            reply.addProperty("code", 200);
            reply.addProperty("state", realName(data, p.get("uid"), p.get("userName")) ? "1" : "0");
            return reply;
        });
        // The 一体化 platform's account status (POST share/user, uid and channel): code 0 with the
        // account when "ythAccounts" holds one for both, else code 1 without data.
        server.route("/share/user", p -> {
            JsonObject account = NewsServer.find(NewsServer.matching(data.getAsJsonArray("ythAccounts"), "uid", p.get("uid")), "channel", p.get("channel"));
            JsonObject reply = new JsonObject();
            reply.addProperty("code", account == null ? 1 : 0);
            reply.add("data", account);
            return reply;
        });
    }

    /** Called by /Stat/setView: keeps a view of a known news item in the viewer's history. */
    static JsonObject viewed(JsonObject data, Map<String, String> params, JsonObject reply) {
        if (Details.news(data, params.get("nid")) != null) {
            JsonObject view = new JsonObject();
            view.addProperty("uid", Details.who(params));
            view.addProperty("nid", params.get("nid"));
            view.addProperty("time", now());
            data.getAsJsonArray("history").add(view);
        }
        return reply;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** The uid, or the device when nobody is signed in (as Details keeps marks). */
    private static JsonObject user(JsonObject data, String key, String value) {
        return NewsServer.find(data.getAsJsonArray("users"), key, value);
    }

    private static JsonArray reversed(JsonArray rows) {
        JsonArray list = new JsonArray();
        for (int i = rows.size() - 1; i >= 0; i--) {
            list.add(rows.get(i));
        }
        return list;
    }

    /** Page "Page" (or "page", from 1) of "PageSize" (or "pagesize", 15) rows. */
    private static JsonArray page(JsonArray rows, Map<String, String> params) {
        return NewsServer.page(rows, params.getOrDefault("Page", params.get("page")), params.getOrDefault("PageSize", params.get("pagesize")));
    }

    /** The rows as data, or "209" when there are none. */
    private static JsonObject listed(JsonArray rows) {
        return rows.size() == 0 ? NewsServer.none() : NewsServer.ok(rows);
    }

    private static JsonObject done(String msg) {
        JsonObject reply = NewsServer.ok(null);
        reply.addProperty("msg", msg);
        return reply;
    }

    /**
     * list: page "Page" of the user's favourites, newest first, each with the nid as its id and
     * the news row as data; "209" when the user has none, an empty list past the last page.
     */
    private static JsonObject favorites(JsonObject data, Map<String, String> params) {
        JsonArray rows = new JsonArray();
        for (JsonElement mark : reversed(NewsServer.matching(data.getAsJsonArray("favorites"), "uid", params.get("uid")))) {
            JsonObject row = Details.news(data, mark.getAsJsonObject().get("nid").getAsString());
            if (row != null) {
                JsonObject item = new JsonObject();
                item.add("id", row.get("nid"));
                item.add("type", row.get("rtype"));
                item.add("datetime", row.get("update_time"));
                JsonObject news = row.deepCopy();
                news.addProperty("articleType", "news");
                item.add("data", news);
                rows.add(item);
            }
        }
        if (rows.size() == 0) {
            return NewsServer.none();
        }
        JsonObject payload = new JsonObject();
        payload.add("list", page(rows, params));
        return NewsServer.ok(payload);
    }

    /** Takes the favourite "fid" (its nid) off the user's list. */
    private static JsonObject deleteFavorite(JsonObject data, Map<String, String> params) {
        JsonArray favorites = data.getAsJsonArray("favorites");
        for (int i = favorites.size() - 1; i >= 0; i--) {
            JsonObject mark = favorites.get(i).getAsJsonObject();
            if (mark.get("uid").getAsString().equals(params.get("uid")) && mark.get("nid").getAsString().equals(params.get("fid"))) {
                favorites.remove(i);
                return done("删除成功");
            }
        }
        return NewsServer.refuse("收藏不存在");
    }

    /**
     * newslist: page "page" of the items the user (or device) viewed, newest view first, one row an
     * item a day; "209" past the last page.
     */
    private static JsonObject history(JsonObject data, Map<String, String> params) {
        JsonArray rows = new JsonArray();
        Set<String> seen = new HashSet<>();
        for (JsonElement element : reversed(NewsServer.matching(data.getAsJsonArray("history"), "uid", Details.who(params)))) {
            JsonObject view = element.getAsJsonObject();
            String nid = view.get("nid").getAsString();
            JsonObject row = Details.news(data, nid);
            if (row != null && seen.add(view.get("time").getAsString().substring(0, 10) + " " + nid)) {
                rows.add(row);
            }
        }
        JsonArray page = page(rows, params);
        if (page.size() == 0) {
            return NewsServer.none();
        }
        JsonObject payload = new JsonObject();
        payload.add("newslist", page);
        return NewsServer.ok(payload);
    }

    /** The comment's item as the lists show it. */
    private static JsonObject info(JsonObject data, String nid) {
        JsonObject row = Details.news(data, nid);
        JsonObject info = new JsonObject();
        info.addProperty("contentid", nid);
        if (row != null) {
            for (String key : new String[]{"title", "rtype", "type", "copyfrom", "imgs"}) {
                info.add(key, row.get(key));
            }
        }
        return info;
    }

    /** Page "Page" of the user's comments, newest first, each with its item in info. */
    private static JsonObject myComments(JsonObject data, Map<String, String> params) {
        JsonArray rows = new JsonArray();
        for (JsonElement element : reversed(NewsServer.matching(data.getAsJsonArray("comments"), "uid", params.get("uid")))) {
            JsonObject comment = element.getAsJsonObject().deepCopy();
            comment.remove("praised");
            comment.remove("parent");
            comment.add("info", info(data, comment.get("nid").getAsString()));
            rows.add(comment);
        }
        return listed(page(rows, params));
    }

    /** Page "Page" of the replies others made to the user's comments, newest first. */
    private static JsonObject messages(JsonObject data, Map<String, String> params) {
        JsonArray comments = data.getAsJsonArray("comments");
        String uid = params.get("uid");
        JsonArray rows = new JsonArray();
        for (JsonElement element : reversed(comments)) {
            JsonObject reply = element.getAsJsonObject();
            JsonArray to = reply.has("parent") ? NewsServer.matching(comments, "cid", reply.get("parent").getAsString()) : new JsonArray();
            if (to.size() == 0 || reply.get("uid").getAsString().equals(uid)
                    || !to.get(0).getAsJsonObject().get("uid").getAsString().equals(uid)) {
                continue;
            }
            JsonObject mine = to.get(0).getAsJsonObject();
            JsonObject message = new JsonObject();
            for (String key : new String[]{"uid", "nickname", "avatar_path", "mediatype", "cid"}) {
                message.add(key, reply.get(key));
            }
            message.addProperty("action", "3");
            message.add("reply", reply.get("content"));
            message.add("create_time", reply.get("dateline"));
            message.addProperty("isread", "0");
            JsonObject replyto = info(data, mine.get("nid").getAsString());
            replyto.add("nid", mine.get("nid"));
            replyto.add("comment", mine.get("content"));
            replyto.add("nickname", mine.get("nickname"));
            replyto.add("create_time", mine.get("dateline"));
            message.add("replyto", replyto);
            rows.add(message);
        }
        return listed(page(rows, params));
    }

    /** nums and inviteinfo: the users who entered the user's code, page "Page"; "209" for none. */
    private static JsonObject invitees(JsonObject data, Map<String, String> params) {
        JsonArray rows = new JsonArray();
        for (JsonElement element : NewsServer.matching(data.getAsJsonArray("invites"), "inviter", params.get("uid"))) {
            JsonObject invite = element.getAsJsonObject();
            JsonObject friend = user(data, "uid", invite.get("uid").getAsString());
            JsonObject row = new JsonObject();
            row.add("avatar_path", friend == null ? null : friend.get("avatar_path"));
            row.add("nickname", friend == null ? null : friend.get("nickname"));
            row.add("invitcode_time", invite.get("create_time"));
            rows.add(row);
        }
        if (rows.size() == 0) {
            return NewsServer.none();
        }
        JsonObject reply = NewsServer.ok(null);
        reply.addProperty("nums", String.valueOf(rows.size()));
        reply.add("inviteinfo", page(rows, params));
        return reply;
    }

    /** data[0]: flag "1" with the inviter once the user (or device) entered a code, else "0". */
    private static JsonObject inviter(JsonObject data, String who) {
        JsonObject state = new JsonObject();
        JsonArray invites = NewsServer.matching(data.getAsJsonArray("invites"), "uid", who);
        JsonObject inviter = invites.size() == 0 ? null : user(data, "uid", invites.get(0).getAsJsonObject().get("inviter").getAsString());
        state.addProperty("flag", inviter == null ? "0" : "1");
        if (inviter != null) {
            state.add("avatar_path", inviter.get("avatar_path"));
            state.add("username", inviter.get("nickname"));
            state.add("create_time", invites.get(0).getAsJsonObject().get("create_time"));
        }
        JsonArray list = new JsonArray();
        list.add(state);
        return NewsServer.ok(list);
    }

    /** Records the invite code of another user, once per user (or device); answers the inviter. */
    private static JsonObject invite(JsonObject data, Map<String, String> params) {
        JsonObject inviter = user(data, "invitcode", params.get("invitcode"));
        String who = Details.who(params);
        if (inviter == null) {
            return NewsServer.refuse("邀请码不存在");
        } else if (inviter.get("uid").getAsString().equals(who)) {
            return NewsServer.refuse("不能填写自己的邀请码");
        } else if (NewsServer.matching(data.getAsJsonArray("invites"), "uid", who).size() > 0) {
            return NewsServer.refuse("您已经填写过邀请码");
        }
        JsonObject invite = new JsonObject();
        invite.addProperty("uid", who);
        invite.add("inviter", inviter.get("uid"));
        invite.addProperty("create_time", now());
        data.getAsJsonArray("invites").add(invite);
        return inviter(data, who);
    }

    /** Keeps a feedback with its content and e-mail address. */
    private static JsonObject feedback(JsonObject data, Map<String, String> params) {
        String content = params.get("content") == null ? "" : params.get("content").trim();
        String email = params.get("Email") == null ? "" : params.get("Email").trim();
        if (content.isEmpty()) {
            return NewsServer.refuse("请输入反馈内容");
        } else if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return NewsServer.refuse("邮箱格式不正确");
        }
        JsonObject row = new JsonObject();
        row.addProperty("Email", email);
        row.addProperty("content", content);
        row.addProperty("create_time", now());
        data.getAsJsonArray("feedback").add(row);
        return done("提交成功，感谢您的反馈");
    }

    private static boolean realName(JsonObject data, String uid, String userName) {
        for (JsonElement row : NewsServer.matching(data.getAsJsonArray("realNames"), "uid", uid)) {
            if (row.getAsJsonObject().get("userName").getAsString().equals(userName)) {
                return true;
            }
        }
        return false;
    }

    /** Marks the user real-name checked once the health service has checked it. */
    private static JsonObject userAuth(JsonObject data, Map<String, String> params) {
        JsonObject user = user(data, "uid", params.get("uid"));
        if (user == null) {
            return NewsServer.refuse("用户不存在");
        } else if (!"1".equals(params.get("isAuthed")) || !realName(data, user.get("uid").getAsString(), user.get("username").getAsString())) {
            return NewsServer.refuse("未通过实名认证");
        }
        user.addProperty("is_authed", "1");
        return NewsServer.ok(null);
    }
}
