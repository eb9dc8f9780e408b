// Stand-in for the analytics SDK's collector: keeps the records the app posts, on a loopback port.
package newsserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * A POST carries a JSON array of records (sent as they are, mEnc 4); they are kept in the order
 * they came. Any GET (the Mars configuration) is answered with no tracked elements.
 */
public class AnalyticsReceiver {

    private final HttpServer http;

    private final List<JsonObject> records = new ArrayList<>();

    private AnalyticsReceiver() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static AnalyticsReceiver start() throws IOException {
        return new AnalyticsReceiver();
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** The records received so far, oldest first. */
    public synchronized List<JsonObject> records() {
        return new ArrayList<>(records);
    }

    public synchronized void clear() {
        records.clear();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String answer = "{\"events\":[]}";
        int status = 200;
        if ("POST".equals(exchange.getRequestMethod())) {
            answer = "{}";
            try {
                JsonElement body = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8));
                JsonArray array = body.getAsJsonArray();
                synchronized (this) {
                    for (JsonElement record : array) {
                        records.add(record.getAsJsonObject());
                    }
                }
            } catch (RuntimeException e) {
                status = 400;
            }
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
