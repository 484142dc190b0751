// Stand-in for the sign-in and content server (not to be had here): see README, "Stand-ins".
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Runs inside the Robolectric JVM of the tests and the start command (org.json comes from Android there).
// Serves data/*.json to holders of a token that its own sign-in issued; the sign-in checks data/users.json.
public class StandInServer {
    private final HttpServer server;
    private final File dataDir;
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private final SecureRandom random = new SecureRandom();

    private StandInServer(File dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static StandInServer start(File dataDir) throws IOException {
        return new StandInServer(dataDir);
    }

    public String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> query = query(ex.getRequestURI().getRawQuery());
            if (path.equals("/update.apk")) {
                send(ex, 200, "application/vnd.android.package-archive", Files.readAllBytes(new File(dataDir, "update.apk").toPath()));
            } else if (path.equals("/live") || path.equals("/epg") || path.equals("/vod") || path.equals("/update")) {
                String token = query.get("token");
                if (token == null || !tokens.contains(token)) {
                    send(ex, 403, "text/plain", "forbidden".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                String text = read(path.substring(1) + ".json");
                String host = ex.getRequestHeaders().getFirst("Host");
                text = text.replace("${base}", host != null ? "http://" + host : base());
                send(ex, 200, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/json; charset=utf-8", signIn(query).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private String signIn(Map<String, String> query) throws IOException, JSONException {
        String user = query.get("user");
        String device = query.get("device");
        boolean byName = user != null && !user.isEmpty();
        if (!byName && (device == null || device.isEmpty())) {
            return "{\"code\":-2}";
        }
        JSONObject account = null;
        JSONArray users = new JSONArray(read("users.json"));
        for (int i = 0; i < users.length() && account == null; i++) {
            JSONObject entry = users.getJSONObject(i);
            if (byName ? user.equals(entry.getString("user_name")) : device.equals(entry.optString("device_id"))) {
                account = entry;
            }
        }
        if (account == null) {
            return "{\"code\":-11}";
        }
        if (byName && !account.getString("password").equals(query.get("pass"))) {
            return "{\"code\":-10}";
        }
        int status = account.getInt("user_status");
        double hours = account.getDouble("end_in_hours");
        if (status == 0 || hours < 0) {
            return "{\"code\":-12}";
        }
        String token = new java.math.BigInteger(128, random).toString(16);
        tokens.add(token);
        long now = System.currentTimeMillis();
        JSONObject userBean = new JSONObject().put("user_name", account.getString("user_name")).put("user_status", status)
                .put("EndTime", hours == 0 ? 0 : now + (long) (hours * 3600000));
        return new JSONObject().put("code", 0).put("time", now).put("token", token)
                .put("auth", new JSONObject().put("user", userBean).put("service", account.getJSONObject("service"))).toString();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    // A data file as text, without its first line when that is a "//" note.
    private String read(String name) throws IOException {
        String text = new String(Files.readAllBytes(new File(dataDir, name).toPath()), StandardCharsets.UTF_8);
        return text.startsWith("//") ? text.substring(text.indexOf('\n') + 1) : text;
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
