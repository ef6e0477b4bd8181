// Backend replacement for the app's server: a JDK HttpServer (Gson) that keeps accounts, posts, groups, friends, shares, ratings and files in memory and answers every path the app posts to.
package com.elvora.yiru.backend;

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
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.rong.imlib.RongCloudServer;

/**
 * Requests are POSTs of a JSON body (uploads: multipart/form-data, file in field "file") to
 * base URL + path, with the user token in the header "token". Every reply is
 * {"retCode":200,"retMsg":"ok","data":...}; a refused request answers another retCode with a
 * message. Uploaded files are served back by GET. The areas' paths live in UserApi, PostApi and
 * SocialApi; this class holds the router, the stored data and the helpers they share.
 */
public class BackendServer {

    interface Route {
        Object run(Req r) throws IOException;
    }

    /** A refused request: retCode and the message shown to the user. */
    static class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One call: the JSON body (or the multipart text fields), the signed-in user, an uploaded file. */
    static class Req {
        JsonObject in = new JsonObject();
        String uid;
        String fileName;
        byte[] file;
    }

    private static final Set<String> OPEN = new HashSet<>(Arrays.asList(
            "user/sendsms", "user/login", "user/login2", "user/phonelogin"));

    final Gson gson = new Gson();
    private final Map<String, Route> routes = new HashMap<>();
    private HttpServer server;
    private ExecutorService pool;
    private long seq = 1;

    // Stored data, guarded by this server's lock.
    final Map<String, JsonObject> users = new LinkedHashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, JsonObject> sms = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, String> stamps = new HashMap<>();
    final Map<String, JsonObject> posts = new LinkedHashMap<>();
    final Map<String, Set<String>> readers = new HashMap<>();
    final Map<String, Set<String>> contacts = new HashMap<>();
    final Map<String, Map<String, Long>> reads = new HashMap<>();
    final Map<String, Map<String, Long>> recommended = new HashMap<>();
    final Map<String, JsonObject> matches = new LinkedHashMap<>();
    final Map<String, JsonObject> groups = new LinkedHashMap<>();
    final Map<String, Set<String>> follows = new HashMap<>();
    final Map<String, JsonObject> remarks = new HashMap<>();
    final Map<String, JsonObject> shares = new LinkedHashMap<>();
    final Map<String, Set<String>> likes = new HashMap<>();
    final Map<String, JsonObject> ratings = new LinkedHashMap<>();
    final Map<String, Map<String, Boolean>> votes = new HashMap<>();
    final Map<String, JsonObject> notices = new LinkedHashMap<>();
    final List<JsonObject> reports = new ArrayList<>();
    final List<JsonObject> coins = new ArrayList<>();

    public BackendServer() {
        new UserApi(this);
        new PostApi(this);
        new SocialApi(this);
    }

    void route(String path, Route r) {
        routes.put(path, r);
    }

