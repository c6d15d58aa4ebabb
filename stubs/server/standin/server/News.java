package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import standin.server.StandInServer.Answer;
import standin.server.StandInServer.Call;

/**
 * The news and resource API of the portal (endpoints.md §A: columns, pages, info lists, articles,
 * albums, comments). Data: one file per id asked, under stubs/server/data/portal/:
 * chancates/&lt;channelid&gt;, cates/&lt;cateid&gt;, comppage/&lt;channelid&gt;, colpage/&lt;iid&gt;,
 * infolist/&lt;resourceid&gt;, infocontent/&lt;titleid&gt;, pic/&lt;titleid&gt;, comments/&lt;titleid&gt; (.json).
 */
class News {

    private static final String BASE = "/api/interfaces/";

    /** the order of an info list: top first, then by orderid, then newest */
    private static final Comparator<JsonObject> INFO_ORDER = Comparator
            .comparingLong((JsonObject o) -> -num(o, "topid"))
            .thenComparingLong(o -> num(o, "orderid"))
            .thenComparingLong(o -> -num(o, "time"));

    static void register(StandInServer server) {
        server.route(BASE + "chancates.do", call -> resources(call, "chancates/" + call.param("channelid")));
        server.route(BASE + "cates.do", call -> resources(call, "cates/" + call.param("cateid")));
        server.route(BASE + "getcomppage.do", call -> resources(call, "comppage/" + call.param("channelid")));
        server.route(BASE + "getColPage.do", call -> resources(call, "colpage/" + call.param("iid")));
        server.route(BASE + "infolist.do", News::infoList);
    }

    /**
     * E-A3 chancates, E-A4 cates, E-A6 getcomppage, E-A5 getColPage: the data file of the id asked
     * with its flag (a digest, so it changes with the data); an empty answer ("unchanged") when the
     * client's flag is the data's.
     */
    static Answer resources(Call call, String name) throws IOException {
        Answer refused = Portal.refused(call);
        if (refused != null) return refused;
        JsonObject data = file(name);
        if (data == null) return error("栏目不存在");
        String flag = digest(data.toString());
        if (flag.equals(call.param("flag"))) return unchanged();
        JsonObject answer = absolute(call, data).getAsJsonObject();
        answer.addProperty("flag", flag);
        return Answer.json(answer);
    }

    /**
     * E-A7: one group per resource id asked (a comma list). Refresh (type 1) gives the first `page`
     * items, more (type 2) the `page` items after the one given by topid/orderid/time; a refresh
     * holding the flag of the lists asked is answered "unchanged".
     */
    static Answer infoList(Call call) throws IOException {
        Answer refused = Portal.refused(call);
        if (refused != null) return refused;
        boolean more = "2".equals(call.param("type"));
        JsonObject last = new JsonObject();
        for (String key : new String[]{"topid", "orderid", "time"}) last.addProperty(key, call.param(key));
        int page = (int) parse(call.param("page"));
        StringBuilder all = new StringBuilder();
        JsonArray groups = new JsonArray();
        for (String id : call.param("resourceid").split(",")) {
            JsonObject data = file("infolist/" + id);
            if (data == null) return error("栏目不存在");
            all.append(data);
            List<JsonObject> items = new ArrayList<>();
            for (JsonElement e : data.getAsJsonArray("resourcetitle")) items.add(e.getAsJsonObject());
            items.sort(INFO_ORDER);
            int from = 0;
            while (more && from < items.size() && INFO_ORDER.compare(items.get(from), last) <= 0) from++;
            JsonArray titles = new JsonArray();
            for (JsonObject item : items.subList(from, Math.min(items.size(), from + page))) titles.add(item);
            JsonObject group = new JsonObject();
            group.addProperty("resourceid", id);
            group.add("resname", data.get("resname"));
            group.addProperty("infonum", String.valueOf(items.size()));
            group.add("resourcetitle", titles);
            groups.add(group);
        }
        String flag = digest(all.toString());
        if (!more && flag.equals(call.param("flag"))) return unchanged();
        JsonObject answer = new JsonObject();
        answer.addProperty("flag", flag);
        answer.add("resource", groups);
        return Answer.json(absolute(call, answer));
    }

    /** a read-only data file of portal/, or null when there is none for the id */
    static JsonObject file(String name) throws IOException {
        String path = "portal/" + name + ".json";
        return new File(StandInServer.DATA, path).isFile() ? StandInServer.data(path) : null;
    }

    /** host-relative file paths (also in comma lists and src="…") become URLs on the host asked */
    static JsonElement absolute(Call call, JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject copy = new JsonObject();
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
                copy.add(m.getKey(), absolute(call, m.getValue()));
            }
            return copy;
        }
        if (e.isJsonArray()) {
            JsonArray copy = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) copy.add(absolute(call, x));
            return copy;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            return new JsonPrimitive(e.getAsString().replaceAll("(^|,|src=\")/files/", "$1" + call.url("/files/")));
        }
        return e;
    }

    static String digest(String data) {
        return Integer.toHexString(data.hashCode());
    }

    /** the portal's error shape */
    static Answer error(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("modecode", "2");
        error.addProperty("message", message);
        return Answer.json(error);
    }

    /** the client holds the data already: an empty answer */
    static Answer unchanged() {
        return new Answer(200, "application/json;charset=utf-8", "".getBytes(StandardCharsets.UTF_8));
    }

    /** a number field (string or number) of an item; 0 when missing or not a number */
    static long num(JsonObject o, String key) {
        JsonElement v = o.get(key);
        return v == null || v.isJsonNull() ? 0 : parse(v.getAsString());
    }

    static long parse(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
