// Stand-in for the app's backend, which can't be had here (stubs/server: HTTP server, dispatch, state).
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend, which can't be had here: a small HTTP server on loopback that
 * answers every path AuthApi and LoginApi call (POST /v1/&lt;path&gt;, JSON body or multipart) in
 * the BaseBean shape the app parses. Its state lives in memory, seeded from the data files in
 * stubs/server/data (system property standin.data overrides the directory); answers are built
 * from that state and the request's values, and writes change it. It refuses what a server must
 * to answer at all (an unknown user or session, a wrong password, SMS code or pay password, a
 * missing field, unknown goods, an order over the stock, an order or loan not the user's, a payment
 * over the usable limit, a cash loan over the cash limit, a card not bound or of an unknown bank);
 * outside payment channels answer unpaid. The area classes (AccountArea, MallArea, CreditArea)
 * register the handlers.
 */
public class StandInServer {

    /** Answers one request with the payload of "data" (null for none) or throws Fail. */
    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** A refusal: answered as result "fail" with its code and Chinese reason. */
    static class Fail extends RuntimeException {
        final String code;

        Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    static final Gson GSON = new Gson();
    private static final SecureRandom RANDOM = new SecureRandom();

    private final HttpServer http;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, String> randCodes = new HashMap<>();
    final Map<String, String> sessions = new HashMap<>();
    /** The bytes of uploaded files, by the path they are served on. */
    final Map<String, byte[]> uploads = new java.util.concurrent.ConcurrentHashMap<>();
    final JsonArray users;
    final JsonObject goodsData;
    final JsonArray orders;
    final JsonObject bills;
    final JsonObject config;
    private int seq = 1000;

