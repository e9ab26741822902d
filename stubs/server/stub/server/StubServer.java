// A stand-in for the servers the app talks to, which can't be reached from here: the app server
// (ApiService), the AI model (AIService), the text-moderation service (RuleManager) and WeChat's
// unified order (WxPayService), all on one JDK HttpServer. Users, waves, votes, points, orders and
// backups live in memory. Tests start it on a free port and point the light.*.url properties at
// url(); main starts it on its own (optional port argument).
package stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class StubServer {
    /** Points a new user starts with; each AI charge takes one. */
    static final int START_POINTS = 3;
    /** Text holding one of these words is judged not compliant by the moderation path. */
    static final List<String> BANNED_WORDS = List.of("赌博", "毒品", "枪支", "诈骗");
    static final List<Object> ENCOURAGES = List.of(
            Map.of("id", "1", "content", "坚持一下，你已经走了很远"),
            Map.of("id", "2", "content", "每一小步都算数"));

    /** Gson writes the non-transient fields as UserInfo; the transient ones stay on the server. */
    static class User {
        String id, name, nickname, update_time;
        int energy, light;
        transient String password, habitJson, signDay;
        transient long expiry;
        transient int points = START_POINTS;
    }

    /** Written as Wave; also read from RequestCreateWave, whose fields it shares. */
    static class Wave {
        String id, name, content, uid;
        int type, result;
        long startTime, endTime;
    }

    /** Written as WaveOptin; also read from RequestAddOption's dates. */
    static class Option {
        String id, wid, name;
        int num;
    }

    static class Order {
        String orderInfo, userid, price;
        boolean paid, settled;
    }

    /** BaseBean: code 200 is OK. */
    record Envelope(int code, String message, Object data) {
    }

    /** One request: query parameters (and form fields), and the body. */
    record Call(Map<String, String> params, String body) {
        String q(String name) {
            return params.get(name);
        }

        JsonObject json() {
            return body.isBlank() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        }

        String s(String name) {
            JsonElement value = json().get(name);
            return value == null || value.isJsonNull() ? null : value.getAsString();
        }
    }

    private final Gson gson = new Gson();
    private final HttpServer http;
    private final Map<String, Function<Call, Object>> routes = new HashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Wave> waves = new LinkedHashMap<>();
    private final Map<String, Option> options = new LinkedHashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, Map<String, String>> wxOrders = new HashMap<>();
    private final Map<String, List<Object>> ads = new HashMap<>();
    private final List<String> feedback = new ArrayList<>();
    private final Set<String> tokens = new HashSet<>();
    private final List<String> uris = new ArrayList<>();
    private int lastId;

    private StubServer(int port) throws IOException {
        routes.put("/light/register", c -> register(c.q("name"), c.q("password")));
        routes.put("/light/login", c -> login(c.q("name"), c.q("password")));
        routes.put("/login", routes.get("/light/login"));
        routes.put("/light/loginUserWx", c -> error("这里不能用微信登录"));
        routes.put("/light/getUserInfo", c -> withUser(c.q("userid"), user -> ok(user)));
        routes.put("/light/setNickname", c -> withUser(c.q("userid"), user -> {
            user.nickname = c.q("nickname");
            return touched(user, true);
        }));
        routes.put("/light/checkUserPass",
                c -> withUser(c.q("userid"), user -> ok(user.expiry > now() ? user.expiry : 0L)));
        routes.put("/light/sign", c -> withUser(c.q("userid"), user -> {
            if (LocalDate.now().toString().equals(user.signDay)) return ok(false);
            user.signDay = LocalDate.now().toString();
            user.energy++;
            return touched(user, true);
        }));
        routes.put("/light/habiitUpload", c -> withUser(c.s("userid"), user -> {
            user.habitJson = c.s("habitJson");
            return touched(user, true);
        }));
        routes.put("/light/getUpload", c -> withUser(c.q("uid"),
                user -> user.habitJson == null ? error("云端还没有备份") : ok(user.habitJson)));
        routes.put("/light/fadeback", c -> ok(feedback.add(c.s("userid") + ": " + c.s("content"))));
        routes.put("/light/getAd", c -> ok(ads.getOrDefault(c.q("name"), List.of())));
        routes.put("/light/encourage", c -> ok(ENCOURAGES));
        routes.put("/light/consume", c -> withUser(c.s("userid"), user -> consume(user, c.json())));
        routes.put("/light/payLight", c -> withUser(c.s("userid"), user -> createOrder(user, c.s("price"))));
        routes.put("/light/payLightNotify", c -> withUser(c.s("id"), user -> payNotify(user, c.json())));
        routes.put("/light/createWave", c -> withUser(c.s("uid"), user -> createWave(c.json())));
        routes.put("/light/createWaveOption", c -> createOptions(c.json()));
        routes.put("/light/getWaveOption", c -> ok(options.values().stream()
                .filter(option -> option.wid.equals(c.q("wid"))).collect(Collectors.toList())));
        routes.put("/light/light", c -> withUser(c.s("userid"), user -> light(user, c.s("id"), c.s("optionid"))));
        routes.put("/light/finishWaveStatus", c -> finishWave(c.q("wid"), Integer.parseInt(c.q("result"))));
        routes.put("/light/checkWaveStatus", c -> ok(currentWave(c.q("uid")) != null));
        routes.put("/light/getWaveByFinished", c -> ok(currentWave(c.q("userid"))));
        routes.put("/light/getWaveHistory",
                c -> ok(wavesWhere(wave -> Objects.equals(wave.uid, c.q("id")) && !open(wave))));
        routes.put("/light/getWaveList",
                c -> ok(wavesWhere(wave -> String.valueOf(wave.type).equals(c.q("type")) && open(wave))));
        routes.put("/light/deleteWave", c -> deleteWave(c.s("waveid"), c.s("userid")));

        routes.put("/chat", c -> answer("", c.q("question")));
        routes.put("/chatV3", c -> answer("", lastQuestion(c.json())));
        routes.put("/chatV4", c -> answer(c.s("prompt"), lastQuestion(c.json())));
        routes.put("/edit", c -> edit(c.q("content"), c.q("instruction")));
        routes.put("/editV2", c -> edit(c.s("content"), c.s("instruction")));

        routes.put("/oauth/2.0/token", c -> token(c.q("grant_type")));
        routes.put("/rest/2.0/solution/v1/text_censor/v2/user_defined", c -> censor(c.q("text"), c.q("access_token")));
        routes.put("/pay/unifiedorder", c -> unifiedOrder(c.body()));

        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on port (0 = a free port). */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) {
        System.out.println("stub server at " + start(args.length > 0 ? Integer.parseInt(args[0]) : 8877).url());
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    // Test-own calls: the only ways a membership, extra points or a paid order come about; and one read.

    public synchronized void grantMembership(String userId, long expiryMillis) {
        user(userId).expiry = expiryMillis;
    }

    public synchronized void addPoints(String userId, int points) {
        user(userId).points += points;
    }

    /** The result a wave was finished with (0: none yet), for a test to read. */
    public synchronized int resultOf(String waveId) {
        return waves.get(waveId).result;
    }

    public synchronized void markPaid(String orderInfo) {
        Order order = orders.get(orderInfo);
        if (order == null) throw new IllegalArgumentException("no order " + orderInfo);
        order.paid = true;
    }

    /** Each request's path and query as received, for a test to read. */
    public synchronized List<String> uris() {
        return new ArrayList<>(uris);
    }

    /** The WeChat unified orders received, each with its fields and trade_state. */
    public synchronized List<Map<String, String>> wxOrders() {
        return new ArrayList<>(wxOrders.values());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) params.putAll(parse(body));
        Function<Call, Object> route = routes.get(exchange.getRequestURI().getPath());
        Object result;
        synchronized (this) {
            uris.add(exchange.getRequestURI().toString());
            try {
                result = route == null ? error("没有这个接口") : route.apply(new Call(params, body));
            } catch (RuntimeException e) {
                result = error("请求有误：" + e.getMessage());
            }
        }
        boolean xml = result instanceof String;
        byte[] out = (xml ? (String) result : gson.toJson(result)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", (xml ? "text/xml" : "application/json") + "; charset=utf-8");
        exchange.sendResponseHeaders(route == null ? 404 : 200, out.length);
        exchange.getResponseBody().write(out);
        exchange.close();
    }

    private static Map<String, String> parse(String encoded) {
        Map<String, String> params = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) return params;
        for (String pair : encoded.split("&")) {
            int at = pair.indexOf('=');
            params.put(URLDecoder.decode(at < 0 ? pair : pair.substring(0, at), StandardCharsets.UTF_8),
                    at < 0 ? "" : URLDecoder.decode(pair.substring(at + 1), StandardCharsets.UTF_8));
        }
        return params;
    }

    private static Envelope ok(Object data) {
        return new Envelope(200, "成功", data);
    }

    private static Envelope error(String message) {
        return new Envelope(400, message, null);
    }

    private static long now() {
        return System.currentTimeMillis();
    }

    private String nextId() {
        return String.valueOf(++lastId);
    }

    private User user(String id) {
        User user = users.get(id);
        if (user == null) throw new IllegalArgumentException("no user " + id);
        return user;
    }

    private Object withUser(String id, Function<User, Object> action) {
        User user = id == null ? null : users.get(id);
        return user == null ? error("用户不存在") : action.apply(user);
    }

    private Envelope touched(User user, Object data) {
        user.update_time = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        return ok(data);
    }

    private User byName(String name) {
        return users.values().stream().filter(user -> user.name.equals(name)).findFirst().orElse(null);
    }

    private Object register(String name, String password) {
        if (name == null || password == null) return error("用户名和密码不能为空");
        if (byName(name) != null) return error("用户名已被注册");
        User user = new User();
        user.id = nextId();
        user.name = name;
        user.password = password;
        users.put(user.id, user);
        return touched(user, true);
    }

    private Object login(String name, String password) {
        User user = byName(name);
        if (user == null) return error("用户不存在");
        if (!user.password.equals(password)) return error("密码错误");
        return ok(Map.of("id", user.id, "name", user.name, "ispay", user.expiry > now() ? 1 : 0));
    }

    private Object consume(User user, JsonObject request) {
        int value = request.get("value").getAsInt();
        if (request.has("isadd") && request.get("isadd").getAsBoolean()) {
            user.points += value;
            return ok(true);
        }
        if (user.points < value) return ok(false);
        user.points -= value;
        return ok(true);
    }

    private Object createOrder(User user, String price) {
        Order order = new Order();
        order.orderInfo = "light-order-" + nextId();
        order.userid = user.id;
        order.price = price;
        orders.put(order.orderInfo, order);
        return ok(Map.of("orderInfo", order.orderInfo));
    }

    /**
     * paytype 1, 2, 3: a month, a season, a year from now, once for each order paid through markPaid.
     * A refusal answers data false with its message, as the pay screen reads it.
     */
    private Object payNotify(User user, JsonObject request) {
        int paytype = request.get("paytype").getAsInt();
        if (paytype < 1 || paytype > 3) return new Envelope(400, "没有这种会员", false);
        Order order = orders.values().stream()
                .filter(o -> o.userid.equals(user.id) && o.paid && !o.settled).findFirst().orElse(null);
        if (order == null) return new Envelope(400, "订单还没有支付", false);
        order.settled = true;
        user.expiry = ZonedDateTime.now().plusMonths(paytype == 1 ? 1 : paytype == 2 ? 3 : 12).toInstant().toEpochMilli();
        return touched(user, true);
    }

    /** The request's endTime is the length the user picked (SelectEndTimeDialog); the wave ends that long from now. */
    private Object createWave(JsonObject request) {
        Wave wave = gson.fromJson(request, Wave.class);
        if (wave.name == null || wave.name.isBlank() || wave.endTime <= 0) return error("名称和结束时间不能为空");
        wave.id = nextId();
        wave.startTime = now();
        wave.endTime += wave.startTime;
        wave.result = 0;
        waves.put(wave.id, wave);
        return ok(wave.id);
    }

    private Object createOptions(JsonObject request) {
        List<Option> added = new ArrayList<>();
        for (JsonElement date : request.getAsJsonArray("dates")) added.add(gson.fromJson(date, Option.class));
        if (added.isEmpty()) return error("选项不能为空");
        if (!added.stream().allMatch(option -> waves.containsKey(option.wid))) return error("没有这个纠结");
        for (Option option : added) {
            option.id = nextId();
            option.num = 0;
            options.put(option.id, option);
        }
        return ok(true);
    }

    private Object light(User user, String waveId, String optionId) {
        Option option = optionId == null ? null : options.get(optionId);
        if (option == null || !option.wid.equals(waveId)) return error("没有这个选项");
        if (!open(waves.get(waveId))) return error("这个纠结已经结束");
        option.num++;
        user.light++;
        return ok(true);
    }

    private Object finishWave(String waveId, int result) {
        Wave wave = waveId == null ? null : waves.get(waveId);
        if (wave == null) return error("没有这个纠结");
        if (wave.result == 0) wave.result = result; // fills in a missing result only
        wave.endTime = Math.min(wave.endTime, now());
        return ok(result);
    }

    private Object deleteWave(String waveId, String userId) {
        Wave wave = waveId == null ? null : waves.get(waveId);
        if (wave == null) return error("没有这个纠结");
        if (!Objects.equals(wave.uid, userId)) return error("只能删除自己的纠结");
        waves.remove(waveId);
        options.values().removeIf(option -> option.wid.equals(waveId));
        return ok(true);
    }

    /** The user's latest wave that has no result yet (its time may be up), or null. */
    private Wave currentWave(String userId) {
        return waves.values().stream().filter(wave -> Objects.equals(wave.uid, userId) && wave.result == 0)
                .reduce((first, second) -> second).orElse(null);
    }

    /** Open to lights: no result yet and its time not up. */
    private static boolean open(Wave wave) {
        return wave.result == 0 && wave.endTime > now();
    }

    /** Newest first. */
    private List<Wave> wavesWhere(Predicate<Wave> test) {
        List<Wave> found = waves.values().stream().filter(test).collect(Collectors.toList());
        Collections.reverse(found);
        return found;
    }

    /** The text of the last message the user sent in the question list, or null. */
    private static String lastQuestion(JsonObject request) {
        String last = null;
        if (request.has("question")) {
            for (JsonElement message : request.getAsJsonArray("question")) {
                JsonObject item = message.getAsJsonObject();
                if (item.has("isSend") && item.get("isSend").getAsBoolean() && item.has("text")) {
                    last = item.get("text").getAsString();
                }
            }
        }
        return last;
    }

    private static Object answer(String prompt, String question) {
        if (question == null || question.isBlank()) return error("问题不能为空");
        return ok((prompt == null || prompt.isEmpty() ? "" : "（" + prompt + "）") + "你问的是：" + question);
    }

    private static Object edit(String content, String instruction) {
        if (content == null || content.isBlank()) return error("内容不能为空");
        return ok((instruction == null || instruction.isEmpty() ? "改写" : instruction) + "：" + content);
    }

    /**
     * Ignores client_id and client_secret, so any client_credentials request gets a new token;
     * Baidu's token endpoint checks the key pair and refuses one it doesn't know.
     */
    private Object token(String grantType) {
        if (!"client_credentials".equals(grantType)) {
            return Map.of("error", "unsupported_grant_type", "error_description", "grant_type must be client_credentials");
        }
        String token = UUID.randomUUID().toString();
        // Tokens stay valid until the server stops, even though expires_in announces thirty days
        // (2592000 seconds / 86400 = 30).
        tokens.add(token);
        return Map.of("access_token", token, "expires_in", 2592000);
    }

    private Object censor(String text, String token) {
        if (!tokens.contains(token)) return Map.of("error_code", 110, "error_msg", "Access token invalid or no longer valid");
        // Only conclusionType 1 or 2 comes back here, decided by the four fixed words. Baidu's
        // service can also answer 3 for a doubtful text or 4 for a failed check, and it adds
        // log_id and the hits it found.
        boolean banned = BANNED_WORDS.stream().anyMatch(word -> text != null && text.contains(word));
        return Map.of("conclusion", banned ? "不合规" : "合规", "conclusionType", banned ? 2 : 1);
    }

    /** Records the order as NOTPAY under a new prepay_id; nothing here ever pays it. */
    private String unifiedOrder(String xml) {
        Map<String, String> order = new LinkedHashMap<>();
        Matcher field = Pattern.compile("<(\\w+)>(?:<!\\[CDATA\\[(.*?)]]>|([^<]*))</\\1>", Pattern.DOTALL).matcher(xml);
        while (field.find()) order.put(field.group(1), field.group(2) != null ? field.group(2) : field.group(3));
        String prepayId = "wx" + nextId();
        // trade_state belongs to WeChat's order query, not to unified order. It is stored here so
        // that wxOrders shows the order as unpaid, and no route in this server changes it.
        order.put("trade_state", "NOTPAY");
        wxOrders.put(prepayId, order);
        return "<xml><return_code>SUCCESS</return_code><result_code>SUCCESS</result_code><prepay_id>" + prepayId
                + "</prepay_id><nonce_str>" + UUID.randomUUID().toString().replace("-", "") + "</nonce_str></xml>";
    }
}
