package server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's backend, which can't be had: a small working replacement that keeps its
 * state in memory (see State) with reference data from one file (data.json), and answers
 * `{code, msg, data}` on `/index.php/app/<controller>/<action>` for any host, over http (port 80)
 * and https (port 443). Uploaded files are served back at the relative path the upload returns.
 * <p>
 * Usage: java server.StubServer data.json keystore.p12 password hosts
 * (it listens on the address that the hosts file gives the placeholder hosts)
 */
public class StubServer {

    public static final ObjectMapper JSON = new ObjectMapper();

    /** A request: its parameters (query, form or multipart fields), uploaded files and the member. */
    public static class Req {
        public final Map<String, String> p = new HashMap<>();
        public final Map<String, byte[]> files = new HashMap<>();
        public Map<String, Object> user;
        /** The body of a JSON request. */
        public String body = "";

        public String get(String key) {
            String v = p.get(key);
            return v == null ? "" : v;
        }

        public int getInt(String key, int def) {
            try {
                return Integer.parseInt(get(key).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    private static final Map<String, Handler> ROUTES = new HashMap<>();
    private static final Map<String, Boolean> OPEN = new HashMap<>();

    /** A route that needs a logged-in member (`uid` + `token`), else code 5. */
    public static void route(String path, Handler h) {
        ROUTES.put(path.toLowerCase(Locale.ROOT), h);
    }

    /** A route that anyone may call. */
    public static void open(String path, Handler h) {
        route(path, h);
        OPEN.put(path.toLowerCase(Locale.ROOT), true);
    }

    public static Map<String, Object> ok(Object data) {
        return result(0, "操作成功", data);
    }

    public static Map<String, Object> fail(String msg) {
        return result(1, msg, null);
    }

    public static Map<String, Object> result(int code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("data", data);
        return m;
    }

    public static void main(String[] args) throws Exception {
        State.data = JSON.readTree(new File(args[0]));
        State.uploads = Files.createTempDirectory("uploads").toFile();
        Account.register();
        Home.register();
        Ledger.register();
        Upgrade.register();
        Benefit.register();
        Money.register();
        Partner.register();
        Settings.register();
        Shop.register();
        Mall.register();

        String ip = address(new File(args[3]));
        HttpServer http = HttpServer.create(new InetSocketAddress(ip, 80), 50);
        http.createContext("/", StubServer::serve);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();

        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(args[1])) {
            ks.load(in, args[2].toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, args[2].toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        HttpsServer https = HttpsServer.create(new InetSocketAddress(ip, 443), 50);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https.createContext("/", StubServer::serve);
        https.setExecutor(Executors.newFixedThreadPool(4));
        https.start();
        System.out.println("stub server ready");
    }

    /** The address that the hosts file maps the hosts to. */
    public static String address(File hosts) throws Exception {
        for (String line : Files.readAllLines(hosts.toPath())) {
            if (!line.startsWith("#") && !line.trim().isEmpty()) {
                return line.trim().split("\\s+")[0];
            }
        }
        throw new IllegalArgumentException("no address in " + hosts);
    }

    private static void serve(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            String lower = path.toLowerCase(Locale.ROOT);
            Req r = new Req();
            parse(ex, r);
            System.out.println(ex.getRequestMethod() + " " + path + " " + r.p);
            System.out.flush();
            int at = lower.indexOf("/index.php/app/");
            String key = at < 0 ? lower.substring(1) : lower.substring(at + "/index.php/app/".length());
            if (key.endsWith(".html")) {
                key = key.substring(0, key.length() - 5);
            }
            Handler h = ROUTES.get(key);
            if (h == null) {
                File f = new File(State.uploads, path.substring(1));
                if (!path.contains("..") && f.isFile()) {
                    send(ex, 200, "application/octet-stream", Files.readAllBytes(f.toPath()));
                } else {
                    send(ex, 404, "text/plain", ("no route " + path).getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            Object out;
            synchronized (State.class) {
                r.user = State.member(r.get("uid"), r.get("token"));
                out = r.user == null && !OPEN.containsKey(key) ? result(5, "请先登录", null) : h.handle(r);
            }
            if (out instanceof String) {
                send(ex, 200, "text/html; charset=utf-8", ((String) out).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/json; charset=utf-8", JSON.writeValueAsBytes(out));
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } catch (Exception ignored) {
            }
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws Exception {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static void parse(HttpExchange ex, Req r) throws Exception {
        form(ex.getRequestURI().getRawQuery(), r);
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] b = new byte[8192];
            for (int n; (n = in.read(b)) > 0; ) {
                buf.write(b, 0, n);
            }
        }
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            multipart(buf.toByteArray(), "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), r);
        } else if (type != null && type.startsWith("application/json")) {
            r.body = new String(buf.toByteArray(), StandardCharsets.UTF_8);
        } else {
            form(new String(buf.toByteArray(), StandardCharsets.UTF_8), r);
        }
    }

    private static void form(String s, Req r) throws Exception {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            // a field sent twice (the app appends uid/token to every request) keeps its first value
            r.p.putIfAbsent(k, v);
        }
    }

    private static void multipart(byte[] body, String boundary, Req r) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String value = part.substring(split + 4);
            if (value.endsWith("\r\n")) {
                value = value.substring(0, value.length() - 2);
            }
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) {
                continue;
            }
            if (head.contains("filename=")) {
                r.files.put(name.group(1), value.getBytes(StandardCharsets.ISO_8859_1));
            } else {
                r.p.putIfAbsent(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    /** Reference data from data.json. */
    public static JsonNode data(String name) {
        return State.data.get(name);
    }
}
