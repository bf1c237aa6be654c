// Stand-in for the app's server (not available here) and for the Aliyun SMS service: a small HTTP
// server on the JDK's com.sun.net.httpserver with an in-memory store seeded from /backend/seed.json.
// App calls: POST /app/<Config constant name>, JSON (or form) body in, {"status","msg","data"} out.
// Files: /files/<type>/<name> (uploads), /docs/<name> (documents). SMS: GET /?Action=SendSms&...
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

public class BackendServer {

    private static final Set<String> URL_KEYS = new HashSet<>(Arrays.asList("url", "imgPath",
            "listingStandardUrl", "operationManualUrl", "lurkingPerilUrl", "correctUrl", "picUrl",
            "signUrl", "scriptUrl", "schemeUrl", "videoUrl", "fileUrl"));
    private static final String USER_TEXT = "name idCard imgPath entName departId departName postId post rank"
            + " educationType factoryTime manager managerId provinceCode cityCode countyCode townCode token";
    private static final String HAZARD_TEXT = "entName checkUser checkDate typeName description lurkingPerilUrl"
            + " lurkingPerilStandard manager thirdParty thirdPartyExpertName correctLimitDate correctUser correctStep"
            + " correctDate correctUrl reception receptionDate correctOpinion createTime checkTime correctTime receptionTime";
    private static final String HAZARD_INTS = "checkUserId typeId managerId correctUserId receptionId thirdPartyId"
            + " thirdPartyExpertId";

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final List<String[]> outbox = new CopyOnWriteArrayList<>();
    private final JsonObject db;
    private final Path fileRoot;
    private HttpServer http;

    private BackendServer() throws IOException {
        InputStream in = BackendServer.class.getResourceAsStream("/backend/seed.json");
        if (in == null) {
            throw new IOException("/backend/seed.json not on the class path");
        }
        try {
            db = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } finally {
            in.close();
        }
        for (JsonElement e : t("users")) {
            fillUser(e.getAsJsonObject());
        }
        for (JsonElement e : t("hazards")) {
            fillHazard(e.getAsJsonObject());
        }
        fileRoot = Files.createTempDirectory("backend-files");
    }

    public static BackendServer start(int port) throws IOException {
        BackendServer s = new BackendServer();
        s.http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        s.http.createContext("/", s::handle);
        s.http.start();
        return s;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        File[] dirs = fileRoot.toFile().listFiles();
        for (File d : dirs == null ? new File[0] : dirs) {
            File[] files = d.listFiles();
            for (File f : files == null ? new File[0] : files) {
                f.delete();
            }
            d.delete();
        }
        fileRoot.toFile().delete();
    }

    /** Every SMS "sent" so far, oldest first, as {phone, code}. */
    public List<String[]> smsOutbox() {
        return new ArrayList<>(outbox);
    }

    /** The last code sent to phone, or null. */
    public String lastSmsCode(String phone) {
        String code = null;
        for (String[] m : outbox) {
            if (m[0].equals(phone)) {
                code = m[1];
            }
        }
        return code;
    }

