/*
 * Stand-in for the app's backend (stubs/, not the real server). A plain HTTP server on 127.0.0.1
 * that answers the paths of the four Retrofit services from one data file, store.json: the
 * "routes" table says what each path does with the "data" collections and objects, "pages" holds
 * the web pages the app opens. Start: java stub.backend.BackendStub <port> [store.json].
 */
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class BackendStub {
    static final int OK = 200, FAIL = 404; // Constants.SUCCESS / Constants.FAIL
    // Paging, code and token parameters never filter a list nor land in a record.
    static final List<String> RESERVED = Arrays.asList("pageNumber", "pageSize", "page", "size", "authCode", "token");
    static final List<String> STARTS = Arrays.asList("start", "startTime", "startDay", "beginTime");
    static final List<String> ENDS = Arrays.asList("end", "endTime", "endDay");
    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    static BackendStub current;

    final JsonObject routes, data, pages;
    final Map<String, String> codes = new ConcurrentHashMap<>();
    final File files;
    final Random random = new Random();
    HttpServer server;

    BackendStub(File store) throws IOException {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        String text = new String(Files.readAllBytes(store.toPath()), StandardCharsets.UTF_8)
                .replace("{today}", day.format(new Date())).replace("{yesterday}", day.format(new Date(System.currentTimeMillis() - 86400000L)));
        JsonObject root = GSON.fromJson(text, JsonObject.class);
        routes = root.getAsJsonObject("routes");
        data = root.getAsJsonObject("data");
        pages = root.getAsJsonObject("pages");
        files = Files.createTempDirectory("stub-uploads").toFile();
    }

    /** Requests being answered, and when the last one was: the phone stand-in waits for the app's network to settle. */
    public static final java.util.concurrent.atomic.AtomicInteger busy = new java.util.concurrent.atomic.AtomicInteger();
    public static volatile long lastAnswered;

    /** Starts the stand-in on 127.0.0.1 (0 = a free port) with the store named by the system property "stub.store". */
    public static synchronized int start(int port) throws IOException {
        return start(port, new File(System.getProperty("stub.store", "stubs/backend/store.json")));
    }

    public static synchronized int start(int port, File store) throws IOException {
        stop();
        BackendStub s = new BackendStub(store);
        s.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.server.createContext("/", ex -> {
            busy.incrementAndGet();
            try { s.handle(ex); } finally { lastAnswered = System.currentTimeMillis(); busy.decrementAndGet(); }
        });
        s.server.start();
        current = s;
        return s.server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (current != null) current.server.stop(0);
        current = null;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        port = args.length > 1 ? start(port, new File(args[1])) : start(port);
        System.out.println("Backend stand-in on http://127.0.0.1:" + port + "/");
    }

    // ---------------------------------------------------------------- request

    synchronized void handle(HttpExchange ex) throws IOException {
        JsonObject out;
        try {
            String raw = ex.getRequestURI().toString(); // not getRawPath(): "//x/.." would parse as a host
            int q = raw.indexOf('?');
            String path = (q < 0 ? raw : raw.substring(0, q)).replaceAll("/+", "/").replaceFirst("^/", "");
            String decoded = URLDecoder.decode(path.replace("+", "%2B"), "UTF-8");
            if (decoded.startsWith("files/")) {
                File f = new File(files, decoded.substring(6).replace("/", ""));
                send(ex, f.isFile() ? 200 : 404, Files.probeContentType(f.toPath()), f.isFile() ? Files.readAllBytes(f.toPath()) : new byte[0]);
                return;
            }
            Map<String, String> p = new LinkedHashMap<>();
            parse(q < 0 ? null : raw.substring(q + 1), p);
            Map<String, String> up = new LinkedHashMap<>();
            body(ex, p, up);
            String accept = ex.getRequestHeaders().getFirst("Accept");
            JsonObject r = route(path, p);
            if (pages.has(decoded) && (r == null || accept != null && accept.contains("text/html"))) {
                String html = "<html><head><meta charset=\"utf-8\"></head><body>" + pages.get(decoded).getAsString() + "</body></html>";
                send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (r == null) out = fail("未知接口: " + decoded);
            else if (!str(r, "m", "GET").equals(ex.getRequestMethod())) out = fail("请求方法不支持: " + ex.getRequestMethod());
            else out = serve(r, p, up, account(ex), "http://" + ex.getRequestHeaders().getFirst("Host") + "/");
        } catch (Exception e) {
            out = fail("服务异常: " + e);
        }
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
    }

    /** The route for a path: an exact entry, else one whose {name} segments take the path's values into p. */
    JsonObject route(String path, Map<String, String> p) throws IOException {
        if (routes.has(path)) return routes.getAsJsonObject(path);
        String[] segs = path.split("/");
        for (Map.Entry<String, JsonElement> e : routes.entrySet()) {
            String[] keys = e.getKey().split("/");
            if (keys.length != segs.length) continue;
            Map<String, String> vars = new HashMap<>();
            boolean match = true;
            for (int i = 0; i < keys.length && match; i++) {
                if (keys[i].startsWith("{")) vars.put(keys[i].substring(1, keys[i].length() - 1), URLDecoder.decode(segs[i], "UTF-8"));
                else match = keys[i].equals(segs[i]);
            }
            if (match) {
                p.putAll(vars);
                return e.getValue().getAsJsonObject();
            }
        }
        return null;
    }

    /** The account whose token the request carries (header "token" or "Authorization"), else the first account. */
    JsonObject account(HttpExchange ex) {
        String t = ex.getRequestHeaders().getFirst("token");
        if (t == null) t = ex.getRequestHeaders().getFirst("Authorization");
        JsonArray accounts = data.getAsJsonArray("accounts");
        for (JsonElement a : accounts) if (t != null && t.replace("Bearer ", "").equals(str(a.getAsJsonObject(), "token", null))) return a.getAsJsonObject();
        return accounts.get(0).getAsJsonObject();
    }

    // ---------------------------------------------------------------- actions

    JsonObject serve(JsonObject r, Map<String, String> p, Map<String, String> up, JsonObject me, String base) {
        String c = str(r, "c", null), k = str(r, "k", null), pk = str(r, "p", k);
        if (r.has("code")) {
            String phone = p.get(str(r, "code", null)), code = p.get("authCode");
            if (code == null || !code.equals(codes.get(phone))) return fail("验证码错误");
            codes.remove(phone);
        }
        JsonObject shop = find(data.getAsJsonArray("shops"), "shopId", str(me, "shopId", ""));
        Map<String, String> vars = new HashMap<>(p);
        vars.put("now", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        vars.put("shopId", str(me, "shopId", ""));
        vars.put("mobile", str(me, "mobile", ""));
        vars.put("no", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (1000 + random.nextInt(9000)));
        switch (str(r, "do", "")) {
            case "list": {
                List<JsonObject> rows = filter(r, c, p);
                int size = num(p.getOrDefault("pageSize", p.getOrDefault("size", str(r, "pageSize", "10")))).intValue();
                int page = num(p.getOrDefault("pageNumber", p.getOrDefault("page", "1"))).intValue();
                JsonArray slice = new JsonArray();
                for (int i = Math.max(0, (page - 1) * size); i < Math.min(rows.size(), page * size); i++) slice.add(rows.get(i));
                if (!"page".equals(str(r, "w", ""))) return ok("datas", slice);
                JsonObject pg = new JsonObject();
                pg.add("records", slice);
                pg.addProperty("total", rows.size());
                pg.addProperty("current", page);
                pg.addProperty("size", size);
                pg.addProperty("pages", (rows.size() + size - 1) / size);
                return ok("data", pg);
            }
            case "get": {
                List<JsonObject> rows = filter(r, c, p);
                if (!rows.isEmpty()) return ok("data", join(r, copy(rows.get(0))));
                return r.has("none") ? ok("data", new JsonObject()) : fail(str(r, "msg", "记录不存在"));
            }
            case "exists":
                return ok("data", obj("status", filter(r, c, p).isEmpty() ? 2 : 1));
            case "obj": {
                JsonElement o = copy(data.get(c));
                if (o.isJsonArray()) return ok("datas", o);
                if (!o.isJsonObject()) return ok("data", o);
                JsonObject res = r.has("me") ? merge(copy(shop), o.getAsJsonObject()) : o.getAsJsonObject();
                if (r.has("emb")) for (Map.Entry<String, JsonElement> e : r.getAsJsonObject("emb").entrySet()) res.add(e.getKey(), data.get(e.getValue().getAsString()));
                return ok("data", res);
            }
            case "me":
                return ok("data", shop);
            case "meset":
                merge(c == null ? shop : me, fill(r, p, vars));
                return ok(null, null);
            case "put":
                if (r.has("fm")) data.getAsJsonObject(c).add(str(r.getAsJsonObject("fm"), p.get("type"), "-"), r.get("v"));
                else if (r.has("set") && r.get("set").isJsonPrimitive()) data.add(c, resolve(r.get("set"), vars));
                else join(r, merge(data.getAsJsonObject(c), fill(r, p, vars)));
                return ok(r.has("ret") ? "data" : null, data.get(c));
            case "add": {
                JsonObject rec = fill(r, p, vars);
                if (k != null && !rec.has(k)) rec.addProperty(k, nextId(data.getAsJsonArray(c), k));
                data.getAsJsonArray(c).add(rec);
                moveFirst(data.getAsJsonArray(c));
                return ok(r.has("ret") ? "data" : null, rec);
            }
            case "edit": {
                JsonObject rec = find(data.getAsJsonArray(c), k, p.get(pk));
                if (rec == null || !fits(r, rec)) return fail(str(r, "msg", "记录不存在"));
                merge(rec, fill(r, p, vars));
                String one = str(r, "one", null);
                if (one != null && same(rec.get(one), "1"))
                    for (JsonElement e : data.getAsJsonArray(c)) if (e != rec) e.getAsJsonObject().addProperty(one, 0);
                return ok(r.has("ret") ? "data" : null, rec);
            }
            case "del": {
                JsonArray a = data.getAsJsonArray(c);
                int n = a.size();
                for (String id : String.valueOf(p.get(pk)).split(","))
                    for (int i = a.size() - 1; i >= 0; i--) if (same(a.get(i).getAsJsonObject().get(k), id) && fits(r, a.get(i).getAsJsonObject())) a.remove(i);
                return n == a.size() ? fail("记录不存在") : ok(null, null);
            }
            case "flip": {
                JsonArray v = r.getAsJsonArray("v");
                String f = str(r, "f", null);
                int n = 0;
                for (String id : String.valueOf(p.get(pk)).split(",")) {
                    JsonObject rec = find(data.getAsJsonArray(c), k, id);
                    if (rec == null) continue;
                    rec.add(f, same(rec.get(f), v.get(0).getAsString()) ? v.get(1) : v.get(0));
                    n++;
                }
                return n == 0 ? fail("记录不存在") : ok(null, null);
            }
            case "pick": {
                JsonObject rec = find(data.getAsJsonArray(c), k, p.get(pk));
                if (rec == null) return fail("记录不存在");
                for (JsonElement e : data.getAsJsonArray(c)) e.getAsJsonObject().addProperty(str(r, "f", null), e == rec ? 1 : 0);
                return ok(null, null);
            }
            case "sum": {
                List<JsonObject> rows = filter(r, c, p);
                JsonObject res = new JsonObject();
                for (Map.Entry<String, JsonElement> e : r.getAsJsonObject("sum").entrySet()) {
                    String[] spec = e.getValue().getAsString().split("\\|");
                    double t = 0;
                    for (JsonObject row : rows) {
                        if (spec.length > 1 && !same(row.get(spec[1].split("=")[0]), spec[1].split("=")[1])) continue;
                        t += spec[0].equals("#") ? 1 : num(str(row, spec[0], "0"));
                    }
                    res.addProperty(e.getKey(), spec[0].equals("#") ? (Number) (int) t : round(t));
                }
                return ok("data", res);
            }
            case "fee": {
                JsonObject fees = data.getAsJsonObject("fees");
                double a = num(p.getOrDefault(str(r, "a", "price"), "0"));
                double fee = round(a * fees.get("rate").getAsDouble()), fixed = fees.get("fixed").getAsDouble(), tax = round(a * fees.get("tax").getAsDouble());
                Map<String, Object> v = new HashMap<>();
                v.put("amount", a); v.put("fee", fee); v.put("fixed", fixed); v.put("tax", tax);
                v.put("net", round(a - fee - fixed - tax)); v.put("no", vars.get("no")); v.put("note", fees.get("note").getAsString());
                JsonObject res = new JsonObject();
                for (Map.Entry<String, JsonElement> e : r.getAsJsonObject("o").entrySet()) res.add(e.getKey(), GSON.toJsonTree(v.get(e.getValue().getAsString())));
                return ok("data", res);
            }
            case "sms": {
                String phone = p.get("mobile"), code = String.format("%06d", random.nextInt(1000000));
                if (phone == null || phone.isEmpty()) return fail("手机号码不能为空");
                codes.put(phone, code);
                // No text message is sent: the code only goes to this process's standard output,
                // where a tester reads it for the later code check in serve.
                System.out.println("SMS code for " + phone + ": " + code);
                return ok(null, null, "验证码已发送");
            }
            case "login": {
                JsonObject a = null;
                for (JsonElement e : data.getAsJsonArray("accounts")) {
                    JsonObject x = e.getAsJsonObject();
                    boolean user = same(x.get("mobile"), p.get("mobile")) || same(x.get("username"), p.get("mobile"));
                    if (user && (r.has("code") || same(x.get("password"), p.get("password")))) a = x;
                }
                if (a == null) return fail(r.has("code") ? "该手机号未注册" : "账号或密码错误");
                return login(a);
            }
            case "register": {
                if (find(data.getAsJsonArray("accounts"), "mobile", p.get("mobile")) != null) return fail("该手机号已注册");
                JsonObject s = obj("shopId", String.valueOf(nextId(data.getAsJsonArray("shops"), "shopId")));
                s.addProperty("serviceTypeId", num(p.getOrDefault("serviceTypeId", "3")).intValue());
                s.addProperty("shopStatus", 1);
                s.addProperty("contactMobile", p.get("mobile"));
                data.getAsJsonArray("shops").add(s);
                JsonObject a = obj("shopAdminId", nextId(data.getAsJsonArray("accounts"), "shopAdminId"));
                for (String f : new String[]{"mobile", "areaCode"}) a.addProperty(f, p.get(f));
                a.addProperty("username", p.get("mobile"));
                a.addProperty("isNotCashier", 0);
                a.add("shopId", s.get("shopId"));
                data.getAsJsonArray("accounts").add(a);
                return login(a);
            }
            case "apply": {
                JsonObject s = find(data.getAsJsonArray("shops"), "shopId", p.get("shopId"));
                if (s == null) return fail("店铺不存在");
                merge(s, fill(r, p, vars));
                for (Map.Entry<String, String> e : up.entrySet()) s.addProperty(e.getKey(), base + "files/" + e.getValue());
                s.addProperty("shopStatus", 2);
                return ok("data", s);
            }
            case "third": {
                JsonObject a = find(data.getAsJsonArray("accounts"), "openid", p.get("openid"));
                if (a != null) return login(a);
                return ok("data", obj("isBinding", 0));
            }
            case "bind": {
                JsonObject a = find(data.getAsJsonArray("accounts"), k, p.get(pk));
                if (a == null) return fail(str(r, "msg", "账号不存在"));
                merge(a, fill(r, p, vars));
                return login(a);
            }
            case "upload": {
                JsonArray urls = new JsonArray();
                for (String f : up.values()) urls.add(base + "files/" + f);
                if (urls.size() == 0) return fail("没有收到文件");
                if (c == null) return ok("datas", urls);
                shop.add(c, urls.get(0));
                return ok("data", obj("savaPath", urls.get(0).getAsString()));
            }
            case "version": {
                JsonObject v = copy(data.getAsJsonObject("version"));
                v.addProperty("isUpdate", v.get("code").getAsInt() > num(p.get("code")) ? 1 : 0);
                return ok("data", v);
            }
            case "mqtt": {
                String url = System.getProperty("mqtt.url", "tcp://127.0.0.1:1883");
                int i = url.lastIndexOf(':');
                JsonObject m = copy(data.getAsJsonObject("mqtt"));
                m.addProperty("mottUrl", url.substring(0, i));
                m.addProperty("port", url.substring(i + 1));
                return ok("data", m);
            }
            case "msgs": {
                JsonObject res = new JsonObject();
                for (Map.Entry<String, JsonElement> e : r.getAsJsonObject("kinds").entrySet()) {
                    JsonObject latest = null;
                    int unread = 0;
                    for (JsonElement m : data.getAsJsonArray(c)) {
                        JsonObject x = m.getAsJsonObject();
                        if (!same(x.get("kind"), e.getValue().getAsString())) continue;
                        if (latest == null) latest = copy(x);
                        if (same(x.get("isRead"), "0")) unread++;
                    }
                    if (latest != null) latest.addProperty("amount", unread);
                    res.add(e.getKey(), latest);
                }
                return ok("data", res);
            }
            case "writeoff": {
                JsonObject o = find(data.getAsJsonArray(c), "orderId", p.get("orderId"));
                if (o == null) return fail("订单不存在");
                if (!same(o.get("orderStatus"), "2")) return fail("该券码已核销或不可使用");
                String list = p.getOrDefault("couponCodes", p.getOrDefault("couponCode", ""));
                JsonArray done = new JsonArray();
                for (String code : list.split(",")) if (!code.isEmpty()) done.add(code);
                merge(o, fill(r, p, vars));
                JsonObject res = obj("num", done.size());
                res.add("codes", done);
                return ok("data", res, "核销成功");
            }
            case "check":
                return ok(null, null);
            default:
                return fail("未知操作");
        }
    }

    /** A login answer: the account over its shop's record, with a token. */
    JsonObject login(JsonObject a) {
        JsonObject s = find(data.getAsJsonArray("shops"), "shopId", str(a, "shopId", ""));
        if (s != null && same(s.get("shopStatus"), "-2")) return fail("该账号已注销");
        if (!a.has("token")) a.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
        JsonObject res = merge(s == null ? new JsonObject() : copy(s), a);
        res.remove("password");
        res.addProperty("nikename", str(a, "nickname", ""));
        res.addProperty("isBinding", a.has("openid") ? 1 : 0);
        return ok("data", res, "登录成功");
    }

    /** Records of collection c (projected by the route's "as") that match the route's "where" and the request's fields. */
    List<JsonObject> filter(JsonObject r, String c, Map<String, String> p) {
        List<JsonObject> rows = new ArrayList<>();
        JsonObject as = r.has("as") ? r.getAsJsonObject("as") : new JsonObject();
        JsonObject map = r.has("map") ? r.getAsJsonObject("map") : new JsonObject();
        JsonObject alias = r.has("al") ? r.getAsJsonObject("al") : new JsonObject();
        String dt = str(r, "dt", "createTime");
        next:
        for (JsonElement e : data.getAsJsonArray(c)) {
            JsonObject row = copy(e.getAsJsonObject());
            for (Map.Entry<String, JsonElement> a : as.entrySet()) {
                if (a.getValue().isJsonNull()) { row.remove(a.getKey()); continue; }
                String[] src = a.getValue().getAsString().split("\\.");
                JsonElement v = row.get(src[0]);
                if (src.length > 1 && v != null && v.isJsonArray()) v = v.getAsJsonArray().size() > 0 ? v.getAsJsonArray().get(0) : null;
                row.add(a.getKey(), v);
            }
            if (!fits(r, row)) continue;
            for (Map.Entry<String, String> q : p.entrySet()) {
                String key = alias.has(q.getKey()) ? alias.get(q.getKey()).getAsString() : q.getKey(), v = q.getValue();
                if (v == null || v.isEmpty() || RESERVED.contains(key)) continue;
                String t = v.matches("\\d{4}-.*") ? str(row, dt, null) : null;
                if (STARTS.contains(key) && t != null && t.compareTo(v) < 0) continue next;
                if (ENDS.contains(key) && t != null && t.substring(0, Math.min(t.length(), v.length())).compareTo(v) > 0) continue next;
                if (!row.has(key)) continue;
                if (map.has(key) && map.getAsJsonObject(key).has(v)) {
                    JsonElement allowed = map.getAsJsonObject(key).get(v);
                    if (allowed.isJsonNull()) continue;
                    boolean in = false;
                    for (JsonElement x : allowed.getAsJsonArray()) in |= same(row.get(key), x.getAsString());
                    if (!in) continue next;
                } else if (!same(row.get(key), v)) continue next;
            }
            rows.add(row);
        }
        return rows;
    }

    /** Whether a record meets the route's fixed "where" fields. */
    static boolean fits(JsonObject r, JsonObject rec) {
        if (r.has("where")) for (Map.Entry<String, JsonElement> w : r.getAsJsonObject("where").entrySet())
            if (!same(rec.get(w.getKey()), w.getValue().getAsString())) return false;
        return true;
    }

    /** A record from the request: its fields (minus reserved ones), JSON bodies decoded, "arr" fields as arrays, empty "num" fields as null, the parent of its category in the "up" table, then the route's "set". */
    JsonObject fill(JsonObject r, Map<String, String> p, Map<String, String> vars) {
        JsonObject rec = new JsonObject();
        for (Map.Entry<String, String> e : p.entrySet()) if (!RESERVED.contains(e.getKey())) rec.addProperty(e.getKey(), e.getValue());
        if (r.has("arr")) for (JsonElement f : r.getAsJsonArray("arr")) {
            String v = str(rec, f.getAsString(), null);
            if (v == null) continue;
            JsonArray a = new JsonArray();
            if (v.trim().startsWith("[")) a = GSON.fromJson(v, JsonArray.class);
            else for (String s : v.split(",")) if (!s.isEmpty()) a.add(s);
            rec.add(f.getAsString(), a);
        }
        if (r.has("num")) for (JsonElement f : r.getAsJsonArray("num")) if ("".equals(str(rec, f.getAsString(), null))) rec.add(f.getAsString(), JsonNull.INSTANCE);
        if (r.has("up") && rec.has("categoryId")) rec.add("parentCategoryId", parent(data.getAsJsonArray(str(r, "up", null)), str(rec, "categoryId", null), 0));
        if (r.has("set") && r.get("set").isJsonObject())
            for (Map.Entry<String, JsonElement> e : r.getAsJsonObject("set").entrySet()) rec.add(e.getKey(), resolve(e.getValue(), vars));
        return rec;
    }

    /** The category id's parent in a table of categories with their children (0 for a top-level one), else null. */
    static JsonElement parent(JsonArray cats, String id, long up) {
        for (JsonElement e : cats) {
            JsonObject cat = e.getAsJsonObject();
            if (same(cat.get("categoryId"), id)) return new JsonPrimitive(up);
            JsonElement p = cat.has("children") ? parent(cat.getAsJsonArray("children"), id, cat.get("categoryId").getAsLong()) : null;
            if (p != null) return p;
        }
        return null;
    }

    /** The route's "join" [collection, key, fields...]: the record takes those fields from the record there with the same key, or loses them. */
    JsonObject join(JsonObject r, JsonObject rec) {
        if (!r.has("join")) return rec;
        JsonArray j = r.getAsJsonArray("join");
        String key = j.get(1).getAsString();
        JsonObject from = find(data.getAsJsonArray(j.get(0).getAsString()), key, str(rec, key, null));
        for (int i = 2; i < j.size(); i++) {
            String f = j.get(i).getAsString();
            if (from != null && from.has(f)) rec.add(f, from.get(f));
            else rec.remove(f);
        }
        return rec;
    }

    /** "$name" takes a request field or $now/$shopId/$mobile/$no; anything else is kept as written. */
    static JsonElement resolve(JsonElement v, Map<String, String> vars) {
        if (!v.isJsonPrimitive() || !v.getAsString().startsWith("$")) return v;
        String s = vars.get(v.getAsString().substring(1));
        return s == null ? JsonNull.INSTANCE : new JsonPrimitive(s);
    }

    // ---------------------------------------------------------------- helpers

    void body(HttpExchange ex, Map<String, String> p, Map<String, String> up) throws IOException {
        byte[] b = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (b.length == 0) return;
        if (type.startsWith("multipart/")) multipart(b, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), p, up);
        else if (type.contains("json")) {
            JsonObject o = GSON.fromJson(new String(b, StandardCharsets.UTF_8), JsonObject.class);
            JsonElement enc = o.get("data");
            if (enc != null && enc.isJsonPrimitive()) o = decode(enc.getAsString());
            for (Map.Entry<String, JsonElement> e : o.entrySet())
                p.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
        } else parse(new String(b, StandardCharsets.UTF_8), p);
    }

    /** The combo form arrives as {"data": text}: JSON, or JSON in Base64. */
    static JsonObject decode(String s) {
        if (s.trim().startsWith("{")) return GSON.fromJson(s, JsonObject.class);
        return GSON.fromJson(new String(Base64.getMimeDecoder().decode(s), StandardCharsets.UTF_8), JsonObject.class);
    }

    void multipart(byte[] b, String boundary, Map<String, String> p, Map<String, String> up) throws IOException {
        String all = new String(b, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h), content = part.substring(h + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            String name = attr(head, "name"), file = attr(head, "filename");
            if (name == null) continue;
            if (file == null) p.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            else {
                String saved = UUID.randomUUID().toString().substring(0, 8) + "_" + file.replaceAll("[^A-Za-z0-9._-]", "");
                Files.write(new File(files, saved).toPath(), content.getBytes(StandardCharsets.ISO_8859_1));
                up.put(name, saved);
            }
        }
    }

    static String attr(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    static void parse(String q, Map<String, String> p) throws IOException {
        if (q == null || q.isEmpty()) return;
        for (String kv : q.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) p.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) o.write(buf, 0, n);
        return o.toByteArray();
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream o = ex.getResponseBody()) { o.write(body); }
    }

    static JsonObject ok(String key, JsonElement value) { return ok(key, value, "操作成功"); }

    static JsonObject ok(String key, JsonElement value, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", OK);
        o.addProperty("message", message);
        if (key != null) o.add(key, value);
        return o;
    }

    static JsonObject fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", FAIL);
        o.addProperty("message", message);
        return o;
    }

    static JsonObject obj(String k, Object v) {
        JsonObject o = new JsonObject();
        o.add(k, GSON.toJsonTree(v));
        return o;
    }

    @SuppressWarnings("unchecked")
    static <T extends JsonElement> T copy(T e) { return (T) GSON.fromJson(GSON.toJson(e), JsonElement.class); }

    static JsonObject merge(JsonObject into, JsonObject from) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) into.add(e.getKey(), e.getValue());
        return into;
    }

    static JsonObject find(JsonArray a, String k, String v) {
        for (JsonElement e : a) if (same(e.getAsJsonObject().get(k), v)) return e.getAsJsonObject();
        return null;
    }

    static void moveFirst(JsonArray a) {
        JsonElement last = a.remove(a.size() - 1);
        List<JsonElement> rest = new ArrayList<>();
        for (JsonElement e : a) rest.add(e);
        while (a.size() > 0) a.remove(0);
        a.add(last);
        for (JsonElement e : rest) a.add(e);
    }

    static long nextId(JsonArray a, String k) {
        long max = 0;
        for (JsonElement e : a) max = Math.max(max, num(str(e.getAsJsonObject(), k, "0")).longValue());
        return max + 1;
    }

    /** Equal as numbers when both are numbers, else as text; an array field matches when it holds the value. */
    static boolean same(JsonElement e, String v) {
        if (e == null || e.isJsonNull() || v == null) return false;
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) if (same(x, v)) return true;
            return false;
        }
        if (!e.isJsonPrimitive()) return false;
        String s = e.getAsString();
        try { return Double.parseDouble(s) == Double.parseDouble(v); } catch (NumberFormatException ignored) { return s.equals(v); }
    }

    static String str(JsonObject o, String k, String def) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? def : e.getAsString();
    }

    static Double num(String s) {
        try { return Double.parseDouble(s); } catch (Exception e) { return 0.0; }
    }

    static double round(double d) { return Math.round(d * 100) / 100.0; }
}
