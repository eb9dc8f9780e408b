// Stand-in for the app's news server: search, hot news, leaders, party and government lists, "not interested".
package newsserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Leaders ("highLevels", keyed by cid) and government columns ("government", keyed by cid) name
 * their news by nid in "news". "services" holds the services home entries of each area;
 * "newsTags" the reasons a reader may give for "not interested", kept in "dislikes".
 */
final class Lists {

    private Lists() {
    }

    static void add(NewsServer server) {
        JsonObject data = server.data();
        server.route("/Search/getSearch", p -> search(data, p));
        server.route("/News/getAreaNewsRankList", p -> page(ranked(data), p));
        server.route("/HighLevel/getAllHighLevels", p -> page(data.getAsJsonArray("highLevels"), p));
        server.route("/HighLevel/getColumnNews", p -> column(data, "highLevels", p));
        server.route("/Government/getColumnNews", p -> column(data, "government", p));
        server.route("/Type/items", p -> NewsServer.ok(NewsServer.matching(data.getAsJsonArray("services"), "area", p.get("id"))));
        server.route("/News/getNewsTags", p -> tags(data));
        server.route("/NewsRecommend/doNotLike", p -> dislike(data, p));
    }

    /** Page "Page" of the news whose title holds "content". */
    private static JsonObject search(JsonObject data, Map<String, String> params) {
        String keyword = params.get("content") == null ? "" : params.get("content").trim();
        JsonArray hits = new JsonArray();
        for (JsonElement row : data.getAsJsonArray("news")) {
            if (!keyword.isEmpty() && row.getAsJsonObject().get("title").getAsString().contains(keyword)) {
                hits.add(row);
            }
        }
        return page(hits, params);
    }

    /** The news most viewed first. */
    private static JsonArray ranked(JsonObject data) {
        List<JsonElement> rows = new ArrayList<>();
        data.getAsJsonArray("news").forEach(rows::add);
        rows.sort(Comparator.comparingInt((JsonElement row) -> row.getAsJsonObject().has("viewcount")
                ? NewsServer.number(row.getAsJsonObject().get("viewcount").getAsString(), 0) : 0).reversed());
        JsonArray list = new JsonArray();
        rows.forEach(list::add);
        return list;
    }

    /** Page "Page" of the news of the leader or column "cid" of the key. */
    private static JsonObject column(JsonObject data, String key, Map<String, String> params) {
        JsonArray found = NewsServer.matching(data.getAsJsonArray(key), "cid", params.get("cid"));
        return page(found.size() == 0 ? new JsonArray() : Writers.news(data, found.get(0).getAsJsonObject()), params);
    }

    private static JsonObject tags(JsonObject data) {
        JsonObject payload = new JsonObject();
        payload.add("tags", data.getAsJsonArray("newsTags"));
        return NewsServer.ok(payload);
    }

    /** Keeps who (uid, else device) does not want the nid, and for which reasons. */
    private static JsonObject dislike(JsonObject data, Map<String, String> params) {
        if (NewsServer.matching(data.getAsJsonArray("news"), "nid", params.get("nid")).size() == 0) {
            return NewsServer.none();
        }
        JsonObject row = new JsonObject();
        row.addProperty("nid", params.get("nid"));
        row.addProperty("who", params.containsKey("uid") ? params.get("uid") : params.get("device"));
        row.addProperty("tagid", params.get("tagid"));
        data.getAsJsonArray("dislikes").add(row);
        return NewsServer.ok(null);
    }

    /** Page "Page" (from 1) of "PageSize" rows; "209" when it is empty. */
    private static JsonObject page(JsonArray rows, Map<String, String> params) {
        JsonArray page = NewsServer.page(rows, params.get("Page"), params.get("PageSize"));
        return page.size() == 0 ? NewsServer.none() : NewsServer.ok(page);
    }
}
