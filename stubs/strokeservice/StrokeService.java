/*
 * Stand-in for the app's backend ("StrokeService"), which cannot be had: a small HTTP server on
 * 127.0.0.1:2004 under /StrokeService that keeps its own state in memory (accounts, tokens,
 * scores, study records, medals, feedback) and serves the glyph, unit, notice and article data of
 * stubs/strokeservice/data.json. Replies follow the app's {"status","message","result"} shape.
 * Run on its own with: mvn -q compile exec:java -Dexec.mainClass=strokeservice.StrokeService
 */
package strokeservice;

import com.google.gson.Gson;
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
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

public class StrokeService {
    public static final int PORT = 2004;
    public static final String ROOT = "/StrokeService";
    private static StrokeService instance;

    private final Gson gson = new Gson();
    private final HttpServer server;
    public final JsonObject data;
    public final File dataDir;
    public final List<JsonObject> reqLogs = new ArrayList<>();
    /** Accounts by name, as registered (User fields plus password and avatar). */
    public final Map<String, JsonObject> users = new LinkedHashMap<>();
    /** Account by "Bearer ..." token and by session cookie. */
    public final Map<String, String> tokens = new HashMap<>();
    public final Map<String, String> sessions = new HashMap<>();
    /** Uploaded scores: account, date (yyyy-MM-dd), score, charNum, content. */
    public final List<JsonObject> scores = new ArrayList<>();
    /** Finished units by account: unit id to {times, modifyTime}. */
    public final Map<String, Map<Integer, JsonObject>> unitRecords = new HashMap<>();
    public final Map<String, List<JsonObject>> feedbacks = new HashMap<>();
    public final Map<String, List<Integer>> honors = new HashMap<>();

