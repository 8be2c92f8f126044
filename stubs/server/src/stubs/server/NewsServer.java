// Stand-in for the app's backend (not part of the app): a small news server on the JDK's own
// http(s) server that answers the endpoints the app's code calls, from the data it keeps.
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Serves plain http and https on 127.0.0.1 (ports 80 and 443 by default) for every host name in
 * stubs/server/hosts. Requests are routed by the last part of the path ("getNewsList",
 * "login", ...) whatever the host or prefix, since the app calls the same endpoint under many
 * hosts. Settings (system properties, or name=value arguments to main without the prefix):
 * newsserver.bind, newsserver.http.port, newsserver.https.port (-1 turns one off),
 * newsserver.seed (default stubs/server/seed.json), newsserver.keystore (default
 * target/newsserver/keystore.p12, made by stubs/server/make-keystore.sh when missing),
 * newsserver.storepass (default changeit).
 */
public final class NewsServer {

    private static HttpServer http;
    private static HttpsServer https;
    private static Store store;
    private static final Map<String, Function<Request, Object>> routes = new HashMap<>();
    /** The charset a page names in its meta tag. */
    private static final Pattern DECLARED_CHARSET = Pattern.compile("charset=\"([^\"]+)\"");
    private static byte[] placeholderPng;

    private NewsServer() {
    }

    public static void main(String[] args) throws Exception {
        for (String arg : args) {
            int eq = arg.indexOf('=');
            if (eq > 0) {
                // An argument with no '=' (or one that starts with it) is skipped without any
                // message.
                System.setProperty("newsserver." + arg.substring(0, eq), arg.substring(eq + 1));
            }
        }
        start();
        Runtime.getRuntime().addShutdownHook(new Thread(NewsServer::stop));
        Thread.currentThread().join();
    }

    /** Loads the seed data afresh and starts listening; does nothing if already running. */
    public static synchronized void start() throws Exception {
        if (http != null || https != null) {
            return;
        }
        String seedPath = System.getProperty("newsserver.seed", "stubs/server/seed.json");
        String seedText = new String(Files.readAllBytes(new File(seedPath).toPath()), StandardCharsets.UTF_8);
        store = new Store(Store.map(Json.parse(seedText)));
        routes.clear();
        new ContentApi(store).register(routes);
        new AccountApi(store).register(routes);
        new DetailApi(store).register(routes);
        new JingweiApi(store).register(routes);
        String bind = System.getProperty("newsserver.bind", "127.0.0.1");
        int httpPort = Integer.getInteger("newsserver.http.port", 80);
        int httpsPort = Integer.getInteger("newsserver.https.port", 443);
        try {
            if (httpsPort >= 0) {
                https = HttpsServer.create(new InetSocketAddress(bind, httpsPort), 0);
                https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
                https.createContext("/", NewsServer::handle);
                https.start();
            }
            if (httpPort >= 0) {
                http = HttpServer.create(new InetSocketAddress(bind, httpPort), 0);
                http.createContext("/", NewsServer::handle);
                http.start();
            }
        } catch (Exception e) {
            stop();
            throw e;
        }
        log("listening on " + bind + " http " + httpPort + ", https " + httpsPort + ", data " + seedPath);
    }

    public static void stop() {
        // The servers are stopped outside the lock: stop waits for a request in progress, which takes the lock to answer.
        HttpServer plain, secure;
        synchronized (NewsServer.class) {
            plain = http;
            secure = https;
            http = null;
            https = null;
        }
        if (plain != null) {
            plain.stop(0);
        }
        if (secure != null) {
            secure.stop(0);
        }
    }

    /** The last SMS code sent to this phone number (it is also printed to the log). */
    public static synchronized String smsCode(String phone) {
        return store == null ? null : store.smsCodes.get(phone);
    }

    static void log(String line) {
        System.out.println("[news-server] " + line);
    }

