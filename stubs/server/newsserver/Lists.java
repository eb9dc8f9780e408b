// Stand-in for the app's news server: search, hot news, leaders, party and government lists, "not interested".
package newsserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

final class Lists {

    private Lists() {
    }

    static void add(NewsServer server) {
        server.route("/Search/getSearch", p -> search(server, p));
    }

    /** Page "Page" of the news whose title holds "content"; "209" when the page is empty. */
    private static JsonObject search(NewsServer server, Map<String, String> params) {
        String keyword = params.get("content") == null ? "" : params.get("content").trim();
        JsonArray hits = new JsonArray();
        for (JsonElement row : server.data().getAsJsonArray("news")) {
            if (!keyword.isEmpty() && row.getAsJsonObject().get("title").getAsString().contains(keyword)) {
                hits.add(row);
            }
        }
        return page(hits, params);
    }

    /** Page "Page" (from 1) of "PageSize" rows; "209" when it is empty. */
    private static JsonObject page(JsonArray rows, Map<String, String> params) {
        JsonArray page = Writers.page(rows, params);
        return page.size() == 0 ? NewsServer.none() : NewsServer.ok(page);
    }
}
