package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

import standin.server.StandInServer.Answer;
import standin.server.StandInServer.Call;

/** The H5 bridge's API on the portal (app secret, statistics, ticket, file upload) and the H5 pages. */
class Jssdk {

    static void register(StandInServer server) {
        server.route("/api/interfaces/getAppSecret.do", Jssdk::appSecret);
        server.route("/api/interfaces/statisticsUserData.do", Jssdk::statistics);
        server.route("/api/interfaces/UserAuth/getTicket.do", Jssdk::ticket);
        server.route("/api/interfaces/jssdkfileup.do", Jssdk::upload);
        server.route("/h5/", Jssdk::page);
    }

    /** every jssdk call carries the device id, the request time and their token */
    private static boolean signed(Call call) {
        return !call.param("udid").isEmpty() && !call.param("uniquecode").isEmpty() && !call.param("tokenuuid").isEmpty();
    }

    /** the registered light app whose field has the value, or null */
    private static JsonObject app(String field, String value) throws IOException {
        for (JsonElement e : StandInServer.data("jssdk/apps.json").getAsJsonArray("apps")) {
            if (!value.isEmpty() && e.getAsJsonObject().get(field).getAsString().equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    static Answer result(boolean ok, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("result", String.valueOf(ok));
        answer.addProperty("message", message);
        return Answer.json(answer);
    }

    /**
     * key, secret and module switches (the platform's modules, then the app's own appModules)
     * of a registered app URL; any other URL gets the empty body
     */
    static Answer appSecret(Call call) throws IOException {
        JsonObject app = signed(call) ? app("url", call.param("appUrl")) : null;
        if (app == null) return new Answer(200, "text/plain", new byte[0]);
        JsonObject answer = app.deepCopy();
        answer.remove("url");
        answer.add("modules", StandInServer.data("jssdk/apps.json").get("modules"));
        return Answer.json(answer);
    }

    /** a report with a registered app's key and secret is kept in the state */
    static Answer statistics(Call call) throws IOException {
        JsonObject app = signed(call) ? app("key", call.param("key")) : null;
        if (app == null || !app.get("secret").getAsString().equals(call.param("secret"))) return result(false, "应用未注册");
        JsonObject report = new JsonObject();
        call.params.forEach(report::addProperty);
        JsonObject state = call.state("jssdk/statistics.json");
        synchronized (state) {
            state.getAsJsonArray("reports").add(report);
        }
        return result(true, "");
    }

    /** a ticket for the user the fields name (userId, userAccount), refused without them */
    static Answer ticket(Call call) throws IOException {
        String user = call.param("userId"), account = call.param("userAccount");
        if (!signed(call) || user.isEmpty() || account.isEmpty()) return result(false, "缺少用户信息");
        JsonObject answer = new JsonObject();
        answer.addProperty("result", "true");
        answer.addProperty("ticket", md5(user + "|" + account + "|" + call.param("uniquecode")));
        return Answer.json(answer);
    }

    /** keeps the video or audio part and answers its URL under /files/; an empty file is refused */
    static Answer upload(Call call) {
        for (Map.Entry<String, String> kind : Map.of("videofile", "videojson", "audiofile", "voicejson").entrySet()) {
            byte[] file = call.files.get(kind.getKey());
            if (file == null) continue;
            if (!signed(call) || file.length == 0) return result(false, "上传失败");
            String name = (call.server.uploads.size() + 1) + "-" + new File(call.param(kind.getKey())).getName();
            call.server.uploads.put(name, file);
            JsonObject answer = new JsonObject();
            answer.addProperty("result", "true");
            answer.addProperty(kind.getValue(), call.url("/files/" + name));
            return Answer.json(answer);
        }
        return result(false, "没有文件");
    }

    /** the H5 pages the containers load (data/jssdk/h5), on every host */
    static Answer page(Call call) throws IOException {
        File f = new File(StandInServer.DATA, "jssdk/h5/" + new File(call.path).getName());
        if (!f.isFile()) return Answer.notFound();
        return new Answer(200, "text/html;charset=utf-8", Files.readAllBytes(f.toPath()));
    }

    private static String md5(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
