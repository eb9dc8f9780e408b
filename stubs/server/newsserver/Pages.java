// Stand-in for the app's news server: the routes that the H5 pages and their JS bridge call.
package newsserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

final class Pages {

    private Pages() {
    }

    static void add(NewsServer server) {
        server.route("/Record/upload", p -> record(server.data()));
        server.route("/News/getEditorNewsListCache", p -> editorNews(server.data(), p.get("editorname"),
                NewsServer.number(p.get("Page"), 1), NewsServer.number(p.get("PageSize"), 15)));
    }

    /** Keeps a voice upload under "records" and answers its address. */
    private static JsonObject record(JsonObject data) {
        if (!data.has("records")) {
            data.add("records", new JsonArray());
        }
        JsonArray records = data.getAsJsonArray("records");
        String address = "http://127.0.0.1/record/" + (records.size() + 1) + ".wav";
        records.add(address);
        return NewsServer.ok(new JsonPrimitive(address));
    }

    /** Page "Page" of the news items whose "editor" is the posted name; "209" past the end. */
    private static JsonObject editorNews(JsonObject data, String editor, int page, int size) {
        JsonArray news = NewsServer.matching(data.getAsJsonArray("news"), "editor", editor);
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i >= 0 && i < page * size && i < news.size(); i++) {
            list.add(news.get(i));
        }
        return list.size() == 0 ? NewsServer.none() : NewsServer.ok(list);
    }
}
