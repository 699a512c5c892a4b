// Stand-in for the reporting SDK's servers (event upload and device-info / activation), on a loopback
// port. It keeps every post it receives, in order, and answers a device-info post with the time the
// device (by its dId) was first activated.
package com.qb.report.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ReportServerStub {

    public static final String EVENTS = "/sdkdata/api/action/post";
    public static final String DEVICE_INFO = "/adsdk/api/device/deviceInfo";

    /** One received post: its path and JSON body. */
    public static final class Post {
        public final String path;
        public final String body;

        Post(String path, String body) {
            this.path = path;
            this.body = body;
        }

        @Override
        public String toString() {
            return path + " " + body;
        }
    }

    private static final Pattern DID = Pattern.compile("\"dId\"\\s*:\\s*\"([^\"]*)\"");

    private final HttpServer server;
    private final List<Post> posts = new ArrayList<>();
    private final Map<String, Long> activations = new HashMap<>();
    private volatile boolean refusing;
    private volatile int refusals;

    private ReportServerStub() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static ReportServerStub start() throws IOException {
        return new ReportServerStub();
    }

    /** The value for the qb.report.host system property. */
    public String host() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** While refusing, every post is answered 503 and not kept. */
    public void setRefusing(boolean refusing) {
        this.refusing = refusing;
    }

    /** How many posts were refused so far. */
    public int refusals() {
        return refusals;
    }

    public List<Post> received(String path) {
        List<Post> result = new ArrayList<>();
        synchronized (posts) {
            for (Post post : posts) {
                if (post.path.equals(path)) {
                    result.add(post);
                }
            }
        }
        return result;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = read(exchange.getRequestBody());
        String answer;
        int status = 200;
        if (!"POST".equals(exchange.getRequestMethod()) || !(EVENTS.equals(path) || DEVICE_INFO.equals(path))) {
            status = 404;
            answer = "{\"code\":404}";
        } else if (refusing) {
            status = 503;
            refusals++;
            answer = "{\"code\":503}";
        } else {
            synchronized (posts) {
                posts.add(new Post(path, body));
                answer = "{\"code\":0}";
                if (DEVICE_INFO.equals(path)) {
                    Matcher matcher = DID.matcher(body);
                    String did = matcher.find() ? matcher.group(1) : "";
                    Long activeDate = activations.get(did);
                    if (activeDate == null) {
                        activeDate = System.currentTimeMillis();
                        activations.put(did, activeDate);
                    }
                    answer = "{\"code\":0,\"activeDate\":" + activeDate + "}";
                }
            }
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }
}
