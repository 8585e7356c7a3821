// Stand-in for the app's content server and its CDN (meta, store, images, game config, info system,
// user info, purchase validation, stats, ads and analytics config): a small local HTTP server on 127.0.0.1 that
// answers from the files in data/ next to this file (its CDN also from the app's shipped pictures in
// src/main/assets/embedded). It never reaches the network.
package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The content server stand-in. Paths are those of the app's API declarations
 * (app/di/image/AppApi.kt, StatsApi.kt); meta and game config have no declared path in the tree,
 * so they are served at {@code /v1/meta} and {@code /v1/config/game}. The CDN is served under
 * {@code /cdn/}, which is the resource host that meta reports; store paths are relative to it.
 *
 * <p>Data: {@code data/api/*.json} (answers, with {{cdn}}, {{serverTime}} and {{subscriptions}}
 * filled in) and {@code data/cdn/**} (pictures and previews); the CDN also holds the shipped store's
 * files, from the app's {@code src/main/assets/embedded} found upwards. The folder is read from the file
 * system: the system property {@code contentserver.data} if set, else the first
 * {@code stubs/contentserver/data} found from the working directory upwards (the repo root for a
 * plain java run, app/ under {@code mvn test}).
 *
 * <p>Purchase validation answers unpaid unless a test registered the token with
 * {@link #registerPaidPurchase}. A paid receipt's product names its period (week, month, year):
 * the answer is that subscription, ending its period after the receipt's purchase time, with the
 * count of its type among the paid receipts validated so far; user info answers the one of those
 * that ends last, not subscribed once it has ended. Stats POSTs are accepted and recorded in memory.
 *
 * <p>The analytics config's event lists are plain JSON text in data/; they are sent in the form the
 * app reads (see {@link #analyticsConfig}), keyed by the device id the system property
 * {@code contentserver.deviceId} gives (default {@code 35}): the app's request carries no device id,
 * and the app's device id ({@code app.device.AndroidDeviceInfo.getDeviceId}) is its API level,
 * 35 in the Robolectric runs ({@code src/test/resources/robolectric.properties}).
 *
 * <p>Start: {@code java stubs/contentserver/ContentServer.java [port]} from the repo root (port 0 or
 * none = any free port; the URL is printed), or {@code ContentServer.start(0)} in code.
 */
public final class ContentServer implements AutoCloseable {

    /** A POST the server received: its path and body. */
    public static final class Recorded {
        public final String path;
        public final String body;

        Recorded(String path, String body) {
            this.path = path;
            this.body = body;
        }

        @Override
        public String toString() {
            return path + " " + body;
        }
    }

    /** A paid subscription validated: its type (the period its product names) and its end. */
    private static final class Subscription {
        final String type;
        final OffsetDateTime expiresAt;

        Subscription(String type, OffsetDateTime expiresAt) {
            this.type = type;
            this.expiresAt = expiresAt;
        }
    }

    private static final DateTimeFormatter SERVER_TIME =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssX");
    private static final Pattern RECEIPT = Pattern.compile("\"receipt\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"");
    private static final Pattern EVENTS = Pattern.compile("\"events\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"");
    private static final Pattern OBJECT_ID = Pattern.compile("\"objectId\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"");
    private static final Pattern PRODUCT_PERIOD = Pattern.compile("\"productId\"\\s*:\\s*\"[^\"]*\\.(week|month|year)\\.");
    private static final Pattern PURCHASE_TIME = Pattern.compile("\"purchaseTime\"\\s*:\\s*(\\d+)");
    private static final String UNPAID = "{\"isSubscribed\": false}";

    private final HttpServer server;
    private final Path dataDir;
    private final Set<String> paidTokens = ConcurrentHashMap.newKeySet();
    /** The paid subscriptions validated so far, by receipt. */
    private final Map<String, Subscription> validated = new ConcurrentHashMap<>();
    private final List<Recorded> posts = new CopyOnWriteArrayList<>();

    private ContentServer(HttpServer server, Path dataDir) {
        this.server = server;
        this.dataDir = dataDir;
    }

    /** Starts on 127.0.0.1 at the given port (0 = any free port), serving the default data folder. */
    public static ContentServer start(int port) throws IOException {
        return start(port, defaultDataDir());
    }

    /** Starts on 127.0.0.1 at the given port (0 = any free port), serving the given data folder. */
    public static ContentServer start(int port, Path dataDir) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ContentServer server = new ContentServer(http, dataDir);
        http.createContext("/", server::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "content-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        return server;
    }

    /** The data folder: the system property contentserver.data, else stubs/contentserver/data found upwards. */
    public static Path defaultDataDir() {
        String property = System.getProperty("contentserver.data");
        if (property != null && !property.isEmpty()) {
            return Paths.get(property);
        }
        for (Path dir = Paths.get("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
            Path candidate = dir.resolve("stubs/contentserver/data");
            if (Files.isDirectory(candidate)) {
                return candidate;
            }
        }
        throw new IllegalStateException("stubs/contentserver/data not found; set -Dcontentserver.data");
    }

    /** The app's shipped content (src/main/assets/embedded, found upwards as the data folder is); null when not found. */
    private static Path shippedDir() {
        for (Path dir = Paths.get("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
            Path candidate = dir.resolve("src/main/assets/embedded");
            if (Files.isDirectory(candidate)) {
                return candidate.normalize();
            }
        }
        return null;
    }

    /** The port the server listens on. */
    public int port() {
        return server.getAddress().getPort();
    }

    /** The server's base URL, e.g. http://127.0.0.1:1234/ (the app's host setting). */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** The CDN host that meta reports; store paths are relative to it. */
    public String cdnUrl() {
        return url() + "cdn/";
    }

    /** For tests only: purchase validation answers paid for this receipt token from now on. */
    public void registerPaidPurchase(String token) {
        paidTokens.add(token);
    }

    /** The stats POSTs received so far, in order. */
    public List<Recorded> recordedPosts() {
        return new ArrayList<>(posts);
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceAll("/{2,}", "/");
            String method = exchange.getRequestMethod();
            if ("GET".equals(method)) {
                handleGet(exchange, path);
            } else if ("POST".equals(method)) {
                handlePost(exchange, path, readBody(exchange));
            } else {
                send(exchange, 405, "text/plain", "method not allowed".getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            exchange.close();
        }
    }

    private void handleGet(HttpExchange exchange, String path) throws IOException {
        switch (path) {
            case "/v1/meta": json(exchange, answer("meta.json")); return;
            case "/v1/store": json(exchange, answer("store.json")); return;
            case "/v1/config/game": json(exchange, answer("game-config.json")); return;
            case "/v1/info-system": json(exchange, answer("info-system.json")); return;
            case "/v1/user/info":
                json(exchange, answer("user-info.json").replace("{{subscriptions}}", subscriptions(
                        validated.values().stream().max(Comparator.comparing(s -> s.expiresAt)).orElse(null))));
                return;
            case "/v1/config/remote": json(exchange, answer("config-remote.json")); return;
            case "/v1/config/ads": json(exchange, answer("config-ads.json")); return;
            case "/v1/config/analytics": json(exchange, analyticsConfig(answer("config-analytics.json"))); return;
            case "/v1/config/gdpr": json(exchange, answer("config-gdpr.json")); return;
            default:
                if (path.startsWith("/cdn/")) {
                    Path root = dataDir.resolve("cdn").toAbsolutePath().normalize();
                    Path file = root.resolve(path.substring("/cdn/".length())).normalize();
                    if (file.startsWith(root) && Files.isRegularFile(file)) {
                        send(exchange, 200, contentType(file), Files.readAllBytes(file));
                        return;
                    }
                    // the shipped store's files, as the CDN holds them (its asset.svg is the shipped image.svg)
                    Path shipped = shippedDir();
                    Path asset = shipped == null ? null : shipped.resolve(path.substring("/cdn/".length()).replaceFirst("/asset\\.svg$", "/image.svg")).normalize();
                    if (asset != null && asset.startsWith(shipped) && Files.isRegularFile(asset)) {
                        send(exchange, 200, contentType(asset), Files.readAllBytes(asset));
                        return;
                    }
                }
                notFound(exchange);
        }
    }

    private void handlePost(HttpExchange exchange, String path, String body) throws IOException {
        switch (path) {
            case "/v1/purchase/validate": {
                Matcher receipt = RECEIPT.matcher(body);
                Subscription paid = receipt.find() ? validate(receipt.group(1)) : null;
                json(exchange, answer("purchase-validate.json").replace("{{subscriptions}}", subscriptions(paid)));
                return;
            }
            case "/v1/image/completed": {
                posts.add(new Recorded(path, body));
                StringBuilder valid = new StringBuilder();
                Matcher id = OBJECT_ID.matcher(body);
                while (id.find()) {
                    valid.append(valid.length() == 0 ? "" : ", ").append('"').append(id.group(1)).append('"');
                }
                json(exchange, "{\"data\": {\"validationErrors\": [], \"validObjects\": [" + valid + "]}}");
                return;
            }
            case "/v1/session":
            case "/v1/gdpr/consent/notice-shown":
            case "/v1/gdpr/consent/changed":
            case "/v1/banner/click":
            case "/v1/interstitial/click":
            case "/v1/rewarded/click":
            case "/v1/interstitial/view":
            case "/v1/rewarded/view":
            case "/v1/banner/mediation":
            case "/v1/interstitial/mediation":
            case "/v1/rewarded/mediation":
                posts.add(new Recorded(path, body));
                json(exchange, "{}");
                return;
            default:
                notFound(exchange);
        }
    }

    /**
     * A receipt is paid when it is a registered token or carries one as a quoted JSON value, as it
     * is or Base64-encoded (the app's receipt is Base64 JSON holding the purchase's original JSON).
     */
    private boolean isPaid(String receipt) {
        String unescaped = unescape(receipt);
        String decoded = decoded(receipt);
        for (String token : paidTokens) {
            if (unescaped.equals(token) || unescaped.contains("\"" + token + "\"")
                    || decoded.contains("\"" + token + "\"")) {
                return true;
            }
        }
        return false;
    }

    /** The receipt Base64-decoded and unescaped; empty when it is not Base64. */
    private static String decoded(String receipt) {
        try {
            return unescape(new String(Base64.getDecoder().decode(unescape(receipt)), StandardCharsets.UTF_8));
        } catch (IllegalArgumentException notBase64) {
            return "";
        }
    }

    /**
     * The subscription a paid receipt buys, kept with those validated so far: the period its
     * product names, from its purchase time (the epoch when it has none). Null when the receipt is
     * unpaid or its product names no period.
     */
    private Subscription validate(String receipt) {
        String purchase = unescape(receipt) + decoded(receipt);
        Matcher period = PRODUCT_PERIOD.matcher(purchase);
        if (!isPaid(receipt) || !period.find()) {
            return null;
        }
        Matcher time = PURCHASE_TIME.matcher(purchase);
        String type = period.group(1);
        ChronoUnit unit = "week".equals(type) ? ChronoUnit.WEEKS : "month".equals(type) ? ChronoUnit.MONTHS : ChronoUnit.YEARS;
        Subscription subscription = new Subscription(type, Instant.ofEpochMilli(time.find() ? Long.parseLong(time.group(1)) : 0)
                .atOffset(ZoneOffset.UTC).plus(1, unit));
        validated.put(receipt, subscription);
        return subscription;
    }

    /**
     * The subscriptions answer for a validated subscription, subscribed until its end, with the
     * count of its type validated so far; unpaid for none.
     */
    private String subscriptions(Subscription last) {
        if (last == null) {
            return UNPAID;
        }
        long count = validated.values().stream().filter(s -> s.type.equals(last.type)).count();
        return "{\"isSubscribed\": " + last.expiresAt.isAfter(OffsetDateTime.now(ZoneOffset.UTC))
                + ", \"expiresAt\": \"" + last.expiresAt.format(SERVER_TIME) + "\", \"lastSubscriptionType\": \"" + last.type
                + "\", \"countSubscriptions" + Character.toUpperCase(last.type.charAt(0)) + last.type.substring(1) + "\": " + count + "}";
    }

    /**
     * Each adapter's event list in the form the app reads it (ads.tracker.AnalyticsRepository through
     * app/crypto/impl/XorCipher.kt): its bytes XORed with the key the app derives from its device id,
     * in Base64. An empty list stays empty.
     */
    private static String analyticsConfig(String plain) {
        byte[] key = deviceKey(System.getProperty("contentserver.deviceId", "35")).getBytes(StandardCharsets.UTF_8);
        Matcher events = EVENTS.matcher(plain);
        StringBuffer out = new StringBuffer();
        while (events.find()) {
            byte[] bytes = unescape(events.group(1)).getBytes(StandardCharsets.UTF_8);
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] ^= key[i % key.length];
            }
            events.appendReplacement(out, "\"events\": \"" + Base64.getEncoder().encodeToString(bytes) + "\"");
        }
        return events.appendTail(out).toString();
    }

    /**
     * The app's key rule (app/crypto/impl/KeyGenerator.kt): the id reversed, the letters of "acmeinc"
     * dropped, each other non-letter replaced by the first digit of a running count.
     */
    private static String deviceKey(String deviceId) {
        StringBuilder key = new StringBuilder();
        int count = 0;
        for (int i = deviceId.length() - 1; i >= 0; i--) {
            char ch = deviceId.charAt(i);
            if ("acmeinc".indexOf(ch) < 0) {
                key.append(Character.isLetter(ch) ? ch : Integer.toString(++count).charAt(0));
            }
        }
        return key.toString();
    }

    private static String unescape(String text) {
        return text.replace("\\\"", "\"").replace("\\\\", "\\");
    }

    private String answer(String name) throws IOException {
        String text = new String(Files.readAllBytes(dataDir.resolve("api").resolve(name)), StandardCharsets.UTF_8);
        return text
                .replace("{{cdn}}", cdnUrl())
                .replace("{{serverTime}}", OffsetDateTime.now(ZoneOffset.UTC).format(SERVER_TIME));
    }

    private static String readBody(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static String contentType(Path file) {
        String name = file.getFileName().toString();
        if (name.endsWith(".svg")) return "image/svg+xml";
        if (name.endsWith(".png")) return "image/png";
        if (name.endsWith(".json")) return "application/json";
        return "application/octet-stream";
    }

    private static void json(HttpExchange exchange, String body) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void notFound(HttpExchange exchange) throws IOException {
        send(exchange, 404, "application/json; charset=utf-8",
                "{\"error\": {\"message\": \"not found\"}}".getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Runs the server until the process ends: {@code java stubs/contentserver/ContentServer.java [port]}. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        ContentServer server = start(port);
        System.out.println("content server on " + server.url() + " (port " + server.port() + ", data " + server.dataDir + ")");
        Thread.currentThread().join();
    }
}
