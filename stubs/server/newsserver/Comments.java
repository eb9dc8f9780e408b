// Stand-in for the app's news server: the comment routes: list, post, reply, like, report.
package newsserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * Comments are kept flat in "comments"; a reply names the comment it answers in "parent", and the
 * list shows it under the top comment of its thread. "praised" holds the uids that liked a
 * comment. Posters and likers must be in "users"; reports go to "reports".
 */
final class Comments {

    private Comments() {
    }

    static void add(NewsServer server) {
        JsonObject data = server.data();
        server.route("/Comment/getCommentList", p -> list(data, p));
        server.route("/Comment/setCommentv2", p -> post(data, p));
        server.route("/Praise/praiseOnComment", p -> praise(data, p));
        server.route("/Configs/reportUser", p -> report(data, p));
    }

    /**
     * Page "Page" of the top comments of the nid, newest first, each with its thread in children;
     * "209" when the nid has none, and no data past the last page.
     */
    private static JsonObject list(JsonObject data, Map<String, String> params) {
        JsonArray rows = data.getAsJsonArray("comments");
        JsonArray tops = new JsonArray();
        for (JsonElement row : NewsServer.matching(rows, "nid", params.get("nid"))) {
            if (!row.getAsJsonObject().has("parent")) {
                tops.add(row);
            }
        }
        int size = NewsServer.number(params.get("PageSize"), 15);
        int from = (NewsServer.number(params.get("Page"), 1) - 1) * size;
        JsonArray page = new JsonArray();
        for (int i = Math.max(from, 0); i < from + size && i < tops.size(); i++) {
            JsonObject top = show(tops.get(tops.size() - 1 - i).getAsJsonObject(), params.get("uid"));
            JsonArray children = new JsonArray();
            for (JsonElement row : rows) {
                JsonObject reply = row.getAsJsonObject();
                if (reply.has("parent") && root(rows, reply).equals(top.get("cid").getAsString())) {
                    JsonObject child = show(reply, params.get("uid"));
                    JsonObject to = find(rows, reply.get("parent").getAsString());
                    JsonObject replyto = new JsonObject();
                    if (to.has("parent")) {
                        replyto.add("content", to.get("content"));
                        replyto.add("nickname", to.get("nickname"));
                    }
                    child.add("replyto", replyto);
                    children.add(child);
                }
            }
            top.add("children", children);
            page.add(top);
        }
        if (page.size() == 0) {
            return from == 0 ? NewsServer.none() : NewsServer.ok(null);
        }
        return NewsServer.ok(page);
    }

    /** Stores a comment on a known news item by a known user; with a cid, a reply to it. */
    private static JsonObject post(JsonObject data, Map<String, String> params) {
        JsonArray rows = data.getAsJsonArray("comments");
        JsonObject user = user(data, params.get("uid"));
        String content = params.get("content") == null ? "" : params.get("content").trim();
        String parent = params.get("cid");
        if (NewsServer.matching(data.getAsJsonArray("news"), "nid", params.get("nid")).size() == 0) {
            return NewsServer.refuse("新闻不存在");
        } else if (user == null) {
            return NewsServer.refuse("请先登录");
        } else if (content.isEmpty()) {
            return NewsServer.refuse("评论内容不能为空");
        } else if (parent != null && !parent.isEmpty() && (find(rows, parent) == null
                || !find(rows, parent).get("nid").getAsString().equals(params.get("nid")))) {
            return NewsServer.refuse("评论不存在");
        }
        int cid = 0;
        for (JsonElement row : rows) {
            cid = Math.max(cid, NewsServer.number(row.getAsJsonObject().get("cid").getAsString(), 0));
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("cid", String.valueOf(cid + 1));
        comment.addProperty("nid", params.get("nid"));
        for (String key : new String[]{"uid", "nickname", "avatar_path", "ulevel", "mediatype"}) {
            comment.addProperty(key, user.has(key) ? user.get(key).getAsString() : "");
        }
        comment.addProperty("content", content);
        comment.addProperty("dateline", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        comment.addProperty("praise", "0");
        comment.add("praised", new JsonArray());
        if (parent != null && !parent.isEmpty()) {
            comment.addProperty("parent", parent);
        }
        rows.add(comment);
        JsonObject result = new JsonObject();
        result.addProperty("comcount", String.valueOf(NewsServer.matching(rows, "nid", params.get("nid")).size()));
        JsonObject reply = NewsServer.ok(result);
        reply.addProperty("msg", "评论成功");
        return reply;
    }

    /** One like a user per comment; answers the new count. */
    private static JsonObject praise(JsonObject data, Map<String, String> params) {
        JsonObject comment = find(data.getAsJsonArray("comments"), params.get("cid"));
        if (comment == null) {
            return NewsServer.refuse("评论不存在");
        } else if (user(data, params.get("uid")) == null) {
            return NewsServer.refuse("请先登录");
        }
        JsonArray praised = comment.getAsJsonArray("praised");
        for (JsonElement uid : praised) {
            if (uid.getAsString().equals(params.get("uid"))) {
                return NewsServer.refuse("您已点赞");
            }
        }
        praised.add(params.get("uid"));
        String count = String.valueOf(NewsServer.number(comment.get("praise").getAsString(), 0) + 1);
        comment.addProperty("praise", count);
        JsonObject result = new JsonObject();
        result.addProperty("praisenum", count);
        return NewsServer.ok(result);
    }

    /** Stores a report on the author of a comment, for one of the four reasons (0 to 3). */
    private static JsonObject report(JsonObject data, Map<String, String> params) {
        int reason = NewsServer.number(params.get("optionsRadios"), -1);
        if (NewsServer.matching(data.getAsJsonArray("comments"), "uid", params.get("uid")).size() == 0) {
            return NewsServer.refuse("用户不存在");
        } else if (reason < 0 || reason > 3) {
            return NewsServer.refuse("请选择举报理由");
        }
        if (!data.has("reports")) {
            data.add("reports", new JsonArray());
        }
        JsonObject report = new JsonObject();
        report.addProperty("uid", params.get("uid"));
        report.addProperty("optionsRadios", String.valueOf(reason));
        data.getAsJsonArray("reports").add(report);
        JsonObject reply = NewsServer.ok(null);
        reply.addProperty("msg", "举报成功");
        return reply;
    }

    /** A comment as the app reads it, with ispraise for the asking user. */
    private static JsonObject show(JsonObject row, String uid) {
        JsonObject comment = row.deepCopy();
        boolean praised = false;
        for (JsonElement liker : comment.getAsJsonArray("praised")) {
            praised |= liker.getAsString().equals(uid);
        }
        comment.addProperty("ispraise", praised ? "1" : "0");
        comment.remove("praised");
        comment.remove("parent");
        return comment;
    }

    /** The cid of the top comment of the row's thread. */
    private static String root(JsonArray rows, JsonObject row) {
        while (row.has("parent")) {
            row = find(rows, row.get("parent").getAsString());
        }
        return row.get("cid").getAsString();
    }

    private static JsonObject find(JsonArray rows, String cid) {
        return NewsServer.find(rows, "cid", cid);
    }

    private static JsonObject user(JsonObject data, String uid) {
        return data.has("users") ? NewsServer.find(data.getAsJsonArray("users"), "uid", uid) : null;
    }

}
