/*
 * Stand-in for the app's API server (the real server can't be had). A small working HTTP server
 * on the JDK's com.sun.net.httpserver that serves the endpoints the net.api.* classes name from
 * its data folder (stubs/server-data). Run: java -cp <gson jar>:<classes> stubs.server.ApiServer
 * [port] [data dir], then point the app at it with the setting api_host=http://localhost:<port>.
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Instant;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Answers every API with the envelope {"code", "message", "data"} (200 = success, 401 = not
 * signed in, 404 = not found, 400 = bad request) and serves the picture files under /files/.
 * <ul>
 * <li>wallpapers/&lt;week&gt;/&lt;id&gt;.png: the online wallpapers, newest week first, paged;</li>
 * <li>random/&lt;id&gt;.png: the picture pool of OnePicApi (one a day) and, with the wallpapers,
 * of RandomAllApi (a random one the app does not have yet);</li>
 * <li>version.json, notification.json, prices.json, promotions.json: the latest version and
 * its notes, the current notice, the prices and products, the promotion codes.</li>
 * </ul>
 * No one can sign in here (no WeChat), so sign-in, user info and redeeming answer "not signed
 * in"; orders are created unpaid and restores find no paid purchase.
 */
public final class ApiServer {

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer server;
    private final File dataDir;
    private final Random random = new Random();
    private final AtomicLong orderCounter = new AtomicLong();
    /** Orders created since start: order number to status ("UNPAID"; nothing here pays them). */
    private final Map<String, String> orders = new LinkedHashMap<>();

    private ApiServer(HttpServer server, File dataDir) {
        this.server = server;
        this.dataDir = dataDir;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File dir = new File(args.length > 1 ? args[1] : "stubs/server-data");
        ApiServer s = start(port, dir);
        System.out.println("ApiServer on " + s.getBaseUrl() + " serving " + dir.getAbsolutePath());
    }

    /** Starts a server on port (0 = any free port) serving dataDir; stop() ends it. */
    public static ApiServer start(int port, File dataDir) throws IOException {
        if (!dataDir.isDirectory()) {
            throw new IOException("No data folder " + dataDir.getAbsolutePath());
        }
        HttpServer http = HttpServer.create(new InetSocketAddress(port), 0);
        ApiServer s = new ApiServer(http, dataDir);
        http.createContext("/api/", s.new ApiHandler());
        http.createContext("/files/", s::serveFile);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "ApiServer");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        return s;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The host setting the app needs to reach this server from this machine. */
    public String getBaseUrl() {
        return "http://localhost:" + getPort();
    }

    public void stop() {
        server.stop(0);
    }

    // ---------------------------------------------------------------- API

    private final class ApiHandler implements HttpHandler {
        @Override
        public void handle(HttpExchange ex) throws IOException {
            try {
                String path = ex.getRequestURI().getPath().replaceAll("/+$", "");
                JsonObject body = readBody(ex);
                Object[] answer = route(path, body, baseUrl(ex));
                if (answer == null) {
                    send(ex, 404, envelope(404, "No such API: " + path, null));
                } else {
                    send(ex, 200, envelope((Integer) answer[0], (String) answer[1], (JsonElement) answer[2]));
                }
            } catch (RuntimeException e) {
                send(ex, 500, envelope(500, "Server error: " + e, null));
            }
        }
    }

    /** Returns {code, message, data} for an API path, or null for an unknown path. */
    Object[] route(String path, JsonObject body, String base) throws IOException {
        switch (path) {
            case "/api/ao":
                return ok(ao());
            case "/api/one_pic":
                return onePic(base);
            case "/api/random_all":
                return randomPic(body, base);
            case "/api/wallpaper_week_list":
                return ok(weekList(body, base));
            case "/api/update_check":
                return ok(readJson("version.json"));
            case "/api/notification":
                return ok(readJson("notification.json"));
            case "/api/promotion/check":
                return checkPromotion(str(body, "code"));
            case "/api/order/create":
                return createOrder(body);
            case "/api/restore_cn":
                return restore();
            case "/api/user_info":
            case "/api/promotion/redeem":
                return notSignedIn();
            case "/api/wechat_login":
                return new Object[]{401, "Not signed in: WeChat sign-in is not available", JsonNull.INSTANCE};
            default:
                return null;
        }
    }

    private static Object[] ok(JsonElement data) {
        return new Object[]{200, "success", data};
    }

    private static Object[] notSignedIn() {
        return new Object[]{401, "Not signed in", JsonNull.INSTANCE};
    }

    /** Prices in both shapes the app reads: configs.price_config.val and flat fields. */
    private JsonObject ao() throws IOException {
        JsonObject prices = readJson("prices.json").getAsJsonObject();
        JsonObject data = new JsonObject();
        JsonObject val = new JsonObject();
        for (String k : new String[]{"yearPrice", "foreverPrice", "preYearPrice", "preForeverPrice"}) {
            val.add(k, prices.get(k));
        }
        JsonObject priceConfig = new JsonObject();
        priceConfig.add("val", val);
        JsonObject configs = new JsonObject();
        configs.add("price_config", priceConfig);
        data.add("configs", configs);
        for (Map.Entry<String, JsonElement> e : prices.entrySet()) {
            if (!e.getKey().equals("products")) {
                data.add(e.getKey(), e.getValue());
            }
        }
        return data;
    }

