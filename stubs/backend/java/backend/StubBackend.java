/*
 * Stand-in for the app's backend server (the one remote config's KEY_URL names): Singapore 4D /
 * TOTO and Hongkong 4D results, live predictions, banner and popup ads, each phone's promo expiry
 * and the purchase payloads. A small JDK HttpServer on 127.0.0.1 that loads its data from
 * stubs/backend/data.json, keeps what the app posts, and serves its placeholder images from
 * stubs/backend/images/.
 *
 * Paths, relative to baseUrl(); "hongkong/" before result or prediction means Hongkong:
 *   GET  [hongkong/]result?lang            newest result of the country
 *   GET  [hongkong/]result/last?hari&lang  newest result of that day's game, 404 if the day has none
 *   GET  [hongkong/]result/past?lang       all results of the country, newest first
 *   GET  [hongkong/]prediction?date        prediction of that date, 404 if none
 *   GET  [hongkong/]prediction/last        latest prediction
 *   GET  [hongkong/]prediction/past        all predictions, newest first
 *   GET  [hongkong/]prediction/free        the free predictions, newest first
 *   GET  iklan/{slot}                      banner of a slot, 404 if the slot is unknown
 *   GET  popup                             the popup
 *   GET  phone?phone_id                    promo expiry; a phone seen first gets now + 1 day
 *   POST phone (phone_id, installed_time)  stores the phone's promo expiry
 *   GET  payload?order_id                  the stored order, or 204 (no body) if unknown
 *   POST payload (email, order_id, sku, time, payload)  stores the order
 *   GET  images/{file}                     a placeholder image
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StubBackend {

    private static final long ONE_DAY = 24L * 60 * 60 * 1000;

    private final Gson gson = new Gson();
    private final HttpServer server;
    private final File imagesDir;

    private final List<JsonObject> results = new ArrayList<>();
    private final Map<String, List<JsonObject>> predictions = new HashMap<>();
    private final Map<Integer, JsonObject> banners = new HashMap<>();
    private JsonObject popup;
    private final Map<String, Long> phones = new HashMap<>();
    private final Map<String, JsonObject> orders = new HashMap<>();

    private StubBackend(int port) throws IOException {
        File dataFile = new File("stubs/backend/data.json");
        imagesDir = new File("stubs/backend/images");
        load(dataFile);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static StubBackend start(int port) throws IOException {
        return new StubBackend(port);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    // ---- what tests read and seed ----

    public synchronized Long phoneExpiry(String phoneId) {
        return phones.get(phoneId);
    }

    public synchronized void putPhoneExpiry(String phoneId, long expiryMillis) {
        phones.put(phoneId, expiryMillis);
    }

    public synchronized boolean hasOrder(String orderId) {
        return orders.containsKey(orderId);
    }

    public synchronized void putOrder(String email, String orderId, String sku, long time, String payload) {
        JsonObject order = new JsonObject();
        order.addProperty("email", email);
        order.addProperty("order_id", orderId);
        order.addProperty("sku", sku);
        order.addProperty("time", time);
        order.addProperty("payload", payload);
        orders.put(orderId, order);
    }

    public synchronized void setPopupStatus(boolean status) {
        popup.addProperty("status", status);
    }

    public synchronized void removeBanner(int slot) {
        banners.remove(slot);
    }

    // ---- data ----

    private void load(File dataFile) throws IOException {
        JsonObject data;
        try (Reader reader = new InputStreamReader(new FileInputStream(dataFile), StandardCharsets.UTF_8)) {
            data = new JsonParser().parse(reader).getAsJsonObject();
        }
        for (JsonElement e : data.getAsJsonArray("results")) {
            results.add(e.getAsJsonObject());
        }
        for (Map.Entry<String, JsonElement> country : data.getAsJsonObject("predictions").entrySet()) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : country.getValue().getAsJsonArray()) {
                list.add(e.getAsJsonObject());
            }
            predictions.put(country.getKey(), list);
        }
        for (Map.Entry<String, JsonElement> slot : data.getAsJsonObject("banners").entrySet()) {
            banners.put(Integer.valueOf(slot.getKey()), slot.getValue().getAsJsonObject());
        }
        popup = data.getAsJsonObject("popup");
        for (Map.Entry<String, JsonElement> phone : data.getAsJsonObject("phones").entrySet()) {
            phones.put(phone.getKey(), phone.getValue().getAsLong());
        }
        for (JsonElement e : data.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            orders.put(o.get("order_id").getAsString(), o);
        }
    }

    /** Singapore draws 4D on Wednesday, Saturday and Sunday, TOTO on Monday and Thursday. */
    static String singaporeGame(String day) {
        switch (day.toLowerCase()) {
            case "monday":
            case "thursday":
                return "Singapore TOTO";
            case "wednesday":
            case "saturday":
            case "sunday":
                return "Singapore 4D";
            default:
                return null;
        }
    }

    /** Results of a country ("Singapore" or "Hongkong"), newest first. */
    private List<JsonObject> resultsOf(String country) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : results) {
            if (r.get("jenis").getAsString().startsWith(country)) {
                list.add(r);
            }
        }
        list.sort((a, b) -> b.get("date").getAsString().compareTo(a.get("date").getAsString()));
        return list;
    }

    /** Predictions of a country ("singapore" or "hongkong"), newest first. */
    private List<JsonObject> predictionsOf(String country) {
        List<JsonObject> list = new ArrayList<>(predictions.get(country));
        list.sort((a, b) -> b.get("date").getAsString().compareTo(a.get("date").getAsString()));
        return list;
    }

    private String imageUrl(String image) {
        return image.startsWith("http") ? image : baseUrl() + "images/" + image;
    }

    private JsonObject withImage(JsonObject ad) {
        JsonObject copy = ad.deepCopy();
        copy.addProperty("gambar", imageUrl(ad.get("gambar").getAsString()));
        return copy;
    }

    private JsonObject phoneAnswer(long expiry) {
        JsonObject answer = new JsonObject();
        answer.addProperty("installed_time", String.valueOf(expiry));
        answer.addProperty("date_time", System.currentTimeMillis());
        return answer;
    }

    // ---- HTTP ----

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring(1);
            Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
            if ("POST".equals(exchange.getRequestMethod())) {
                params.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            }
            if (path.startsWith("images/")) {
                sendImage(exchange, path.substring("images/".length()));
                return;
            }
            JsonElement answer;
            synchronized (this) {
                answer = answer(exchange.getRequestMethod(), path, params);
            }
            if (answer == null) {
                send(exchange, 404, "{\"message\":\"not found\"}");
            } else if (answer.isJsonNull()) {
                exchange.sendResponseHeaders(204, -1);
            } else {
                send(exchange, 200, gson.toJson(answer));
            }
        } catch (RuntimeException e) {
            send(exchange, 400, "{\"message\":\"" + e.getClass().getSimpleName() + "\"}");
        } finally {
            exchange.close();
        }
    }

    /** The answer to a call: JSON, JsonNull for an empty answer, or null for 404. */
    private JsonElement answer(String method, String path, Map<String, String> params) {
        String country = "singapore";
        if (path.startsWith("hongkong/")) {
            country = "hongkong";
            path = path.substring("hongkong/".length());
        }
        String countryName = country.equals("hongkong") ? "Hongkong" : "Singapore";
        boolean post = "POST".equals(method);

        switch (path) {
            case "result": {
                List<JsonObject> list = resultsOf(countryName);
                return list.isEmpty() ? null : list.get(0);
            }
            case "result/last": {
                String hari = params.get("hari");
                String game = country.equals("hongkong") ? "Hongkong 4D" : singaporeGame(hari);
                for (JsonObject r : resultsOf(countryName)) {
                    if (r.get("jenis").getAsString().equals(game)
                            && r.get("day").getAsString().equalsIgnoreCase(hari)) {
                        return r;
                    }
                }
                return null;
            }
            case "result/past":
                return gson.toJsonTree(resultsOf(countryName));
            case "prediction": {
                for (JsonObject p : predictionsOf(country)) {
                    if (p.get("date").getAsString().equals(params.get("date"))) {
                        return p;
                    }
                }
                return null;
            }
            case "prediction/last": {
                List<JsonObject> list = predictionsOf(country);
                return list.isEmpty() ? null : list.get(0);
            }
            case "prediction/past":
                return gson.toJsonTree(predictionsOf(country));
            case "prediction/free": {
                JsonArray free = new JsonArray();
                for (JsonObject p : predictionsOf(country)) {
                    if (p.has("free") && p.get("free").getAsBoolean()) {
                        free.add(p);
                    }
                }
                return free;
            }
            case "popup":
                return withImage(popup);
            case "phone": {
                String phoneId = params.get("phone_id");
                if (phoneId == null) {
                    throw new IllegalArgumentException("phone_id");
                }
                if (post) {
                    phones.put(phoneId, Long.parseLong(params.get("installed_time")));
                } else if (!phones.containsKey(phoneId)) {
                    phones.put(phoneId, System.currentTimeMillis() + ONE_DAY);
                }
                return phoneAnswer(phones.get(phoneId));
            }
            case "payload": {
                String orderId = params.get("order_id");
                if (!post) {
                    return orders.containsKey(orderId) ? orders.get(orderId) : JsonNull.INSTANCE;
                }
                JsonObject answer = new JsonObject();
                if (orderId == null) {
                    answer.addProperty("error", true);
                } else {
                    putOrder(params.get("email"), orderId, params.get("sku"),
                            Long.parseLong(params.get("time")), params.get("payload"));
                    answer.addProperty("error", false);
                }
                return answer;
            }
            default:
                if (path.startsWith("iklan/") && country.equals("singapore")) {
                    JsonObject banner = banners.get(Integer.valueOf(path.substring("iklan/".length())));
                    return banner == null ? null : withImage(banner);
                }
                return null;
        }
    }

    private void sendImage(HttpExchange exchange, String name) throws IOException {
        File file = new File(imagesDir, name);
        if (name.contains("/") || name.contains("..") || !file.isFile()) {
            send(exchange, 404, "{\"message\":\"not found\"}");
            return;
        }
        byte[] bytes = Files.readAllBytes(file.toPath());
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parse(String query) throws UnsupportedEncodingException {
        Map<String, String> params = new HashMap<>();
        if (query == null || query.isEmpty()) {
            return params;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            params.put(key, value);
        }
        return params;
    }
}