    private StandInServer(int port, Path dataDir) throws IOException {
        users = read(dataDir, "user.json").getAsJsonArray("users");
        goodsData = read(dataDir, "goods.json");
        orders = read(dataDir, "orders.json").getAsJsonArray("orders");
        bills = read(dataDir, "bills.json");
        config = read(dataDir, "config.json");
        AccountArea.register(this);
        MallArea.register(this);
        CreditArea.register(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
    }

    public static StandInServer start(int port) {
        try {
            return new StandInServer(port, Paths.get(System.getProperty("standin.data", "stubs/server/data")));
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server could not start: " + e, e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
    }

    /** The last SMS code sent to this phone, or null. */
    public synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    public static void main(String[] args) {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("stand-in server: " + server.baseUrl());
    }

    // ---------------------------------------------------------------- dispatch

    void on(String path, Handler handler) {
        routes.put(path, handler);
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "").replaceFirst("^v1/", "");
        if (!routes.containsKey(path) && path.matches(".*\\.(png|jpe?g|gif|webp|apk)$")) {
            sendFile(ex, path);
            return;
        }
        JsonObject answer;
        try {
            Handler handler = routes.get(path);
            if (handler == null) {
                throw new Fail("sc100404", "接口不存在：" + path);
            }
            Req req = new Req(this, path, ex);
            Object data;
            synchronized (this) {
                data = handler.handle(req);
            }
            answer = data instanceof Raw ? ((Raw) data).json
                    : o("result", "success", "code", "sc000000", "message", "成功", "data", data);
        } catch (Fail f) {
            answer = o("result", "fail", "code", f.code, "message", f.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            answer = o("result", "fail", "code", "sc999999", "message", "系统繁忙，请稍后再试");
        }
        byte[] bytes = withImageHost(answer.deepCopy(), null).toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Colours of the plain images, one a kind (the first kind named in the path), grey otherwise. */
    private static final String[][] IMAGE_KINDS = {{"goods", "f28c28"}, {"banner", "3b7dd8"}, {"category", "2ea44f"},
            {"coupon", "e5534b"}, {"window", "d63384"}, {"ad", "8250df"}, {"bank", "1b7c83"}, {"share", "bf8700"}};

    /** An uploaded file's path answered with its bytes, another image path with a small PNG of one solid colour made now; an .apk path with the update's package bytes. */
    private void sendFile(HttpExchange ex, String path) throws IOException {
        byte[] bytes;
        if (uploads.containsKey(path)) {
            bytes = uploads.get(path);
            ex.getResponseHeaders().set("Content-Type", "image/*");
        } else if (path.endsWith(".apk")) {
            bytes = ("stand-in package " + path).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        } else {
            String colour = "9e9e9e";
            for (String[] kind : IMAGE_KINDS) {
                if (path.contains(kind[0])) {
                    colour = kind[1];
                    break;
                }
            }
            java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(120, 120, java.awt.image.BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D g = image.createGraphics();
            g.setColor(new java.awt.Color(Integer.parseInt(colour, 16)));
            g.fillRect(0, 0, 120, 120);
            g.dispose();
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            javax.imageio.ImageIO.write(image, "png", png);
            bytes = png.toByteArray();
            ex.getResponseHeaders().set("Content-Type", "image/png");
        }
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Seeded image paths (relative; not the srcIp-based "src" ones nor uploaded files' "content") answered on this server's own address. */
    private JsonElement withImageHost(JsonElement e, String key) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
                m.setValue(withImageHost(m.getValue(), m.getKey()));
            }
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                a.set(i, withImageHost(a.get(i), key));
            }
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && !java.util.Arrays.asList("src", "content").contains(key)
                && e.getAsString().matches("[\\w/.-]+\\.(png|jpe?g|gif|webp)")) {
            return new JsonPrimitive(baseUrl() + e.getAsString());
        }
        return e;
    }

    /** A whole answer body in a shape of its own (some paths answer "status" instead of "result"). */
    static class Raw {
        final JsonObject json;

        Raw(JsonObject json) {
            this.json = json;
        }
    }

    /** One request: its path, its values (JSON body or multipart fields), headers and files. */
    static class Req {
        final StandInServer s;
        final String path;
        final JsonObject body;
        final Map<String, String> headers = new HashMap<>();
        final List<String> files = new ArrayList<>();
        final List<byte[]> fileBytes = new ArrayList<>();

        Req(StandInServer s, String path, HttpExchange ex) throws IOException {
            this.s = s;
            this.path = path;
            for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
                headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
            }
            byte[] raw = readAll(ex.getRequestBody());
            String type = headers.getOrDefault("content-type", "");
            if (type.contains("multipart/form-data")) {
                body = new JsonObject();
                parseMultipart(raw, type.replaceFirst(".*boundary=", "").replace("\"", ""));
            } else {
                String text = new String(raw, StandardCharsets.UTF_8).trim();
                JsonElement parsed = text.isEmpty() ? null : new JsonParser().parse(text);
                body = parsed != null && parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
            }
        }

        private void parseMultipart(byte[] raw, String boundary) {
            String all = new String(raw, StandardCharsets.ISO_8859_1);
            for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) {
                    continue;
                }
                String head = part.substring(0, split);
                String value = part.substring(split + 4).replaceFirst("\r\n$", "");
                java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                if (!name.find()) {
                    continue;
                }
                java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                if (file.find()) {
                    files.add(file.group(1));
                    fileBytes.add(value.getBytes(StandardCharsets.ISO_8859_1));
                } else {
                    body.addProperty(name.group(1),
                            new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        }

        /** The value under key as text, or null when absent. */
        String s(String key) {
            JsonElement e = body.get(key);
            if (e == null || e.isJsonNull()) {
                return null;
            }
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        /** The value as text, failing with the reason when it is missing. */
        String need(String key, String reason) {
            String v = s(key);
            if (v == null || v.isEmpty()) {
                throw new Fail("sc100010", reason);
            }
            return v;
        }

        int i(String key, int def) {
            String v = s(key);
            try {
                return v == null || v.isEmpty() ? def : (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        double d(String key, double def) {
            String v = s(key);
            try {
                return v == null || v.isEmpty() ? def : Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        JsonElement e(String key) {
            return body.get(key);
        }

        /** The user this request is for: its session token, else the userId header or value. */
        JsonObject user() {
            String token = s("token");
            String id = token != null ? s.sessions.get(token) : null;
            if (id == null) {
                id = headers.get("userid");
            }
            if (id == null || id.isEmpty() || "null".equals(id)) {
                id = s("userId");
            }
            if (id == null || id.isEmpty() || "null".equals(id)) {
                throw new Fail("sc100001", "请先登录");
            }
            JsonObject user = s.userById(id);
            if (user == null) {
                throw new Fail("sc100002", "用户不存在");
            }
            return user;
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

    private static JsonObject read(Path dir, String name) throws IOException {
        return new JsonParser().parse(new String(Files.readAllBytes(dir.resolve(name)), StandardCharsets.UTF_8))
                .getAsJsonObject();
    }

    // ---------------------------------------------------------------- state lookups

    JsonObject userById(String id) {
        return find(users, "userId", id);
    }

    JsonObject userByPhone(String phone) {
        return find(users, "mobile", phone);
    }

    JsonObject goods(String skuCode) {
        return find(goodsData.getAsJsonArray("goods"), "skuCode", skuCode);
    }

    /** The goods of the asked sku; an unknown sku is refused. */
    JsonObject needGoods(String skuCode) {
        JsonObject g = goods(skuCode);
        if (g == null) {
            throw new Fail("sc100200", "商品不存在或已下架");
        }
        return g;
    }

    /** The user's order of that number (or id); another user's or an unknown number is refused. */
    JsonObject order(JsonObject user, String orderNo) {
        // the loans (consumption records) know their order by its numeric id
        JsonObject order = find(orders, "orderNo", orderNo);
        if (order == null) {
            order = find(orders, "orderId", orderNo);
        }
        if (order == null || !str(order, "userId").equals(str(user, "userId"))) {
            throw new Fail("sc200002", "订单不存在");
        }
        return order;
    }

    static JsonObject find(JsonArray list, String key, String value) {
        if (value == null) {
            return null;
        }
        for (JsonElement e : list) {
            JsonElement v = e.getAsJsonObject().get(key);
            if (v != null && !v.isJsonNull() && value.equals(v.getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    synchronized String nextId() {
        return String.valueOf(++seq);
    }

    // ---------------------------------------------------------------- SMS and one-time codes

    /** Makes a 6-digit code for the phone, keeps it and prints it to the log. */
    String sendSms(String phone) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("stand-in server: SMS code for " + phone + ": " + code);
        return code;
    }

    /** MD5 of the UTF-8 text in hex, as the app's PasswordEncoder sends passwords. */
    static String md5(String text) {
        try {
            byte[] digest = java.security.MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    void checkSms(String phone, String code) {
        if (code == null || !code.equals(smsCodes.get(phone))) {
            throw new Fail("sc100003", "短信验证码错误");
        }
    }

    /** A random code proving a verified step, to be shown again by the next call. */
    String issueRandCode(String phone) {
        String code = Long.toString(Math.abs(RANDOM.nextLong()), 36);
        randCodes.put(phone, code);
        return code;
    }

    void checkRandCode(String phone, String code) {
        if (code == null || !code.equals(randCodes.get(phone))) {
            throw new Fail("sc100003", "验证已失效，请重新获取验证码");
        }
    }

    void checkPayPassword(JsonObject user, String password) {
        if (!payPasswordMatches(user, password)) {
            throw new Fail("sc100004", "支付密码错误");
        }
    }

    /** The pay password as typed, or as the cashier's password dialog sends it (its MD5). */
    static boolean payPasswordMatches(JsonObject user, String password) {
        String stored = str(user, "payPassword");
        return password != null && !stored.isEmpty() && (password.equals(stored) || password.equalsIgnoreCase(md5(stored)));
    }

    // ---------------------------------------------------------------- JSON helpers

    /** A JSON object from key/value pairs. */
    static JsonObject o(Object... kv) {
        JsonObject obj = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            obj.add((String) kv[i], j(kv[i + 1]));
        }
        return obj;
    }

    static JsonElement j(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        } else if (v instanceof JsonElement) {
            return (JsonElement) v;
        } else if (v instanceof String) {
            return new JsonPrimitive((String) v);
        } else if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        } else if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        } else if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object item : (Collection<?>) v) {
                a.add(j(item));
            }
            return a;
        }
        return GSON.toJsonTree(v);
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static double num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** Copies the named members of a seeded object into a new one. */
    static JsonObject pick(JsonObject from, String... keys) {
        JsonObject out = new JsonObject();
        for (String k : keys) {
            if (from.has(k)) {
                out.add(k, from.get(k));
            }
        }
        return out;
    }

    /** One page (1-based) of a list. */
    static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, (Math.max(page, 1) - 1) * size);
        return from >= all.size() ? new ArrayList<T>() : all.subList(from, Math.min(all.size(), from + size));
    }

    static List<JsonObject> list(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }
}
