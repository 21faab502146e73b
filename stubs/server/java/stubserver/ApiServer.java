// Stand-in of the app's API server, written for this project (no real service behind it): every route
// of I.User that the app calls, under /default/index.php/Api/ (form POSTs answering {"code","descrp",
// "data"}), with users, tokens, coins, unlocked cards, paid spreads, orders and diary entries kept in
// memory; the two WeChat OAuth routes (/sns/...); and the placeholder images, voices, pages and apk its
// answers name.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadLocalRandom;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ApiServer {
    static final String API = "/default/index.php/Api/";
    /** Coins to unlock one card; unlocking all costs ALL_PER_CARD for each card still locked. */
    public static final int CARD_PRICE = 20, ALL_PER_CARD = 10;
    static final String WX_APPID = "wx0000000000000000", WX_PARTNER = "1900000000", ALI_APPID = "2021000000000000";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    // spreads: id, name, cardtype (1: major arcana only, 2: all 78 cards), keywords, labelname, details,
    // positions "x y z meaning" (dp from the top left, rotation) separated by "|"
    static final String[][] SPREADS = {
            {"1", "圣三角", "1", "过去,现在,未来", "时间,趋势", "三张牌看清事情的来龙去脉。",
                    "0 40 0 过去的影响|110 40 0 现在的处境|220 40 0 未来的走向"},
            {"2", "恋人金字塔", "2", "你,对方,关系", "爱情,关系", "四张牌看清两个人的心意与走向。",
                    "110 0 0 你的想法|0 150 0 对方的想法|220 150 0 关系的现状|110 300 0 关系的未来"},
            {"3", "事业五芒星", "2", "现状,阻碍,助力,行动,结果", "事业,发展", "五张牌看清事业的处境与出路。",
                    "110 0 0 目前的状况|0 140 0 面临的阻碍|220 140 0 可借的助力|40 290 0 应采取的行动|180 290 0 可能的结果"},
            {"4", "单张指引", "1", "指引", "简单,快速", "一张牌给出当下最需要的提醒。", "110 60 0 当下的指引"}};
    // channels: id, name (3 love, 4 work, others general)
    static final String[][] CHANNELS = {{"3", "爱情"}, {"4", "事业"}, {"5", "运势"}, {"6", "人际"}};
    // questions: id, channel id, text, spread id
    static final String[][] QUESTIONS = {
            {"301", "3", "他/她对我有什么感觉？", "2"}, {"302", "3", "我们的感情未来如何？", "1"},
            {"401", "4", "我的事业发展如何？", "3"}, {"402", "4", "现在适合换工作吗？", "1"},
            {"501", "5", "近期的整体运势如何？", "1"}, {"502", "5", "今天需要注意什么？", "4"},
            {"601", "6", "如何改善我的人际关系？", "1"}, {"602", "6", "我和朋友的关系会怎样？", "2"}};
    // time-limited spreads: id, spread id, price in coins (0 = free), hours until it ends
    static final String[][] LIMITS = {{"1", "1", "0", "6"}, {"2", "3", "200", "30"}, {"3", "2", "200", "54"}};
    // recharge packages: id, coins, yuan
    static final String[][] PACKAGES = {{"1", "200", "2"}, {"2", "600", "6"}, {"3", "1200", "12"}, {"4", "7200", "68"}};

    public static class User {
        public final String id, oauthId;
        public String nick = "", avatar = "", from = "", token;
        public int coins;
        /** Unlocked card ids. */
        public final Set<String> cards = new LinkedHashSet<>();
        /** Paid time-limited spread ids (the ids of divination/limitcartype). */
        public final Set<String> spreads = new LinkedHashSet<>();

        User(String id, String oauthId) {
            this.id = id;
            this.oauthId = oauthId;
        }
    }

    public static class Order {
        /** A coins package order; channel: "alipay" or "wxpay". */
        public final String id, userId, channel, itemId, about;
        public final int num, coins, yuan;

        Order(String id, String userId, String channel, String itemId, int num, int coins, int yuan, String about) {
            this.id = id;
            this.userId = userId;
            this.channel = channel;
            this.itemId = itemId;
            this.num = num;
            this.coins = coins;
            this.yuan = yuan;
            this.about = about;
        }
    }

    public static class Entry {
        public final String id, userId, cate, queueid, queuename, details, addtime;

        Entry(String id, String userId, String cate, String queueid, String queuename, String details, String addtime) {
            this.id = id;
            this.userId = userId;
            this.cate = cate;
            this.queueid = queueid;
            this.queuename = queuename;
            this.details = details;
            this.addtime = addtime;
        }
    }

    /** All the server remembers. Requests run while holding its lock; tests may read it and credit coins. */
    public static class State {
        public final Map<String, User> users = new LinkedHashMap<>();
        public final List<Order> orders = new ArrayList<>();
        /** Diary entries, oldest first. */
        public final List<Entry> diary = new ArrayList<>();
        /** The newest app version that version/appversioninfo offers (the app's own is "1.0"). */
        public volatile String version = "1.0";
        final Map<String, String> wxTokens = new HashMap<>();
        int seq;

        public synchronized User user(String id) {
            return users.get(id);
        }

        public synchronized User userByOauth(String oauthId) {
            for (User u : users.values()) if (u.oauthId.equals(oauthId)) return u;
            return null;
        }

        /** Credits n coins to the user; answers the new balance. */
        public synchronized int addCoins(String userId, int n) {
            User u = users.get(userId);
            if (u == null) throw new IllegalArgumentException("no user " + userId);
            return u.coins += n;
        }

        public synchronized List<Entry> diaryOf(String userId) {
            List<Entry> l = new ArrayList<>();
            for (Entry e : diary) if (e.userId.equals(userId)) l.add(e);
            return l;
        }

        public synchronized List<Order> ordersOf(String userId) {
            List<Order> l = new ArrayList<>();
            for (Order o : orders) if (o.userId.equals(userId)) l.add(o);
            return l;
        }

        User byToken(String token) {
            for (User u : users.values()) if (u.token.equals(token)) return u;
            return null;
        }
    }

    static class Card {
        String id, dack, name, eng, symbol, keywords, general, love, work, up, rev;
    }

    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String reason) {
            super(reason);
            this.code = code;
        }
    }

    private final State state = new State();
    private final List<Card> deck = new ArrayList<>();
    private final Map<String, Card> cards = new HashMap<>();
    private final byte[] png, mp3, apk;
    private HttpServer server;
    private ExecutorService pool;

    private ApiServer() throws IOException {
        Path dir = dir();
        png = Files.readAllBytes(dir.resolve("card.png"));
        mp3 = Files.readAllBytes(dir.resolve("voice.mp3"));
        apk = makeApk();
        try (Reader r = new InputStreamReader(Files.newInputStream(dir.resolve("deck.json")), StandardCharsets.UTF_8)) {
            JsonObject d = new JsonParser().parse(r).getAsJsonObject();
            for (JsonElement e : d.getAsJsonArray("major")) {
                String[] m = GSON.fromJson(e, String[].class);
                addCard("0", m[0], m[1], m[2], m[3], m[4], m[5], m[6], m[7], m[8]);
            }
            String[][] suits = GSON.fromJson(d.get("suits"), String[][].class), ranks = GSON.fromJson(d.get("ranks"), String[][].class);
            for (int s = 0; s < suits.length; s++) {
                String[] su = suits[s];
                for (String[] ra : ranks) {
                    addCard(String.valueOf(s + 1), su[0] + ra[0], ra[1] + " of " + su[1], su[2] + "元素·" + ra[2], ra[2] + "," + su[3],
                            su[5], su[6], su[7], "在" + su[4] + "上，" + ra[3], "在" + su[4] + "上，" + ra[4]);
                }
            }
        }
    }

    /** The folder holding deck.json, card.png and voice.mp3: -Dstubserver.dir, else stubs/server. */
    static Path dir() {
        String d = System.getProperty("stubserver.dir");
        if (d != null) return Paths.get(d);
        Path p = Paths.get("stubs/server");
        if (Files.isDirectory(p)) return p;
        try { // target/test-classes -> ../../stubs/server
            return Paths.get(ApiServer.class.getProtectionDomain().getCodeSource().getLocation().toURI()).resolve("../../stubs/server").normalize();
        } catch (Exception e) {
            return p;
        }
    }

    private void addCard(String dack, String... f) {
        Card c = new Card();
        c.id = String.valueOf(deck.size() + 1);
        c.dack = dack;
        c.name = f[0];
        c.eng = f[1];
        c.symbol = f[2];
        c.keywords = f[3];
        c.general = f[4];
        c.love = f[5];
        c.work = f[6];
        c.up = f[7];
        c.rev = f[8];
        deck.add(c);
        cards.put(c.id, c);
    }

    private static byte[] makeApk() throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(b)) {
            z.putNextEntry(new ZipEntry("assets/placeholder.bin"));
            byte[] bytes = new byte[64 * 1024];
            new Random(1).nextBytes(bytes);
            z.write(bytes);
        }
        return b.toByteArray();
    }

    /** Starts on 127.0.0.1 at the port (0: any free port). */
    public static ApiServer start(int port) {
        ApiServer s;
        try {
            s = new ApiServer();
            s.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        s.server.createContext("/", s::handle);
        s.pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "api-server");
            t.setDaemon(true);
            return t;
        });
        s.server.setExecutor(s.pool);
        s.server.start();
        return s;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** "127.0.0.1:PORT", the value for -Dzhanbu.host (and, with http://, for -Dzhanbu.wxapi). */
    public String host() {
        return "127.0.0.1:" + port();
    }

    public State state() {
        return state;
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        ApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("API server stand-in on http://" + s.host() + "/");
    }

    private String base() {
        return "http://" + host();
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> p = params(ex);
            if (path.startsWith(API)) {
                JsonObject out;
                synchronized (state) {
                    out = api(path.substring(API.length()), p);
                }
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/sns/")) {
                JsonObject out;
                synchronized (state) {
                    out = wechat(path, p);
                }
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
            } else if (path.endsWith(".png") || path.endsWith("_thumb.jpg")) {
                send(ex, 200, "image/png", png);
            } else if (path.endsWith(".mp3")) {
                send(ex, 200, "audio/mpeg", mp3);
            } else if (path.equals("/files/app.apk")) {
                send(ex, 200, "application/vnd.android.package-archive", apk);
            } else if (path.equals("/pages/contact")) {
                send(ex, 200, "text/html; charset=utf-8", page("联系我们", "客服邮箱：service@example.com，工作日 9:00-18:00 回复。"));
            } else if (path.equals("/pages/share")) {
                User u = state.user(p.getOrDefault("code", ""));
                send(ex, 200, "text/html; charset=utf-8", page("邀请", (u == null ? "朋友" : u.nick) + " 邀请你一起抽塔罗牌，邀请码 " + p.getOrDefault("code", "")));
            } else {
                send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static byte[] page(String title, String text) {
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
                + "</h3><p>" + text + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(body);
        }
    }

    /** Query and form-body parameters. */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        String q = ex.getRequestURI().getRawQuery();
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = ex.getRequestBody().read(buf)) > 0; ) b.write(buf, 0, n);
        String body = new String(b.toByteArray(), StandardCharsets.UTF_8);
        for (String s : ((q == null ? "" : q) + "&" + body).split("&")) {
            if (s.isEmpty()) continue;
            int i = s.indexOf('=');
            p.put(dec(i < 0 ? s : s.substring(0, i)), i < 0 ? "" : dec(s.substring(i + 1)));
        }
        return p;
    }

    private static String dec(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    /** A JSON object of key, value pairs. */
    static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) j.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return j;
    }

    static JsonObject answer(int code, String descrp, JsonElement data) {
        JsonObject j = o("code", code, "descrp", descrp);
        if (data != null) j.add("data", data);
        return j;
    }

    // ---- the API ----

    private JsonObject api(String route, Map<String, String> p) {
        try {
            return route(route, p);
        } catch (Fail f) {
            return answer(f.code, f.getMessage(), null);
        }
    }

    private static String need(Map<String, String> p, String key) {
        String v = p.get(key);
        if (v == null || v.trim().isEmpty()) throw new Fail(400, "缺少参数 " + key);
        return v.trim();
    }

    private static int number(String v, String key) {
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw new Fail(400, "参数 " + key + " 不是数字");
        }
    }

    /** The user named by userid with a matching token; null when userid is empty (anonymous). */
    private User who(Map<String, String> p) {
        String id = p.getOrDefault("userid", "").trim();
        if (id.isEmpty()) return null;
        User u = state.users.get(id);
        if (u == null || !u.token.equals(p.get("token"))) throw new Fail(401, "登录已失效，请重新登录");
        return u;
    }

    private static User login(User u) {
        if (u == null) throw new Fail(401, "请先登录");
        return u;
    }

    /** The user owning the token (routes that send a token without userid). */
    private User byToken(Map<String, String> p) {
        User u = state.byToken(p.getOrDefault("token", ""));
        if (u == null) throw new Fail(401, "登录已失效，请重新登录");
        return u;
    }

    private Card card(String id) {
        Card c = cards.get(id);
        if (c == null) throw new Fail(404, "没有这张牌: " + id);
        return c;
    }

    private static String[] row(String[][] table, String id, String what) {
        for (String[] r : table) if (r[0].equals(id)) return r;
        throw new Fail(404, "没有这个" + what + ": " + id);
    }

    private static List<List<String>> positions(String[] spread) {
        List<List<String>> l = new ArrayList<>();
        for (String s : spread[6].split("\\|")) l.add(Arrays.asList(s.split(" ")));
        return l;
    }

    private int locked(User u) {
        return deck.size() - (u == null ? 0 : u.cards.size());
    }

    private int allPrice(User u) {
        return locked(u) * ALL_PER_CARD;
    }

    private void spend(User u, int coins) {
        if (u.coins < coins) throw new Fail(402, "星币不足，需要" + coins + "星币，当前" + u.coins + "星币");
        u.coins -= coins;
    }

    private JsonObject ok(String descrp, Object data) {
        return answer(200, descrp, data == null ? null : GSON.toJsonTree(data));
    }

    private JsonObject coins(String descrp, User u) {
        return ok(descrp, o("liaoka_coin", String.valueOf(u.coins)));
    }

    private String img(String kind, String id) {
        return base() + "/files/" + kind + "/" + id + ".png";
    }

    private JsonObject brief(Card c, User u) {
        return o("id", c.id, "cardname", c.name, "image", img("card", c.id), "isshow", u != null && u.cards.contains(c.id) ? 1 : 0, "dackid", c.dack);
    }

    private JsonObject detail(Card c, boolean upright, User u) {
        String v = base() + "/files/voice/" + c.id + "-";
        return o("id", c.id, "carid", c.id, "cardname", c.name, "engname", c.eng, "symbol", c.symbol, "image", img("card", c.id),
                "cardtype", upright ? "1" : "2", "keywords", c.keywords,
                "generalinfo", (upright ? "正位：" + c.up : "逆位：" + c.rev) + c.general,
                "loveinfo", "爱情：" + c.love, "workinfo", "事业：" + c.work,
                "generalvoice", v + "general.mp3", "lovevoice", v + "love.mp3", "workvoice", v + "work.mp3",
                "status", u != null && u.cards.contains(c.id) ? "1" : "0");
    }

    private JsonObject spread(String[] s, String id, boolean pn) {
        List<List<String>> pos = positions(s);
        List<Integer> ispn = new ArrayList<>();
        for (int i = 0; i < pos.size(); i++) ispn.add(ThreadLocalRandom.current().nextInt(2));
        JsonObject j = o("id", id, "cardtype", s[2], "queuename", s[1], "queueimg", img("queue", s[0]), "keywords", s[3],
                "labelname", s[4], "details", s[5], "positon", pos);
        if (pn) j.add("ispn", GSON.toJsonTree(ispn));
        return j;
    }

    private String newId() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", ++state.seq);
    }

    private static String sign(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02X", x));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private Order order(User u, String channel, String itemId, int num, int coins, int yuan, String about) {
        Order o = new Order(newId(), u.id, channel, itemId, num, coins, yuan, about);
        state.orders.add(o);
        return o;
    }

    /** WeChat's app-pay fields for an order. */
    private JsonObject wxRequest(Order o) {
        String nonce = UUID.randomUUID().toString().replace("-", ""), ts = String.valueOf(System.currentTimeMillis() / 1000), prepay = "wx" + o.id;
        String s = "appid=" + WX_APPID + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=" + WX_PARTNER + "&prepayid=" + prepay + "&timestamp=" + ts;
        return o("request", o("appid", WX_APPID, "partnerid", WX_PARTNER, "prepayid", prepay, "package", "Sign=WXPay",
                "noncestr", nonce, "timestamp", ts, "sign", sign(s)));
    }

    private JsonObject route(String r, Map<String, String> p) {
        User u = r.equals("passport/oauthlogin") || r.startsWith("SiSi/") ? null : who(p);
        switch (r) {
            case "passport/oauthlogin": {
                String oauth = need(p, "user_oauth_id");
                User n = state.userByOauth(oauth);
                if (n == null) {
                    n = new User(String.valueOf(state.users.size() + 1), oauth);
                    state.users.put(n.id, n);
                }
                if (!p.getOrDefault("user_nicename", "").isEmpty()) n.nick = p.get("user_nicename");
                if (!p.getOrDefault("avatar", "").isEmpty()) n.avatar = p.get("avatar");
                n.from = p.getOrDefault("user_from", "");
                n.token = UUID.randomUUID().toString().replace("-", "");
                return ok("登录成功", o("id", n.id, "user_nicename", n.nick, "api_token", n.token, "avatar", n.avatar,
                        "liaoka_coin", String.valueOf(n.coins)));
            }
            case "money/usercoins":
                return coins("成功", login(u));
            case "SiSi/get_recharge_package": {
                List<JsonObject> l = new ArrayList<>();
                for (String[] k : PACKAGES) l.add(o("id", k[0], "diamond_num", k[1], "money_num", k[2]));
                return ok("成功", l);
            }
            case "SiSi/begin_alipay":
            case "SiSi/begin_wxpay": {
                User b = byToken(p);
                String[] k = row(PACKAGES, need(p, "item_id"), "充值套餐");
                int num = p.getOrDefault("item_num", "").isEmpty() ? 1 : number(p.get("item_num"), "item_num");
                if (num < 1) throw new Fail(400, "item_num 须大于 0");
                boolean ali = r.endsWith("alipay");
                Order o = order(b, ali ? "alipay" : "wxpay", k[0], num, num * Integer.parseInt(k[1]),
                        num * Integer.parseInt(k[2]), p.getOrDefault("about", ""));
                if (!ali) return ok("下单成功", wxRequest(o));
                String s = "app_id=" + ALI_APPID + "&method=alipay.trade.app.pay&charset=utf-8&out_trade_no=" + o.id
                        + "&total_amount=" + o.yuan + ".00&subject=" + enc(o.coins + "星币");
                return ok("下单成功", o("request", s + "&sign=" + sign(s)));
            }
            case "cardcate/tarotlist": {
                List<JsonObject> big = new ArrayList<>();
                Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
                int bigOpen = 0, smallOpen = 0;
                for (Card c : deck) {
                    boolean open = u != null && u.cards.contains(c.id);
                    if (c.dack.equals("0")) {
                        big.add(brief(c, u));
                        bigOpen += open ? 1 : 0;
                    } else {
                        groups.computeIfAbsent(c.dack, k -> new ArrayList<>()).add(brief(c, u));
                        smallOpen += open ? 1 : 0;
                    }
                }
                List<JsonObject> son = new ArrayList<>();
                for (Map.Entry<String, List<JsonObject>> g : groups.entrySet()) {
                    String first = g.getValue().get(0).get("cardname").getAsString();
                    son.add(o("id", g.getKey(), "deckname", first.substring(0, 2) + "牌组", "cardlist", g.getValue()));
                }
                return ok("成功", o("big", o("finishtotal", bigOpen, "total", big.size(), "cardlist", big),
                        "small", o("finishtotal", smallOpen, "total", deck.size() - big.size(), "son", son)));
            }
            case "cardcate/show":
            case "cardcate/backshow":
                return ok("成功", detail(card(need(p, "id")), r.endsWith("/show"), u));
            case "pay/newpackage": {
                Card c = card(need(p, "cardid"));
                return ok("成功", Arrays.asList(o("desc", "解锁「" + c.name + "」 " + CARD_PRICE + "星币", "conins", String.valueOf(CARD_PRICE)),
                        o("desc", "解锁全部" + locked(u) + "张 " + allPrice(u) + "星币", "conins", String.valueOf(allPrice(u)))));
            }
            case "money/cardpay": {
                login(u);
                if ("2".equals(p.get("type"))) {
                    if (locked(u) == 0) return coins("已全部解锁", u);
                    spend(u, allPrice(u));
                    for (Card c : deck) u.cards.add(c.id);
                    return coins("解锁成功", u);
                }
                Card c = card(need(p, "cardid"));
                if (u.cards.contains(c.id)) return coins("已解锁", u);
                spend(u, CARD_PRICE);
                u.cards.add(c.id);
                return coins("解锁成功", u);
            }
            case "divination/checktarto": {
                Card c = card(need(p, "cardid"));
                boolean open = u != null && u.cards.contains(c.id);
                return ok("成功", o("status", open ? 1 : 2, "standinfo", o("conins", String.valueOf(open ? 0 : CARD_PRICE))));
            }
            case "divination/channellist": {
                List<JsonObject> l = new ArrayList<>();
                for (String[] c : CHANNELS) l.add(o("id", c[0], "typename", c[1], "typeimg", img("channel", c[0])));
                return ok("成功", l);
            }
            case "divination/questionlist": {
                String type = row(CHANNELS, need(p, "typeid"), "频道")[0];
                List<JsonObject> l = new ArrayList<>();
                for (String[] q : QUESTIONS) if (q[1].equals(type)) l.add(o("id", q[0], "qnames", q[2], "queueid", q[3]));
                return ok("成功", l);
            }
            case "divination/limitcartype": {
                long hour = System.currentTimeMillis() / 3600000 + 1;
                List<JsonObject> l = new ArrayList<>();
                for (String[] k : LIMITS) {
                    JsonObject j = spread(row(SPREADS, k[1], "牌阵"), k[0], false);
                    j.addProperty("qid", k[1]);
                    j.addProperty("isstandard", "0".equals(k[2]) ? 0 : 1);
                    j.addProperty("endtime", String.valueOf((hour + Long.parseLong(k[3])) * 3600));
                    l.add(j);
                }
                return ok("成功", l);
            }
            case "divination/checkqueue": {
                String[] k = row(LIMITS, need(p, "queueid"), "限时牌阵");
                boolean open = "0".equals(k[2]) || u != null && u.spreads.contains(k[0]);
                return ok("成功", o("status", open ? 1 : 2, "standinfo", o("conins", open ? "0" : k[2])));
            }
            case "money/queuepay":
                return payQueue(login(u), need(p, "queueid"));
            case "divination/queueshow": {
                String qid = need(p, "qid");
                String sid = "2".equals(p.get("type")) ? qid : row(QUESTIONS, qid, "问题")[3];
                return ok("成功", spread(row(SPREADS, sid, "牌阵"), qid, true));
            }
            case "divination/drawcard": {
                int num = number(need(p, "num"), "num");
                List<Card> pool = new ArrayList<>();
                for (Card c : deck) if (!"1".equals(p.getOrDefault("cardtype", "1")) || c.dack.equals("0")) pool.add(c);
                if (num < 1 || num > pool.size()) throw new Fail(400, "num 须在 1 到 " + pool.size() + " 之间");
                Collections.shuffle(pool, ThreadLocalRandom.current());
                List<JsonObject> l = new ArrayList<>();
                for (Card c : pool.subList(0, num)) l.add(o("id", c.id, "cardname", c.name, "image", img("card", c.id)));
                return ok("成功", l);
            }
            case "divination/daycardqueue": {
                Random rnd = new Random((login(u).id + "|" + LocalDate.now()).hashCode());
                return ok("成功", detail(deck.get(rnd.nextInt(deck.size())), rnd.nextBoolean(), u));
            }
            case "divination/queuelog": {
                login(u);
                String cate = need(p, "cate"), id = need(p, "queueid"), details = need(p, "details"), name;
                if ("1".equals(cate)) name = card(id).name;
                else if ("2".equals(cate)) name = row(QUESTIONS, id, "问题")[2];
                else if ("3".equals(cate)) name = row(SPREADS, id, "牌阵")[1];
                else throw new Fail(400, "cate 须为 1、2 或 3");
                Entry e = new Entry(String.valueOf(++state.seq), u.id, cate, id, name, details,
                        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                state.diary.add(e);
                return ok("保存成功", o("id", e.id));
            }
            case "userset/userdivination": {
                login(u);
                int page = p.getOrDefault("page", "").isEmpty() ? 1 : number(p.get("page"), "page");
                if (page < 1) throw new Fail(400, "page 须大于 0");
                List<Entry> mine = state.diaryOf(u.id);
                Collections.reverse(mine);
                List<Entry> l = mine.subList(Math.min(mine.size(), (page - 1) * 10), Math.min(mine.size(), page * 10));
                List<JsonObject> list = new ArrayList<>();
                for (Entry e : l) list.add(o("id", e.id, "cate", e.cate, "queueid", e.queueid, "queuename", e.queuename,
                        "details", e.details, "addtime", e.addtime));
                return ok("成功", o("list", list));
            }
            case "userset/dellog": {
                login(u);
                String id = need(p, "logid");
                for (Iterator<Entry> it = state.diary.iterator(); it.hasNext(); ) {
                    Entry e = it.next();
                    if (e.id.equals(id) && e.userId.equals(u.id)) {
                        it.remove();
                        return ok("删除成功", null);
                    }
                }
                throw new Fail(404, "没有这条记录: " + id);
            }
            case "version/appversioninfo":
                return ok("成功", o("ver_num", state.version, "package", base() + "/files/app.apk",
                        "description", "<p>新版本 V" + state.version + "</p><p>修复已知问题，体验更流畅。</p>"));
            case "share/sharecode":
                login(u);
                return ok("成功", o("share", o("title", "来一起抽塔罗牌吧", "url", base() + "/pages/share?code=" + u.id,
                        "desc", u.nick + " 邀请你一起抽塔罗牌", "avatar", u.avatar.isEmpty() ? img("avatar", u.id) : u.avatar, "type", 1)));
            case "userset/contactus":
                return ok("成功", o("url", base() + "/pages/contact"));
            case "userset/agreement":
                return ok("成功", o("post_content", "<h3>用户协议</h3><p>使用本应用即表示同意本协议。</p>"
                        + "<p>星币用于解锁牌面与牌阵，购买后不予退还。</p><p>占卜内容仅供娱乐参考。</p>"));
            default:
                throw new Fail(404, "没有这个接口: " + r);
        }
    }

    private JsonObject payQueue(User u, String id) {
        String[] k = row(LIMITS, id, "限时牌阵");
        if ("0".equals(k[2])) return coins("限时免费，无需开启", u);
        if (u.spreads.contains(k[0])) return coins("已开启", u);
        spend(u, Integer.parseInt(k[2]));
        u.spreads.add(k[0]);
        return coins("开启成功", u);
    }

    // ---- WeChat OAuth stand-in ----

    private JsonObject wechat(String path, Map<String, String> p) {
        if (path.equals("/sns/oauth2/access_token")) {
            String code = p.getOrDefault("code", "");
            if (code.isEmpty()) return o("errcode", 40029, "errmsg", "invalid code");
            String openid = "o" + sign("openid|" + code).substring(0, 27).toLowerCase(), token = UUID.randomUUID().toString().replace("-", "");
            state.wxTokens.put(token, openid);
            return o("access_token", token, "expires_in", 7200, "openid", openid, "scope", "snsapi_userinfo");
        }
        if (path.equals("/sns/userinfo")) {
            String openid = state.wxTokens.get(p.getOrDefault("access_token", ""));
            if (openid == null || !openid.equals(p.get("openid"))) return o("errcode", 40001, "errmsg", "invalid access_token");
            return o("openid", openid, "nickname", "微信用户" + openid.substring(openid.length() - 4), "sex", 1,
                    "headimgurl", img("avatar", openid));
        }
        return o("errcode", 40066, "errmsg", "invalid url");
    }
}
