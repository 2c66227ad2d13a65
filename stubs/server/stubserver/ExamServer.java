package stubserver;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the app's exam server (Consts.URL.BASE_URL, ".../kjc-server/") on 127.0.0.1.
 * Answers the calls the app makes from exam-data.json and from what earlier requests changed
 * (tokens issued, passwords, saved logs, who has started monitoring). Each exam has its own
 * address, ".../kjc-server/<id>/", where every call is answered too; a login there keeps to
 * that exam's subjects. Requests are handled one at a time on the server's dispatcher thread.
 */
public final class ExamServer {
    private static final String BASE = "/kjc-server/";
    private static final String[] LOGIN_FIELDS = {"idCard", "ksno", "name"};
    private static final Gson GSON = new Gson();

    private final HttpServer http;
    private final JsonObject data = load();
    private final Map<String, JsonObject> tokens = new HashMap<>();   // login token -> student
    private final Map<String, JsonObject> tokenExams = new HashMap<>(); // login token -> exam it came in on (null: the root)
    private final Set<String> monitoring = new HashSet<>();           // examCode + "_" + studentCode
    private final List<JsonObject> logs = new CopyOnWriteArrayList<>();

    private ExamServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext(BASE, this::handle);
        http.start();
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free port. */
    public static ExamServer start(int port) throws IOException { return new ExamServer(port); }

    public String baseUrl() { return "http://127.0.0.1:" + http.getAddress().getPort() + BASE; }

    public void stop() { http.stop(0); }

    /** Operation logs saved through student/exam/saveExamOperationLog, in order. */
    public List<JsonObject> logs() { return new ArrayList<>(logs); }