    public StrokeService(File dataFile, int port) throws IOException {
        dataDir = dataFile.getParentFile();
        data = JsonParser.parseString(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(ROOT + "/", this::handle);
        server.start();
    }

    /** Starts the server once per process, on PORT, with the data file in stubs/strokeservice. */
    public static synchronized StrokeService start() throws IOException {
        if (instance == null) {
            instance = new StrokeService(new File(System.getProperty("backend.data", "stubs/strokeservice/data.json")), PORT);
        }
        return instance;
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("StrokeService on http://127.0.0.1:" + PORT + ROOT);
    }

    // ------------------------------------------------------------------ requests

    /** One request: method, path below ROOT, parameters, JSON body, caller's account. */
    private class Call {
        final HttpExchange exchange;
        final String method;
        final String path;
        final Map<String, String> params = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        JsonObject json;
        String account;

        Call(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            method = exchange.getRequestMethod();
            path = exchange.getRequestURI().getRawPath().substring(ROOT.length());
            parseQuery(exchange.getRequestURI().getRawQuery());
            byte[] body = readAll(exchange.getRequestBody());
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("application/json") && body.length > 0) {
                json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            } else if (type.startsWith("multipart/form-data")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9));
            } else if (body.length > 0) {
                parseQuery(new String(body, StandardCharsets.UTF_8));
            }
            String token = params.get("token");
            if (token == null && json != null && json.has("token") && !json.get("token").isJsonNull()) {
                token = json.get("token").getAsString();
            }
            if (token != null) account = tokens.get(token);
            String cookie = exchange.getRequestHeaders().getFirst("Cookie");
            if (account == null && cookie != null) {
                for (String part : cookie.split(";")) {
                    String[] kv = part.trim().split("=", 2);
                    if (kv.length == 2 && kv[0].equals("SESSION")) account = sessions.get(kv[1]);
                }
            }
        }

        private void parseQuery(String query) throws IOException {
            if (query == null) return;
            for (String pair : query.split("&")) {
                if (pair.isEmpty()) continue;
                String[] kv = pair.split("=", 2);
                params.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }

        private void parseMultipart(byte[] body, String boundary) {
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split("--" + boundary)) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) continue;
                String head = part.substring(0, split);
                String value = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
                int nameAt = head.indexOf("name=\"");
                if (nameAt < 0) continue;
                String name = head.substring(nameAt + 6, head.indexOf('"', nameAt + 6));
                if (head.contains("filename=")) {
                    files.put(name, value.getBytes(StandardCharsets.ISO_8859_1));
                } else {
                    params.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        }

        String str(String key) {
            if (params.containsKey(key)) return params.get(key);
            return json != null && json.has(key) && !json.get(key).isJsonNull() ? json.get(key).getAsString() : null;
        }

        /** The list page asked by the param's paging, 1-based; the whole list without one. */
        <T> List<T> page(List<T> list) {
            String param = params.get("param");
            if (param == null) return list;
            JsonObject paging = JsonParser.parseString(param).getAsJsonObject().getAsJsonObject("paging");
            if (paging == null) return list;
            int size = paging.get("pageSize").getAsInt();
            int from = Math.max(0, (paging.get("page").getAsInt() - 1) * size);
            return from >= list.size() ? new ArrayList<T>() : list.subList(from, Math.min(list.size(), from + size));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            Call call = new Call(exchange);
            Object reply = route(call);
            if (reply instanceof byte[]) {
                send(exchange, 200, (byte[]) reply, call.path.endsWith(".html") || call.path.startsWith("/view/") ? "text/html;charset=utf-8" : "application/octet-stream");
            } else if (reply == null) {
                send(exchange, 404, "not found".getBytes(StandardCharsets.UTF_8), "text/plain");
            } else {
                send(exchange, 200, gson.toJson(reply).getBytes(StandardCharsets.UTF_8), "application/json;charset=utf-8");
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8), "text/plain");
        }
    }

    private static void send(HttpExchange exchange, int status, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static JsonObject ok(Object result) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", 0);
        reply.addProperty("message", "ok");
        reply.add("result", new Gson().toJsonTree(result));
        return reply;
    }

    private static JsonObject fail(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", 1);
        reply.addProperty("message", message);
        return reply;
    }

    private static JsonObject count(int count) {
        JsonObject result = new JsonObject();
        result.addProperty("count", count);
        return ok(result);
    }

    /** The app's codec for encoded payloads: bytes XOR 0x79, then Base64. */
    public static String encode(byte[] bytes) {
        byte[] copy = bytes.clone();
        for (int i = 0; i < copy.length; i++) copy[i] ^= 0x79;
        return Base64.getEncoder().encodeToString(copy);
    }

    public static byte[] decode(String text) {
        byte[] bytes = Base64.getDecoder().decode(text);
        for (int i = 0; i < bytes.length; i++) bytes[i] ^= 0x79;
        return bytes;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    private Object route(Call c) throws IOException {
        String p = c.path;
        if (p.startsWith("/view/stroke-order/")) return strokeOrderPage(p.substring("/view/stroke-order/".length()));
        if (p.equals("/update/version.json")) return version();
        if (!p.startsWith("/api/")) return staticFile(p);
        switch (p.substring(4)) {
            case "/reqlog": reqLogs.add(c.json); return ok(null);
            case "/user": return "PUT".equals(c.method) ? updateUser(c) : register(c);
            case "/user/login": return login(c);
            case "/user/refreshToken": return c.account == null ? fail("登录已过期") : ok(issueToken(c, c.account));
            case "/user/getUserInfo": return c.account == null ? fail("请登录") : ok(userInfo(c.account));
            case "/user/forgotPassword": return forgotPassword(c);
            case "/image/uploadAvatar": return uploadAvatar(c);
            case "/notice": return ok(c.page(list("notices")));
            case "/notice/lastest": return ok(latestNotice());
            case "/article": return ok(c.page(list("articles")));
            case "/feedback/save": return saveFeedback(c);
            case "/feedback/lstFeedback": return c.account == null ? fail("请登录") : ok(c.page(feedbackOf(c.account)));
            case "/stroke/getCharDataSSL1": return glyph(c.str("code"), true);
            case "/stroke/lstUpdateTime": return glyph(c.str("code"), false);
            case "/charsextra/getCharDataSSL1": return extra(c.str("code"), true);
            case "/charsextra/lstUpdateTime": return extra(c.str("code"), false);
            case "/scoreboard/saveSSLExt": return saveScore(c);
            case "/scoreboard/countSignDate": return c.account == null ? fail("请登录") : count(signDays(c.account, null).size());
            case "/scoreboard/lstSignDateByMonth": return c.account == null ? fail("请登录") : ok(signDays(c.account, c.str("ym")));
            case "/scoreboard/getTodayScore":
                return c.params.containsKey("param") || c.account == null ? ok(c.page(ranking(0))) : ok(ownScore(c.account, 0));
            case "/scoreboard/getWeekScore": return ok(c.page(ranking(1)));
            case "/scoreboard/getMonthScore": return ok(c.page(ranking(2)));
            case "/scoreboard/getHistoryScore": return ok(c.page(ranking(3)));
            case "/jiaocai/countJiaocai": return ok(bookCounts(c.str("publish"), null));
            case "/jiaocai/unitListSSL": return ok(encode(gson.toJson(c.page(units(c.str("publish"), c.str("book"), c.account))).getBytes(StandardCharsets.UTF_8)));
            case "/jiaocai/lstUpdateTime": return ok(bookUpdateTimes());
            case "/jiaocai/unitDownload": return unitDownload(c);
            case "/jiaocairec": return jiaocaiRec(c);
            case "/jiaocairec/countJiaocaiRec":
                if (c.account == null) return fail("请登录");
                return c.str("publish") == null ? count(records(c.account).size()) : ok(bookCounts(c.str("publish"), c.account));
            case "/jiaocairec/lstJiaocaiRec": return c.account == null ? fail("请登录") : ok(studiedUnits(c.account));
            case "/jiaocairec/lstByBook": return c.account == null ? fail("请登录") : ok(bookRecords(c.account, c.str("publishCode"), c.str("bookCode")));
            case "/achieve/lstMissionAchievement": return ok(medals("mission"));
            case "/achieve/lstCourseAchievement": return ok(medals("course"));
            case "/achieve/checkById": return c.account == null ? fail("请登录") : ok(checkMedal(c.account, Integer.parseInt(c.str("id"))));
            case "/achieve/checkByBook": return c.account == null ? fail("请登录") : ok(checkBook(c.account, c.str("publish"), c.str("book")));
            case "/honer/lstHoner": return c.account == null ? fail("请登录") : ok(honorsOf(c.account));
            default: return null;
        }
    }

    private List<JsonObject> list(String name) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(name)) list.add(e.getAsJsonObject());
        return list;
    }

    private Object staticFile(String path) throws IOException {
        File file = new File(dataDir, path);
        return file.isFile() && file.getCanonicalPath().startsWith(dataDir.getCanonicalPath()) ? Files.readAllBytes(file.toPath()) : null;
    }

    // ------------------------------------------------------------------ accounts

    private JsonObject register(Call c) {
        String account = c.str("account");
        if (account == null || c.str("password") == null) return fail("账号和密码不能为空");
        if (users.containsKey(account)) return fail("账号已存在");
        JsonObject user = c.json.deepCopy();
        user.remove("pushToken");
        users.put(account, user);
        return ok(null);
    }

    private JsonObject login(Call c) {
        JsonObject user = users.get(c.str("account"));
        if (user == null || !user.get("password").getAsString().equals(c.str("password"))) return fail("账号或密码错误");
        return ok(issueToken(c, c.str("account")));
    }

    /** A new token for the account, replacing any other it had, and a session cookie. */
    private JsonObject issueToken(Call c, String account) {
        tokens.values().remove(account);
        String token = "Bearer " + UUID.randomUUID();
        tokens.put(token, account);
        String session = UUID.randomUUID().toString();
        sessions.put(session, account);
        c.exchange.getResponseHeaders().add("Set-Cookie", "SESSION=" + session + "; Path=" + ROOT);
        JsonObject loginData = new JsonObject();
        loginData.addProperty("token", token);
        return loginData;
    }

    private JsonObject updateUser(Call c) {
        if (c.account == null) return fail("请登录");
        JsonObject user = users.get(c.account);
        for (Map.Entry<String, JsonElement> e : c.json.entrySet()) {
            if (!e.getValue().isJsonNull() && !e.getKey().equals("account") && !e.getValue().isJsonObject()) {
                user.add(e.getKey(), e.getValue());
            }
        }
        return ok(null);
    }

    private JsonObject forgotPassword(Call c) {
        JsonObject user = users.get(c.str("account"));
        if (user == null || !user.has("email") || !user.get("email").getAsString().equals(c.str("email"))) {
            return fail("账号与邮箱不符");
        }
        return okMessage("重置密码的邮件已发往 " + c.str("email"));
    }

    private static JsonObject okMessage(String message) {
        JsonObject reply = ok(null);
        reply.addProperty("message", message);
        return reply;
    }

    private Object uploadAvatar(Call c) {
        if (c.account == null || !c.files.containsKey("upfile")) return fail("上传失败");
        users.get(c.account).addProperty("avatar", c.files.get("upfile").length);
        return okMessage("上传成功");
    }

    private JsonObject userInfo(String account) {
        JsonObject user = users.get(account).deepCopy();
        user.remove("password");
        JsonObject history = ownScore(account, 3);
        long total = history.get("score").getAsLong();
        user.addProperty("level", String.valueOf(total / 100 + 1));
        user.add("todayScore", ownScore(account, 0));
        user.add("historyScore", history);
        user.addProperty("nextLevelScore", (total / 100 + 1) * 100);
        return user;
    }

    // ------------------------------------------------------------------ scores and sign-in

    private JsonObject saveScore(Call c) {
        if (c.account == null) return fail("请登录");
        JsonObject req = JsonParser.parseString(new String(decode(c.str("data")), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject record = new JsonObject();
        record.addProperty("account", c.account);
        record.addProperty("date", today());
        record.addProperty("score", req.get("score").getAsLong());
        record.addProperty("charNum", req.get("charNum").getAsLong());
        record.add("startTime", req.get("startTime"));
        scores.add(record);
        return ok(null);
    }

    /** Whether date (yyyy-MM-dd) falls in period 0 today, 1 this week, 2 this month, 3 ever. */
    private static boolean inPeriod(String date, int period) {
        Calendar now = Calendar.getInstance();
        Calendar day = Calendar.getInstance();
        try {
            day.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(date));
        } catch (Exception e) {
            return false;
        }
        boolean sameYear = now.get(Calendar.YEAR) == day.get(Calendar.YEAR);
        switch (period) {
            case 0: return sameYear && now.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR);
            case 1: return now.get(Calendar.YEAR) == day.get(Calendar.YEAR) && now.get(Calendar.WEEK_OF_YEAR) == day.get(Calendar.WEEK_OF_YEAR);
            case 2: return sameYear && now.get(Calendar.MONTH) == day.get(Calendar.MONTH);
            default: return true;
        }
    }

    /** Score totals of the period by account, best first, each with its rank as level. */
    private List<JsonObject> ranking(int period) {
        Map<String, long[]> totals = new LinkedHashMap<>();
        for (JsonObject s : scores) {
            if (!inPeriod(s.get("date").getAsString(), period)) continue;
            long[] t = totals.computeIfAbsent(s.get("account").getAsString(), k -> new long[2]);
            t[0] += s.get("score").getAsLong();
            t[1] += s.get("charNum").getAsLong();
        }
        List<Map.Entry<String, long[]>> entries = new ArrayList<>(totals.entrySet());
        entries.sort((a, b) -> Long.compare(b.getValue()[0], a.getValue()[0]));
        List<JsonObject> list = new ArrayList<>();
        for (Map.Entry<String, long[]> e : entries) {
            list.add(score(e.getKey(), e.getValue()[0], e.getValue()[1], list.size() + 1));
        }
        return list;
    }

    private static JsonObject score(String account, long score, long charNum, int level) {
        JsonObject s = new JsonObject();
        s.addProperty("account", account);
        s.addProperty("score", score);
        s.addProperty("charNum", charNum);
        s.addProperty("level", level);
        return s;
    }

    private JsonObject ownScore(String account, int period) {
        for (JsonObject s : ranking(period)) {
            if (s.get("account").getAsString().equals(account)) return s;
        }
        return score(account, 0, 0, ranking(period).size() + 1);
    }

    /** The account's days with scores, in the month yyyyMM or all, with each day's totals. */
    private List<JsonObject> signDays(String account, String month) {
        Map<String, long[]> days = new TreeMap<>();
        for (JsonObject s : scores) {
            String date = s.get("date").getAsString();
            if (!s.get("account").getAsString().equals(account)) continue;
            if (month != null && !date.replace("-", "").startsWith(month)) continue;
            long[] t = days.computeIfAbsent(date, k -> new long[2]);
            t[0] += s.get("score").getAsLong();
            t[1] += s.get("charNum").getAsLong();
        }
        List<JsonObject> list = new ArrayList<>();
        for (Map.Entry<String, long[]> e : days.entrySet()) {
            JsonObject day = new JsonObject();
            day.addProperty("createDate", e.getKey());
            day.addProperty("score", e.getValue()[0]);
            day.addProperty("charNum", e.getValue()[1]);
            list.add(day);
        }
        return list;
    }

    // ------------------------------------------------------------------ glyphs and extras

    private JsonObject glyph(String code, boolean withData) {
        JsonObject glyph = data.getAsJsonObject("glyphs").getAsJsonObject(code);
        if (glyph == null) return fail("没有该字的笔顺");
        JsonObject result = new JsonObject();
        if (withData) result.addProperty("data", encode(Base64.getDecoder().decode(glyph.get("data").getAsString())));
        result.add("updateTime", glyph.get("updateTime"));
        return ok(result);
    }

    private JsonObject extra(String code, boolean withData) {
        JsonObject glyph = data.getAsJsonObject("glyphs").getAsJsonObject(code);
        if (glyph == null || !glyph.has("extra")) return fail("没有该字的资料");
        JsonObject result = new JsonObject();
        if (withData) result.addProperty("data", encode(gson.toJson(glyph.get("extra")).getBytes(StandardCharsets.UTF_8)));
        result.add("updateTime", glyph.get("updateTime"));
        return ok(result);
    }

    private byte[] strokeOrderPage(String id) {
        JsonObject glyph = data.getAsJsonObject("glyphs").getAsJsonObject(id);
        String body = glyph == null ? "<p>没有找到</p>"
                : "<h1>" + new String(Character.toChars(Integer.parseInt(id))) + "</h1><p>"
                + glyph.getAsJsonObject("extra").get("pinyin").getAsString() + "</p><p>"
                + glyph.getAsJsonObject("extra").get("phrase").getAsString() + "</p>";
        return ("<html><head><meta charset=\"utf-8\"></head><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8);
    }

    // ------------------------------------------------------------------ textbooks

    /** The units of a book, each with the account's study record when it has one. */
    private List<JsonObject> units(String publish, String book, String account) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject unit : list("units")) {
            if (!unit.get("publish").getAsString().equals(publish) || !unit.get("book").getAsString().equals(book)) continue;
            JsonObject copy = unit.deepCopy();
            JsonObject record = account == null ? null : records(account).get(unit.get("id").getAsInt());
            copy.addProperty("times", record == null ? 0 : record.get("times").getAsInt());
            copy.addProperty("type", record == null ? 0 : 1);
            list.add(copy);
        }
        return list;
    }

    private Map<Integer, JsonObject> records(String account) {
        return unitRecords.computeIfAbsent(account, k -> new LinkedHashMap<>());
    }

    /** Per book of the publisher: its units, or the account's finished units in it. */
    private List<JsonObject> bookCounts(String publish, String account) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonObject unit : list("units")) {
            if (!unit.get("publish").getAsString().equals(publish)) continue;
            String book = unit.get("book").getAsString();
            boolean counted = account == null || records(account).containsKey(unit.get("id").getAsInt());
            counts.put(book, counts.getOrDefault(book, 0) + (counted ? 1 : 0));
        }
        List<JsonObject> list = new ArrayList<>();
        for (Map.Entry<String, Integer> e : counts.entrySet()) {
            JsonObject count = new JsonObject();
            count.addProperty("book", e.getKey());
            count.addProperty("count", e.getValue());
            list.add(count);
        }
        return list;
    }

    private List<JsonObject> bookUpdateTimes() {
        Map<String, JsonObject> books = new LinkedHashMap<>();
        for (JsonObject unit : list("units")) {
            JsonObject book = books.computeIfAbsent(unit.get("publish").getAsString() + "/" + unit.get("book").getAsString(), k -> new JsonObject());
            book.add("publish", unit.get("publish"));
            book.add("book", unit.get("book"));
            long time = unit.get("updateTime").getAsLong();
            if (!book.has("updateTime") || book.get("updateTime").getAsLong() < time) book.addProperty("updateTime", time);
        }
        return new ArrayList<>(books.values());
    }

    private JsonObject unitDownload(Call c) {
        if (c.account == null) return fail("请登录");
        String publish = c.str("publish");
        String book = c.str("book");
        JsonObject result = new JsonObject();
        result.addProperty("data", encode(gson.toJson(units(publish, book, null)).getBytes(StandardCharsets.UTF_8)));
        for (JsonObject time : bookUpdateTimes()) {
            if (time.get("publish").getAsString().equals(publish) && time.get("book").getAsString().equals(book)) {
                result.add("updateTime", time.get("updateTime"));
            }
        }
        return ok(result);
    }

    /** type 1 with a unit id records a finished unit; a book's codes ask its records. */
    private JsonObject jiaocaiRec(Call c) {
        if (c.account == null) return fail("请登录");
        if (c.json.has("idJiaoCai") && c.json.get("type").getAsInt() == 1) {
            JsonObject record = records(c.account).computeIfAbsent(c.json.get("idJiaoCai").getAsInt(), k -> new JsonObject());
            record.addProperty("idJiaoCai", c.json.get("idJiaoCai").getAsInt());
            record.addProperty("type", 1);
            record.addProperty("times", record.has("times") ? record.get("times").getAsInt() + 1 : 1);
            record.addProperty("modifyTime", now());
            return ok(null);
        }
        return ok(bookRecords(c.account, c.str("publishCode"), c.str("bookCode")));
    }

    private List<JsonObject> bookRecords(String account, String publish, String book) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject unit : units(publish, book, null)) {
            JsonObject record = records(account).get(unit.get("id").getAsInt());
            if (record != null) list.add(record);
        }
        return list;
    }

    private List<JsonObject> studiedUnits(String account) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject unit : list("units")) {
            JsonObject record = records(account).get(unit.get("id").getAsInt());
            if (record == null) continue;
            JsonObject copy = unit.deepCopy();
            copy.add("modifyTime", record.get("modifyTime"));
            copy.add("times", record.get("times"));
            list.add(copy);
        }
        // Newest first; the times are "yyyy-MM-dd HH:mm:ss", so they sort as text.
        list.sort((a, b) -> b.get("modifyTime").getAsString().compareTo(a.get("modifyTime").getAsString()));
        return list;
    }

    // ------------------------------------------------------------------ medals

    private List<JsonObject> medals(String type) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject medal : list("medals")) {
            if (!medal.get("type").getAsString().equals(type)) continue;
            JsonObject copy = medal.deepCopy();
            copy.remove("type");
            copy.remove("rule");
            copy.addProperty("isGot", false);
            list.add(copy);
        }
        return list;
    }

    /** Progress of a medal for the account, from its records; a finished one is earned. */
    private JsonObject checkMedal(String account, int id) {
        for (JsonObject medal : list("medals")) {
            if (medal.get("id").getAsInt() != id) continue;
            JsonObject rule = medal.getAsJsonObject("rule");
            int total = rule.get("total").getAsInt();
            int cur;
            switch (rule.get("kind").getAsString()) {
                case "chars": cur = (int) ownScore(account, 3).get("charNum").getAsLong(); break;
                case "signs": cur = signDays(account, null).size(); break;
                case "feedback": cur = feedbackOf(account).size(); break;
                case "profile": cur = users.get(account).has("email") ? 1 : 0; break;
                case "avatar": cur = users.get(account).has("avatar") ? 1 : 0; break;
                default: cur = bookRecords(account, rule.get("publish").getAsString(), rule.get("book").getAsString()).size();
            }
            JsonObject result = new JsonObject();
            result.addProperty("cur", Math.min(cur, total));
            result.addProperty("total", total);
            result.addProperty("done", cur >= total);
            List<Integer> earned = honors.computeIfAbsent(account, k -> new ArrayList<>());
            if (cur >= total && !earned.contains(id)) earned.add(id);
            return result;
        }
        return null;
    }

    private JsonObject checkBook(String account, String publish, String book) {
        for (JsonObject medal : list("medals")) {
            JsonObject rule = medal.getAsJsonObject("rule");
            if (rule.has("book") && rule.get("publish").getAsString().equals(publish) && rule.get("book").getAsString().equals(book)) {
                return checkMedal(account, medal.get("id").getAsInt());
            }
        }
        return null;
    }

    private List<JsonObject> honorsOf(String account) {
        List<JsonObject> list = new ArrayList<>();
        for (int id : honors.getOrDefault(account, new ArrayList<>())) {
            JsonObject honor = new JsonObject();
            honor.addProperty("idAchievement", id);
            list.add(honor);
        }
        return list;
    }

    // ------------------------------------------------------------------ messages and updates

    private String latestNotice() {
        String latest = null;
        for (JsonObject notice : list("notices")) {
            String time = notice.get("createTime").getAsString();
            if (latest == null || time.compareTo(latest) > 0) latest = time;
        }
        return latest;
    }

    private List<JsonObject> feedbackOf(String account) {
        return feedbacks.computeIfAbsent(account, k -> new ArrayList<>());
    }

    private JsonObject saveFeedback(Call c) {
        if (c.account == null) return fail("请登录");
        String message = c.str("message");
        if (message == null || message.trim().isEmpty()) return fail("内容不能为空");
        JsonObject feedback = new JsonObject();
        feedback.addProperty("message", message);
        feedback.addProperty("createTime", now());
        feedbackOf(c.account).add(0, feedback);
        return ok(null);
    }

    /** Answers the account's feedback at index, newest first: the reply the app shows. */
    public void reply(String account, int index, String response) {
        feedbackOf(account).get(index).addProperty("response", response);
    }

    private JsonObject version() {
        JsonObject version = data.getAsJsonObject("version").deepCopy();
        version.addProperty("url", "http://127.0.0.1:" + PORT + ROOT + "/update/" + version.get("name").getAsString());
        return version;
    }
}
