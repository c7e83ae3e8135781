// Stand-in for the app's HTTP server: answers every method the app sends ("k"), from state kept in
// memory and seeded from stubs/server/seed.json.
package com.evriza.mcall2.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class StubServer {

    /** One server method: reads the request, changes the state, returns the reply. */
    public interface Api {
        JsonObject call(Request request);
    }

    /** The parameters and uploaded files of one request. */
    public class Request {
        public final Map<String, String> params;
        public final Map<String, String> files;

        Request(Map<String, String> params, Map<String, String> files) {
            this.params = params;
            this.files = files;
        }

        public String get(String key) {
            String value = params.get(key);
            return value == null ? "" : value;
        }

        public int getInt(String key, int def) {
            try {
                return Integer.parseInt(get(key));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The signed-in user the request's UserID and Token name, or null. */
        public JsonObject user() {
            JsonObject user = find(state.getAsJsonArray("users"), "UserID", get("UserID"));
            if (user == null || get("Token").isEmpty() || !get("Token").equals(str(user, "Token"))) {
                return null;
            }
            return user;
        }
    }

    public final JsonObject state;
    private final Map<String, Api> apis = new HashMap<>();
    private HttpServer http;

    public StubServer(JsonObject seed) {
        state = seed;
        AccountApis.register(this);
        MainApis.register(this);
        LiveApis.register(this);
        LiveRoomApis.register(this);
        HomeApis.register(this);
        MineApis.register(this);
        CallApis.register(this);
        Notices.register(this);
    }

    public static JsonObject loadSeed() throws IOException {
        String path = System.getProperty("stub.seed", "stubs/server/seed.json");
        return new JsonParser().parse(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8))
                .getAsJsonObject();
    }

    /** Starts on the loopback port given (0 picks a free one). */
    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer(loadSeed());
        server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.http.createContext("/api", server::handle);
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public void add(String method, Api api) {
        apis.put(method, api);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        Map<String, String> files = new HashMap<>();
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), params, files);
        } else {
            for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                            URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        Api api = apis.get(params.get("k"));
        byte[] out;
        // The reply may hold the state's own objects, so it is written out before another request changes them
        synchronized (this) {
            JsonObject reply = api == null ? fail("未知的接口：" + params.get("k")) : api.call(new Request(params, files));
            out = new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Text parts become params; file parts are kept by field name as their file name. */
    private static void parseMultipart(byte[] body, String boundary, Map<String, String> params, Map<String, String> files) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String headers = part.substring(0, split);
            String value = part.substring(split + 4, part.length() - 2);
            String name = headers.replaceAll("(?s).*?[; ]name=\"([^\"]*)\".*", "$1");
            if (headers.contains("filename=\"")) {
                files.put(name, headers.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1"));
            } else {
                params.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    // ---- reply and state helpers for the Api classes ----

    public static JsonObject ok() {
        JsonObject reply = new JsonObject();
        reply.addProperty("ReturnStatus", true);
        reply.addProperty("MessageCN", "");
        return reply;
    }

    public static JsonObject ok(String key, JsonElement data) {
        JsonObject reply = ok();
        reply.add(key, data);
        return reply;
    }

    public static JsonObject fail(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("ReturnStatus", false);
        reply.addProperty("MessageCN", message);
        return reply;
    }

    public static JsonObject notSignedIn() {
        return fail("登录已失效，请重新登录");
    }

    public static JsonObject find(JsonArray array, String key, String value) {
        for (JsonElement e : array) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && o.get(key).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    public static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    /** Page pageIndex (from 1) of the array, size items a page. */
    public static JsonArray page(JsonArray array, int pageIndex, int size) {
        JsonArray out = new JsonArray();
        for (int i = (pageIndex - 1) * size; i >= 0 && i < array.size() && i < pageIndex * size; i++) {
            out.add(array.get(i));
        }
        return out;
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("stub server on http://localhost:" + server.port() + "/api");
    }
}