    /** Runs alone: port from args[0] (default 8080); the server thread keeps the JVM running. */
    public static void main(String[] args) throws IOException {
        System.out.println("Exam server stand-in at " + start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).baseUrl());
    }

    private static JsonObject load() {
        try (InputStream in = ExamServer.class.getResourceAsStream("/stubserver/exam-data.json")) {
            if (in == null) throw new IllegalStateException("/stubserver/exam-data.json is not on the class path");
            // parseReader is lenient, so the comments at the top of the file are allowed
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath().substring(BASE.length());
            JsonObject exam = path.indexOf('/') < 0 ? null : find(all("exams"), "id", path.substring(0, path.indexOf('/')));
            if (exam != null) path = path.substring(path.indexOf('/') + 1);
            String host = ex.getRequestHeaders().getFirst("Host");
            if (host == null) host = "127.0.0.1:" + http.getAddress().getPort();
            JsonObject reply;
            try {
                if (path.equals("app.do"))
                    reply = ex.getRequestMethod().equals("GET") ? appDo(query(ex.getRequestURI().getRawQuery())) : null;
                else
                    reply = ex.getRequestMethod().equals("POST") ? post(path, body(ex), host, exam) : null;
            } catch (JsonParseException | IllegalStateException | IllegalArgumentException e) {
                send(ex, 400, "bad request: " + e.getMessage());
                return;
            }
            if (reply == null) send(ex, 404, "not found");
            else send(ex, 200, reply.toString());
        }
    }

    private JsonObject post(String path, JsonObject req, String host, JsonObject atExam) {
        String hostOnly = host.replaceFirst(":\\d+$", "");
        JsonArray list = new JsonArray();
        switch (path) {
            case "rest/studentExam/getExamAppUrlList" -> {
                for (JsonObject exam : all("exams"))
                    list.add(with(pick(exam, "id", "exam_name"), "app_url", "http://" + host + BASE + str(exam, "id") + "/"));
                return obj("status", 1, "content", list);
            }
            case "rest/loginMode/getLoginMode" -> {
                for (String field : LOGIN_FIELDS)
                    list.add(obj("lable", field, "value", has(data.getAsJsonArray("loginMode"), field) ? "1" : "0"));
                return obj("status", 1, "content", list);
            }
            case "user/login/loginByNameAndKsno" -> {
                for (JsonObject s : all("students")) {
                    boolean given = false, match = true;
                    for (String field : LOGIN_FIELDS) {
                        String value = str(req, field);
                        given |= value != null;
                        match &= value == null || value.equals(str(s, field));
                    }
                    if (given && match) {
                        String token = randomKey();
                        tokens.put(token, s);
                        tokenExams.put(token, atExam);
                        return obj("status", 1, "content", obj("token", token, "student", pick(s, "name", "ksno", "idCard", "studentCode")));
                    }
                }
                return obj("status", 0, "message", "考生信息不正确");
            }
            case "exam/monitor/queryCurrentExamKm" -> {
                JsonObject s = tokens.get(str(req, "studentCode")), exam = tokenExams.get(str(req, "studentCode"));
                for (JsonObject sub : exam == null ? subjects() : each(exam.getAsJsonArray("subjects")))
                    if (s != null && studentsOf(sub).contains(str(s, "studentCode")))
                        list.add(pick(sub, "examCode", "examName", "examTimeStart", "examTimeEnd", "code"));
                return obj("status", 1, "content", list);
            }
            case "exam/monitor/getMonitorXz" -> {
                JsonObject sub = subject(str(req, "examCode"));
                return sub == null ? obj("status", 0, "message", "科目不存在") : obj("status", 1, "content", obj("xz", sub.get("notice")));
            }
            case "exam/monitor/getZbUrl" -> {
                JsonObject s = tokens.get(str(req, "studentCode"));
                JsonObject sub = subject(str(req, "examCode"));
                if (s == null || sub == null || !studentsOf(sub).contains(str(s, "studentCode")))
                    return obj("status", 0, "message", "登录已失效或未参加该科目");
                String stream = str(sub, "examCode") + "_" + str(s, "studentCode");
                monitoring.add(stream);
                return obj("status", 1, "content", obj("tldz", "rtmp://" + hostOnly + "/live/" + stream, "signKey", randomKey()));
            }
            case "student/exam/saveExamOperationLog" -> {
                logs.add(req);
                return obj("status", 1, "message", "保存成功");
            }
            case "exam/monitor/invigilatorLogin" -> {
                JsonObject inv = find(all("invigilators"), "userName", str(req, "userName"));
                if (inv == null || !str(inv, "password").equals(str(req, "password")))
                    return obj("status", "1", "message", "账号或密码错误");
                return obj("status", "0", "content", pick(inv, "userCode"));
            }
            case "exam/monitor/getExamPcList" -> {
                JsonObject inv = find(all("invigilators"), "userCode", str(req, "userCode"));
                if (inv == null) return obj("status", "1", "message", "暂无考试");
                for (JsonObject session : each(inv.getAsJsonArray("sessions")))
                    list.add(with(session.deepCopy(), "userCode", inv.get("userCode")));
                return obj("status", "0", "content", obj("examPcList", list));
            }
            case "exam/monitor/getExamList" -> {
                String from = str(req, "examTimeStart"), to = str(req, "examTimeEnd");
                for (JsonObject sub : subjects())
                    if (has(sub.getAsJsonArray("invigilators"), str(req, "userCode")) && from != null && to != null
                            && str(sub, "examTimeStart").compareTo(from) >= 0 && str(sub, "examTimeEnd").compareTo(to) <= 0)
                        list.add(pick(sub, "examName", "examTimeStart", "examTimeEnd", "examCode"));
                return obj("status", "0", "content", obj("examList", list));
            }
            case "exam/monitor/getExamGroupList" -> {
                JsonObject sub = subject(str(req, "examCode"));
                if (sub != null) sub.getAsJsonObject("groups").keySet().forEach(list::add);
                return obj("status", "0", "content", obj("examGroupList", list));
            }
            case "exam/monitor/getExamStaffList" -> {
                JsonObject sub = subject(str(req, "examCode"));
                JsonElement group = sub == null ? null : sub.getAsJsonObject("groups").get(str(req, "studentGroup"));
                for (JsonElement code : group == null ? new JsonArray() : group.getAsJsonArray()) {
                    JsonObject s = student(code.getAsString());
                    list.add(obj("realName", s.get("name"), "ksno", s.get("ksno"), "studentCode", s.get("studentCode")));
                }
                return obj("status", "0", "content", obj("page", obj("list", list)));
            }
            case "exam/monitor/getInvigilatorZbUrl" -> {
                String stream = str(req, "examCode") + "_" + str(req, "studentCode");
                return obj("status", 0, "content", obj("student_lldz", monitoring.contains(stream) ? "//" + hostOnly + "/live/" + stream : ""));
            }
        }
        return null;
    }

    /** GET app.do?method=... */
    private JsonObject appDo(Map<String, String> q) {
        JsonObject s = tokens.get(q.get("yhtoken"));
        switch (String.valueOf(q.get("method"))) {
            case "upPwd" -> {
                boolean ok = s != null && q.get("newpwd") != null && str(s, "password").equals(q.get("pwd"));
                if (ok) s.addProperty("password", q.get("newpwd"));
                return obj("data", obj("code", ok ? "200" : "500"));
            }
            case "getKsList" -> {
                if (s == null) return obj("status", "401", "message", "登录已失效");
                JsonArray rows = new JsonArray();
                JsonObject exam = find(all("exams"), "id", q.get("ksid"));
                for (JsonObject sub : exam == null ? List.<JsonObject>of() : each(exam.getAsJsonArray("subjects")))
                    for (String code : studentsOf(sub)) {
                        JsonObject st = student(code);
                        rows.add(obj("xm", st.get("name"), "zkzh", st.get("ksno"), "kmmc", sub.get("examName"), "zjhm", st.get("idCard")));
                    }
                return obj("status", "200", "data", rows);
            }
        }
        return null;
    }

    /** The objects of one of the data's top-level arrays (exams, students, invigilators). */
    private List<JsonObject> all(String key) { return each(data.getAsJsonArray(key)); }

    private List<JsonObject> subjects() {
        return all("exams").stream().flatMap(exam -> each(exam.getAsJsonArray("subjects")).stream()).toList();
    }

    private JsonObject subject(String examCode) { return find(subjects(), "examCode", examCode); }

    private JsonObject student(String code) { return find(all("students"), "studentCode", code); }

    /** Student codes of all groups of a subject, in order, each once. */
    private static Set<String> studentsOf(JsonObject sub) {
        Set<String> codes = new LinkedHashSet<>();
        for (JsonElement group : sub.getAsJsonObject("groups").asMap().values())
            for (JsonElement code : group.getAsJsonArray()) codes.add(code.getAsString());
        return codes;
    }

    /** The first object whose key, read as a string (numbers too), equals value; else null. */
    private static JsonObject find(List<JsonObject> list, String key, String value) {
        for (JsonObject o : list) if (Objects.equals(str(o, key), value)) return o;
        return null;
    }

    /** Whether the array holds value, elements read as strings (userCode arrives as a string). */
    private static boolean has(JsonArray array, String value) {
        for (JsonElement e : array) if (e.getAsString().equals(value)) return true;
        return false;
    }

    private static List<JsonObject> each(JsonArray array) {
        return array.asList().stream().map(JsonElement::getAsJsonObject).toList();
    }

    /** A field as a string, or null when absent or JSON null. */
    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** Builds an object from key/value pairs; values go through Gson, null values are left out. */
    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) with(o, (String) kv[i], kv[i + 1]);
        return o;
    }

    private static JsonObject with(JsonObject o, String key, Object value) {
        if (value != null) o.add(key, GSON.toJsonTree(value));
        return o;
    }

    /** A new object with copies of the given fields of o. */
    private static JsonObject pick(JsonObject o, String... keys) {
        JsonObject copy = new JsonObject();
        for (String key : keys) with(copy, key, o.get(key));
        return copy;
    }

    private static String randomKey() { return UUID.randomUUID().toString().replace("-", ""); }

    private static JsonObject body(HttpExchange ex) throws IOException {
        String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        return text.isBlank() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
    }

    /** Query parameters, percent-decoded as UTF-8. */
    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq), value = eq < 0 ? "" : pair.substring(eq + 1);
            q.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return q;
    }

    private static void send(HttpExchange ex, int code, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", (code == 200 ? "application/json" : "text/plain") + "; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        ex.getResponseBody().write(bytes);   // handle() closes the exchange, and with it this stream
    }
}
