// The stand-in server replacement of the app's backend: HTTP, routing, auth tokens, errors and the
// object store that the OSS uploads go to. Written from the app's calls in HttpApi and HttpCarApi.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's backend: {@link #start(int)} runs it on a port, {@link #stop()} ends it. Every request
 * is routed by method and path pattern ({@code v1/users/{uid}/profile}) to a handler of one of the
 * areas; a handler returns the object to send as JSON, or null for an empty 200 answer, or throws
 * {@link ApiError} for a 4xx answer with {@code {"code", "msg"}}.
 */
public class StubServer {

    /** The object store's one bucket; uploads go to {@code /<bucket>/<key>}. */
    static final String BUCKET = "yonggeche";

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    final Db db;
    private final HttpServer http;
    private final ExecutorService executor;
    private final List<Route> routes = new ArrayList<>();
    /** Uploaded objects by key, with their content types. */
    private final Map<String, byte[]> objects = new HashMap<>();
    private final Map<String, String> objectTypes = new HashMap<>();
    /** Set by a test: the object store refuses the next upload. */
    private volatile boolean refuseUpload;

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(port), 0);
        Path seed = Paths.get(System.getProperty("stubs.seed", "stubs/seed.json"));
        db = Db.seeded(seed, "http://127.0.0.1:" + port());
        // The seed's photos: stubs/img/<name> is served as /<bucket>/seed/<name>.
        Path img = seed.toAbsolutePath().getParent().resolve("img");
        if (Files.isDirectory(img)) {
            try (DirectoryStream<Path> files = Files.newDirectoryStream(img)) {
                for (Path f : files) {
                    objects.put("seed/" + f.getFileName(), Files.readAllBytes(f));
                    objectTypes.put("seed/" + f.getFileName(), f.toString().endsWith(".png") ? "image/png" : "image/jpeg");
                }
            }
        }
        executor = Executors.newFixedThreadPool(4);
        http.setExecutor(executor);
        http.createContext("/", this::exchange);
        AccountApi.register(this);
        BrowseApi.register(this);
        OrderApi.register(this);
        WalletApi.register(this);
        CommunityApi.register(this);
        StoreApi.register(this);
    }

    /**
     * Starts the server on the port (0 = a free one), seeded from stubs/seed.json of the working
     * directory (the system property stubs.seed may name another file).
     */
    public static StubServer start(int port) {
        try {
            StubServer server = new StubServer(port);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer server = start(port);
        System.out.println("Server replacement listening on http://127.0.0.1:" + server.port() + "/");
    }

    /** The object store answers the next upload AccessDenied, as the service may. */
    public void refuseNextUpload() {
        refuseUpload = true;
    }

    /** Whether the object store has yet to refuse the upload a test asked it to. */
    public boolean refusesUpload() {
        return refuseUpload;
    }

    /** The last SMS code "sent" to the phone, or null. */
    public String lastSmsCode(String phone) {
        synchronized (db) {
            return db.lastSms.get(phone);
        }
    }

    /** The push token that v1/bases/bindPush last bound to the user, or null. */
    public String pushToken(int uid) {
        synchronized (db) {
            Db.UserRec u = db.user(uid);
            return u == null ? null : u.pushToken;
        }
    }

    /**
     * The trade number of the last Alipay or WeChat payment started for the order, or null: what
     * the provider's notify (v1/pays/alipay/notify, v1/pays/wxpay/notify) names as out_trade_no.
     */
    public String lastTradeNo(int orderId) {
        synchronized (db) {
            String no = null;
            for (Db.PayRec p : db.pays) if (p.orderId == orderId) no = p.tradeNo;
            return no;
        }
    }

    // ---------------------------------------------------------------------------------------
    // Routing

    interface Handler {
        Object handle(Req r);
    }

    private static class Route {
        final String method;
        final String[] parts;
        final Handler handler;
        final int literals;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.parts = pattern.split("/");
            this.handler = handler;
            int n = 0;
            for (String p : parts) {
                if (!p.startsWith("{")) n++;
            }
            this.literals = n;
        }

        Map<String, String> match(String method, String[] segs) {
            if (!this.method.equals(method) || segs.length != parts.length) return null;
            Map<String, String> vars = new HashMap<>();
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].startsWith("{")) {
                    vars.put(parts[i].substring(1, parts[i].length() - 1), segs[i]);
                } else if (!parts[i].equals(segs[i])) {
                    return null;
                }
            }
            return vars;
        }
    }

    void get(String pattern, Handler h) {
        routes.add(new Route("GET", pattern, h));
    }

    void post(String pattern, Handler h) {
        routes.add(new Route("POST", pattern, h));
    }

    void delete(String pattern, Handler h) {
        routes.add(new Route("DELETE", pattern, h));
    }

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            while (path.startsWith("/")) path = path.substring(1);
            String method = ex.getRequestMethod();
            byte[] body = readAll(ex.getRequestBody());
            if (path.startsWith(BUCKET + "/")) {
                object(ex, method, path.substring(BUCKET.length() + 1), body);
                return;
            }
            if (method.equals("PUT")) {
                object(ex, method, path, body);
                return;
            }
            boolean stored;
            synchronized (objects) {
                stored = objects.containsKey(path);
            }
            if (stored && (method.equals("GET") || method.equals("HEAD"))) {
                object(ex, method, path, body);
                return;
            }
            Route best = null;
            Map<String, String> vars = null;
            String[] segs = path.split("/");
            for (Route route : routes) {
                Map<String, String> v = route.match(method, segs);
                if (v != null && (best == null || route.literals > best.literals)) {
                    best = route;
                    vars = v;
                }
            }
            Object result;
            int status = 200;
            try {
                if (best == null) throw new ApiError(404, 404, "接口不存在");
                Req req = new Req(ex, vars, body, "http://127.0.0.1:" + port() + "/" + BUCKET + "/");
                synchronized (db) {
                    req.authUid = db.tokens.getOrDefault(req.header("Authorization"), 0);
                    result = best.handler.handle(req);
                }
            } catch (ApiError e) {
                status = e.status;
                result = e.body();
            } catch (RuntimeException e) {
                e.printStackTrace();
                status = 500;
                result = new ApiError(500, 500, "服务器错误").body();
            }
            if (result == null) {
                ex.sendResponseHeaders(status, -1);
            } else if (result instanceof Raw) {
                send(ex, status, ((Raw) result).type, ((Raw) result).data.getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, status, "application/json; charset=utf-8",
                        GSON.toJson(result).getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            ex.close();
        }
    }

    // ---------------------------------------------------------------------------------------
    // Object store: the OSS SDK puts an object at /<key> (the endpoint's host name, localhost, is
    // taken for the bucket's own domain; an IP endpoint would need a Host setting the app does not
    // make), and a GET of /<bucket>/<key> serves it. The public URL the SDK builds for the app has
    // neither the port nor the bucket; Req turns it into that path when the app sends it to be kept.

    private void object(HttpExchange ex, String method, String key, byte[] body) throws IOException {
        byte[] data;
        String type;
        synchronized (objects) {
            if ((method.equals("PUT") || method.equals("POST")) && refuseUpload) {
                send(ex, 403, "application/xml", ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>AccessDenied"
                        + "</Code><Message>Access denied.</Message></Error>").getBytes(StandardCharsets.UTF_8));
                refuseUpload = false;
                return;
            }
            // Any PUT or POST is stored here without looking at an Authorization header or
            // signature, unlike OSS, which checks the request signature unless the bucket's ACL
            // allows public writes. A POST body is also stored whole as the object, whereas an OSS
            // PostObject upload is a multipart form whose file field holds the object.
            if (method.equals("PUT") || method.equals("POST")) {
                objects.put(key, body);
                String ct = ex.getRequestHeaders().getFirst("Content-Type");
                objectTypes.put(key, ct == null ? "application/octet-stream" : ct);
                ex.getResponseHeaders().set("ETag", "\"" + md5Hex(body) + "\"");
                ex.getResponseHeaders().set("x-oss-request-id", Long.toHexString(System.nanoTime()));
                ex.sendResponseHeaders(200, -1);
                return;
            }
            data = objects.get(key);
            type = objectTypes.get(key);
        }
        if (data == null) {
            send(ex, 404, "application/xml", ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>NoSuchKey"
                    + "</Code><Message>The specified key does not exist.</Message></Error>")
                    .getBytes(StandardCharsets.UTF_8));
        } else if (method.equals("HEAD")) {
            // A HEAD of a stored object answers only its content type, with no length, ETag or
            // Last-Modified header, which OSS sends for an existing object. A GET below likewise
            // gets no ETag.
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(200, -1);
        } else {
            send(ex, 200, type, data);
        }
    }

    // ---------------------------------------------------------------------------------------
    // Helpers

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static String md5Hex(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) sb.append(String.format("%02X", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The JSON of an answer the app reads as its POJO {@code top.sydedor.model.gen.pojo.<cls>}: the
     * record's fields plus the extra name/value pairs. Every field the POJO (and each POJO inside
     * it) declares must be sent and fit its type; one that is not is named once on the console.
     */
    static JsonObject pojo(String cls, Object rec, Object... extra) {
        JsonObject o = rec == null ? new JsonObject()
                : rec instanceof JsonObject ? (JsonObject) rec : GSON.toJsonTree(rec).getAsJsonObject();
        for (int i = 0; i < extra.length; i += 2) o.add((String) extra[i], GSON.toJsonTree(extra[i + 1]));
        try {
            Class<?> c = Class.forName("top.sydedor.model.gen.pojo." + cls);
            check(c, o, cls);
            GSON.fromJson(o, c);
        } catch (ClassNotFoundException e) {
            warn(cls, "is not among the app's POJOs");
        } catch (RuntimeException e) {
            warn(cls, "does not fit: " + e.getMessage());
        }
        return o;
    }

    private static final Set<String> WARNED = new HashSet<>();

    private static void warn(String what, String msg) {
        synchronized (WARNED) {
            if (WARNED.add(what + " " + msg)) System.out.println("server replacement: " + what + " " + msg);
        }
    }

    private static void check(Class<?> c, JsonElement e, String path) {
        if (e == null || !e.isJsonObject()) return;
        JsonObject o = e.getAsJsonObject();
        for (Class<?> k = c; k != null && k != Object.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) || Modifier.isTransient(f.getModifiers())) continue;
                SerializedName sn = f.getAnnotation(SerializedName.class);
                String name = sn != null ? sn.value() : f.getName();
                if (!o.has(name)) {
                    warn(path + "." + name, "is not sent");
                    continue;
                }
                Type t = f.getGenericType();
                JsonElement v = o.get(name);
                if (t instanceof ParameterizedType && v.isJsonArray() && v.getAsJsonArray().size() > 0) {
                    Type item = ((ParameterizedType) t).getActualTypeArguments()[0];
                    if (item instanceof Class && isPojo((Class<?>) item)) {
                        check((Class<?>) item, v.getAsJsonArray().get(0), path + "." + name + "[]");
                    }
                } else if (t instanceof Class && isPojo((Class<?>) t)) {
                    check((Class<?>) t, v, path + "." + name);
                }
            }
        }
    }

    private static boolean isPojo(Class<?> c) {
        return c.getName().startsWith("top.sydedor.model.gen.pojo.");
    }

    /** A new token for the user, as the app keeps it: "yonggeche " + base64(uid:random). */
    String issueToken(int uid) {
        String secret = Long.toString(db.random.nextLong() & Long.MAX_VALUE, 36) + Long.toString(System.nanoTime(), 36);
        String token = "yonggeche " + Base64.getEncoder()
                .encodeToString((uid + ":" + secret).getBytes(StandardCharsets.UTF_8));
        db.tokens.put(token, uid);
        return token;
    }

    /** An answer that is not JSON (the payment notifies answer the providers in their own forms). */
    static class Raw {
        final String type;
        final String data;

        Raw(String type, String data) {
            this.type = type;
            this.data = data;
        }
    }

    /** A 4xx (or 5xx) answer with the JSON body {code, msg} that the app's HttpErrorHelper reads. */
    static class ApiError extends RuntimeException {
        final int status;
        final int code;

        ApiError(int status, int code, String msg) {
            super(msg);
            this.status = status;
            this.code = code;
        }

        /** A 400 answer with the code and the message for the user. */
        ApiError(int code, String msg) {
            this(400, code, msg);
        }

        Map<String, Object> body() {
            Map<String, Object> m = new HashMap<>();
            m.put("code", code);
            m.put("msg", getMessage());
            return m;
        }
    }

    /** One request: its path variables, query and form parameters, JSON body and token's user. */
    static class Req {
        final Map<String, String> vars;
        final Map<String, String> params = new HashMap<>();
        final String body;
        private final HttpExchange ex;
        /** The user of the Authorization token; 0 for the guest token or none. */
        int authUid;

        /**
         * The SDK's public URL of an uploaded object drops the endpoint's port and the bucket
         * ("http://localhost/<key>"); a URL sent back in that form is stored as the one this server
         * serves the object at (objects is that prefix).
         */
        Req(HttpExchange ex, Map<String, String> vars, byte[] body, String objects) {
            this.ex = ex;
            this.vars = vars;
            this.body = new String(body, StandardCharsets.UTF_8);
            parse(ex.getRequestURI().getRawQuery());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) parse(this.body);
            for (Map.Entry<String, String> e : params.entrySet()) {
                e.setValue(e.getValue().replace("http://localhost/", objects));
            }
        }

        private void parse(String s) {
            if (s == null || s.isEmpty()) return;
            for (String pair : s.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                try {
                    params.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
        }

        String header(String name) {
            String v = ex.getRequestHeaders().getFirst(name);
            return v == null ? "" : v.trim();
        }

        boolean has(String name) {
            String v = params.get(name);
            return v != null && !v.isEmpty();
        }

        /** A parameter as sent, or null when absent. */
        String str(String name) {
            return params.get(name);
        }

        /** A parameter that must be sent and not blank. */
        String need(String name, String msgIfMissing) {
            String v = params.get(name);
            if (v == null || v.trim().isEmpty()) throw new ApiError(400, msgIfMissing);
            return v.trim();
        }

        int i(String name) {
            return (int) l(name, 0);
        }

        int i(String name, int dflt) {
            return (int) l(name, dflt);
        }

        long l(String name) {
            return l(name, 0);
        }

        long l(String name, long dflt) {
            String v = vars.containsKey(name) ? vars.get(name) : params.get(name);
            if (v == null || v.trim().isEmpty()) return dflt;
            try {
                return Long.parseLong(v.trim());
            } catch (NumberFormatException e) {
                try {
                    return (long) Double.parseDouble(v.trim());
                } catch (NumberFormatException e2) {
                    throw new ApiError(400, "参数" + name + "格式错误");
                }
            }
        }

        double d(String name) {
            String v = params.get(name);
            if (v == null || v.trim().isEmpty()) return 0;
            try {
                return Double.parseDouble(v.trim());
            } catch (NumberFormatException e) {
                throw new ApiError(400, "参数" + name + "格式错误");
            }
        }

        /** A path variable as int. */
        int path(String name) {
            try {
                return Integer.parseInt(vars.get(name));
            } catch (NumberFormatException e) {
                throw new ApiError(404, 404, "资源不存在");
            }
        }

        <T> T json(Class<T> type) {
            try {
                T t = GSON.fromJson(body, type);
                if (t == null) throw new ApiError(400, "请求内容为空");
                return t;
            } catch (com.google.gson.JsonParseException e) {
                throw new ApiError(400, "请求内容格式错误");
            }
        }

        /** Checks that the token is the given user's (a {uid} path or a uid that acts on money). */
        void auth(int uid) {
            if (authUid == 0 || authUid != uid) throw new ApiError(401, 401, "登录已失效，请重新登录");
        }

        /** The page of a list that the offset and limit parameters ask for (20 from 0 by default). */
        <T> List<T> page(List<T> all) {
            int offset = Math.max(0, i("offset", 0));
            long limit = Math.max(0, l("limit", 20));
            List<T> out = new ArrayList<>();
            for (int k = offset; k < all.size() && out.size() < limit; k++) out.add(all.get(k));
            return out;
        }
    }
}
