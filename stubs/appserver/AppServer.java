/*
 * Stand-in for the app's server (every address in util/ApiUrls), written from this app's calls: a small
 * HTTP server on 127.0.0.1 that keeps what the app sends and answers from it. Seed data (users, roles,
 * regions, departments, service stations, the latest app version) comes from seed.json beside this file.
 * Answers are JSON with "statusCode" as the app reads it; a missing or stale token gets statusCode 401.
 */
package appserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

public class AppServer {

    /** One address's answer, computed from the call and what the server holds. */
    public interface Endpoint {
        Object answer(Call call) throws Exception;
    }

    /** What the app sent: method, headers, query/form/multipart params, uploaded files, and who sent it. */
    public static class Call {
        public String method;
        public String path;
        public final Map<String, List<String>> params = new LinkedHashMap<>();
        public final Map<String, List<File>> files = new LinkedHashMap<>();
        public final Map<String, String> headers = new HashMap<>();
        public String body = "";
        public JSONObject user;
        public String token;

        public String param(String name) {
            List<String> values = params.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        public String param(String name, String fallback) {
            String value = param(name);
            return value == null || value.isEmpty() ? fallback : value;
        }

        public int intParam(String name, int fallback) {
            try {
                return Integer.parseInt(param(name, String.valueOf(fallback)));
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
    }

    public final Store store;
    private final Map<String, Endpoint> open = new HashMap<>();
    private final Map<String, Endpoint> signedIn = new HashMap<>();
    private final File uploads;
    private HttpServer http;
    private String base;

    public AppServer() throws Exception {
        store = new Store(new JSONObject(read(AppServer.class.getResourceAsStream("seed.json"))));
        uploads = Files.createTempDirectory("appserver-files").toFile();
        Routes.register(this);
    }

    /** An address anyone may call. */
    public void open(String path, Endpoint endpoint) {
        open.put(path, endpoint);
    }

    /** An address that needs a valid token header. */
    public void signedIn(String path, Endpoint endpoint) {
        signedIn.put(path, endpoint);
    }

    /** Starts on 127.0.0.1 (port 0: any free port) and returns the base URL, ending with a slash. */
    public String start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.createContext("/", this::handle);
        http.start();
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        return base;
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
        }
    }

    public String baseUrl() {
        return base;
    }

    /** Keeps an uploaded file and returns the URL it is served back under. */
    public String keep(File file, String name) throws IOException {
        String stored = UUID.randomUUID() + "-" + name;
        Files.copy(file.toPath(), new File(uploads, stored).toPath());
        return base + "files/" + stored;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceAll("^/+", "");
            if (path.startsWith("files/") && exchange.getRequestMethod().equals("GET")) {
                File file = new File(uploads, path.substring(6));
                byte[] data = file.isFile() ? Files.readAllBytes(file.toPath()) : store.download(path.substring(6));
                reply(exchange, data == null ? 404 : 200, data == null ? new byte[0] : data, "application/octet-stream");
                return;
            }
            Call call = parse(exchange, path);
            Object answer;
            Endpoint endpoint = open.get(path);
            if (endpoint == null && (endpoint = signedIn.get(path)) != null) {
                call.user = store.userByToken(call.token);
                if (call.user == null) {
                    endpoint = c -> Json.status(401, "登录已失效，请重新登录");
                }
            }
            if (endpoint == null) {
                reply(exchange, 404, Json.status(404, "no such address: " + path).toString().getBytes(StandardCharsets.UTF_8), "application/json");
                return;
            }
            synchronized (store) {
                answer = endpoint.answer(call);
            }
            reply(exchange, 200, answer.toString().getBytes(StandardCharsets.UTF_8), "application/json;charset=utf-8");
        } catch (Exception e) {
            e.printStackTrace();
            reply(exchange, 500, ("{\"statusCode\":500,\"message\":" + JSONObject.quote(String.valueOf(e)) + "}").getBytes(StandardCharsets.UTF_8), "application/json");
        }
    }

    private Call parse(HttpExchange exchange, String path) throws Exception {
        Call call = new Call();
        call.method = exchange.getRequestMethod();
        call.path = path;
        exchange.getRequestHeaders().forEach((k, v) -> call.headers.put(k.toLowerCase(), v.get(0)));
        call.token = call.headers.get("token");
        addForm(call, exchange.getRequestURI().getRawQuery());
        byte[] body = readBytes(exchange.getRequestBody());
        String type = call.headers.getOrDefault("content-type", "");
        if (type.startsWith("multipart/form-data")) {
            Multipart.parse(body, type.substring(type.indexOf("boundary=") + 9), call, uploads);
        } else {
            call.body = new String(body, StandardCharsets.UTF_8);
            if (type.startsWith("application/x-www-form-urlencoded")) {
                addForm(call, call.body);
            } else if (call.body.startsWith("{")) {
                JSONObject json = new JSONObject(call.body);
                for (java.util.Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    call.params.computeIfAbsent(key, k -> new ArrayList<>()).add(String.valueOf(json.get(key)));
                }
            }
        }
        return call;
    }

    private static void addForm(Call call, String form) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            call.params.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
    }

    private static void reply(HttpExchange exchange, int status, byte[] data, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(data);
        }
    }

    static byte[] readBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static String read(InputStream in) throws IOException {
        return new String(readBytes(in), StandardCharsets.UTF_8);
    }

}
