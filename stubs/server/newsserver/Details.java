// Stand-in for the app's news server: the routes of the news detail screens: detail, related items, album, video, views, shares, reading time, likes, favourites, floating items.
package newsserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

final class Details {

    private Details() {
    }

    static void add(NewsServer server) {
        JsonObject data = server.data();
        server.route("/News/newsinfo", p -> detail(data, p));
        server.route("/News/getRelateNews", p -> related(data, p.get("nid")));
        server.route("/Album/getAlbumInfo", p -> album(data, p.get("pid")));
        server.route("/Video/getVideoInfo", p -> video(data, p.get("vid")));
        server.route("/Stat/setView", p -> Mine.viewed(data, p, count(data, p.get("nid"), "viewcount", p.get("num"))));
        server.route("/Stat/setShare", p -> count(data, p.get("nid"), "sharecount", p.get("num")));
        server.route("/Stat/readTimeStat", p -> count(data, p.get("nid"), "read_time", p.get("read_time")));
        server.route("/Praise/praiseOnContent", p -> praise(data, p));
        server.route("/Favorite/isMyFavorite", p -> favorite(data, p, false));
        server.route("/Favorite/setFavorite", p -> favorite(data, p, true));
        server.route("/Splice/getSplice", p -> first(NewsServer.matching(data.getAsJsonArray("splice"), "siteid", p.get("siteid"))));
    }

    static JsonObject news(JsonObject data, String nid) {
        return NewsServer.find(data.getAsJsonArray("news"), "nid", nid);
    }

    private static JsonObject first(JsonArray rows) {
        return rows.size() == 0 ? NewsServer.none() : NewsServer.ok(rows.get(0));
    }

    /** Who a like or favourite belongs to: the uid, or the device when nobody is signed in. */
    static String who(Map<String, String> params) {
        String uid = params.get("uid");
        return uid == null || uid.isEmpty() ? "device:" + params.get("device") : uid;
    }

    private static boolean has(JsonArray rows, String who, String nid) {
        for (JsonElement row : rows) {
            JsonObject mark = row.getAsJsonObject();
            if (mark.get("uid").getAsString().equals(who) && mark.get("nid").getAsString().equals(nid)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The news row with its counts, this user's like and favourite marks and the view count as
     * eyeCon; "209" for a nid the server does not have.
     */
    private static JsonObject detail(JsonObject data, Map<String, String> params) {
        JsonObject row = news(data, params.get("nid"));
        if (row == null) {
            return NewsServer.none();
        }
        JsonObject detail = row.deepCopy();
        String nid = row.get("nid").getAsString();
        JsonArray favorites = NewsServer.matching(data.getAsJsonArray("favorites"), "nid", nid);
        detail.addProperty("favoritecount", String.valueOf(favorites.size()));
        detail.addProperty("isfavorite", has(favorites, who(params), nid) ? "1" : "0");
        detail.addProperty("ispraise", has(data.getAsJsonArray("praises"), who(params), nid) ? "1" : "0");
        detail.addProperty("eyeCon", row.get("viewcount").getAsString());
        if (!detail.has("comcount")) {
            detail.addProperty("comcount", "0");
        }
        return NewsServer.ok(detail);
    }

    /** list: the other news of the item's tid; "209" for a nid the server does not have. */
    private static JsonObject related(JsonObject data, String nid) {
        JsonObject row = news(data, nid);
        if (row == null) {
            return NewsServer.none();
        }
        JsonArray list = NewsServer.matching(data.getAsJsonArray("news"), "tid", row.get("tid").getAsString());
        list.remove(row);
        JsonObject payload = new JsonObject();
        payload.add("list", list);
        return NewsServer.ok(payload);
    }

    /** The album of the posted pid, with the comment count of its news item. */
    private static JsonObject album(JsonObject data, String pid) {
        JsonArray rows = NewsServer.matching(data.getAsJsonArray("albums"), "pid", pid);
        if (rows.size() == 0) {
            return NewsServer.none();
        }
        JsonObject album = rows.get(0).getAsJsonObject().deepCopy();
        JsonObject row = news(data, album.get("nid").getAsString());
        album.addProperty("comcount", row != null && row.has("comcount") ? row.get("comcount").getAsString() : "0");
        return NewsServer.ok(album);
    }

    /** The video news item whose rvalue is the posted vid: its title, picture, address and views. */
    private static JsonObject video(JsonObject data, String vid) {
        for (JsonElement element : NewsServer.matching(data.getAsJsonArray("news"), "rvalue", vid)) {
            JsonObject row = element.getAsJsonObject();
            if ("6".equals(row.get("rtype").getAsString())) {
                JsonObject video = new JsonObject();
                video.addProperty("vid", vid);
                video.add("title", row.get("title"));
                JsonArray imgs = row.getAsJsonArray("imgs");
                video.add("mainpic", imgs.size() > 0 ? imgs.get(0) : null);
                video.add("videourl", row.get("videourl"));
                video.add("vNum", row.get("viewcount"));
                return NewsServer.ok(video);
            }
        }
        return NewsServer.none();
    }

    /** Adds the posted amount to a count of the news row; "209" for an unknown nid. */
    private static JsonObject count(JsonObject data, String nid, String key, String amount) {
        JsonObject row = news(data, nid);
        if (row == null) {
            return NewsServer.none();
        }
        int now = row.has(key) ? NewsServer.number(row.get(key).getAsString(), 0) : 0;
        row.addProperty(key, String.valueOf(now + NewsServer.number(amount, 0)));
        return NewsServer.ok(null);
    }

    /** One like per user (or device) and item; answers the item's like count. */
    private static JsonObject praise(JsonObject data, Map<String, String> params) {
        JsonObject row = news(data, params.get("nid"));
        if (row == null) {
            return NewsServer.none();
        }
        JsonArray praises = data.getAsJsonArray("praises");
        if (!has(praises, who(params), params.get("nid"))) {
            praises.add(mark(who(params), params.get("nid"), params.get("type")));
            row.addProperty("praisecount", String.valueOf(NewsServer.number(row.get("praisecount").getAsString(), 0) + 1));
        }
        JsonObject payload = new JsonObject();
        payload.add("praisecount", row.get("praisecount"));
        return NewsServer.ok(payload);
    }

    /**
     * status: whether the user has the item (typeid) among the favourites, after a toggle when
     * asked; favcount: how many users have it.
     */
    private static JsonObject favorite(JsonObject data, Map<String, String> params, boolean toggle) {
        String uid = who(params);
        String nid = params.get("typeid");
        JsonArray favorites = data.getAsJsonArray("favorites");
        boolean had = has(favorites, uid, nid);
        if (toggle && had) {
            for (int i = favorites.size() - 1; i >= 0; i--) {
                JsonObject mark = favorites.get(i).getAsJsonObject();
                if (mark.get("uid").getAsString().equals(uid) && mark.get("nid").getAsString().equals(nid)) {
                    favorites.remove(i);
                }
            }
        } else if (toggle) {
            favorites.add(mark(uid, nid, params.get("type")));
        }
        JsonObject payload = new JsonObject();
        payload.addProperty("status", had != toggle ? "1" : "0");
        payload.addProperty("favcount", String.valueOf(NewsServer.matching(favorites, "nid", nid).size()));
        return NewsServer.ok(payload);
    }

    private static JsonObject mark(String who, String nid, String type) {
        JsonObject mark = new JsonObject();
        mark.addProperty("uid", who);
        mark.addProperty("nid", nid);
        mark.addProperty("type", type);
        return mark;
    }
}
