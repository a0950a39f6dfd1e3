/* Stand-in for the app's picture server (ApiService.BASE_SERVER_URL) for this machine: answers every
 * ApiService path under /api/picture/ from the data file stubs/picture-server.json (re-read when it
 * changes), keeps users and statistics in memory, and draws the pictures it names as solid PNGs. */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class PictureServer {
    private static final String API = "/api/picture/";
    private static final int SUBJECT_PAGE = 6;  // subjects per page; page 1 comes with the categories
    private static final int MAX_SIDE = 1080;   // largest picture side drawn
    private static final Gson GSON = new Gson();
    private static final Pattern IMG = Pattern.compile("/img/(\\d+)x(\\d+)/([0-9a-fA-F]{6})\\.png");

    private final HttpServer server;
    private final Path dataFile;
    private JsonObject data;
    private long dataTime = -1;
    private final JsonArray users = new JsonArray();
    private final Map<String, Long> statistics = new TreeMap<>();

    private PictureServer(HttpServer server, Path dataFile) {
        this.server = server;
        this.dataFile = dataFile;
    }

    /** Starts on 127.0.0.1:port (0 = a free port) with the data file stubs/picture-server.json. */
    public static PictureServer start(int port) throws IOException {
        return start(port, Paths.get("stubs/picture-server.json"));
    }

    public static PictureServer start(int port, Path dataFile) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        PictureServer s = new PictureServer(http, dataFile);
        s.load();
        http.createContext(API, s::api);
        http.createContext("/img/", s::img);
        http.start();
        return s;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + API;
    }

    public void stop() {
        server.stop(0);
    }

    /** Arguments: [port, default 8080] [data file, default stubs/picture-server.json]. */
    public static void main(String[] args) throws IOException {
        PictureServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                Paths.get(args.length > 1 ? args[1] : "stubs/picture-server.json"));
        System.out.println("Picture server at " + s.baseUrl());
    }

    // Re-reads the data file when its modification time changes; users are seeded once.
    private void load() throws IOException {
        long t = Files.getLastModifiedTime(dataFile).toMillis();
        if (t == dataTime) {
            return;
        }
        try (Reader r = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            data = GSON.fromJson(r, JsonObject.class);
        }
        if (dataTime == -1 && data.has("users")) {
            users.addAll(data.getAsJsonArray("users"));
        }
        dataTime = t;
    }

    private synchronized void api(HttpExchange ex) throws IOException {
        JsonObject res = new JsonObject();
        try {
            load();
            String host = ex.getRequestHeaders().getFirst("Host");
            JsonElement answer = answer(ex.getRequestURI().getPath().substring(API.length()),
                    query(ex.getRequestURI().getRawQuery()), "http://" + (host != null ? host : "127.0.0.1:" + port()));
            res.addProperty("code", 1);
            res.addProperty("msg", "");
            res.add("data", answer);
        } catch (Exception e) {
            res.addProperty("code", 0);
            res.addProperty("msg", String.valueOf(e.getMessage()));
        }
        send(ex, 200, "application/json; charset=utf-8", res.toString().getBytes(StandardCharsets.UTF_8));
    }

    private JsonElement answer(String path, Map<String, String> q, String host) {
        switch (path) {
            case "appinfo/get_app_config":
                return data.get("app_conf");
            case "appinfo/get_support_info":
                return data.get("support_info");
            case "appinfo/get_question_list":
                return data.get("questions");
            case "appinfo/get_about_us":
                return data.get("about_us");
            case "appinfo/get_category_list": {
                JsonArray list = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("categories")) {
                    JsonObject c = e.getAsJsonObject().deepCopy();
                    c.add("channel_list", c.get("type").getAsInt() == 0
                            ? channels(c.getAsJsonArray("channel_list"), host) : subjects(1, host));
                    list.add(c);
                }
                return list;
            }
            case "appinfo/get_channel_list": {
                JsonElement list = data.getAsJsonObject("channels").get(need(q, "channel_type"));
                if (list == null) {
                    throw new IllegalArgumentException("没有这个频道");
                }
                return channels(list.getAsJsonArray(), host);
            }
            case "appinfo/get_child_channel_list": {
                String parent = need(q, "parent_cate");
                for (JsonElement e : data.getAsJsonArray("categories")) {
                    JsonObject c = e.getAsJsonObject();
                    if (c.get("title").getAsString().equals(parent)) {
                        return c.get("type").getAsInt() == 0
                                ? channels(c.getAsJsonArray("channel_list"), host) : subjects(0, host);
                    }
                }
                throw new IllegalArgumentException("没有这个分类");
            }
            case "appinfo/load_more_subject_list": {
                int page = Integer.parseInt(need(q, "page"));
                if (page < 1) {
                    throw new IllegalArgumentException("页码错误");
                }
                return subjects(page, host);
            }
            case "appinfo/post_statistics": {
                for (Map.Entry<String, JsonElement> e : GSON.fromJson(need(q, "statistic"), JsonObject.class).entrySet()) {
                    if (e.getValue().isJsonPrimitive() && e.getValue().getAsJsonPrimitive().isNumber()) {
                        statistics.merge(e.getKey(), e.getValue().getAsLong(), Long::sum);
                    }
                }
                JsonObject totals = new JsonObject();
                statistics.forEach(totals::addProperty);
                return new JsonPrimitive(totals.toString());
            }
            case "content/get_slide_img_list": {
                JsonArray list = new JsonArray();
                for (JsonElement md5 : data.getAsJsonArray("slides")) {
                    JsonArray group = images(host, i -> i.get("group_md5").equals(md5));
                    if (group.size() > 0) {
                        list.add(group.get(0));
                    }
                }
                return list;
            }
            case "content/get_hot_word":
                return data.getAsJsonArray("hot_words").get(0);
            case "content/update_hot_search":
                return data.get("hot_words");
            case "content/get_model_image_list":
                return images(host, field("model", need(q, "model_name")));
            case "content/get_type_image_list":
                return images(host, field("type", need(q, "type")));
            case "content/get_subject_image_list":
                return images(host, field("subject", need(q, "subject")));
            case "content/get_group_image_list": {
                JsonArray list = images(host, field("group_md5", need(q, "group_md5")));
                if (list.size() == 0) {
                    throw new IllegalArgumentException("图集不存在");
                }
                return list;
            }
            case "content/get_search_result": {
                String word = q.getOrDefault("key_word", "").trim();
                if (word.isEmpty()) {
                    throw new IllegalArgumentException("请输入关键词");
                }
                return images(host, i -> i.get("title").getAsString().contains(word)
                        || i.get("subject").getAsString().contains(word) || i.get("model").getAsString().contains(word));
            }
            case "user/wechat_login": {
                JsonObject wx = GSON.fromJson(need(q, "wxinfo_str"), JsonObject.class);
                String openid = wx.has("openid") ? wx.get("openid").getAsString() : "";
                if (openid.isEmpty()) {
                    throw new IllegalArgumentException("缺少openid");
                }
                String now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
                for (JsonElement e : users) {
                    if (e.getAsJsonObject().get("open_id").getAsString().equals(openid)) {
                        e.getAsJsonObject().addProperty("last_login", now);
                        return e;
                    }
                }
                long id = 1;
                for (JsonElement e : users) {
                    id = Math.max(id, e.getAsJsonObject().get("id").getAsLong() + 1);
                }
                JsonObject u = new JsonObject();
                u.addProperty("id", id);
                u.addProperty("open_id", openid);
                u.add("union_id", wx.get("unionid"));
                u.add("nickname", wx.has("nickname") ? wx.get("nickname") : new JsonPrimitive("用户" + id));
                u.add("sex", wx.get("sex"));
                String head = wx.has("headimgurl") ? wx.get("headimgurl").getAsString() : "";
                u.addProperty("avatar", head.isEmpty() ? host + "/img/132x132/6a1b9a.png" : head);
                u.add("city", wx.get("city"));
                u.add("province", wx.get("province"));
                u.add("country", wx.get("country"));
                u.addProperty("invite_code", Long.toString(100000 + id));
                u.addProperty("create_time", now);
                u.addProperty("last_login", now);
                u.addProperty("bountys", 0);
                users.add(u);
                return u;
            }
            case "user/get_user_info":
                return user(q);
            case "user/update_nickname": {
                String name = q.getOrDefault("nickname", "").trim();
                if (name.isEmpty()) {
                    throw new IllegalArgumentException("昵称不能为空");
                }
                user(q).addProperty("nickname", name);
                return new JsonPrimitive(name);
            }
            case "task/post_task_confirm": {
                JsonObject user = user(q);
                long taskId = Long.parseLong(need(q, "task_id"));
                for (JsonElement e : data.getAsJsonArray("tasks")) {
                    JsonObject t = e.getAsJsonObject();
                    if (t.get("id").getAsLong() == taskId) {
                        int reward = t.get("reward").getAsInt();
                        user.addProperty("bountys", user.get("bountys").getAsInt() + reward);
                        JsonObject ev = new JsonObject();
                        ev.addProperty("success", 1);
                        ev.add("task_name", t.get("name"));
                        ev.addProperty("reward_bountys", reward);
                        ev.addProperty("err_msg", "");
                        return ev;
                    }
                }
                throw new IllegalArgumentException("任务不存在");
            }
            default:
                throw new IllegalArgumentException("未知接口 " + path);
        }
    }

    private static String need(Map<String, String> q, String name) {
        String v = q.get(name);
        if (v == null) {
            throw new IllegalArgumentException("缺少参数 " + name);
        }
        return v;
    }

    private JsonObject user(Map<String, String> q) {
        long id = Long.parseLong(need(q, "user_id"));
        for (JsonElement e : users) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) {
                return e.getAsJsonObject();
            }
        }
        throw new IllegalArgumentException("用户不存在");
    }

    private static Predicate<JsonObject> field(String name, String value) {
        return i -> i.get(name).getAsString().equals(value);
    }

    // Every group's pictures as Image JSON, one per colour, with URLs back at this server.
    private JsonArray images(String host, Predicate<JsonObject> filter) {
        JsonArray list = new JsonArray();
        JsonArray groups = data.getAsJsonArray("groups");
        for (int g = 0; g < groups.size(); g++) {
            JsonObject group = groups.get(g).getAsJsonObject();
            String[] size = group.get("size").getAsString().split("x");
            int w = Integer.parseInt(size[0]);
            int h = Integer.parseInt(size[1]);
            JsonArray colors = group.getAsJsonArray("colors");
            for (int c = 0; c < colors.size(); c++) {
                JsonObject image = new JsonObject();
                image.addProperty("id", (g + 1) * 100 + c + 1);
                image.add("model", group.get("model"));
                image.add("type", group.get("type"));
                image.add("subject", group.get("subject"));
                image.add("group_md5", group.get("md5"));
                image.add("title", group.get("title"));
                image.addProperty("thumb_url", host + "/img/" + w / 3 + "x" + h / 3 + "/" + colors.get(c).getAsString() + ".png");
                image.addProperty("img_url", host + "/img/" + w + "x" + h + "/" + colors.get(c).getAsString() + ".png");
                image.addProperty("width", w);
                image.addProperty("height", h);
                if (filter.test(image)) {
                    list.add(image);
                }
            }
        }
        return list;
    }

    // Channels of the data file, each with the thumbnail of its first picture as cover.
    private JsonArray channels(JsonArray from, String host) {
        JsonArray list = new JsonArray();
        for (JsonElement e : from) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            c.addProperty("cover_img", cover(images(host, field("type", c.get("type").getAsString())), host));
            list.add(c);
        }
        return list;
    }

    // One page of subjects as channels (title and type are the subject); page 0 gives all.
    private JsonArray subjects(int page, String host) {
        JsonArray all = data.getAsJsonArray("subjects");
        JsonArray list = new JsonArray();
        int from = page == 0 ? 0 : (page - 1) * SUBJECT_PAGE;
        int to = page == 0 ? all.size() : Math.min(all.size(), page * SUBJECT_PAGE);
        for (int k = from; k < to; k++) {
            JsonObject c = new JsonObject();
            c.add("title", all.get(k));
            c.add("type", all.get(k));
            c.addProperty("cover_img", cover(images(host, field("subject", all.get(k).getAsString())), host));
            list.add(c);
        }
        return list;
    }

    private static String cover(JsonArray images, String host) {
        return images.size() > 0 ? images.get(0).getAsJsonObject().get("thumb_url").getAsString()
                : host + "/img/240x240/cccccc.png";
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                q.put(URLDecoder.decode(k, StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return q;
    }

    private void img(HttpExchange ex) throws IOException {
        Matcher m = IMG.matcher(ex.getRequestURI().getPath());
        if (!m.matches()) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        int w = Math.max(1, Math.min(MAX_SIDE, Integer.parseInt(m.group(1))));
        int h = Math.max(1, Math.min(MAX_SIDE, Integer.parseInt(m.group(2))));
        send(ex, 200, "image/png", png(w, h, Integer.parseInt(m.group(3), 16)));
    }

    // A solid-colour 8-bit RGB PNG: signature, IHDR, one IDAT of deflated rows, IEND.
    static byte[] png(int w, int h, int rgb) throws IOException {
        byte[] row = new byte[1 + w * 3];  // filter byte 0, then the pixels
        for (int x = 0; x < w; x++) {
            row[1 + x * 3] = (byte) (rgb >> 16);
            row[2 + x * 3] = (byte) (rgb >> 8);
            row[3 + x * 3] = (byte) rgb;
        }
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
            for (int y = 0; y < h; y++) {
                z.write(row);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).array());
        chunk(out, "IDAT", pixels.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(body);
        DataOutputStream d = new DataOutputStream(out);
        d.writeInt(body.length);
        d.write(t);
        d.write(body);
        d.writeInt((int) crc.getValue());
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }
}