    private static SSLContext sslContext() throws Exception {
        String path = System.getProperty("newsserver.keystore", "target/newsserver/keystore.p12");
        char[] pass = System.getProperty("newsserver.storepass", "changeit").toCharArray();
        File file = new File(path);
        if (!file.exists()) {
            String script = System.getProperty("newsserver.keystoreScript", "stubs/server/make-keystore.sh");
            Process p = new ProcessBuilder("sh", script, file.getAbsoluteFile().getParent()).inheritIO().start();
            if (p.waitFor() != 0 || !file.exists()) {
                throw new IOException("could not make " + path + " with " + script);
            }
        }
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(file)) {
            keyStore.load(in, pass);
        }
        // The JDK's own TLS provider, also when the host (Robolectric) puts another provider first.
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(keyStore, pass);
        SSLContext context = SSLContext.getInstance("TLS", "SunJSSE");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            Request request = new Request(exchange);
            String route = request.route();
            Function<Request, Object> handler = routes.get(route);
            Object answer;
            int status = 200;
            if (request.path.contains("/feedback/")) {
                handler = routes.get("feedback");
            } else if (request.path.contains("/behavior/")) {
                handler = routes.get("operations");
            } else if (handler == null && route.matches(".*\\.(png|jpg|jpeg|gif|webp)")) {
                send(exchange, 200, "image/png", placeholderPng());
                return;
            } else if (handler == null && route.matches(".*\\.(jsp|html?|shtml)")) {
                handler = routes.get("page");
            }
            // Each handler runs under the class lock, so this server answers one call at a time
            // and the Store it shares with smsCode is only touched under that lock.
            synchronized (NewsServer.class) {
                if (handler != null) {
                    answer = handler.apply(request);
                } else {
                    status = 404;
                    answer = ContentApi.fail(-1, "unknown endpoint " + request.path);
                }
            }
            log(exchange.getRequestMethod() + " " + request.host + request.path + " " + request.params + " -> " + status);
            if (answer instanceof String) {
                // A page is sent in the charset it declares (the older screens' pages are GB2312).
                Matcher declared = DECLARED_CHARSET.matcher((String) answer);
                String charset = declared.find() ? declared.group(1) : "UTF-8";
                send(exchange, status, "text/html;charset=" + charset, ((String) answer).getBytes(charset));
            } else {
                send(exchange, status, "application/json;charset=UTF-8", Json.write(answer).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            log("error on " + exchange.getRequestURI() + ": " + e);
            send(exchange, 500, "application/json;charset=UTF-8",
                    Json.write(ContentApi.fail(-1, String.valueOf(e))).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** One plain grey picture for every image the app loads from its backend. */
    private static synchronized byte[] placeholderPng() throws IOException {
        if (placeholderPng == null) {
            BufferedImage image = new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 160; x++) {
                for (int y = 0; y < 90; y++) {
                    image.setRGB(x, y, 0xB0B8C0);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            placeholderPng = out.toByteArray();
        }
        return placeholderPng;
    }

    /** An incoming call: its parameters from the query string and a form, multipart or JSON body. */
    static final class Request {
        final String host;
        final String path;
        final Map<String, String> params = new LinkedHashMap<>();

        Request(HttpExchange exchange) throws IOException {
            String hostHeader = exchange.getRequestHeaders().getFirst("Host");
            host = hostHeader == null ? "" : hostHeader.replaceFirst(":\\d+$", "");
            path = exchange.getRequestURI().getRawPath();
            decodeForm(exchange.getRequestURI().getRawQuery());
            byte[] body = readAll(exchange.getRequestBody());
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type")).toLowerCase(Locale.ROOT);
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (type.contains("multipart/form-data")) {
                decodeMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
            } else if (text.startsWith("{")) {
                for (Map.Entry<String, Object> e : Store.map(Json.parse(text)).entrySet()) {
                    params.put(e.getKey(), Store.str(e.getValue()));
                }
            } else if (!text.isEmpty()) {
                decodeForm(text);
            }
        }

        /** The endpoint name: the last path part, or the one before a version part ("cb/ic/2.0"). */
        String route() {
            String[] parts = path.replaceAll("/+$", "").split("/");
            String last = parts.length == 0 ? "" : parts[parts.length - 1];
            // A last part such as "2.0" or "v3" is taken as a version, so "/cb/ic/2.0" routes to
            // "ic"; a path that is only a version keeps it as the route.
            if (last.matches("v?\\d+(\\.\\d+)*") && parts.length > 1) {
                return parts[parts.length - 2];
            }
            return last;
        }

        /** The first non-empty value among these parameter names, or "". */
        String get(String... names) {
            for (String name : names) {
                String value = params.get(name);
                // The text "null" counts as a missing value, like an empty one, so the next name
                // in the list is tried.
                if (value != null && !value.isEmpty() && !"null".equals(value)) {
                    return value;
                }
            }
            return "";
        }

        int number(int fallback, String... names) {
            long n = Store.number(get(names));
            // Zero or a negative number also falls back, so page=0 is served as page 1 and
            // pageSize=0 as 20.
            return n > 0 ? (int) n : fallback;
        }

        int page() {
            return number(1, "pageIndex", "page", "pageNo", "pageNum");
        }

        int pageSize() {
            return number(20, "pageSize", "pagesize", "size");
        }

        String user() {
            return get("user", "userId", "userid");
        }

        private void decodeForm(String form) throws UnsupportedEncodingException {
            if (form == null) {
                return;
            }
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                            URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }

        /**
         * Each part's own headers (filename, Content-Type) are dropped and its bytes are read as
         * UTF-8 text, so a file upload arrives only as a string parameter under its field name,
         * unlike a full multipart parser that keeps files apart.
         */
        private void decodeMultipart(byte[] body, String boundary) {
            String all = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : all.split("--" + boundary)) {
                int split = part.indexOf("\r\n\r\n");
                int name = part.indexOf("name=\"");
                if (split < 0 || name < 0 || name > split) {
                    continue;
                }
                String key = part.substring(name + 6, part.indexOf('"', name + 6));
                // Only the one CRLF that ends the part is cut; the bytes before it are kept as
                // they came.
                String value = part.substring(split + 4).replaceFirst("\r\n$", "");
                params.put(key, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
