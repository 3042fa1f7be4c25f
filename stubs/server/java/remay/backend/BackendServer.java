// Backend replacement (stand-in for the app's server, which cannot be had here): the HTTP server.
package remay.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Answers the app's Retrofit endpoints on 127.0.0.1 from in-memory state seeded from seed.json
 * (seeded account: mobile 13800000000, password 123456). Every endpoint is a POST with a JSON body
 * and answers {"code":200,"msg":"ok", ...payload} or {"code":4xx,"msg":"..."}. Besides the API it
 * serves placeholder images (GET /img/NAME.png), takes uploads (POST /upload?key=K&token=T, raw
 * body, answered with HTTP 200 or the failure code; GET /files/K) and serves the pages the app
 * opens in its web view: the points page (GET /index.php/point/index?token=T) and a member's QR
 * page (GET /qr/MEMBER_SN, the qr_code of the user info).
 */
public final class BackendServer {
    /** Endpoints whose requests carry no token. */
    private static final Set<String> OPEN = new HashSet<>(Arrays.asList("rapiv2/Common/sendSms", "rapiv2/Common/verifyMobile",
            "rapiv2/auth/register", "rapiv2/auth/login", "rapiv2/auth/restpass", "rapiv2/auth/thirdLogin"));

    private final HttpServer http;
    private final int port;
    /** The state; package-private so that test code can set what only a provider reports (a payment). */
    final Db db;
    private final Map<String, Req.Handler> routes = new HashMap<>();
    private volatile boolean verbose;

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        this.port = http.getAddress().getPort();
        db = new Db("http://127.0.0.1:" + this.port + "/");
        new AccountApi().routes(routes);
        new ShareApi().routes(routes);
        new MallApi().routes(routes);
        new OrderApi().routes(routes);
        new UserApi().routes(routes);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on 127.0.0.1:port (0 picks a free port). */
    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        http.stop(0);
    }

    /** Drops all state (accounts, tokens, orders, uploads) and seeds it again. */
    public void reset() {
        synchronized (db) {
            db.load();
        }
    }

    /** The last SMS code sent to the mobile, or null. */
    public String lastSmsCode(String mobile) {
        synchronized (db) {
            Object[] sent = db.sms.get(mobile);
            return sent == null ? null : (String) sent[0];
        }
    }

    public int port() {
        return port;
    }

    /** "http://127.0.0.1:PORT/", the value API.HOST should take. */
    public String host() {
        return db.host;
    }

    public static void main(String[] args) throws InterruptedException {
        BackendServer server = start(Integer.parseInt(System.getProperty("remay.backend.port", "18765")));
        server.verbose = true;
        System.out.println("Backend replacement listening on " + server.host() + " (seeded account 13800000000 / 123456)");
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (verbose) System.out.println(ex.getRequestMethod() + " " + path);
            boolean get = ex.getRequestMethod().equalsIgnoreCase("GET");
            byte[] body = read(ex.getRequestBody());
            if (get && path.startsWith("/img/")) {
                send(ex, 200, "image/png", png(path.substring(5)));
            } else if (get && path.startsWith("/files/")) {
                byte[] file;
                synchronized (db) {
                    file = db.files.get(path.substring(7));
                }
                if (file == null) send(ex, 404, "application/json; charset=UTF-8", fail(404, "文件不存在"));
                else send(ex, 200, contentType(path), file);
            } else if (!get && path.equals("/upload")) {
                JsonObject res = upload(query(ex.getRequestURI().getRawQuery()), body);
                send(ex, J.i(res, "code"), "application/json; charset=UTF-8", res.toString().getBytes(StandardCharsets.UTF_8));
            } else if (get && path.equals("/index.php/point/index")) {
                String page = pointsPage(query(ex.getRequestURI().getRawQuery()).getOrDefault("token", ""));
                if (page == null) send(ex, 401, "application/json; charset=UTF-8", fail(401, "请先登录"));
                else send(ex, 200, "text/html; charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
            } else if (get && path.startsWith("/qr/")) {
                String page = qrPage(path.substring(4));
                if (page == null) send(ex, 404, "application/json; charset=UTF-8", fail(404, "会员不存在"));
                else send(ex, 200, "text/html; charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
            } else if (!get && routes.containsKey(path.substring(1))) {
                String json = api(path.substring(1), new String(body, StandardCharsets.UTF_8));
                sendJson(ex, json);
                if (verbose) System.out.println("  -> " + (json.length() > 300 ? json.substring(0, 300) + "…" : json));
            } else {
                send(ex, 404, "application/json; charset=UTF-8", fail(404, "接口不存在"));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=UTF-8", fail(500, "服务器错误"));
        } finally {
            ex.close();
        }
    }

    /** Runs one endpoint under the state lock and wraps its payload in code/msg. */
    private String api(String path, String text) {
        JsonObject out = new JsonObject();
        synchronized (db) {
            try {
                JsonElement parsed = text.trim().isEmpty() ? new JsonObject() : new JsonParser().parse(text);
                J.check(parsed.isJsonObject(), "请求格式错误");
                JsonObject body = parsed.getAsJsonObject();
                Integer memberId = db.tokens.get(J.str(body, "token"));
                JsonObject me = memberId == null ? null : db.member(memberId);
                if (me == null && !OPEN.contains(path)) throw J.fail(401, "请先登录");
                db.sweep();
                JsonObject payload = routes.get(path).call(new Req(body, me, db));
                out.addProperty("code", 200);
                out.addProperty("msg", "ok");
                if (payload != null) {
                    for (Map.Entry<String, JsonElement> e : payload.entrySet()) {
                        if (!e.getValue().isJsonNull()) out.add(e.getKey(), e.getValue());
                    }
                }
            } catch (J.Fail f) {
                out = J.o("code", f.code, "msg", f.getMessage());
            } catch (com.google.gson.JsonParseException | IllegalStateException | ClassCastException e) {
                System.err.println("Bad request to " + path + ": " + e);
                out = J.o("code", 400, "msg", "请求格式错误");
            }
        }
        return out.toString();
    }

    /** Stores the raw body under key when token is an upload token handed out by getuploadtoken. */
    private JsonObject upload(Map<String, String> q, byte[] body) {
        String key = q.getOrDefault("key", "");
        synchronized (db) {
            if (!db.uploadTokens.containsKey(q.getOrDefault("token", ""))) return J.o("code", 401, "msg", "上传凭证无效");
            if (key.isEmpty() || key.startsWith("/") || key.contains("..")) return J.o("code", 400, "msg", "文件名无效");
            db.files.put(key, body);
            return J.o("code", 200, "msg", "ok", "key", key, "hash", Db.sign(new String(body, StandardCharsets.ISO_8859_1)),
                    "url", db.host + "files/" + key);
        }
    }

    /** The points page (积分商城) of the member the token names: name and points; null without a login. */
    private String pointsPage(String token) {
        synchronized (db) {
            Integer memberId = db.tokens.get(token);
            JsonObject m = memberId == null ? null : db.member(memberId);
            return m == null ? null : html("积分商城", Db.nick(m), "积分：" + J.i(m, "points"));
        }
    }

    /** The QR page of a member number: the number; null when no member has it. */
    private String qrPage(String memberSn) {
        synchronized (db) {
            for (JsonObject m : db.t("members")) {
                if (memberSn.equals(J.str(m, "member_sn"))) return html("二维码", "会员号：" + memberSn);
            }
            return null;
        }
    }

    /** A plain HTML page: the title, then each line as a paragraph. */
    private static String html(String title, String... lines) {
        StringBuilder out = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title>" + escape(title) + "</title></head><body>");
        for (String line : lines) out.append("<p>").append(escape(line)).append("</p>");
        return out.append("</body></html>").toString();
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> out = new HashMap<>();
        if (raw == null) return out;
        for (String kv : raw.split("&")) {
            int eq = kv.indexOf('=');
            if (eq <= 0) continue;
            try {
                out.put(URLDecoder.decode(kv.substring(0, eq), "UTF-8"), URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return out;
    }

    private static byte[] fail(int code, String msg) {
        return J.o("code", code, "msg", msg).toString().getBytes(StandardCharsets.UTF_8);
    }

    private static String contentType(String path) {
        String p = path.toLowerCase();
        if (p.endsWith(".png")) return "image/png";
        if (p.endsWith(".jpg") || p.endsWith(".jpeg")) return "image/jpeg";
        if (p.endsWith(".gif")) return "image/gif";
        if (p.endsWith(".webp")) return "image/webp";
        return "application/octet-stream";
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void sendJson(HttpExchange ex, String json) throws IOException {
        send(ex, 200, "application/json; charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---------------------------------------------------------------- placeholder images

    /** A 64x64 PNG of one colour picked from the name. */
    static byte[] png(String name) {
        int w = 64, h = 64;
        int c = name.hashCode();
        byte r = (byte) (0x60 + (c & 0x7f)), g = (byte) (0x60 + ((c >> 8) & 0x7f)), b = (byte) (0x60 + ((c >> 16) & 0x7f));
        byte[] raw = new byte[h * (1 + w * 3)];
        for (int y = 0; y < h; y++) {
            int row = y * (1 + w * 3);
            for (int x = 0; x < w; x++) {
                raw[row + 1 + x * 3] = r;
                raw[row + 2 + x * 3] = g;
                raw[row + 3 + x * 3] = b;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) z.write(buf, 0, deflater.deflate(buf));
        deflater.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0)
                .put((byte) 0).array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array(), 0, 4);
        out.write(t, 0, 4);
        out.write(data, 0, data.length);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array(), 0, 4);
    }
}
