// Stand-in for the app's news server: the city tab (area home, menus) and government Q&A.
package newsserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Map;

/**
 * An area is a city of "areas" or one of its counties ("child"); its channels are the rows of
 * "areaChannels" whose "area" is its id. Questions are "wenzheng", newest last; their pictures,
 * once uploaded, are kept in "wenzhengImages" (in base64) under the address given back.
 */
final class Areas {

    private Areas() {
    }

    static void add(NewsServer server) {
        JsonObject data = server.data();
        server.route("/CustomizeMenu/getAreaInfo", p -> info(data, p.get("id")));
        server.route("/CustomizeMenu/getNewAreaList", p -> channels(data, p.get("id")));
        server.route("/Api/Goveronline/getList", p -> questions(data, p));
        server.route("/Api/Goveronline/send", p -> send(data, p));
        server.route("/Api/Goveronline/addImg", p -> upload(data, p.get("bpic")));
    }

    /** The city or county with the id, without its counties; "209" when there is none. */
    private static JsonObject info(JsonObject data, String id) {
        for (JsonElement row : data.getAsJsonArray("areas")) {
            JsonObject city = row.getAsJsonObject();
            JsonArray match = NewsServer.matching(city.getAsJsonArray("child"), "id", id);
            if (match.size() > 0) {
                return NewsServer.ok(match.get(0));
            }
            if (city.get("id").getAsString().equals(id)) {
                JsonObject copy = city.deepCopy();
                copy.remove("child");
                return NewsServer.ok(copy);
            }
        }
        return NewsServer.none();
    }

    /** common: the area's channels; "209" when it has none. */
    private static JsonObject channels(JsonObject data, String id) {
        JsonArray common = NewsServer.matching(data.getAsJsonArray("areaChannels"), "area", id);
        if (common.size() == 0) {
            return NewsServer.none();
        }
        JsonObject payload = new JsonObject();
        payload.add("common", common);
        return NewsServer.ok(payload);
    }

    /** Page "Page" of the area's questions, newest first, "isMy" for the asker's; "209" past the end. */
    private static JsonObject questions(JsonObject data, Map<String, String> params) {
        JsonArray rows = NewsServer.matching(data.getAsJsonArray("wenzheng"), "area_id", params.get("area_id"));
        int size = NewsServer.number(params.get("PageSize"), 20);
        int from = (NewsServer.number(params.get("Page"), 1) - 1) * size;
        JsonArray page = new JsonArray();
        for (int i = Math.max(from, 0); i < from + size && i < rows.size(); i++) {
            JsonObject row = rows.get(rows.size() - 1 - i).getAsJsonObject().deepCopy();
            row.addProperty("isMy", row.get("uid").getAsString().equals(params.get("uid")) ? "1" : "0");
            page.add(row);
        }
        return page.size() == 0 ? NewsServer.none() : NewsServer.ok(page);
    }

    /** Stores a question of a known user with the addresses of its uploaded pictures. */
    private static JsonObject send(JsonObject data, Map<String, String> params) {
        String uid = params.get("uid");
        if (uid == null || NewsServer.matching(data.getAsJsonArray("users"), "uid", uid).size() == 0) {
            return reply("201", "请先登录", null);
        }
        JsonArray questions = data.getAsJsonArray("wenzheng");
        String id = String.valueOf(9000 + questions.size() + 1);
        JsonObject row = new JsonObject();
        row.addProperty("id", id);
        row.addProperty("area_id", params.get("area_id"));
        row.addProperty("uid", uid);
        row.addProperty("title", params.get("title"));
        row.addProperty("content", params.get("content"));
        row.addProperty("address", params.get("address"));
        row.addProperty("is_public_contact", params.get("ispublic"));
        row.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        row.addProperty("status", "0");
        row.addProperty("newsurl", "http://127.0.0.1/wz/detail/" + id);
        JsonArray imgs = new JsonArray();
        for (String pic : params.getOrDefault("pic", "").split(",")) {
            if (!pic.isEmpty()) {
                imgs.add(pic);
            }
        }
        row.add("imgs", imgs);
        questions.add(row);
        return reply("200", "提交成功", null);
    }

    /** Keeps each comma-separated base64 picture; data: their addresses, comma-separated. */
    private static JsonObject upload(JsonObject data, String bpic) {
        JsonArray images = data.getAsJsonArray("wenzhengImages");
        StringBuilder urls = new StringBuilder();
        for (String pic : (bpic == null ? "" : bpic).split(",")) {
            byte[] picture;
            try {
                picture = Base64.getMimeDecoder().decode(pic);
            } catch (IllegalArgumentException e) {
                picture = new byte[0];
            }
            if (picture.length == 0) {
                return reply("201", "图片格式错误", null);
            }
            JsonObject image = new JsonObject();
            image.addProperty("url", "http://127.0.0.1/img/wz-" + (images.size() + 1) + ".jpg");
            image.addProperty("picture", Base64.getEncoder().encodeToString(picture));
            images.add(image);
            urls.append(urls.length() == 0 ? "" : ",").append(image.get("url").getAsString());
        }
        return reply("200", "ok", urls.toString());
    }

    private static JsonObject reply(String code, String msg, String payload) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        if (payload != null) {
            reply.addProperty("data", payload);
        }
        return reply;
    }
}
