// Stand-in for the app's API server (RetrofitClient's base URL, not reachable here), run by the
// tests and the start command on a loopback port. Serves ApiService's two endpoints under
// /svc/wz-nlxfw/api/ the way the app's interceptors speak: the "token" header names the user (from
// a users file), a POST body arrives AES-encrypted and Base64-encoded with
// CipherUtil.getSecretKey("NLXFW"), and every answer is the envelope {"code","data","msg"}
// encrypted and encoded the same way. Code "1" is success, "401" an unknown or missing token,
// "444" a cancelled account.
package app.api.server;

import com.qb.secret.CipherUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class ApiServerStub {
    /** The system property RetrofitClient reads its base URL from. */
    public static final String BASE_URL_PROPERTY = "nlxfw.api.baseUrl";
    public static final String BASE_PATH = "/svc/wz-nlxfw/api/";
    public static final String USERS_FILE = "stubs/server/users.txt";

    private static final class User {
        final int loginDay;
        final float amount;
        final float totalAmount;
        volatile boolean cancelled;

        User(int loginDay, float amount, float totalAmount, boolean cancelled) {
            this.loginDay = loginDay;
            this.amount = amount;
            this.totalAmount = totalAmount;
            this.cancelled = cancelled;
        }
    }

    private final Map<String, User> users = new ConcurrentHashMap<>();
    private final HttpServer server;

    /** Loads the users (lines "token loginDay amount totalAmount cancelled", # comments) and starts serving; port 0 picks a free one. */
    public ApiServerStub(int port, Path usersFile) throws IOException {
        for (String line : Files.readAllLines(usersFile, StandardCharsets.UTF_8)) {
            String[] f = line.trim().split("\\s+");
            if (f.length == 5 && !f[0].startsWith("#")) {
                users.put(f[0], new User(Integer.parseInt(f[1]), Float.parseFloat(f[2]),
                        Float.parseFloat(f[3]), Boolean.parseBoolean(f[4])));
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(BASE_PATH, this::handle);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + BASE_PATH;
    }

    /** Starts one stand-in for the whole JVM from USERS_FILE unless the base URL property is set already, and sets it; returns the base URL. */
    public static synchronized String shared() throws IOException {
        String url = System.getProperty(BASE_URL_PROPERTY);
        if (url == null) {
            url = new ApiServerStub(0, Paths.get(USERS_FILE)).baseUrl();
            System.setProperty(BASE_URL_PROPERTY, url);
        }
        return url;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(BASE_PATH.length());
        String method = exchange.getRequestMethod();
        boolean userInfo = "GET".equals(method) && "login/quit/userInfo".equals(path);
        boolean halt = "POST".equals(method) && "login/halt".equals(path);
        if (!userInfo && !halt) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        String token = exchange.getRequestHeaders().getFirst("token");
        User user = token == null ? null : users.get(token);
        String answer;
        if (user == null) {
            answer = envelope("401", "null", "登录已失效，请重新登录");
        } else if (user.cancelled) {
            answer = envelope("444", "null", "账号已注销");
        } else if (userInfo) {
            answer = envelope("1", String.format(Locale.ROOT, "{\"loginDay\":%d,\"amount\":%s,\"totalAmount\":%s}",
                    user.loginDay, Float.toString(user.amount), Float.toString(user.totalAmount)), "success");
        } else {
            try {
                crypt(Cipher.DECRYPT_MODE, Base64.getDecoder().decode(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim()));
                user.cancelled = true;
                answer = envelope("1", "{}", "success");
            } catch (Exception e) {
                answer = envelope("400", "null", "请求参数错误");
            }
        }
        byte[] body;
        try {
            body = ("\"" + Base64.getEncoder().encodeToString(
                    crypt(Cipher.ENCRYPT_MODE, answer.getBytes(StandardCharsets.UTF_8))) + "\"")
                    .getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IOException(e);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String envelope(String code, String data, String msg) {
        return "{\"code\":\"" + code + "\",\"data\":" + data + ",\"msg\":\"" + msg + "\"}";
    }

    private static byte[] crypt(int mode, byte[] input) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        byte[] key = CipherUtil.getSecretKey("NLXFW").getBytes(StandardCharsets.UTF_8);
        cipher.init(mode, new SecretKeySpec(key, "AES"));
        return cipher.doFinal(input);
    }
}
