/*
 * Stand-in for the app's backend hosts (portal.example and the government hosts), which
 * can't be reached here. Tests and the launcher start it on
 * 127.0.0.1: HTTP on port 80, HTTPS on 443 with the key the build makes (target/test-tls); the
 * host names reach it through the JVM's hosts file (src/test/hosts). Its state lives in the data
 * files under stubs/server/data; each answer is computed from the request and that state.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.junit.rules.ExternalResource;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/** Also a JUnit rule: a test's own server, started before the test and stopped after it. */
public class StandInServer extends ExternalResource {

    /** the data folder: stubs/server/data of the checkout */
    public static final File DATA = new File(System.getProperty("standin.data", "stubs/server/data"));

    /** a request as the handlers see it */
    public static class Call {
        public final StandInServer server;
        public final String host;
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        /** the file parts of a multipart request (their file names are in params) */
        public final Map<String, byte[]> files = new HashMap<>();
        public final byte[] body;

        Call(StandInServer server, HttpExchange ex) throws IOException {
            this.server = server;
            String h = ex.getRequestHeaders().getFirst("Host");
            host = h == null ? "" : h.replaceAll(":\\d+$", "");
            path = ex.getRequestURI().getPath();
            body = readAll(ex);
            parse(ex.getRequestURI().getRawQuery());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parse(new String(body, StandardCharsets.UTF_8));
            } else if (type != null && type.startsWith("multipart/form-data")) {
                parts(type.substring(type.indexOf("boundary=") + "boundary=".length()));
            }
        }

        /** multipart parts: text parts into params, file parts into files */
        private void parts(String boundary) {
            String all = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : all.split(Pattern.quote("--" + boundary))) {
                int head = part.indexOf("\r\n\r\n");
                Matcher name = Pattern.compile("name=\"([^\"]*)\"(; filename=\"([^\"]*)\")?").matcher(part);
                if (head < 0 || !name.find() || name.start() > head) continue;
                byte[] value = part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
                if (name.group(3) == null) {
                    params.put(name.group(1), new String(value, StandardCharsets.UTF_8));
                } else {
                    params.put(name.group(1), name.group(3));
                    files.put(name.group(1), value);
                }
            }
        }

        private void parse(String query) throws IOException {
            if (query == null || query.isEmpty()) return;
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                params.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }

        public String param(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }

        /** this server's copy of a data file, changed in memory by the writes */
        public JsonObject state(String name) throws IOException {
            return server.state(name);
        }

        /** absolute URL on the host the request came to */
        public String url(String path) {
            return (host.equals("portal.example") ? "http://" : "https://") + host + path;
        }
    }

    /** an answer: status, content type, bytes */
    public static class Answer {
        final int status;
        final String type;
        final byte[] body;

        Answer(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        public static Answer json(JsonElement json) {
            return new Answer(200, "application/json;charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
        }

        /** the government hosts' answer: {"success": …, "message": …} */
        public static Answer outcome(boolean success, String message) {
            return json(StandInServer.outcome(success, message));
        }

        public static Answer notFound() {
            return new Answer(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    public interface Handler {
        Answer handle(Call call) throws IOException;
    }

    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, JsonObject> states = new HashMap<>();
    /** files the clients uploaded, served under /files/ (in memory only) */
    public final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private HttpServer http;
    private HttpsServer https;

    public StandInServer() {
        Portal.register(this);
        News.register(this);
        Apps.register(this);
        Users.register(this);
        Affairs.register(this);
        Services.register(this);
        Jssdk.register(this);
        Essc.register(this);
        route("/files/", StandInServer::file);
    }

    /** a handler for a path (a path ending in "/" takes everything below it) */
    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    public StandInServer start() throws Exception {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls()));
        https.createContext("/", this::serve);
        https.setExecutor(Executors.newCachedThreadPool());
        https.start();
        return this;
    }

    @Override
    protected void before() throws Exception {
        start();
    }

    @Override
    protected void after() {
        stop();
    }

    public void stop() {
        if (http != null) http.stop(0);
        if (https != null) https.stop(0);
    }

    /** the key made at build time, also the tests' trust store */
    private static SSLContext tls() throws Exception {
        char[] pass = System.getProperty("javax.net.ssl.trustStorePassword", "changeit").toCharArray();
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore", "target/test-tls/stand-in.p12"))) {
            store.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(store, pass);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    private void serve(HttpExchange ex) throws IOException {
        Answer answer;
        try {
            Call call = new Call(this, ex);
            Handler handler = routes.get(call.path);
            if (handler == null) {
                for (Map.Entry<String, Handler> e : routes.entrySet()) {
                    if (e.getKey().endsWith("/") && call.path.startsWith(e.getKey())) handler = e.getValue();
                }
            }
            answer = handler == null ? Answer.notFound() : handler.handle(call);
        } catch (Exception e) {
            answer = new Answer(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        ex.getResponseHeaders().set("Content-Type", answer.type);
        // no keep-alive: a client's pooled connection must not outlive this server into the next test's
        ex.getResponseHeaders().set("Connection", "close");
        ex.sendResponseHeaders(answer.status, answer.body.length == 0 ? -1 : answer.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(answer.body);
        }
    }

    /** GET /files/<name>: an uploaded file or a file of data/files */
    private static Answer file(Call call) throws IOException {
        String name = new File(call.path.substring("/files/".length())).getName();
        byte[] upload = call.server.uploads.get(name);
        if (upload != null) return new Answer(200, "application/octet-stream", upload);
        File f = new File(DATA, "files/" + name);
        if (!f.isFile()) return Answer.notFound();
        String type = f.getName().endsWith(".png") ? "image/png" : "application/octet-stream";
        return new Answer(200, type, Files.readAllBytes(f.toPath()));
    }

    /** the data file as this server holds it: read once, then changed in memory only */
    public synchronized JsonObject state(String name) throws IOException {
        JsonObject state = states.get(name);
        if (state == null) {
            state = data(name);
            states.put(name, state);
        }
        return state;
    }

    /** the government hosts' answer shape: {"success": …, "message": …} */
    public static JsonObject outcome(boolean success, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", success);
        answer.addProperty("message", message);
        return answer;
    }

    /** page pageNo (from 1) of pageSize rows */
    public static JsonArray page(JsonArray all, String pageNo, String pageSize) {
        int size = Integer.parseInt(pageSize), from = (Integer.parseInt(pageNo) - 1) * size;
        JsonArray page = new JsonArray();
        for (int i = Math.max(from, 0); i < Math.min(from + size, all.size()); i++) page.add(all.get(i));
        return page;
    }

    /** a JSON data file of the data folder */
    public static JsonObject data(String name) throws IOException {
        try (Reader r = new InputStreamReader(new FileInputStream(new File(DATA, name)), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(r).getAsJsonObject();
        }
    }

    private static byte[] readAll(HttpExchange ex) throws IOException {
        return ex.getRequestBody().readAllBytes();
    }
}
