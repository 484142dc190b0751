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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

// Serves data/*.json to holders of a token that its own sign-in issued; the sign-in checks data/users.json.
public class StandInServer {
    private static final Pattern FIELD = Pattern.compile("\"(\\w+)\"\\s*:\\s*(?:\"((?:[^\"\\\\]|\\\\.)*)\"|(-?[0-9.]+))");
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

    public static void main(String[] args) throws IOException {
        System.out.println(start(new File(args.length > 0 ? args[0] : "stubs/server/data")).base());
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

    private String signIn(Map<String, String> query) throws IOException {
        String user = query.get("user");
        String device = query.get("device");
        boolean byName = user != null && !user.isEmpty();
        if (!byName && (device == null || device.isEmpty())) {
            return "{\"code\":-2}";
        }
        Map<String, String> account = null;
        for (Map<String, String> entry : users()) {
            if (byName ? user.equals(unescape(entry.get("user_name"))) : device.equals(unescape(entry.get("device_id")))) {
                account = entry;
                break;
            }
        }
        if (account == null) {
            return "{\"code\":-11}";
        }
        if (byName && !unescape(account.get("password")).equals(query.get("pass"))) {
            return "{\"code\":-10}";
        }
        int status = Integer.parseInt(account.getOrDefault("user_status", "0"));
        double hours = Double.parseDouble(account.getOrDefault("end_in_hours", "0"));
        if (status == 0 || hours < 0) {
            return "{\"code\":-12}";
        }
        String token = new java.math.BigInteger(128, random).toString(16);
        tokens.add(token);
        long now = System.currentTimeMillis();
        long end = hours == 0 ? 0 : now + (long) (hours * 3600000);
        return "{\"code\":0,\"time\":" + now + ",\"token\":\"" + token + "\",\"auth\":{\"user\":{\"user_name\":\""
                + account.get("user_name") + "\",\"user_status\":" + status + ",\"EndTime\":" + end + "},\"service\":{\"name\":\""
                + account.getOrDefault("name", "") + "\",\"reseller\":\"" + account.getOrDefault("reseller", "")
                + "\",\"type\":" + account.getOrDefault("type", "0") + "}}}";
    }

    // users.json: an array of flat objects, each with one nested "service" object; field names do not repeat within an entry.
    // String values are kept JSON-escaped (as they go back out), numbers as text.
    private List<Map<String, String>> users() throws IOException {
        String text = read("users.json");
        List<Map<String, String>> users = new ArrayList<>();
        int depth = 0;
        int start = 0;
        boolean inString = false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (inString) {
                if (c == '\\') i++;
                else if (c == '"') inString = false;
            } else if (c == '"') {
                inString = true;
            } else if (c == '{' && depth++ == 0) {
                start = i;
            } else if (c == '}' && --depth == 0) {
                Map<String, String> entry = new HashMap<>();
                Matcher m = FIELD.matcher(text.substring(start, i + 1));
                while (m.find()) {
                    entry.put(m.group(1), m.group(2) != null ? m.group(2) : m.group(3));
                }
                users.add(entry);
            }
        }
        return users;
    }

    private static String unescape(String s) {
        if (s == null) return null;
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c != '\\') {
                out.append(c);
                continue;
            }
            c = s.charAt(++i);
            switch (c) {
                case 'u': out.append((char) Integer.parseInt(s.substring(i + 1, i + 5), 16)); i += 4; break;
                case 'n': out.append('\n'); break;
                case 't': out.append('\t'); break;
                case 'r': out.append('\r'); break;
                case 'b': out.append('\b'); break;
                case 'f': out.append('\f'); break;
                default: out.append(c);
            }
        }
        return out.toString();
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
