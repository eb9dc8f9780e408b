// Stand-in for the app's news server: the authors: lists, pages, their news, who follows whom.
package newsserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Authors are kept in "writers": each has a type (one of "writerTypes") and the nids of its news
 * in "news". "follows" holds one {uid, focusid} row per user following an author.
 */
final class Writers {

    private Writers() {
    }

    static void add(NewsServer server) {
        JsonObject data = server.data();
        server.route("/Writer/getTypeListCache", p -> NewsServer.ok(data.getAsJsonArray("writerTypes")));
        server.route("/Writer/writerList", p -> list(data, p));
        server.route("/Writer/writerInfo", p -> info(data, p));
        server.route("/Writer/writerNewslist", p -> news(data, p));
        server.route("Writer/writerMyNewslist", p -> followedNews(data, p));
        server.route("/Writer/getIdolsList", p -> idols(data, p));
        server.route("/User/isFocusOnUser", p -> status(data, p));
        server.route("/User/focusOnUser", p -> follow(data, p, true));
        server.route("/User/removeFocus", p -> follow(data, p, false));
    }

    /** Page "Page" of the authors of type "id" but the one in "did", with fans and isfocus. */
    private static JsonObject list(JsonObject data, Map<String, String> params) {
        JsonArray rows = new JsonArray();
        for (JsonElement row : NewsServer.matching(data.getAsJsonArray("writers"), "type", params.get("id"))) {
            if (!row.getAsJsonObject().get("uid").getAsString().equals(params.get("did"))) {
                JsonObject writer = show(data, row.getAsJsonObject());
                writer.addProperty("isfocus", follows(data, params.get("uid"), writer.get("uid").getAsString()) ? "1" : "0");
                rows.add(writer);
            }
        }
        return NewsServer.ok(NewsServer.page(rows, params.get("Page"), params.get("PageSize")));
    }

    /** The author "uid" with its fans; "209" for an unknown one. */
    private static JsonObject info(JsonObject data, Map<String, String> params) {
        JsonObject writer = writer(data, "uid", params.get("uid"));
        return writer == null ? NewsServer.none() : NewsServer.ok(show(data, writer));
    }

    /** list: page "Page" of the news of the author whose column is "tid"; "209" past the end. */
    private static JsonObject news(JsonObject data, Map<String, String> params) {
        JsonObject writer = writer(data, "tid", params.get("tid"));
        JsonArray list = NewsServer.page(writer == null ? new JsonArray() : news(data, writer), params.get("Page"), params.get("PageSize"));
        JsonObject reply = list.size() == 0 ? NewsServer.none() : NewsServer.ok(null);
        JsonObject payload = new JsonObject();
        payload.add("list", list);
        reply.add("data", payload);
        return reply;
    }

    /** list: page "Page" of the news of the authors "uid" follows; login "0" without a uid. */
    private static JsonObject followedNews(JsonObject data, Map<String, String> params) {
        String uid = params.get("uid");
        JsonArray list = new JsonArray();
        for (JsonElement row : data.getAsJsonArray("writers")) {
            if (follows(data, uid, row.getAsJsonObject().get("uid").getAsString())) {
                list.addAll(news(data, row.getAsJsonObject()));
            }
        }
        JsonObject payload = new JsonObject();
        payload.addProperty("login", uid == null ? "0" : "1");
        payload.add("list", NewsServer.page(list, params.get("Page"), params.get("PageSize")));
        return NewsServer.ok(payload);
    }

    /** list: the authors "uid" follows. */
    private static JsonObject idols(JsonObject data, Map<String, String> params) {
        JsonArray list = new JsonArray();
        for (JsonElement row : data.getAsJsonArray("writers")) {
            if (follows(data, params.get("uid"), row.getAsJsonObject().get("uid").getAsString())) {
                list.add(show(data, row.getAsJsonObject()));
            }
        }
        JsonObject payload = new JsonObject();
        payload.add("list", list);
        return NewsServer.ok(payload);
    }

    /** status: "1" when "uid" follows "focusid", else "0". */
    private static JsonObject status(JsonObject data, Map<String, String> params) {
        JsonObject payload = new JsonObject();
        payload.addProperty("status", follows(data, params.get("uid"), params.get("focusid")) ? "1" : "0");
        return NewsServer.ok(payload);
    }

    /** Adds or removes the follow of "focusid" by "uid"; only a signed-in user follows a known author. */
    private static JsonObject follow(JsonObject data, Map<String, String> params, boolean on) {
        String uid = params.get("uid");
        String focusid = params.get("focusid");
        if (uid == null || uid.isEmpty()) {
            return NewsServer.refuse("请先登录");
        } else if (writer(data, "uid", focusid) == null) {
            return NewsServer.refuse("作者不存在");
        }
        JsonArray follows = data.getAsJsonArray("follows");
        for (int i = follows.size() - 1; i >= 0; i--) {
            JsonObject row = follows.get(i).getAsJsonObject();
            if (row.get("uid").getAsString().equals(uid) && row.get("focusid").getAsString().equals(focusid)) {
                follows.remove(i);
            }
        }
        if (on) {
            JsonObject row = new JsonObject();
            row.addProperty("uid", uid);
            row.addProperty("focusid", focusid);
            follows.add(row);
        }
        return NewsServer.ok(null);
    }

    private static boolean follows(JsonObject data, String uid, String focusid) {
        for (JsonElement row : NewsServer.matching(data.getAsJsonArray("follows"), "uid", uid)) {
            if (row.getAsJsonObject().get("focusid").getAsString().equals(focusid)) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject writer(JsonObject data, String key, String value) {
        return NewsServer.find(data.getAsJsonArray("writers"), key, value);
    }

    /** The author as the app reads it: without its news, with its number of followers. */
    private static JsonObject show(JsonObject data, JsonObject writer) {
        JsonObject shown = writer.deepCopy();
        shown.remove("news");
        shown.addProperty("fans", String.valueOf(NewsServer.matching(data.getAsJsonArray("follows"), "focusid", writer.get("uid").getAsString()).size()));
        return shown;
    }

    /** The news rows whose nids the holder (an author, a leader, a column) lists, in the order of "news". */
    static JsonArray news(JsonObject data, JsonObject holder) {
        JsonArray list = new JsonArray();
        for (JsonElement row : data.getAsJsonArray("news")) {
            if (holder.getAsJsonArray("news").contains(row.getAsJsonObject().get("nid"))) {
                list.add(row);
            }
        }
        return list;
    }

}
