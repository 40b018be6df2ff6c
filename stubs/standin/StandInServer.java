package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the outside HTTP servers the app calls, which can't be had here: one small JDK
 * HttpServer on 127.0.0.1:{@link #PORT}. The app's base URLs are settings (string resources) that
 * point here. Each route computes its answer from the request and the data files beside this class.
 * The tests and the start call {@link #start()}; it is idempotent, also across the Robolectric
 * sandboxes (class loaders) of one JVM, which the system property {@link #RUNNING} tells of.
 */
public final class StandInServer {
    public static final int PORT = 8765;
    private static final String RUNNING = "standin.server.running";

    private static HttpServer server;

    private StandInServer() {
    }

    public static synchronized void start() {
        if (server != null) {
            return;
        }
        try {
            // Plain HTTP on the loopback address, where the real services answer over HTTPS on
            // their own hosts.
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        } catch (IOException e) {
            if (Boolean.getBoolean(RUNNING)) {
                return; // another sandbox of this JVM serves the port
            }
            throw new IllegalStateException("stand-in server can't listen on " + PORT, e);
        }
        // routes: one context each
        server.createContext("/kh/gps1_ac2.php", new AdConfigRoute());
        server.createContext("/directions/v5/", new Directions());
        server.createContext("/geocoding/v5/", new Geocoding());
        server.createContext("/v2/venues/", new Venues());
        server.start();
        System.setProperty(RUNNING, "true");
    }

    /** The query string of a request as a map of decoded names to values. */
    static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> params = new LinkedHashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw == null) {
            return params;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }

    /** Sends a JSON body with the given status and closes the exchange. */
    static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Reads a data file that lies beside this class. */
    static String data(String name) throws IOException {
        try (InputStream in = StandInServer.class.getResourceAsStream(name)) {
            if (in == null) {
                throw new IOException("no data file " + name);
            }
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
