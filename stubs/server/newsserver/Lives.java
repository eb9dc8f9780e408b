// Stand-in for the app's news server: the live events (list, detail, comments, likes, favourites, views, shares, search) and TV live.
package newsserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * Live events are kept in "lives"; liveClass "1" (all) lists every event, another class its own,
 * and the carousel shows them all.
 * An event's likes and favourites are the marks in its "praised" and "favorited", its comments the
 * rows of "liveComments" (posters must be in "users"). TV channels are "media": a banner in "top"
 * and the channels of each area in "channels", type "live" or "vod".
 */
final class Lives {

    private Lives() {
    }

    static void add(NewsServer server) {
        JsonObject data = server.data();
        server.route("/Lives/getList", p -> page(list(data, p.get("liveClass")), p, p.get("uid")));
        server.route("/Lives/search", p -> page(search(data, p.get("title")), p, p.get("uid")));
        server.route("/Lives/getFlashList", p -> NewsServer.ok(data.getAsJsonArray("lives")));
        server.route("/Lives/liveInfo", p -> info(data, p));
        server.route("/Lives/dolivepraise", p -> praise(data, p));
        server.route("/Lives/setLiveFavorite", p -> favorite(data, p));
        server.route("/Lives/setLiveComment", p -> comment(data, p));
        server.route("/Stat/setLiveView", p -> count(data, p.get("lid"), "viewcount"));
        // The app writes this one without the leading slash.
        server.route("Stat/setLiveShare", p -> count(data, p.get("lid"), "sharecount"));
        server.route("/Media/index", p -> media(data, p));
    }

    private static JsonArray list(JsonObject data, String liveClass) {
        JsonArray lives = data.getAsJsonArray("lives");
        return "1".equals(liveClass) ? lives : NewsServer.matching(lives, "liveClass", liveClass);
    }

    private static JsonArray search(JsonObject data, String title) {
        JsonArray found = new JsonArray();
        for (JsonElement row : data.getAsJsonArray("lives")) {
            if (title != null && !title.trim().isEmpty()
                    && row.getAsJsonObject().get("title").getAsString().contains(title.trim())) {
                found.add(row);
            }
        }
        return found;
    }

    /** Page "Page" (from 1) of "PageSize" events; "209" with an empty list when it has none. */
    private static JsonObject page(JsonArray rows, Map<String, String> params, String uid) {
        JsonArray page = new JsonArray();
        for (JsonElement row : NewsServer.page(rows, params.get("Page"), params.get("PageSize"))) {
            page.add(show(row.getAsJsonObject(), who(uid, params.get("device"))));
        }
        if (page.size() == 0) {
            JsonObject reply = NewsServer.none();
            reply.add("data", page);
            return reply;
        }
        return NewsServer.ok(page);
    }

    /** Who a like or favourite belongs to: the uid, or the device when nobody is signed in. */
    private static String who(String uid, String device) {
        return uid == null || uid.isEmpty() ? "device:" + device : uid;
    }

    private static JsonObject live(JsonObject data, String id) {
        return NewsServer.find(data.getAsJsonArray("lives"), "id", id);
    }

    private static JsonArray marks(JsonObject row, String key) {
        if (!row.has(key)) {
            row.add(key, new JsonArray());
        }
        return row.getAsJsonArray(key);
    }

    private static boolean has(JsonArray marks, String who) {
        for (JsonElement mark : marks) {
            if (mark.getAsString().equals(who)) {
                return true;
            }
        }
        return false;
    }

    /** An event as the app reads it: its counts, and this user's like and favourite. */
    private static JsonObject show(JsonObject row, String who) {
        JsonObject live = row.deepCopy();
        JsonArray praised = marks(live, "praised");
        JsonArray favorited = marks(live, "favorited");
        live.addProperty("praisecount", String.valueOf(praised.size()));
        live.addProperty("favoritecount", String.valueOf(favorited.size()));
        live.addProperty("ispraise", has(praised, who) ? "1" : "0");
        live.addProperty("isfavorite", has(favorited, who) ? "1" : "0");
        live.remove("praised");
        live.remove("favorited");
        return live;
    }

    /** The event of liveId with its comment count; "209" for one the server does not have. */
    private static JsonObject info(JsonObject data, Map<String, String> params) {
        JsonObject row = live(data, params.get("liveId"));
        if (row == null) {
            return NewsServer.none();
        }
        JsonObject live = show(row, who(params.get("uid"), params.get("device")));
        live.addProperty("comcount", String.valueOf(comments(data, params.get("liveId"))));
        return NewsServer.ok(live);
    }