    public int start(int port) {
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        pool = Executors.newCachedThreadPool();
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        server.start();
        log("backend listening at " + baseUrl());
        return server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            pool.shutdownNow();
            server = null;
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The last code sent to the account by user/sendsms, or null. */
    public synchronized String lastSmsCode(String account) {
        JsonObject s = sms.get(account);
        return s == null ? null : str(s, "code");
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        try {
            if ("GET".equals(ex.getRequestMethod())) {
                byte[] bytes;
                synchronized (this) {
                    bytes = path.startsWith("file/") ? files.get(path.substring(5)) : null;
                }
                String type = URLConnection.guessContentTypeFromName(path);
                send(ex, bytes == null ? 404 : 200, type == null ? "application/octet-stream" : type,
                        bytes == null ? new byte[0] : bytes);
                return;
            }
            byte[] body = readAll(ex.getRequestBody());
            JsonObject reply = new JsonObject();
            synchronized (this) {
                try {
                    Req r = request(ex.getRequestHeaders().getFirst("Content-Type"), body);
                    Route route = routes.get(path);
                    if (route == null) {
                        throw new ApiError(404, "接口不存在");
                    }
                    r.uid = tokens.get(ex.getRequestHeaders().getFirst("token"));
                    if (r.uid == null && !OPEN.contains(path)) {
                        throw new ApiError(401, "登录已失效，请重新登录");
                    }
                    Object data = route.run(r);
                    reply.addProperty("retCode", 200);
                    reply.addProperty("retMsg", "ok");
                    reply.add("data", gson.toJsonTree(data));
                } catch (ApiError e) {
                    reply.addProperty("retCode", e.code);
                    reply.addProperty("retMsg", e.getMessage());
                }
            }
            log("POST " + path + " -> " + reply.get("retCode") + " " + reply.get("retMsg").getAsString());
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            JsonObject reply = new JsonObject();
            reply.addProperty("retCode", 500);
            reply.addProperty("retMsg", "服务器错误：" + e);
            log("POST " + path + " failed: " + e);
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
        }
    }

    private Req request(String contentType, byte[] body) {
        Req r = new Req();
        if (contentType != null && contentType.startsWith("multipart/form-data")) {
            multipart(r, body, contentType);
            return r;
        }
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (!text.isEmpty()) {
            try {
                JsonElement e = JsonParser.parseString(text);
                if (!e.isJsonObject()) {
                    throw fail("请求格式错误");
                }
                r.in = e.getAsJsonObject();
            } catch (RuntimeException e) {
                throw e instanceof ApiError ? e : fail("请求格式错误");
            }
        }
        return r;
    }

    private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    /** Splits a multipart/form-data body: the part "file" becomes r.file, text parts go to r.in. */
    private static void multipart(Req r, byte[] body, String contentType) {
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
        if (!m.find()) {
            throw fail("请求格式错误");
        }
        byte[] boundary = ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, boundary, 0);
        while (pos >= 0) {
            int start = pos + boundary.length + 2;
            int next = indexOf(body, boundary, start);
            int headEnd = indexOf(body, blank, start);
            if (next < 0 || headEnd < 0 || headEnd > next) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, next - 2);
            Matcher n = NAME.matcher(head);
            Matcher f = FILENAME.matcher(head);
            String name = n.find() ? n.group(1) : "";
            if (f.find()) {
                if ("file".equals(name)) {
                    r.fileName = f.group(1);
                    r.file = content;
                }
            } else {
                r.in.addProperty(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static void log(String line) {
        System.out.println("[backend] " + line);
    }

    // ---- helpers shared by the areas ----

    static ApiError fail(String msg) {
        return new ApiError(400, msg);
    }

    synchronized String nextId() {
        return String.valueOf(seq++);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Parses "yyyy-MM-dd[ HH:mm:ss]" (digits may be unpadded) to epoch ms, or -1. */
    static long time(String s) {
        for (String f : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"}) {
            try {
                return new SimpleDateFormat(f).parse(s).getTime();
            } catch (ParseException | RuntimeException ignored) {
            }
        }
        return -1;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double num(JsonObject o, String key, double def) {
        try {
            return str(o, key).isEmpty() ? def : Double.parseDouble(str(o, key));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static boolean bool(JsonObject o, String key) {
        String s = str(o, key);
        return "true".equals(s) || "1".equals(s);
    }

    /** A required text field. */
    static String need(JsonObject in, String key, String msg) {
        String s = str(in, key).trim();
        if (s.isEmpty()) {
            throw fail(msg);
        }
        return s;
    }

    static JsonArray array(JsonObject in, String key) {
        JsonElement e = in.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static List<String> strings(JsonObject in, String key) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : array(in, key)) {
            out.add(e.getAsString());
        }
        return out;
    }

    /** A GPS object {lat, lon} from the request, or null. */
    static JsonObject gps(JsonObject in, String key) {
        JsonElement e = in.get(key);
        return e != null && e.isJsonObject() && e.getAsJsonObject().has("lat") ? e.getAsJsonObject() : null;
    }

    /** Great-circle distance in km. */
    static double km(JsonObject a, JsonObject b) {
        double la1 = Math.toRadians(num(a, "lat", 0)), la2 = Math.toRadians(num(b, "lat", 0));
        double dl = Math.toRadians(num(b, "lon", 0) - num(a, "lon", 0));
        double h = Math.pow(Math.sin((la2 - la1) / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(dl / 2), 2);
        return 2 * 6371 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /** Topic words: runs of letters/digits, and the character pairs of runs of Chinese characters. */
    static Set<String> words(String text) {
        Set<String> out = new LinkedHashSet<>();
        Matcher m = Pattern.compile("\\p{IsHan}+|[\\p{L}\\p{N}&&[^\\p{IsHan}]]+").matcher(text.toLowerCase());
        while (m.find()) {
            String w = m.group();
            if (w.length() == 1 || !Character.isIdeographic(w.codePointAt(0))) {
                out.add(w);
            } else {
                for (int i = 0; i + 1 < w.length(); i++) {
                    out.add(w.substring(i, i + 2));
                }
            }
        }
        return out;
    }

    static int shared(Set<String> a, Set<String> b) {
        int n = 0;
        for (String w : a) {
            if (b.contains(w)) {
                n++;
            }
        }
        return n;
    }

    /** One page of items: {total, list}; "from" is the 1-based page number, "size" the page length. */
    static JsonObject page(List<? extends JsonElement> items, JsonObject in) {
        int size = (int) Math.max(1, num(in, "size", 20));
        int from = (int) Math.max(1, num(in, "from", 1));
        JsonArray list = new JsonArray();
        for (int i = (from - 1) * size; i < Math.min(items.size(), from * size); i++) {
            list.add(items.get(i));
        }
        JsonObject out = new JsonObject();
        out.addProperty("total", items.size());
        out.add("list", list);
        return out;
    }

    JsonObject user(String id) {
        JsonObject u = users.get(id);
        if (u == null) {
            throw fail("用户不存在");
        }
        return u;
    }

    static <K> Set<String> set(Map<K, Set<String>> m, K key) {
        return m.computeIfAbsent(key, k -> new LinkedHashSet<>());
    }

    /** Users who follow uid. */
    Set<String> fans(String uid) {
        Set<String> out = new LinkedHashSet<>();
        for (Map.Entry<String, Set<String>> e : follows.entrySet()) {
            if (e.getValue().contains(uid)) {
                out.add(e.getKey());
            }
        }
        return out;
    }

    public synchronized void follow(String from, String to) {
        if (!from.equals(to)) {
            set(follows, from).add(to);
        }
    }

    /** The user's membership of the group, or null. */
    static JsonObject member(JsonObject group, String uid) {
        JsonObject members = group.getAsJsonObject("members");
        return members.has(uid) ? members.getAsJsonObject(uid) : null;
    }

    /** Adds the user to the group (or brings a member who left back), here and in the IM server. */
    void join(JsonObject group, String uid, String via) {
        JsonObject m = member(group, uid);
        if (m == null) {
            m = new JsonObject();
            m.addProperty("via", via);
            m.addProperty("time", now());
            m.addProperty("bak", "");
            m.addProperty("nick", "");
            m.addProperty("chat_type", 0);
            m.addProperty("attention", false);
            m.addProperty("disturb", false);
            group.getAsJsonObject("members").add(uid, m);
        }
        m.addProperty("quit", false);
        // The portrait as the app writes its group cache (GroupSettingActivity): time-leader.
        RongCloudServer.refreshGroup(str(group, "id"), str(group, "name"), str(group, "time") + "-" + str(group, "leader"));
        RongCloudServer.joinGroup(str(group, "id"), uid);
    }

    /** Stores uploaded bytes under a new name and returns its URL. */
    String store(String ext, byte[] bytes) {
        String name = nextId() + ext;
        files.put(name, bytes);
        return baseUrl() + "file/" + name;
    }
}
