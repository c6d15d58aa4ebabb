package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import standin.server.StandInServer.Answer;
import standin.server.StandInServer.Call;

/**
 * The portal API, http://portal.example/api/interfaces/*.do, also served under
 * /jmportal/interfaces/ as the push list calls it.
 */
class Portal {

    static void register(StandInServer server) {
        for (String base : new String[]{"/api/interfaces/", "/jmportal/interfaces/"}) {
            server.route(base + "splash.do", Portal::splash);
            server.route(base + "version.do", Portal::version);
            server.route(base + "first.do", Portal::first);
            server.route(base + "pushinfolist.do", Portal::pushinfolist);
        }
    }

    /** every portal call carries the device id and a request time (P0) */
    static Answer refused(Call call) {
        if (!call.param("uuid").isEmpty() && !call.param("uniquecode").isEmpty()) return null;
        JsonObject error = new JsonObject();
        error.addProperty("modecode", "1");
        error.addProperty("message", "参数错误");
        return Answer.json(error);
    }

    /** the splash picture; picture paths become URLs on the host asked */
    static Answer splash(Call call) throws IOException {
        Answer refused = refused(call);
        if (refused != null) return refused;
        JsonObject splash = StandInServer.data("portal/splash.json");
        for (JsonElement pic : splash.getAsJsonArray("pics")) {
            JsonObject p = pic.getAsJsonObject();
            p.addProperty("pic", call.url(p.get("pic").getAsString()));
        }
        return Answer.json(splash);
    }

    /** hasnew from the version asked: 0 newest, 1 older, 2 older than the oldest allowed */
    static Answer version(Call call) throws IOException {
        Answer refused = refused(call);
        if (refused != null) return refused;
        JsonObject data = call.state("portal/version.json");
        String asked = call.param("version");
        String hasnew = compare(asked, data.get("newversion").getAsString()) >= 0 ? "0"
                : compare(asked, data.get("oldestversion").getAsString()) < 0 ? "2" : "1";
        JsonObject msg = new JsonObject();
        msg.addProperty("newversion", data.get("newversion").getAsString());
        msg.addProperty("prompt", data.get("prompt").getAsString());
        JsonObject answer = new JsonObject();
        answer.addProperty("hasnew", hasnew);
        answer.addProperty("downloadurl", call.url(data.get("downloadurl").getAsString()));
        answer.addProperty("html", "");
        answer.add("updatemsg", msg);
        return Answer.json(answer);
    }

    /** the channels (bottom tabs); flag = a digest of the list, so it changes with the data */
    static Answer first(Call call) throws IOException {
        Answer refused = refused(call);
        if (refused != null) return refused;
        JsonArray channels = StandInServer.data("portal/channels.json").getAsJsonArray("channels");
        JsonObject answer = new JsonObject();
        answer.addProperty("flag", Integer.toHexString(channels.toString().hashCode()));
        answer.add("channels", channels);
        return Answer.json(answer);
    }

    /**
     * the pushed messages, newest first, `page` of them; type 2 goes on after the `sendtime`
     * asked; a refresh with the data's flag is answered "unchanged" (no rows)
     */
    static Answer pushinfolist(Call call) throws IOException {
        Answer refused = refused(call);
        if (refused != null) return refused;
        JsonObject data = call.state("portal/pushinfo.json");
        String type = call.param("type"), flag = data.get("flag").getAsString();
        List<JsonObject> messages = new ArrayList<>();
        for (JsonElement m : data.getAsJsonArray("messages")) messages.add(m.getAsJsonObject());
        messages.sort((a, b) -> b.get("sendtime").getAsString().compareTo(a.get("sendtime").getAsString()));
        JsonArray rows = new JsonArray();
        for (JsonObject m : messages) {
            boolean after = "2".equals(type) && m.get("sendtime").getAsString().compareTo(call.param("sendtime")) < 0;
            boolean first = "1".equals(type) && !flag.equals(call.param("flag"));
            if ((after || first) && rows.size() < num(call.param("page"))) rows.add(m);
        }
        JsonObject group = new JsonObject();
        group.addProperty("resourceid", data.get("resourceid").getAsString());
        group.addProperty("resname", data.get("resname").getAsString());
        group.addProperty("infonum", String.valueOf(rows.size()));
        group.add("resourcetitle", rows);
        JsonObject answer = new JsonObject();
        answer.addProperty("flag", flag);
        answer.add("resource", new JsonArray());
        if (rows.size() > 0) answer.getAsJsonArray("resource").add(group);
        return Answer.json(answer);
    }

    /** compares dotted version numbers */
    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? num(x[i]) : 0, i < y.length ? num(y[i]) : 0);
            if (d != 0) return d;
        }
        return 0;
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