    private static int comments(JsonObject data, String lid) {
        return NewsServer.matching(data.getAsJsonArray("liveComments"), "lid", lid).size();
    }

    /** One like per user (or device) and event; answers the event's like count. */
    private static JsonObject praise(JsonObject data, Map<String, String> params) {
        JsonObject row = live(data, params.get("lid"));
        if (row == null) {
            return NewsServer.none();
        }
        JsonArray praised = marks(row, "praised");
        String who = who(params.get("uid"), params.get("device"));
        if (!has(praised, who)) {
            praised.add(who);
        }
        JsonObject payload = new JsonObject();
        payload.addProperty("praisecount", String.valueOf(praised.size()));
        return NewsServer.ok(payload);
    }

    /** Toggles the user's favourite: status "1" when the event is now among them; favcount. */
    private static JsonObject favorite(JsonObject data, Map<String, String> params) {
        JsonObject row = live(data, params.get("lid"));
        if (row == null) {
            return NewsServer.none();
        }
        JsonArray favorited = marks(row, "favorited");
        boolean had = has(favorited, params.get("uid"));
        for (int i = favorited.size() - 1; i >= 0; i--) {
            if (favorited.get(i).getAsString().equals(params.get("uid"))) {
                favorited.remove(i);
            }
        }
        if (!had) {
            favorited.add(params.get("uid"));
        }
        JsonObject payload = new JsonObject();
        payload.addProperty("status", had ? "0" : "1");
        payload.addProperty("favcount", String.valueOf(favorited.size()));
        return NewsServer.ok(payload);
    }

    /** Stores a comment (a reply when it names a cid) by a known user; answers the comment count. */
    private static JsonObject comment(JsonObject data, Map<String, String> params) {
        String lid = params.get("lid");
        JsonArray users = data.has("users") ? data.getAsJsonArray("users") : new JsonArray();
        JsonArray user = NewsServer.matching(users, "uid", params.get("uid"));
        String content = params.get("content") == null ? "" : params.get("content").trim();
        if (live(data, lid) == null) {
            return NewsServer.refuse("直播不存在");
        } else if (user.size() == 0) {
            return NewsServer.refuse("请先登录");
        } else if (content.isEmpty()) {
            return NewsServer.refuse("评论内容不能为空");
        }
        JsonArray rows = data.getAsJsonArray("liveComments");
        int cid = 0;
        for (JsonElement row : rows) {
            cid = Math.max(cid, NewsServer.number(row.getAsJsonObject().get("cid").getAsString(), 0));
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("cid", String.valueOf(cid + 1));
        comment.addProperty("lid", lid);
        comment.addProperty("uid", params.get("uid"));
        comment.add("nickname", user.get(0).getAsJsonObject().get("nickname"));
        comment.addProperty("content", content);
        comment.addProperty("dateline", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        if (params.get("cid") != null && !params.get("cid").isEmpty()) {
            comment.addProperty("parent", params.get("cid"));
        }
        rows.add(comment);
        JsonObject result = new JsonObject();
        result.addProperty("comcount", String.valueOf(comments(data, lid)));
        JsonObject reply = NewsServer.ok(result);
        reply.addProperty("msg", "评论成功");
        return reply;
    }

    /** Adds one to a count of the event; "209" for an unknown id. */
    private static JsonObject count(JsonObject data, String lid, String key) {
        JsonObject row = live(data, lid);
        if (row == null) {
            return NewsServer.none();
        }
        row.addProperty(key, String.valueOf(NewsServer.number(row.get(key).getAsString(), 0) + 1));
        return NewsServer.ok(null);
    }

    /**
     * The area's banner and channels. Asked for one type, the page "page" of that type's channels;
     * asked for none, every live channel and a page of the on-demand ones.
     */
    private static JsonObject media(JsonObject data, Map<String, String> params) {
        JsonObject media = data.getAsJsonObject("media");
        JsonArray channels = NewsServer.matching(media.getAsJsonArray("channels"), "areaid", params.get("areaId"));
        JsonArray live = NewsServer.matching(channels, "type", "live");
        JsonArray vod = NewsServer.matching(channels, "type", "vod");
        String type = params.get("type");
        JsonObject payload = new JsonObject();
        payload.add("top", media.get("top"));
        payload.add("liveChannels", "live".equals(type) ? page(live, params) : "vod".equals(type) ? new JsonArray() : live);
        payload.add("vodChannels", "live".equals(type) ? new JsonArray() : page(vod, params));
        return NewsServer.ok(payload);
    }

    private static JsonArray page(JsonArray rows, Map<String, String> params) {
        return NewsServer.page(rows, params.get("page"), params.get("pagesize"));
    }

}