    public static void main(String[] args) throws IOException {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in listening on " + s.baseUrl());
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = readAll(ex.getRequestBody());
            if (path.startsWith("/app/")) {
                JsonObject res;
                try {
                    res = api(path.substring(5), ex, body);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    res = res(1, "服务器错误：" + e, null);
                }
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(res).getBytes(StandardCharsets.UTF_8));
            } else if ("/".equals(path) && ex.getRequestURI().getRawQuery() != null) {
                sms(ex, form(new JsonObject(), ex.getRequestURI().getRawQuery()));
            } else if (path.startsWith("/files/")) {
                File f = fileRoot.resolve(path.substring(7)).normalize().toFile();
                if (f.toPath().startsWith(fileRoot) && f.isFile()) {
                    send(ex, 200, mime(f.getName()), Files.readAllBytes(f.toPath()));
                } else {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                }
            } else if (path.startsWith("/docs/safety/")) {
                JsonObject ent = ent(num(path.substring(13)));
                String html = ent == null ? "未查询到企业" : "<h2>" + s(ent, "entName") + "</h2><p>安全码："
                        + s(ent, "safetyCode") + "</p><p>地址：" + s(ent, "address") + "</p>";
                send(ex, ent == null ? 404 : 200, "text/html; charset=utf-8", ("<!DOCTYPE html><html><head>"
                        + "<meta charset=\"utf-8\"><title>企业安全码</title></head><body>" + html + "</body></html>")
                        .getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/docs/") && !path.substring(6).contains("/") && !path.contains("..")) {
                InputStream in = BackendServer.class.getResourceAsStream("/backend" + path);
                if (in == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, mime(path), readAll(in));
                }
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    private static String mime(String name) {
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        switch (ext) {
            case "jpg":
            case "jpeg":
                return "image/jpeg";
            case "png":
                return "image/png";
            case "gif":
                return "image/gif";
            case "mp4":
                return "video/mp4";
            case "pdf":
                return "application/pdf";
            case "html":
                return "text/html; charset=utf-8";
            case "docx":
                return "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
            default:
                return "application/octet-stream";
        }
    }

    private static JsonObject form(JsonObject p, String raw) {
        if (raw == null || raw.isEmpty()) {
            return p;
        }
        try {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    p.addProperty(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                            URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return p;
    }

    // ---------------------------------------------------------------- SMS (Aliyun SendSms)

    private void sms(HttpExchange ex, JsonObject q) throws IOException {
        JsonObject r = new JsonObject();
        r.addProperty("RequestId", UUID.randomUUID().toString().toUpperCase());
        // PhoneNumbers is treated as a single number here. Aliyun SendSms accepts a
        // comma-separated list to reach several phones, but such a list fails the check below in
        // this stub.
        String phone = s(q, "PhoneNumbers");
        // Only Action is checked. This stub ignores the signature, AccessKeyId, SignName and
        // TemplateCode, all of which Aliyun verifies or requires before it sends.
        if (!"SendSms".equals(s(q, "Action"))) {
            r.addProperty("Code", "isv.INVALID_PARAMETERS");
            r.addProperty("Message", "unsupported action");
        } else if (!phone.matches("1\\d{10}")) {
            r.addProperty("Code", "isv.MOBILE_NUMBER_ILLEGAL");
            r.addProperty("Message", "invalid mobile number");
        } else {
            String code = "";
            try {
                code = s(new JsonParser().parse(s(q, "TemplateParam")).getAsJsonObject(), "code");
            } catch (RuntimeException ignored) {
                // no code in the template parameters: the message is still "sent"
            }
            // No text message goes out, unlike Aliyun. The phone and code are only kept in outbox,
            // where lastSmsCode finds them for registration and password changes.
            outbox.add(new String[]{phone, code});
            System.out.println("[SMS] to " + phone + ": verification code " + code);
            r.addProperty("Code", "OK");
            r.addProperty("Message", "OK");
            r.addProperty("BizId", System.currentTimeMillis() + "^0");
        }
        send(ex, 200, "application/json;charset=utf-8", gson.toJson(r).getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- helpers

    private JsonArray t(String table) {
        if (!db.has(table)) {
            db.add(table, new JsonArray());
        }
        return db.getAsJsonArray(table);
    }

    private List<JsonObject> rows(String table, Predicate<JsonObject> keep) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : t(table)) {
            if (keep.test(e.getAsJsonObject())) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    private JsonObject first(String table, Predicate<JsonObject> keep) {
        List<JsonObject> list = rows(table, keep);
        return list.isEmpty() ? null : list.get(0);
    }

    private int newId(String table, String key) {
        int max = 0;
        for (JsonElement e : t(table)) {
            max = Math.max(max, num(s(e.getAsJsonObject(), key)));
        }
        return max + 1;
    }

    private JsonObject ent(int entId) {
        return first("enterprises", e -> num(s(e, "entId")) == entId);
    }

    private JsonObject user(int id) {
        return first("users", u -> num(s(u, "id")) == id);
    }

    /** An active user of the enterprise with exactly this name. */
    private JsonObject userByName(int entId, String name) {
        return first("users", u -> num(s(u, "entId")) == entId && !"-1".equals(s(u, "role"))
                && !name.isEmpty() && name.equals(s(u, "name")));
    }

    private static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static int i(JsonObject o, String k, int def) {
        String v = s(o, k).trim();
        return v.isEmpty() ? def : num(v, def);
    }

    private static int num(String v) {
        return num(v, -1);
    }

    private static int num(String v, int def) {
        try {
            return (int) Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static void fill(JsonObject o, String keys, JsonElement def) {
        for (String k : keys.split(" ")) {
            if (!o.has(k) || o.get(k).isJsonNull()) {
                o.add(k, def);
            }
        }
    }

    private static void fillUser(JsonObject u) {
        fill(u, USER_TEXT, new JsonPrimitive(""));
        fill(u, "role isRealname entId", new JsonPrimitive("0"));
    }

    private static void fillHazard(JsonObject h) {
        fill(h, HAZARD_TEXT, new JsonPrimitive(""));
        fill(h, HAZARD_INTS, new JsonPrimitive(0));
        fill(h, "lurkingPerilLevel sort correctType status", new JsonPrimitive("0"));
        fill(h, "organizationType", new JsonPrimitive("1"));
    }

    private static String today() {
        return LocalDate.now().toString();
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    /** "a,b,," → "a,b": the comma lists the app sends carry trailing commas. */
    private static String urls(String v) {
        return v.replaceAll("^,+|,+$", "").replaceAll(",{2,}", ",");
    }

    private String abs(String v) {
        StringBuilder b = new StringBuilder();
        for (String part : v.split(",")) {
            if (b.length() > 0) {
                b.append(',');
            }
            b.append(part.isEmpty() || part.startsWith("http://") || part.startsWith("https://")
                    ? part : baseUrl() + part);
        }
        return b.toString();
    }

    /** A copy for the answer: URL fields made absolute, passwords left out. */
    private JsonElement out(JsonElement e) {
        if (e != null && e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) {
                a.add(out(x));
            }
            return a;
        }
        if (e != null && e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                JsonElement v = en.getValue();
                if (!en.getKey().equals("password")) {
                    o.add(en.getKey(), URL_KEYS.contains(en.getKey()) && v.isJsonPrimitive()
                            ? new JsonPrimitive(abs(v.getAsString())) : out(v));
                }
            }
            return o;
        }
        return e == null ? JsonNull.INSTANCE : e;
    }

    private JsonArray outList(List<JsonObject> list, String... keys) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) {
            JsonObject r = new JsonObject();
            for (String k : keys) {
                r.add(k, o.has(k) ? o.get(k) : new JsonPrimitive(""));
            }
            a.add(out(r));
        }
        return a;
    }

    private static JsonObject res(int status, String msg, JsonElement data) {
        JsonObject r = new JsonObject();
        r.addProperty("status", status);
        r.addProperty("msg", msg);
        r.add("data", data == null ? JsonNull.INSTANCE : data);
        return r;
    }

    private static JsonObject ok(String msg) {
        return res(0, msg, null);
    }

    private static JsonObject err(String msg) {
        return res(1, msg, null);
    }

    /** Paging as B.0.5: pageNum from 1, newest (highest id) first. */
    private JsonObject page(JsonObject p, List<JsonObject> list) {
        List<JsonObject> sorted = new ArrayList<>(list);
        Collections.sort(sorted, (a, b) -> num(s(b, "id")) - num(s(a, "id")));
        int num = Math.max(1, i(p, "pageNum", 1));
        int size = i(p, "pageSize", 20) > 0 ? i(p, "pageSize", 20) : 20;
        int from = Math.min(sorted.size(), (num - 1) * size);
        JsonObject d = new JsonObject();
        d.add("list", out(gson.toJsonTree(sorted.subList(from, Math.min(sorted.size(), from + size)))));
        d.addProperty("total", sorted.size());
        d.addProperty("pageNum", num);
        d.addProperty("pageSize", size);
        d.addProperty("pages", (sorted.size() + size - 1) / size);
        return res(0, "查询成功", d);
    }

    private JsonObject tree(String table, JsonObject p) {
        int parent = i(p, "parentId", 0);
        return res(0, "查询成功", outList(rows(table, r -> i(r, "parentId", 0) == parent), "id", "name"));
    }

    /** Records of one user in one month as [{id, createDate:"yyyy-MM-dd"}]. */
    private JsonObject monthList(String table, String userKey, String dateKey, JsonObject p) {
        String month = String.format("%04d-%02d", i(p, "year", 0), i(p, "month", 0));
        JsonArray a = new JsonArray();
        for (JsonObject r : rows(table, r -> s(r, userKey).equals(s(p, "userId")) && s(r, dateKey).startsWith(month))) {
            JsonObject o = new JsonObject();
            o.add("id", r.get("id"));
            o.addProperty("createDate", s(r, dateKey).substring(0, 10));
            a.add(o);
        }
        return res(0, "查询成功", a);
    }

    private static boolean in(String status, String... values) {
        return Arrays.asList(values).contains(status);
    }

    // ---------------------------------------------------------------- API

    private JsonObject api(String name, HttpExchange ex, byte[] body) {
        JsonObject p = form(new JsonObject(), ex.getRequestURI().getRawQuery());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
        if (!type.startsWith("multipart/")) {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) {
                for (Map.Entry<String, JsonElement> en : new JsonParser().parse(text).getAsJsonObject().entrySet()) {
                    p.add(en.getKey(), en.getValue());
                }
            } else {
                form(p, text);
            }
        }
        int entId = i(p, "entId", -1);
        JsonObject ent = ent(entId);
        String userId = s(p, "userId");
        switch (name) {
            case "UserLogin": {
                String phone = s(p, "loginName").trim();
                JsonObject u = first("users", r -> s(r, "loginName").equals(phone));
                if (u == null || !s(u, "password").equals(s(p, "password"))) {
                    return err("账号或密码错误");
                }
                u.addProperty("token", UUID.randomUUID().toString());
                JsonObject d = new JsonObject();
                d.addProperty("id", num(s(u, "id")));
                for (String k : (USER_TEXT + " loginName role entId isRealname").split(" ")) {
                    d.addProperty(k, s(u, k));
                }
                return res(0, "-1".equals(s(u, "role")) ? "该账号已被禁用，请联系企业管理员" : "登录成功", out(d));
            }
            case "UserRegistered": {
                String phone = s(p, "loginName").trim();
                if (!phone.matches("1\\d{10}")) {
                    return err("请输入正确的手机号");
                }
                if (s(p, "password").isEmpty()) {
                    return err("请输入密码");
                }
                if (first("users", r -> s(r, "loginName").equals(phone)) != null) {
                    return err("该手机号已注册");
                }
                if (!s(p, "code").equals(lastSmsCode(phone))) {
                    return err("验证码错误");
                }
                JsonObject u = new JsonObject();
                u.addProperty("id", newId("users", "id"));
                u.addProperty("loginName", phone);
                u.addProperty("password", s(p, "password"));
                fillUser(u);
                t("users").add(u);
                return ok("注册成功");
            }
            case "UpdatePassword": {
                JsonObject u = first("users", r -> s(r, "loginName").equals(s(p, "loginName").trim()));
                if (u == null) {
                    return err("该手机号未注册");
                }
                if (s(p, "password").isEmpty()) {
                    return err("请输入新密码");
                }
                if (!s(p, "code").equals(lastSmsCode(s(u, "loginName")))) {
                    return err("验证码错误");
                }
                u.addProperty("password", s(p, "password"));
                return ok("修改成功");
            }
            case "RealName": {
                JsonObject u = user(i(p, "id", -1));
                if (u == null) {
                    return err("用户不存在");
                }
                if (s(p, "name").trim().isEmpty()) {
                    return err("请输入姓名");
                }
                if (!s(p, "idCard").trim().matches("\\d{17}[\\dXx]")) {
                    return err("身份证号格式不正确");
                }
                if (ent == null) {
                    return err("未查询到该企业");
                }
                for (String k : "provinceCode cityCode countyCode townCode postId post factoryTime".split(" ")) {
                    u.addProperty(k, s(p, k));
                }
                u.addProperty("name", s(p, "name").trim());
                u.addProperty("idCard", s(p, "idCard").trim().toUpperCase());
                u.addProperty("entId", String.valueOf(entId));
                u.addProperty("entName", s(ent, "entName"));
                u.addProperty("manager", s(ent, "manager"));
                u.addProperty("managerId", s(ent, "managerId"));
                u.addProperty("isRealname", "1");
                return ok("认证成功");
            }
            case "GetEnterprise": {
                String q = s(p, "entName").trim();
                if (q.isEmpty()) {
                    return err("请输入企业名称");
                }
                List<JsonObject> found = rows("enterprises", e -> s(e, "entName").equals(q));
                if (found.isEmpty()) {
                    found = rows("enterprises", e -> s(e, "entName").contains(q));
                }
                if (found.size() != 1) {
                    return err(found.isEmpty() ? "未查询到该企业" : "匹配到多个企业，请输入完整名称");
                }
                JsonObject e = found.get(0);
                JsonObject d = new JsonObject();
                for (String k : "entName provinceCode cityCode countyCode townCode manager".split(" ")) {
                    d.addProperty(k, s(e, k));
                }
                d.addProperty("entId", num(s(e, "entId")));
                d.addProperty("managerId", num(s(e, "managerId")));
                return res(0, "查询成功", d);
            }
            case "GetEntPostAll":
                return tree("posts", p);
            case "GetEntDepartAll":
                return tree("departs", p);
            case "LurkingPerilTypeByParentId":
                return tree("hazardTypes", p);
            case "UpdateEntUser": {
                JsonObject u = user(i(p, "id", -1));
                if (u == null) {
                    return err("用户不存在");
                }
                for (String k : "imgPath departId departName postId post educationType factoryTime rank".split(" ")) {
                    if (p.has(k) && !p.get(k).isJsonNull()) {
                        u.addProperty(k, s(p, k));
                    }
                }
                return ok("修改成功");
            }
            case "FileUpload":
                return upload(ex, body);
            case "FileDel": {
                String url = s(p, "imgPath");
                int at = url.indexOf("/files/");
                if (at >= 0) {
                    Path f = fileRoot.resolve(url.substring(at + 7)).normalize();
                    if (f.startsWith(fileRoot)) {
                        f.toFile().delete();
                    }
                }
                return ok("删除成功");
            }
            case "QuerySysPublicInfo":
                return res(0, "查询成功", out(db.get("publicInfo")));
            case "GetSafetyCode":
                if (ent == null) {
                    return err("未查询到企业安全码");
                }
                return res(0, "查询成功", new JsonPrimitive(baseUrl() + "docs/safety/" + entId));
            case "EntSafetyScoreDaily":
                return res(0, "查询成功", score(entId, ent, true));
            case "EntSafetyScoreMonth":
                return res(0, "查询成功", score(entId, ent, false));
            case "LurkingPerilCheckListCount": {
                JsonObject d = new JsonObject();
                d.addProperty("checkCount", rows("hazards", pending(userId, "0")).size());
                d.addProperty("correctCount", rows("hazards", pending(userId, "1")).size());
                d.addProperty("receptionCount", rows("hazards", pending(userId, "2")).size());
                return res(0, "查询成功", d);
            }
            case "LurkingPerilCount": {
                JsonObject d = new JsonObject();
                d.addProperty("checkCount", rows("hazards", h -> s(h, "checkUserId").equals(userId)).size());
                d.addProperty("correctCount", rows("hazards", h -> s(h, "correctUserId").equals(userId)
                        && in(s(h, "status"), "2", "3")).size());
                return res(0, "查询成功", d);
            }
            case "GetSysCheckStandardList":
                return res(0, "查询成功", outList(rows("standards", r -> true), "name", "url"));
            case "GetEntUserList": {
                String q = s(p, "name").trim();
                String roleType = s(p, "roleType");
                JsonArray a = new JsonArray();
                for (JsonObject u : rows("users", u -> num(s(u, "entId")) == entId && s(u, "name").contains(q))) {
                    int role = num(s(u, "role"));
                    if (roleType.equals("1") && role < 1 || roleType.equals("0") && role < 0) {
                        continue;
                    }
                    JsonObject r = new JsonObject();
                    r.addProperty("id", num(s(u, "id")));
                    r.addProperty("name", s(u, "name"));
                    r.addProperty("post", s(u, "post"));
                    r.addProperty("loginName", s(u, "loginName"));
                    a.add(r);
                }
                return res(0, "查询成功", a);
            }
            case "QueryThirdPartyAllList":
                return res(0, "查询成功", outList(rows("thirdParties", r -> true), "id", "name"));
            case "QueryThirdPartyExpertAllList":
                return res(0, "查询成功", outList(rows("experts", r -> i(r, "partyId", 0) == i(p, "partyId", -1)),
                        "id", "name"));
            case "AddLurkingPerilCheck":
                return addHazard(p, entId, ent);
            case "UpdateCheckLurkingPerilCheck":
            case "UpdateCorrectLurkingPerilCheck":
            case "UpdateReceptionLurkingPerilCheck":
                return updateHazard(name, p, entId);
            case "LurkingPerilCheckList":
                return page(p, rows("hazards", pending(userId, s(p, "status"))));
            case "FindLurkingPerilList": {
                String ty = s(p, "type");
                return page(p, rows("hazards", h -> ty.equals("0") && s(h, "managerId").equals(userId)
                        && !s(h, "status").equals("0")
                        || ty.equals("1") && s(h, "correctUserId").equals(userId) && in(s(h, "status"), "2", "3")
                        || ty.equals("2") && s(h, "receptionId").equals(userId) && in(s(h, "status"), "3", "4")));
            }
            case "LurkingPerilEntAllList":
                return page(p, rows("hazards", h -> i(h, "entId", 0) == entId));
            case "QueryEntSafetyContingencyAllList":
                return page(p, rows("plans", r -> i(r, "entId", 0) == entId));
            case "QueryEntEmergencyMaterialEquipmentAll":
                return page(p, rows("equipment", r -> i(r, "entId", 0) == entId));
            case "QueryEntEmergencyDrillAll":
                return page(p, rows("drills", r -> i(r, "entId", 0) == entId));
            case "QueryEntTrainAccountAll":
                return page(p, rows("trains", r -> i(r, "entId", 0) == entId));
            case "QuerySysRepositoryAll":
                return page(p, rows("knowledge", r -> true));
            case "QuerySysLegalAll":
                return page(p, rows("laws", r -> true));
            case "InsertEntEmergencyDrill": {
                if (ent == null) {
                    return err("请先完成实名认证");
                }
                if (s(p, "name").trim().isEmpty()) {
                    return err("请填写演练名称");
                }
                JsonObject d = new JsonObject();
                d.addProperty("id", newId("drills", "id"));
                d.addProperty("entId", String.valueOf(entId));
                d.addProperty("name", s(p, "name").trim());
                d.addProperty("place", s(p, "place").trim());
                d.addProperty("date", s(p, "date").isEmpty() ? today() : s(p, "date"));
                d.addProperty("type", String.valueOf(i(p, "type", 1)));
                for (String k : "picUrl signUrl scriptUrl schemeUrl videoUrl".split(" ")) {
                    d.addProperty(k, urls(s(p, k)));
                }
                d.addProperty("createTime", now());
                t("drills").add(d);
                return ok("提交成功");
            }
            case "InsertEntTrainAccount": {
                if (ent == null) {
                    return err("请先完成实名认证");
                }
                if (s(p, "name").trim().isEmpty()) {
                    return err("请填写培训名称");
                }
                if (!s(p, "count").trim().matches("\\d+")) {
                    return err("请填写正确的培训人数");
                }
                if (s(p, "endTime").compareTo(s(p, "startTime")) < 0) {
                    return err("结束时间不能早于开始时间");
                }
                JsonObject d = new JsonObject();
                d.addProperty("id", newId("trains", "id"));
                d.addProperty("entId", String.valueOf(entId));
                d.addProperty("name", s(p, "name").trim());
                d.addProperty("count", Integer.parseInt(s(p, "count").trim()));
                d.addProperty("startTime", s(p, "startTime"));
                d.addProperty("endTime", s(p, "endTime"));
                d.addProperty("trainType", String.valueOf(i(p, "trainType", 1)));
                for (String k : "fileUrl picUrl signUrl".split(" ")) {
                    d.addProperty(k, urls(s(p, k)));
                }
                d.addProperty("createTime", now());
                t("trains").add(d);
                return ok("提交成功");
            }
            case "GetEntClockInfo": {
                if (ent == null) {
                    return err("未查询到企业打卡设置");
                }
                JsonObject d = new JsonObject();
                d.addProperty("clockTime", s(ent, "clockTime"));
                d.addProperty("latitude", s(ent, "latitude"));
                d.addProperty("longitude", s(ent, "longitude"));
                d.add("radius", ent.get("radius"));
                return res(0, "查询成功", d);
            }
            case "AddEntDailySignRecord": {
                if (ent == null) {
                    return err("请先完成实名认证");
                }
                if (first("signs", r -> s(r, "userId").equals(userId) && s(r, "createTime").startsWith(today())) != null) {
                    return err("今日已签到");
                }
                JsonObject d = new JsonObject();
                d.addProperty("id", newId("signs", "id"));
                for (String k : "userId userName entId entName location".split(" ")) {
                    d.addProperty(k, s(p, k));
                }
                d.addProperty("picUrl", urls(s(p, "picUrl")));
                d.addProperty("createTime", now());
                t("signs").add(d);
                return ok("签到成功");
            }
            case "GetEntDailySignRecordList":
                return monthList("signs", "userId", "createTime", p);
            case "GetSysEntSpecialOperationAll":
                return res(0, "查询成功", outList(rows("specialOps", r -> true), "specialId", "specialName"));
            case "AddEntDailyPromiseRecord":
                return addPromise(p, entId, ent);
            case "getEntDailyPromiseRecordInfo": {
                JsonObject r = first("promises", o -> i(o, "id", 0) == i(p, "id", -1));
                return r == null ? err("承诺记录不存在") : res(0, "查询成功", out(r));
            }
            case "GetEntDailyPromiseRecordList":
                return monthList("promises", "puserId", "createTime", p);
            case "GetEntDailyAnswerRecordList":
                return monthList("answers", "principalId", "createDate", p);
            case "QuestionLoad":
                return questions();
            case "UserQuestionAnswer": {
                if (ent == null) {
                    return err("请先完成实名认证");
                }
                JsonObject d = new JsonObject();
                d.addProperty("id", newId("answers", "id"));
                for (String k : "principalId principalName entId entName".split(" ")) {
                    d.addProperty(k, s(p, k));
                }
                d.addProperty("rightNum", i(p, "rightNum", 0));
                d.addProperty("wrongNum", i(p, "wrongNum", 0));
                d.addProperty("createDate", today());
                t("answers").add(d);
                return ok("提交成功");
            }
            case "AddEntDailyLogRecord": {
                if (s(p, "content").trim().isEmpty()) {
                    return err("请填写日志内容");
                }
                if (ent == null) {
                    return err("请先完成实名认证");
                }
                JsonObject d = first("logs", r -> s(r, "userId").equals(userId) && s(r, "createDate").equals(today()));
                if (d == null) {
                    d = new JsonObject();
                    d.addProperty("id", newId("logs", "id"));
                    t("logs").add(d);
                }
                for (String k : "userId userName entId entName".split(" ")) {
                    d.addProperty(k, s(p, k));
                }
                d.addProperty("content", s(p, "content").trim());
                d.addProperty("createDate", today());
                d.addProperty("createTime", now());
                return ok("提交成功");
            }
            default:
                return err("接口不存在：" + name);
        }
    }

    /** The left-tab filters of B.5 (also the Home badges): what the user must act on at a stage. */
    private static Predicate<JsonObject> pending(String userId, String stage) {
        return h -> stage.equals("0") && s(h, "status").equals("0") && s(h, "managerId").equals(userId)
                || stage.equals("1") && in(s(h, "status"), "1", "4") && s(h, "correctUserId").equals(userId)
                || stage.equals("2") && s(h, "status").equals("2") && s(h, "receptionId").equals(userId);
    }

    private JsonObject addHazard(JsonObject p, int entId, JsonObject ent) {
        if (ent == null) {
            return err("请先完成实名认证");
        }
        if (i(p, "typeId", 0) <= 0) {
            return err("请选择隐患类别");
        }
        if (s(p, "description").trim().isEmpty()) {
            return err("请填写隐患描述");
        }
        JsonObject manager = i(p, "managerId", -1) > 0 ? user(i(p, "managerId", -1)) : userByName(entId, s(p, "manager").trim());
        if (manager == null) {
            return err("未找到核实人，请从列表中选择");
        }
        JsonObject h = new JsonObject();
        h.addProperty("id", newId("hazards", "id"));
        h.addProperty("entId", String.valueOf(entId));
        h.addProperty("entName", s(ent, "entName"));
        for (String k : "checkUser typeName description lurkingPerilStandard thirdParty thirdPartyExpertName".split(" ")) {
            h.addProperty(k, s(p, k).trim());
        }
        for (String k : "checkUserId typeId thirdPartyId thirdPartyExpertId".split(" ")) {
            h.addProperty(k, i(p, k, 0));
        }
        h.addProperty("checkDate", s(p, "checkDate").isEmpty() ? today() : s(p, "checkDate"));
        h.addProperty("lurkingPerilLevel", String.valueOf(i(p, "lurkingPerilLevel", 0)));
        h.addProperty("organizationType", String.valueOf(i(p, "organizationType", 1)));
        h.addProperty("sort", String.valueOf(i(p, "sort", 0)));
        h.addProperty("lurkingPerilUrl", urls(s(p, "lurkingPerilUrl")));
        h.addProperty("managerId", num(s(manager, "id")));
        h.addProperty("manager", s(manager, "name"));
        h.addProperty("status", "0");
        h.addProperty("createTime", now());
        fillHazard(h);
        t("hazards").add(h);
        return ok("提交成功");
    }

    /** Workflow B.5: 0 → 1|7 (verify), 1|4 → 2 (rectify), 2 → 3|4 (accept). */
    private JsonObject updateHazard(String name, JsonObject p, int entId) {
        JsonObject h = first("hazards", r -> i(r, "id", 0) == i(p, "id", -1));
        if (h == null) {
            return err("隐患记录不存在");
        }
        String status = s(h, "status");
        int to = i(p, "status", -1);
        if (name.equals("UpdateCheckLurkingPerilCheck")) {
            if (!status.equals("0")) {
                return err("该隐患已核实");
            }
            if (to != 1 && to != 7) {
                return err("核实状态不正确");
            }
            if (to == 1) {
                JsonObject u = i(p, "correctUserId", -1) > 0 ? user(i(p, "correctUserId", -1))
                        : userByName(i(h, "entId", 0), s(p, "correctUser").trim());
                if (u == null) {
                    return err("未找到整改人，请从列表中选择");
                }
                h.addProperty("correctUserId", num(s(u, "id")));
                h.addProperty("correctUser", s(u, "name"));
                h.addProperty("correctType", String.valueOf(i(p, "correctType", 0)));
                h.addProperty("correctLimitDate", s(p, "correctLimitDate"));
            }
            if (p.has("lurkingPerilLevel")) {
                h.addProperty("lurkingPerilLevel", String.valueOf(i(p, "lurkingPerilLevel", 0)));
            }
            if (p.has("lurkingPerilStandard")) {
                h.addProperty("lurkingPerilStandard", s(p, "lurkingPerilStandard"));
            }
            h.addProperty("checkTime", now());
        } else if (name.equals("UpdateCorrectLurkingPerilCheck")) {
            if (!in(status, "1", "4")) {
                return err("该隐患当前不可整改");
            }
            if (s(p, "correctStep").trim().isEmpty()) {
                return err("请填写整改措施");
            }
            JsonObject u = i(p, "receptionId", -1) > 0 ? user(i(p, "receptionId", -1))
                    : userByName(i(h, "entId", 0), s(p, "reception").trim());
            if (u == null) {
                return err("未找到验收人，请从列表中选择");
            }
            to = 2;
            h.addProperty("correctStep", s(p, "correctStep").trim());
            h.addProperty("correctDate", s(p, "correctDate").isEmpty() ? today() : s(p, "correctDate"));
            h.addProperty("correctUrl", urls(s(p, "correctUrl")));
            h.addProperty("receptionId", num(s(u, "id")));
            h.addProperty("reception", s(u, "name"));
            h.addProperty("correctTime", now());
        } else {
            if (!status.equals("2")) {
                return err("该隐患当前不可验收");
            }
            if (to != 3 && to != 4) {
                return err("验收状态不正确");
            }
            h.addProperty("correctOpinion", s(p, "correctOpinion").trim());
            h.addProperty("receptionDate", s(p, "receptionDate").isEmpty() ? today() : s(p, "receptionDate"));
            h.addProperty("receptionTime", now());
        }
        h.addProperty("status", String.valueOf(to));
        return ok("提交成功");
    }

    private JsonObject addPromise(JsonObject p, int entId, JsonObject ent) {
        if (ent == null) {
            return err("请先完成实名认证");
        }
        String userId = s(p, "pUserId");
        if (first("promises", r -> s(r, "puserId").equals(userId) && s(r, "createTime").startsWith(today())) != null) {
            return err("今日已提交承诺");
        }
        JsonObject d = new JsonObject();
        d.addProperty("id", newId("promises", "id"));
        d.addProperty("entId", String.valueOf(entId));
        d.addProperty("entName", s(ent, "entName"));
        d.addProperty("puserId", userId);
        d.addProperty("puserName", s(p, "pUserName"));
        for (String k : "status1 status2 status3 status4 status5 status6 condition1 condition2 condition3 condition4 condition5".split(" ")) {
            d.addProperty(k, s(p, k).isEmpty() ? "0" : s(p, k));
        }
        d.addProperty("lurkingPerilPosition", s(p, "lurkingPerilPosition"));
        d.addProperty("workUserNum", i(p, "workUserNum", 0));
        d.addProperty("workUser", s(p, "workUser"));
        d.addProperty("productNum", i(p, "productNum", 0));
        JsonElement list = p.get("entities");
        if (list != null && list.isJsonPrimitive()) {
            list = new JsonParser().parse(list.getAsString());
        }
        JsonArray entities = new JsonArray();
        for (JsonElement e : list != null && list.isJsonArray() ? list.getAsJsonArray() : new JsonArray()) {
            JsonObject o = new JsonObject();
            o.addProperty("specialId", i(e.getAsJsonObject(), "specialId", 0));
            o.addProperty("specialName", s(e.getAsJsonObject(), "specialName"));
            o.addProperty("isApprove", s(e.getAsJsonObject(), "isApprove").isEmpty() ? "0" : s(e.getAsJsonObject(), "isApprove"));
            entities.add(o);
        }
        d.add("entitiess", entities);
        d.addProperty("createTime", now());
        t("promises").add(d);
        return ok("提交成功");
    }

    /** Today's 5 questions: one of each type, the other two from the rest; the same set all day. */
    private JsonObject questions() {
        Random random = new Random(LocalDate.now().toEpochDay());
        List<JsonObject> rest = new ArrayList<>();
        List<JsonObject> picked = new ArrayList<>();
        for (String type : new String[]{"0", "1", "2"}) {
            List<JsonObject> ofType = rows("questions", q -> s(q, "type").equals(type));
            Collections.shuffle(ofType, random);
            if (!ofType.isEmpty()) {
                picked.add(ofType.remove(0));
            }
            rest.addAll(ofType);
        }
        Collections.shuffle(rest, random);
        picked.addAll(rest.subList(0, Math.min(rest.size(), 5 - picked.size())));
        JsonObject d = new JsonObject();
        String[] lists = {"choiceList", "multipleChoiceList", "trueOrFalseList"};
        for (int k = 0; k < 3; k++) {
            String type = String.valueOf(k);
            d.add(lists[k], out(gson.toJsonTree(rows("questions", q -> s(q, "type").equals(type) && picked.contains(q)))));
        }
        return res(0, "查询成功", d);
    }

    // ---------------------------------------------------------------- scores

    private int count(String table, int entId, String dateKey, String prefix, Predicate<JsonObject> keep) {
        return rows(table, r -> i(r, "entId", 0) == entId && s(r, dateKey).startsWith(prefix) && keep.test(r)).size();
    }

    /**
     * Scores computed from the stored records. Daily: the day's sign-ins, quiz answers, commitments,
     * journal entries, hazard work, trainings and drills. Month: the same activity over the month.
     * Both add the enterprise's standing records (profile, plans, equipment, standards, staff,
     * closed and open hazards). entId 0 or unknown gives zeros.
     */
    private JsonObject score(int entId, JsonObject ent, boolean daily) {
        String period = daily ? today() : today().substring(0, 7);
        int basic = 0;
        for (String k : "legalPerson legalPhone address safetyCode clockTime".split(" ")) {
            basic += ent == null || s(ent, k).isEmpty() ? 0 : 2;
        }
        int plans = count("plans", entId, "entId", "", r -> true);
        int equipment = count("equipment", entId, "entId", "", r -> true);
        int material = count("equipment", entId, "entId", "", r -> s(r, "type").equals("1"));
        int units = 0;
        for (JsonObject r : rows("equipment", r -> i(r, "entId", 0) == entId)) {
            units += i(r, "count", 0);
        }
        int special = 0;
        for (JsonObject r : rows("promises", r -> i(r, "entId", 0) == entId)) {
            special += r.getAsJsonArray("entitiess").size();
        }
        int staff = rows("users", u -> num(s(u, "entId")) == entId && "1".equals(s(u, "isRealname"))
                && !"-1".equals(s(u, "role"))).size();
        int closed = count("hazards", entId, "status", "3", r -> true);
        int openMajor = count("hazards", entId, "entId", "", r -> s(r, "lurkingPerilLevel").equals("1")
                && !in(s(r, "status"), "3", "7"));
        int signs = count("signs", entId, "createTime", period, r -> true);
        int right = 0;
        for (JsonObject r : rows("answers", r -> i(r, "entId", 0) == entId && s(r, "createDate").startsWith(period))) {
            right += i(r, "rightNum", 0);
        }
        int promises = count("promises", entId, "createTime", period, r -> true);
        int logs = count("logs", entId, "createDate", period, r -> true);
        int hazardWork = count("hazards", entId, "createTime", period, r -> true)
                + count("hazards", entId, "receptionTime", period, r -> s(r, "status").equals("3"));
        int trains = count("trains", entId, "createTime", period, r -> true);
        int drills = count("drills", entId, "createTime", period, r -> true);

        JsonObject d = new JsonObject();
        d.addProperty("entBasicScore", basic);
        d.addProperty("safetyInputScore", Math.min(10, units / 10));
        d.addProperty("safetyStandardScore", ent == null ? 0 : Math.min(10, 2 * t("standards").size()));
        d.addProperty("safetyProductResponsibilityScore", Math.min(10, 2 * staff));
        d.addProperty("safetyRuleScore", ent == null ? 0 : Math.min(10, 2 * t("laws").size()));
        d.addProperty("safetyFactorScore", Math.min(10, 2 * closed));
        d.addProperty("specialAccountScore", Math.min(10, 2 * special));
        d.addProperty("laborProtectAccountScore", Math.min(10, 2 * material));
        d.addProperty("equipmentScore", Math.min(10, 2 * equipment));
        d.addProperty("safetyCreditScore", ent == null ? 0 : Math.max(0, 10 - 2 * openMajor));
        d.addProperty("lurkingPerilCheckScore", Math.min(20, 5 * hazardWork));
        int total = 0;
        for (Map.Entry<String, JsonElement> en : d.entrySet()) {
            total += en.getValue().getAsInt();
        }
        if (daily) {
            int[] parts = {Math.min(10, 5 * trains), Math.min(10, 5 * count("trains", entId, "entId", "", r -> true)), Math.min(10, 5 * plans),
                    Math.min(10, 5 * drills), Math.min(10, 5 * count("drills", entId, "entId", "", r -> true)),
                    Math.min(10, 5 * signs), Math.min(10, 2 * right), Math.min(10, 10 * promises), Math.min(10, 10 * logs)};
            String[] keys = {"safetyTrainScore", "safetyTrainPlanScore", "contingencyScore", "emergencyDrillScore",
                    "emergencyDrillPlanScore", "dailySignScore", "dailyAnswerScore", "dailyPromiseScore", "dailyLogScore"};
            for (int k = 0; k < keys.length; k++) {
                d.addProperty(keys[k], parts[k]);
                total += parts[k];
            }
            d.addProperty("emergencyDrillPlanContingencyScore", Math.min(10, parts[2] + parts[3]));
            d.addProperty("id", entId);
            d.addProperty("entId", entId);
            d.addProperty("createDate", today());
        } else {
            int train = Math.min(10, 5 * trains);
            int emergency = Math.min(10, 5 * drills + 2 * plans);
            int day = Math.min(40, 2 * signs + right + 2 * promises + 2 * logs);
            d.addProperty("safeTrainScore", train);
            d.addProperty("emergencyScore", emergency);
            d.addProperty("dailyScore", day);
            total += train + emergency + day;
            for (String k : "entName legalPerson legalPhone address".split(" ")) {
                d.addProperty(k, s(ent, k));
            }
        }
        d.addProperty("score", total);
        return d;
    }

    // ---------------------------------------------------------------- upload

    private JsonObject upload(HttpExchange ex, byte[] body) {
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        int b = ct.indexOf("boundary=");
        if (b < 0) {
            return res(1, "请选择要上传的文件", new JsonPrimitive(""));
        }
        String boundary = ct.substring(b + 9).split(";")[0].trim().replace("\"", "");
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] crlf2 = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        for (int at = indexOf(body, delim, 0); at >= 0; ) {
            int start = at + delim.length + 2;
            int next = indexOf(body, delim, start);
            int headEnd = indexOf(body, crlf2, start);
            if (next < 0 || headEnd < 0 || headEnd > next) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            if (head.matches("(?is).*content-disposition:[^\\r\\n]*;\\s*name=\"file\".*")) {
                String fileName = head.replaceAll("(?is).*filename=\"([^\"]*)\".*", "$1");
                String ext = fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.') + 1).toLowerCase() : "";
                if (!ext.matches("[a-z0-9]{1,5}")) {
                    ext = "jpg";
                }
                String type = String.valueOf(ex.getRequestHeaders().getFirst("type"));
                type = type.matches("\\d+") ? type : "0";
                String rel = type + "/" + UUID.randomUUID().toString().replace("-", "") + "." + ext;
                try {
                    Path f = fileRoot.resolve(rel);
                    Files.createDirectories(f.getParent());
                    // the part's data ends before the CRLF that precedes the next delimiter
                    Files.write(f, Arrays.copyOfRange(body, headEnd + 4, next - 2));
                } catch (IOException e) {
                    return res(1, "文件保存失败", new JsonPrimitive(""));
                }
                return res(0, "上传成功", new JsonPrimitive(baseUrl() + "files/" + rel));
            }
            at = next;
        }
        return res(1, "请选择要上传的文件", new JsonPrimitive(""));
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int k = Math.max(0, from); k <= hay.length - needle.length; k++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[k + j] != needle[j]) {
                    continue outer;
                }
            }
            return k;
        }
        return -1;
    }
}
