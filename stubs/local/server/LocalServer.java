package local.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * Stands in for the app's own API server (the base URL of com.weather.constans.ApiUrls), which
 * can't be had: a small HTTP server on 127.0.0.1 (a free port), in this process.
 * <p>
 * Start: {@link #start()} (idempotent, one per JVM) binds it, sets the system property
 * {@value #PROPERTY} (read by ApiUrls on its first use) to its base URL, registers every area's
 * endpoints and returns the base URL. Tests get it started before the first test of the run
 * (src/test local.server.ServerStartListener), so it serves from the test class path, outside the
 * Robolectric sandboxes: talk to it over HTTP, not through this class's static state.
 * <p>
 * Endpoints: an area's handler class registers each endpoint with one line,
 * {@code LocalServer.route(ApiUrls.X, call -> data)}, from its {@code register()}, which gets one
 * line in {@link #start()}. A {@link Handler} computes the {@code data} of the answer from the
 * {@link Call} (the app posts {@code {"request":{...},"app":..,"device":..,"user":{"token":..}}});
 * throwing {@link ApiError} answers that error code instead. {@link #routeRaw} takes an endpoint
 * that writes its own answer (no envelope); a path ending in "/" matches every path under it.
 * <p>
 * Envelope: {@code {"errorCode":0,"errorMsg":"","status":200,"result":{"code":0,"msg":"success",
 * "data":...}}}. Success is errorCode == 0 (what TokenInterceptor.TokenCode.isSuccess reads);
 * result.code repeats errorCode; status is 200 whenever the server answered. An error answer
 * carries its code in errorCode and result.code, its message in errorMsg and result.msg, no data
 * (e.g. 401001: token expired, which makes TokenInterceptor refresh the token and resend).
 */
public final class LocalServer {

    public static final String PROPERTY = "skyapp.server";

    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** One endpoint: the data of a successful answer, computed from the call. */
    public interface Handler {
        Object answer(Call call) throws Exception;
    }

    /** An error answer: code and message go into the envelope. */
    public static class ApiError extends RuntimeException {
        public final int code;

        public ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static final Map<String, Handler> ROUTES = new ConcurrentHashMap<>();
    private static final Map<String, HttpHandler> RAW = new ConcurrentHashMap<>();
    private static String base;

    public static synchronized String start() {
        if (base != null) return base;
        // One per JVM: a server started by another class loader (a Robolectric sandbox has its
        // own copy of this class) or given by the property is the one used.
        String running = System.getProperty(PROPERTY, "");
        if (!running.isEmpty()) return base = running;
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", LocalServer::serve);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "local-server");
                t.setDaemon(true);
                return t;
            }));
            server.start();
            base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        System.setProperty(PROPERTY, base);
        // Each area's endpoints, one line each:
        AccountApi.register();
        WeatherApi.register();
        MoneyApi.register();
        AdServerApi.register();
        AppApi.register();
        AdConfigApi.register();
        OutConfigApi.register();
        return base;
    }

    /** Registers an endpoint by its URL (e.g. an ApiUrls constant) or path. */
    public static void route(String url, Handler handler) {
        ROUTES.put(pathOf(url), handler);
    }

    public static void routeRaw(String url, HttpHandler handler) {
        RAW.put(pathOf(url), handler);
    }

    static String pathOf(String url) {
        String path = URI.create(url).getPath();
        return path.startsWith("/") ? path : "/" + path;
    }

    private static <T> T find(Map<String, T> map, String path) {
        T exact = map.get(path);
        if (exact != null) return exact;
        String best = null;
        for (String key : map.keySet()) {
            if (key.endsWith("/") && path.startsWith(key) && (best == null || key.length() > best.length())) best = key;
        }
        return best == null ? null : map.get(best);
    }

    private static void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            HttpHandler raw = find(RAW, path);
            if (raw != null) {
                raw.handle(exchange);
                return;
            }
            Handler handler = find(ROUTES, path);
            JsonObject answer;
            if (handler == null) {
                answer = envelope(404, "no endpoint " + path, null);
            } else {
                try {
                    answer = envelope(0, "", GSON.toJsonTree(handler.answer(new Call(exchange))));
                } catch (ApiError e) {
                    answer = envelope(e.code, e.getMessage(), null);
                } catch (Exception e) {
                    e.printStackTrace();
                    answer = envelope(500, String.valueOf(e), null);
                }
            }
            write(exchange, handler == null ? 404 : 200, "application/json; charset=UTF-8",
                    GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    public static JsonObject envelope(int code, String message, JsonElement data) {
        JsonObject result = json("code", code, "msg", code == 0 ? "success" : message);
        if (data != null) result.add("data", data);
        JsonObject answer = json("errorCode", code, "errorMsg", message, "status", 200);
        answer.add("result", result);
        return answer;
    }

    public static void write(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A JSON object from key, value pairs (values through Gson; nulls left out). */
    public static JsonObject json(Object... keyValues) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            if (keyValues[i + 1] != null) object.add((String) keyValues[i], GSON.toJsonTree(keyValues[i + 1]));
        }
        return object;
    }

    /** One request as the app sends it. */
    public static final class Call {
        public final String method;
        public final String path;
        /** The JSON body; for a GET or a form, the parameters (those holding JSON parsed). */
        public final JsonObject body;

        Call(HttpExchange exchange) throws IOException {
            method = exchange.getRequestMethod();
            path = exchange.getRequestURI().getPath();
            String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            JsonObject body = new JsonObject();
            if (type.contains("json") && !text.isBlank()) {
                body = JsonParser.parseString(text).getAsJsonObject();
            } else {
                addParams(body, text);
            }
            addParams(body, exchange.getRequestURI().getRawQuery());
            this.body = body;
        }

        private static void addParams(JsonObject body, String query) {
            if (query == null || query.isEmpty()) return;
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                body.add(key, parse(value));
            }
        }

        private static JsonElement parse(String value) {
            if (value.startsWith("{") || value.startsWith("[")) {
                try {
                    return JsonParser.parseString(value);
                } catch (RuntimeException notJson) {
                    // kept as text
                }
            }
            return new JsonPrimitive(value);
        }

        /** The "request" object (sent as an object or as its JSON text); without one, the body. */
        public JsonObject request() {
            JsonElement request = body.get("request");
            if (request == null) return body;
            if (request.isJsonPrimitive()) request = parse(request.getAsString());
            return request.isJsonObject() ? request.getAsJsonObject() : new JsonObject();
        }

        /** A value of the request as text (an object or array as its JSON), or null. */
        public String get(String key) {
            return text(request().get(key));
        }

        /** user.token of the body, or null. */
        public String token() {
            JsonElement user = body.get("user");
            return user != null && user.isJsonObject() ? text(user.getAsJsonObject().get("token")) : null;
        }

        static String text(JsonElement e) {
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }
    }

    private LocalServer() {
    }
}
