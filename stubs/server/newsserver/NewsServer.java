// Stand-in for the app's news server: answers the app's API from seed.json data on a loopback port.
package newsserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Routes on the "s" query parameter (e.g. "/Type/getTypeListNew"), whatever the path prefix; a
 * request without one, on its path.
 * Every request's parameters are recorded per route.
 */
public class NewsServer {

    /** Answers one route: takes the request parameters, returns the whole JSON reply. */
    interface Route {
        JsonObject answer(Map<String, String> params);
    }

    private final HttpServer http;

    private final JsonObject data;

    private final Map<String, Route> routes = new HashMap<>();

    private final Map<String, Integer> failures = Collections.synchronizedMap(new HashMap<>());

    private final Map<String, List<Map<String, String>>> posts = Collections.synchronizedMap(new HashMap<>());

    private NewsServer(JsonObject data) throws IOException {
        this.data = data;
        routes.put("/Version/getAdCache", this::splash);
        routes.put("/Type/getTypeListNew", p -> ok(common(data.getAsJsonArray("channels"))));
        routes.put("/CustomizeMenu/getAreaList", this::areas);
        routes.put("/Type/getVideoTypeList", p -> ok(common(data.getAsJsonArray("videoChannels"))));
        routes.put("/Stat/appDownloadStat", p -> ok(null));
        routes.put("/Stat/appUpdateStat", p -> ok(null));
        routes.put("/News/getNewsListCache", this::news);
        routes.put("/CustomizeMenu/info", this::menu);
        routes.put("/Flash/getFlashCache", this::flash);
        routes.put("/Type/getTypeChilds", p -> ok(matching(data.getAsJsonArray("columns"), "parent", p.get("tid"))));
        routes.put("/Version/getDayAdCachche", this::posters);
        Details.add(this);
        Comments.add(this);
        Pages.add(this);
        Users.add(this);
        Lives.add(this);
        Areas.add(this);
        Lists.add(this);
        Writers.add(this);
        Mine.add(this);
        Settings.add(this);
        Media.add(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
    }

    /** Adds a route; the route files beside this one add theirs. */
    void route(String path, Route route) {
        routes.put(path, route);
    }

    /** Loads stubs/server/seed.json (relative to the working directory), binds and starts. */
    public static NewsServer start() throws IOException {
        NewsServer server = new NewsServer(seed());
        server.http.start();
        return server;
    }

    private static JsonObject seed() throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get("stubs/server/seed.json"), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    /** Puts the seed data back and forgets failures and recorded requests. */
    public void reset() throws IOException {
        JsonObject seed = seed();
        synchronized (data) {
            for (String key : new ArrayList<>(data.keySet())) {
                data.remove(key);
            }
            for (Map.Entry<String, JsonElement> entry : seed.entrySet()) {
                data.add(entry.getKey(), entry.getValue());
            }
        }
        failures.clear();
        posts.clear();
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The live data tree; changes show in later answers. */
    public JsonObject data() {
        return data;
    }

    /** Makes the route answer this HTTP status with an empty body; status 0 clears it. */
    public void fail(String route, int httpStatus) {
        if (httpStatus == 0) {
            failures.remove(route);
        } else {
            failures.put(route, httpStatus);
        }
    }

    /** The parameters of each request made to the route so far, oldest first. */
    public List<Map<String, String>> posted(String route) {
        synchronized (posts) {
            return new ArrayList<>(posts.getOrDefault(route, Collections.emptyList()));
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        if (exchange.getRequestURI().getPath().startsWith("/img/")) {
            send(exchange, "image/png", picture());
            return;
        }
        if (exchange.getRequestURI().getPath().startsWith("/download/")) {
            send(exchange, "application/vnd.android.package-archive", Settings.download(exchange.getRequestURI().getPath()));
            return;
        }
        Map<String, String> params = new HashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
        }
        parseForm(new String(body.toByteArray(), StandardCharsets.UTF_8), params);
        String route = params.containsKey("s") ? params.remove("s") : exchange.getRequestURI().getPath();
        synchronized (posts) {
            posts.computeIfAbsent(route, k -> new ArrayList<>()).add(params);
        }
        Route handler = routes.get(route);
        Integer failure = failures.get(route);
        if (handler == null || failure != null) {
            exchange.sendResponseHeaders(handler == null ? 404 : failure, -1);
            exchange.close();
            return;
        }
        JsonObject reply;
        synchronized (data) {
            reply = handler.answer(params);
        }
        // The seed's addresses name "http://127.0.0.1/": they are answered with this server's.
        String json = reply.toString().replace("http://127.0.0.1/", url() + "/");
        send(exchange, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Every /img/ address is one small solid picture. */
    private static byte[] picture() throws IOException {
        BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(new Color(0x1a73e8));
        graphics.fillRect(0, 0, 16, 16);
        graphics.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void parseForm(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    /** A reply with code "200" and, when given, data. */
    static JsonObject ok(JsonElement payload) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", "200");
        reply.addProperty("msg", "ok");
        if (payload != null) {
            reply.add("data", payload);
        }
        return reply;
    }

    /** A reply with code "209" (no data) and no data. */
    static JsonObject none() {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", "209");
        reply.addProperty("msg", "no data");
        return reply;
    }

    /** The first row whose key has the value, or null. */
    static JsonObject find(JsonArray rows, String key, String value) {
        JsonArray found = matching(rows, key, value);
        return found.size() == 0 ? null : found.get(0).getAsJsonObject();
    }

    /** Page "page" (from 1) of "size" rows (15 when not a number); empty past the end. */
    static JsonArray page(JsonArray rows, String page, String size) {
        int count = number(size, 15);
        int from = (number(page, 1) - 1) * count;
        JsonArray slice = new JsonArray();
        for (int i = Math.max(from, 0); i < from + count && i < rows.size(); i++) {
            slice.add(rows.get(i));
        }
        return slice;
    }

    /** A refusal (code "201") the app shows by its msg. */
    static JsonObject refuse(String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", "201");
        reply.addProperty("msg", msg);
        return reply;
    }

    /** The rows whose key has the value, in seed order. */
    static JsonArray matching(JsonArray rows, String key, String value) {
        JsonArray list = new JsonArray();
        for (JsonElement row : rows) {
            JsonElement field = row.getAsJsonObject().get(key);
            if (field != null && field.getAsString().equals(value)) {
                list.add(row);
            }
        }
        return list;
    }

    static int number(String value, int fallback) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static JsonObject common(JsonArray rows) {
        JsonObject wrapper = new JsonObject();
        wrapper.add("common", rows);
        return wrapper;
    }

    /** Splash images without an area, then those for the posted area. */
    private JsonObject splash(Map<String, String> params) {
        JsonArray list = new JsonArray();
        for (JsonElement row : data.getAsJsonArray("splash")) {
            if (!row.getAsJsonObject().has("area")) {
                list.add(row);
            }
        }
        for (JsonElement row : data.getAsJsonArray("splash")) {
            JsonElement area = row.getAsJsonObject().get("area");
            if (area != null && area.getAsString().equals(params.get("area"))) {
                list.add(row);
            }
        }
        return ok(list);
    }

    /**
     * common: every city without its counties; other: the city with the posted id and its counties
     * in child, or every city when no id matches.
     */
    private JsonObject areas(Map<String, String> params) {
        JsonArray common = new JsonArray();
        JsonArray other = new JsonArray();
        for (JsonElement row : data.getAsJsonArray("areas")) {
            JsonObject city = row.getAsJsonObject().deepCopy();
            city.remove("child");
            common.add(city);
            if (city.get("id").getAsString().equals(params.get("id"))) {
                other.add(row);
            }
        }
        if (other.size() == 0) {
            other = data.getAsJsonArray("areas");
        }
        JsonObject payload = new JsonObject();
        payload.add("common", common);
        payload.add("other", other);
        return ok(payload);
    }

    /** Page "Page" (from 1) of "PageSize" news items of the posted tid; "209" when it is empty (the app then ends its paging). */
    private JsonObject news(Map<String, String> params) {
        JsonArray news = matching(data.getAsJsonArray("news"), "tid", params.get("tid"));
        JsonArray page = page(news, params.get("Page"), params.get("PageSize"));
        return page.size() == 0 ? none() : ok(page);
    }

    /**
     * setting: the menu blocks of the posted tid, in seed order; "209" when it has none, and the app
     * then shows a carousel and the news list.
     */
    private JsonObject menu(Map<String, String> params) {
        JsonArray setting = matching(data.getAsJsonArray("menus"), "tid", params.get("tid"));
        if (setting.size() == 0) {
            return none();
        }
        JsonObject payload = new JsonObject();
        payload.add("setting", setting);
        return ok(payload);
    }

    /** flash: the carousel slides of the posted tid; interval is fixed (the app does not read it). */
    private JsonObject flash(Map<String, String> params) {
        JsonObject payload = new JsonObject();
        payload.add("flash", matching(data.getAsJsonArray("flash"), "tid", params.get("tid")));
        payload.addProperty("interval", "5");
        return ok(payload);
    }

    /** Posters dated today and undated ones (every day's), with today's date and weekday. */
    private JsonObject posters(Map<String, String> params) {
        LocalDate today = LocalDate.now();
        JsonArray list = new JsonArray();
        for (JsonElement row : data.getAsJsonArray("posters")) {
            JsonObject poster = row.getAsJsonObject().deepCopy();
            JsonElement date = poster.get("date");
            if (date == null || date.getAsString().equals(today.toString())) {
                poster.addProperty("date", today.toString());
                poster.addProperty("week", today.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.CHINA));
                list.add(poster);
            }
        }
        return ok(list);
    }
}
