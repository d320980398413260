// Stand-in for the app's API server (the hosts in app.main.UrlConstants, which can't be had): a
// local HTTP server on the JDK's com.sun.net.httpserver, on a free port of 127.0.0.1. It reads
// requests as the app's RemoteRequest sends them (query parameters, the non-common ones sealed
// into "z", JSON bodies sealed the same way, with the run's request key and the "timestamp"
// parameter as IV) and answers in the app's envelope ({"head": {"code", "msg", "time"}, "data"}),
// the data sealed (zlib, AES) for the requests that the app decodes. Answers come from its Store:
// what the app posts, and the users and videos of a data folder (README, "The API stand-in").
// Media files of the data folder are served under /media/ (a Range asks for a part), and its web
// pages (h5/NAME.html) under /NAME, the H5 host's paths. Every call is logged.
//
// One handler file a part, each with `static void register(ApiServer server)`, called from
// PARTS below: StartApi (start-up config), FeedApi (home's lists) and PushApi (push tokens, local
// pushes, notification switches) are written; AccountApi, SocialApi, RecordApi, PublishApi, WebApi,
// AdsApi and NetApi stand empty for their parts to fill.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;
import java.util.zip.Deflater;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class ApiServer {

    /** Each part's handler file. */
    private static final List<Consumer<ApiServer>> PARTS = List.of(StartApi::register, FeedApi::register,
            AccountApi::register, SocialApi::register, RecordApi::register, PublishApi::register,
            WebApi::register, PushApi::register, AdsApi::register, NetApi::register);

    /** Parameters that every request carries (app.trace3.CommonFields, the device's, the signatures): left out of the log. */
    private static final Set<String> COMMON = Set.of("timestamp", "version_code", "version_name",
            "android_version", "server_code", "pkg", "sign", "key", "z", "uuid", "gaid", "uType", "group",
            "latitude", "longitude");

    /** Answers a call with the envelope's data, or throws {@link Failure}. */
    public interface Handler {
        JsonObject answer(Call call) throws Exception;
    }

    /** A failed call: the envelope's head carries code and msg. */
    public static final class Failure extends RuntimeException {
        public final int code;
        boolean refused;

        public Failure(int code, String msg) {
            super(msg);
            this.code = code;
        }

        /** The server refuses the request itself (a sign-in that it needs: 401): the code is also the HTTP status. */
        public Failure refused() {
            refused = true;
            return this;
        }
    }

    /**
     * A route; {@link #sealed()} for the requests that the app reads with decodeEnabled,
     * {@link #plain()} for a server whose answer is its own JSON, without the envelope.
     */
    public static final class Route {
        final Handler handler;
        boolean sealed, plain;

        Route(Handler handler) {
            this.handler = handler;
        }

        public Route sealed() {
            sealed = true;
            return this;
        }

        public Route plain() {
            plain = true;
            return this;
        }
    }

    /** One request: its parameters (query, "z" and form fields), its body, the JSON of the body. */
    public final class Call {
        public final String method, path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public byte[] body = new byte[0];
        public JsonObject json;
        /** The request's headers. */
        public com.sun.net.httpserver.Headers headers;
        /** Set by a handler whose route two clients read, one of them decoding: seals this answer or not. */
        public Boolean sealed;

        Call(String method, String path) {
            this.method = method;
            this.path = path;
        }

        /** A parameter of the query, "z" or a form, else a top-level field of the JSON body. */
        public String param(String name, String fallback) {
            String value = params.get(name);
            if (value == null && json != null && json.has(name) && json.get(name).isJsonPrimitive()) {
                value = json.get(name).getAsString();
            }
            return value == null || value.isEmpty() ? fallback : value;
        }

        public int intParam(String name, int fallback) {
            try {
                return Integer.parseInt(param(name, String.valueOf(fallback)));
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        /** The signed-in user, by the "accountToken" that the app sends; null when none. */
        public JsonObject user() {
            JsonObject token = store.find("tokens", "token", param("accountToken", null));
            return token == null ? null : store.find("users", "id", token.get("userId").getAsString());
        }

        /** The full address of a file of the data folder, or the value itself when it is already one. */
        public String media(String file) {
            return file == null || file.isEmpty() || file.contains("://") ? file : url() + "/media/" + file;
        }
    }

    public final Store store = new Store();
    /** The run's request key: the start sets the app's (app.config.crypto.CipherConfig.aesKey) to it. */
    public final String key;
    private final File data;
    private final Map<String, Route> routes = new HashMap<>();
    private final List<String> log = Collections.synchronizedList(new ArrayList<>());
    private final AtomicInteger openCalls = new AtomicInteger();
    private volatile long lastCall;
    private HttpServer http;

    private ApiServer(File data) {
        this.data = data;
        StringBuilder key = new StringBuilder();
        SecureRandom random = new SecureRandom();
        for (int i = 0; i < 16; i++) key.append((char) ('a' + random.nextInt(26)));
        this.key = key.toString();
        for (Consumer<ApiServer> part : PARTS) part.accept(this);
    }

    /** Starts a server on a free port of this machine, holding the data folder's users and videos. */
    public static ApiServer start(File data) throws IOException {
        ApiServer server = new ApiServer(data);
        server.reset();
        server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.http.createContext("/", server::serve);
        server.http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "api-server");
            thread.setDaemon(true);
            return thread;
        }));
        server.http.start();
        return server;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /**
     * Empties the store and the log, and reads the data folder again: each NAME.json fills the
     * table NAME, a JSON array with its rows, a JSON object with one row a key (the key its "id").
     */
    public void reset() throws IOException {
        store.clear();
        log.clear();
        File[] files = data.listFiles((dir, name) -> name.endsWith(".json"));
        for (File file : files == null ? new File[0] : files) {
            String table = file.getName().substring(0, file.getName().length() - 5);
            JsonElement rows = JsonParser.parseString(Files.readString(file.toPath()));
            if (rows.isJsonArray()) {
                for (JsonElement row : rows.getAsJsonArray()) store.add(table, row.getAsJsonObject());
            } else {
                for (Map.Entry<String, JsonElement> entry : rows.getAsJsonObject().entrySet()) {
                    JsonObject row = entry.getValue().getAsJsonObject().deepCopy();
                    row.addProperty("id", entry.getKey());
                    store.add(table, row);
                }
            }
        }
    }

    public Route get(String path, Handler handler) {
        return route("GET", path, handler);
    }

    public Route post(String path, Handler handler) {
        return route("POST", path, handler);
    }

    public Route route(String method, String path, Handler handler) {
        Route route = new Route(handler);
        routes.put(method + " " + path, route);
        return route;
    }

    /** Rows of a list, page by page (pages from 1). */
    public static JsonArray page(List<JsonObject> rows, int page, int count) {
        JsonArray out = new JsonArray();
        for (int i = Math.max(page - 1, 0) * count; i < rows.size() && out.size() < count; i++) out.add(rows.get(i));
        return out;
    }

    /** Rows of a list after the one whose field holds the cursor (from the first when it is empty or unknown). */
    public static JsonArray after(List<JsonObject> rows, String field, String cursor, int count) {
        int start = 0;
        for (int i = 0; cursor != null && i < rows.size(); i++) {
            if (rows.get(i).has(field) && cursor.equals(rows.get(i).get(field).getAsString())) start = i + 1;
        }
        return page(rows.subList(start, rows.size()), 1, count);
    }

    /** What was asked and answered so far, a line a call. */
    public List<String> log() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    /** Waits until no call has been open for quietMillis (at most maxMillis in all). */
    public void awaitQuiet(long quietMillis, long maxMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + maxMillis;
        lastCall = Math.max(lastCall, System.currentTimeMillis());
        while (System.currentTimeMillis() < end
                && (openCalls.get() > 0 || System.currentTimeMillis() - lastCall < quietMillis)) {
            Thread.sleep(20);
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        openCalls.incrementAndGet();
        try {
            String path = exchange.getRequestURI().getRawPath();
            File page = new File(data, "h5" + path + ".html");
            if (path.startsWith("/media/") || page.isFile()) {
                File file = path.startsWith("/media/") ? new File(data, path) : page;
                byte[] bytes = file.isFile() && file.getCanonicalPath().startsWith(data.getCanonicalPath())
                        ? Files.readAllBytes(file.toPath()) : null;
                int status = bytes == null ? 404 : 200;
                String range = exchange.getRequestHeaders().getFirst("Range");
                if (bytes != null) {
                    exchange.getResponseHeaders().set("Content-Type", String.valueOf(Files.probeContentType(file.toPath())));
                    exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
                }
                if (bytes != null && range != null && range.matches("bytes=\\d+-\\d*")) {
                    // A download resumes from a byte: the part from there (to the end or the given byte).
                    String[] ends = range.substring(6).split("-", -1);
                    int from = Integer.parseInt(ends[0]);
                    int to = ends[1].isEmpty() ? bytes.length - 1 : Math.min(Integer.parseInt(ends[1]), bytes.length - 1);
                    if (from >= bytes.length) {
                        exchange.getResponseHeaders().set("Content-Range", "bytes */" + bytes.length);
                        status = 416;
                        bytes = new byte[0];
                    } else {
                        exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + bytes.length);
                        status = 206;
                        bytes = java.util.Arrays.copyOfRange(bytes, from, to + 1);
                    }
                }
                reply(exchange, status, bytes == null ? new byte[0] : bytes);
                log.add("GET " + path + (range == null ? "" : " " + range) + " -> " + status + (bytes == null ? "" : " " + bytes.length + " bytes"));
                return;
            }
            Call call = read(exchange, path);
            Route route = routes.get(call.method + " " + path);
            for (Map.Entry<String, Route> entry : routes.entrySet()) {
                // A path that ends in "*" stands for every path that begins like it.
                String key = entry.getKey();
                if (route == null && key.endsWith("*") && (call.method + " " + path).startsWith(key.substring(0, key.length() - 1))) {
                    route = entry.getValue();
                }
            }
            String asked = call.method + " " + path + " " + shown(call);
            if (route == null) {
                reply(exchange, 404, envelope(404, "no such endpoint", new JsonObject(), false, 0).getBytes(StandardCharsets.UTF_8));
                log.add(asked + " -> 404 no such endpoint");
                return;
            }
            long time = System.currentTimeMillis();
            String body;
            int status = 200;
            try {
                JsonObject answer = route.handler.answer(call);
                body = route.plain ? answer.toString() : envelope(200, "success", answer, call.sealed != null ? call.sealed : route.sealed, time);
                log.add(asked + " -> 200 " + summary(answer));
            } catch (Failure failure) {
                body = envelope(failure.code, failure.getMessage(), new JsonObject(), route.sealed, time);
                if (failure.refused) status = failure.code;
                if (route.plain) {
                    // A server of its own answers a failure with its status and {"error": {"code", "message"}}.
                    JsonObject error = new JsonObject();
                    error.addProperty("code", failure.code);
                    error.addProperty("message", failure.getMessage());
                    JsonObject answer = new JsonObject();
                    answer.add("error", error);
                    body = answer.toString();
                    status = failure.code;
                }
                log.add(asked + " -> " + failure.code + " " + failure.getMessage());
            } catch (Exception e) {
                body = envelope(500, String.valueOf(e), new JsonObject(), route.sealed, time);
                log.add(asked + " -> 500 " + e);
            }
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            reply(exchange, status, body.getBytes(StandardCharsets.UTF_8));
        } finally {
            lastCall = System.currentTimeMillis();
            openCalls.decrementAndGet();
        }
    }

    private Call read(HttpExchange exchange, String path) throws IOException {
        Call call = new Call(exchange.getRequestMethod(), path);
        call.headers = exchange.getRequestHeaders();
        query(exchange.getRequestURI().getRawQuery(), call.params, true);
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            in.transferTo(bytes);
            call.body = bytes.toByteArray();
        }
        String iv = call.params.get("timestamp");
        String z = call.params.get("z");
        if (z != null && !z.isEmpty()) query(open(z, iv), call.params, false);
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        String text = new String(call.body, StandardCharsets.UTF_8).trim();
        if (type.startsWith("application/x-www-form-urlencoded")) {
            query(text, call.params, true);
        } else if (type.startsWith("application/json") && !text.isEmpty()) {
            // A JSON body is sealed like "z" when the request has a timestamp.
            String plain = text.startsWith("{") ? text : open(text, iv);
            if (plain != null && plain.startsWith("{")) call.json = JsonParser.parseString(plain).getAsJsonObject();
        }
        return call;
    }

    private static void query(String query, Map<String, String> into, boolean encoded) {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            String name = pair.substring(0, eq), value = pair.substring(eq + 1);
            into.put(encoded ? URLDecoder.decode(name, StandardCharsets.UTF_8) : name,
                    encoded ? URLDecoder.decode(value, StandardCharsets.UTF_8) : value);
        }
    }

    private String envelope(int code, String msg, JsonObject data, boolean sealed, long time) {
        JsonObject head = new JsonObject();
        head.addProperty("code", code);
        head.addProperty("msg", msg);
        head.addProperty("time", time);
        JsonObject body = new JsonObject();
        body.add("head", head);
        if (sealed) {
            body.addProperty("data", seal(data.toString(), String.valueOf(time)));
        } else {
            body.add("data", data);
        }
        return body.toString();
    }

    /**
     * As the app opens a sealed answer (NestedDataDecoder over AesResponseDecoder): the text
     * deflated (zlib) and in Base64, that in AES/CBC/PKCS5 with the run's key, the IV being the
     * answer's time and "000", in Base64.
     */
    private String seal(String text, String iv) {
        try {
            Deflater deflater = new Deflater();
            deflater.setInput(text.getBytes(StandardCharsets.UTF_8));
            deflater.finish();
            ByteArrayOutputStream zipped = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            while (!deflater.finished()) zipped.write(buffer, 0, deflater.deflate(buffer));
            deflater.end();
            byte[] inner = Base64.getEncoder().encode(zipped.toByteArray());
            return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE, iv).doFinal(inner));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** What the app sealed ("z", a JSON body): AES/CBC/PKCS5 with the run's key, the IV the request's timestamp and "000", in Base64. */
    private String open(String sealed, String iv) {
        try {
            return new String(cipher(Cipher.DECRYPT_MODE, iv).doFinal(Base64.getMimeDecoder().decode(sealed)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private Cipher cipher(int mode, String iv) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec((iv + "000").getBytes(StandardCharsets.UTF_8)));
        return cipher;
    }

    private static String shown(Call call) {
        Map<String, String> shown = new LinkedHashMap<>(call.params);
        for (Map.Entry<String, JsonElement> field : call.json == null ? Set.<Map.Entry<String, JsonElement>>of() : call.json.entrySet()) {
            if (field.getValue().isJsonPrimitive()) shown.put(field.getKey(), field.getValue().getAsString());
        }
        shown.keySet().removeAll(COMMON);
        shown.values().removeIf(value -> value.isEmpty());
        return shown.toString();
    }

    /** The answer in short: each list with its size and first ids, each value, each object's fields. */
    private static String summary(JsonObject answer) {
        StringBuilder out = new StringBuilder();
        for (Map.Entry<String, JsonElement> entry : answer.entrySet()) {
            JsonElement value = entry.getValue();
            out.append(out.length() > 0 ? " " : "").append(entry.getKey());
            if (value.isJsonArray()) {
                out.append(": ").append(value.getAsJsonArray().size()).append(" [");
                int shown = 0;
                for (JsonElement row : value.getAsJsonArray()) {
                    if (shown++ == 4) {
                        out.append(" …");
                        break;
                    }
                    JsonElement id = row;
                    for (String field : new String[]{"userId", "docId", "id"}) {
                        if (row.isJsonObject() && row.getAsJsonObject().has(field)) id = row.getAsJsonObject().get(field);
                    }
                    out.append(shown > 1 ? " " : "").append(id.isJsonPrimitive() ? id.getAsString() : "{…}");
                }
                out.append("]");
            } else if (value.isJsonObject()) {
                out.append(value.getAsJsonObject().keySet());
            } else {
                String text = value.isJsonNull() ? "null" : value.getAsString();
                out.append("=").append(text.length() > 40 ? text.substring(0, 40) + "…" : text);
            }
        }
        return out.length() > 160 ? out.substring(0, 160) + " …" : out.toString();
    }

    private static void reply(HttpExchange exchange, int status, byte[] body) throws IOException {
        // Each answer closes its connection: the JDK server closes a connection that has been idle
        // for 30 s, and the app's client, reusing it, would send its next request into nothing.
        exchange.getResponseHeaders().set("Connection", "close");
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