    /** The pool picture of the day. */
    private Object[] onePic(String base) {
        List<Pic> pool = pics("random");
        if (pool.isEmpty()) {
            return new Object[]{404, "No picture", JsonNull.INSTANCE};
        }
        Pic p = pool.get(LocalDate.now().getDayOfYear() % pool.size());
        return ok(picJson(p, base));
    }

    /** A random picture whose id is not among body.ids; any picture when the app has them all. */
    private Object[] randomPic(JsonObject body, String base) {
        Set<Integer> have = new HashSet<>();
        if (body.has("ids") && body.get("ids").isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray("ids")) {
                have.add(e.getAsInt());
            }
        }
        List<Pic> all = new ArrayList<>(pics("random"));
        for (String week : weeks()) {
            all.addAll(pics("wallpapers/" + week));
        }
        if (all.isEmpty()) {
            return new Object[]{404, "No picture", JsonNull.INSTANCE};
        }
        List<Pic> fresh = new ArrayList<>();
        for (Pic p : all) {
            if (!have.contains(p.id)) {
                fresh.add(p);
            }
        }
        List<Pic> from = fresh.isEmpty() ? all : fresh;
        Pic p;
        synchronized (random) {
            p = from.get(random.nextInt(from.size()));
        }
        return ok(picJson(p, base));
    }

    /** One page (1-based, pages below 1 count as 1) of the wallpapers, newest week first. */
    private JsonArray weekList(JsonObject body, String base) {
        int page = 1;
        int size = 15;
        if (body.has("pagination") && body.get("pagination").isJsonObject()) {
            JsonObject p = body.getAsJsonObject("pagination");
            if (p.has("page")) {
                page = Math.max(1, p.get("page").getAsInt());
            }
            if (p.has("pageSize") && p.get("pageSize").getAsInt() > 0) {
                size = p.get("pageSize").getAsInt();
            }
        }
        List<Pic> all = new ArrayList<>();
        for (String week : weeks()) {
            all.addAll(pics("wallpapers/" + week));
        }
        JsonArray list = new JsonArray();
        long from = (long) (page - 1) * size;
        for (long i = from; i < Math.min(all.size(), from + size); i++) {
            Pic pic = all.get((int) i);
            JsonObject o = new JsonObject();
            String link = base + "/files/" + pic.path;
            o.addProperty("id", pic.id);
            o.addProperty("date", pic.week);
            o.addProperty("preview", link);
            o.addProperty("smallQualityLink", link);
            o.addProperty("midQualityLink", link);
            o.addProperty("highQualityLink", link);
            o.addProperty("downloadLink", link);
            list.add(o);
        }
        return list;
    }

    /** Compares the code with promotions.json (trimmed, case-sensitive) and its expiry. */
    private Object[] checkPromotion(String code) throws IOException {
        JsonObject promo = findPromotion(code);
        if (promo == null) {
            return new Object[]{404, "Invalid promotion code", JsonNull.INSTANCE};
        }
        if (isExpired(promo)) {
            return new Object[]{410, "Promotion code expired", JsonNull.INSTANCE};
        }
        return ok(promo);
    }

    private JsonObject findPromotion(String code) throws IOException {
        if (code == null || code.trim().isEmpty()) {
            return null;
        }
        for (JsonElement e : readJson("promotions.json").getAsJsonArray()) {
            JsonObject p = e.getAsJsonObject();
            if (code.trim().equals(str(p, "code"))) {
                return p;
            }
        }
        return null;
    }

    private static boolean isExpired(JsonObject promo) {
        String expire = str(promo, "expireTime");
        return expire != null && !expire.isEmpty() && Instant.parse(expire).isBefore(Instant.now());
    }

    /**
     * Creates an unpaid order for a known product at its price, less a DISCOUNT code that applies
     * to it. payInfo is what the chosen channel's SDK takes; nothing here ever pays it.
     */
    private Object[] createOrder(JsonObject body) throws IOException {
        String productId = str(body, "productId");
        String channel = str(body, "channel");
        JsonObject products = readJson("prices.json").getAsJsonObject().getAsJsonObject("products");
        if (productId == null || products == null || !products.has(productId)) {
            return new Object[]{400, "Unknown product: " + productId, JsonNull.INSTANCE};
        }
        long amount = Math.round(products.get(productId).getAsDouble() * 100);
        JsonObject promo = findPromotion(str(body, "code"));
        if (promo != null && !isExpired(promo) && "DISCOUNT".equals(str(promo, "type"))) {
            String target = str(promo, "targetProductId");
            if (target == null || target.isEmpty() || target.equals(productId)) {
                long off = promo.has("discountAmount") ? promo.get("discountAmount").getAsLong() : 0;
                int percent = promo.has("discountPercent") ? promo.get("discountPercent").getAsInt() : 0;
                if (off > 0) {
                    amount = Math.max(0, amount - off);
                } else if (percent > 0 && percent <= 100) {
                    amount = amount - amount * percent / 100;
                }
            }
        }
        String orderNo = "BZ" + System.currentTimeMillis() + "-" + orderCounter.incrementAndGet();
        synchronized (orders) {
            orders.put(orderNo, "UNPAID");
        }
        JsonObject data = new JsonObject();
        data.addProperty("order_no", orderNo);
        data.addProperty("productId", productId);
        data.addProperty("amount", amount);
        data.addProperty("status", "UNPAID");
        if ("wechat".equals(channel)) {
            JsonObject pay = new JsonObject();
            pay.addProperty("appId", "YOUR_WECHAT_APP_ID");
            pay.addProperty("partnerId", "");
            pay.addProperty("prepayId", orderNo);
            pay.addProperty("packageValue", "Sign=WXPay");
            pay.addProperty("nonceStr", Long.toHexString(random.nextLong()));
            pay.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
            pay.addProperty("sign", "");
            data.add("payInfo", pay);
        } else {
            data.addProperty("payInfo", "out_trade_no=" + orderNo + "&product_id=" + productId
                    + "&total_amount=" + String.format(java.util.Locale.ROOT, "%.2f", amount / 100.0));
        }
        return ok(data);
    }

    /** valid only when an order made here was paid; nothing here pays one. */
    private Object[] restore() {
        boolean paid;
        synchronized (orders) {
            paid = orders.containsValue("PAID");
        }
        JsonObject data = new JsonObject();
        data.addProperty("valid", paid);
        return new Object[]{200, paid ? "Purchase restored" : "No paid purchase found", data};
    }

    // ---------------------------------------------------------------- files

    private void serveFile(HttpExchange ex) throws IOException {
        String rel = ex.getRequestURI().getPath().substring("/files/".length());
        File f = new File(dataDir, rel).getCanonicalFile();
        if (!f.getPath().startsWith(dataDir.getCanonicalPath() + File.separator) || !f.isFile()) {
            send(ex, 404, envelope(404, "No such file", null));
            return;
        }
        byte[] bytes = Files.readAllBytes(f.toPath());
        String name = f.getName().toLowerCase(java.util.Locale.ROOT);
        ex.getResponseHeaders().set("Content-Type", name.endsWith(".png") ? "image/png"
                : name.endsWith(".jpg") || name.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A picture file: id from its name ("123.png"), its week folder, its path under the data dir. */
    private static final class Pic {
        final int id;
        final String week;
        final String path;

        Pic(int id, String week, String path) {
            this.id = id;
            this.week = week;
            this.path = path;
        }
    }

    /** Week folders of wallpapers/, newest first. */
    private List<String> weeks() {
        String[] names = new File(dataDir, "wallpapers").list((d, n) -> new File(d, n).isDirectory());
        if (names == null) {
            return new ArrayList<>();
        }
        Arrays.sort(names);
        List<String> list = new ArrayList<>(Arrays.asList(names));
        java.util.Collections.reverse(list);
        return list;
    }

    /** Pictures in a folder of the data dir, by id. */
    private List<Pic> pics(String folder) {
        List<Pic> list = new ArrayList<>();
        File[] files = new File(dataDir, folder).listFiles(File::isFile);
        if (files == null) {
            return list;
        }
        Arrays.sort(files);
        String week = folder.startsWith("wallpapers/") ? folder.substring("wallpapers/".length()) : "";
        for (File f : files) {
            String n = f.getName();
            int dot = n.lastIndexOf('.');
            try {
                list.add(new Pic(Integer.parseInt(dot > 0 ? n.substring(0, dot) : n), week, folder + "/" + n));
            } catch (NumberFormatException ignored) {
                // not a picture named by its id
            }
        }
        list.sort((a, b) -> Integer.compare(a.id, b.id));
        return list;
    }

    private static JsonObject picJson(Pic p, String base) {
        JsonObject o = new JsonObject();
        o.addProperty("id", p.id);
        o.addProperty("downloadLink", base + "/files/" + p.path);
        return o;
    }

    // ---------------------------------------------------------------- plumbing

    private JsonElement readJson(String name) throws IOException {
        byte[] bytes = Files.readAllBytes(new File(dataDir, name).toPath());
        return JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8));
    }

    private static JsonObject readBody(HttpExchange ex) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] b = new byte[4096];
            int n;
            while ((n = in.read(b)) != -1) {
                buf.write(b, 0, n);
            }
        }
        String text = new String(buf.toByteArray(), StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) {
            return new JsonObject();
        }
        JsonElement e = JsonParser.parseString(text);
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** Links point back at the host the client used to reach this server. */
    private static String baseUrl(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        if (host == null || host.isEmpty()) {
            host = "localhost:" + ex.getLocalAddress().getPort();
        }
        return "http://" + host;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static String envelope(int code, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return GSON.toJson(o);
    }

    private static void send(HttpExchange ex, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
