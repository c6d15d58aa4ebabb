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
 * The news and resource API of the portal (columns, pages, info lists, articles, albums,
 * comments). Data: one file per id asked, under stubs/server/data/portal/:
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
        server.route(BASE + "chancates.do", p0(call -> resources(call, "chancates/" + call.param("channelid"))));
        server.route(BASE + "cates.do", p0(call -> resources(call, "cates/" + call.param("cateid"))));
        server.route(BASE + "getcomppage.do", p0(call -> resources(call, "comppage/" + call.param("channelid"))));
        server.route(BASE + "getColPage.do", p0(call -> resources(call, "colpage/" + call.param("iid"))));
        server.route(BASE + "infolist.do", p0(News::infoList));
        server.route(BASE + "infocontent.do", p0(call -> item(call, "infocontent/", "该信息已删除")));
        server.route(BASE + "pic.do", p0(call -> item(call, "pic/", "该图集已删除")));
        server.route(BASE + "infocount.do", p0(News::infoCount));
        server.route(BASE + "commentlist.do", p0(News::commentList));
        server.route(BASE + "commentadd.do", p0(News::commentAdd));
    }

    /** a portal handler: a call without the device id and request time (P0) is refused first */
    private static StandInServer.Handler p0(StandInServer.Handler handler) {
        return call -> {
            Answer refused = Portal.refused(call);
            return refused != null ? refused : handler.handle(call);
        };
    }

    /**
     * chancates, cates, getcomppage, getColPage: the data file of the id asked
     * with its flag (a digest, so it changes with the data); an empty answer ("unchanged") when the
     * client's flag is the data's.
     */
    static Answer resources(Call call, String name) throws IOException {
        JsonObject data = file(name);
        if (data == null) return error("栏目不存在");
        String flag = digest(data.toString());
        if (flag.equals(call.param("flag"))) return unchanged();
        JsonObject answer = absolute(call, data).getAsJsonObject();
        answer.addProperty("flag", flag);
        return Answer.json(answer);
    }

    /**
     * one group per resource id asked (a comma list). Refresh (type 1) gives the first `page`
     * items, more (type 2) the `page` items after the one given by topid/orderid/time; a refresh
     * holding the flag of the lists asked is answered "unchanged".
     */
    static Answer infoList(Call call) throws IOException {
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

    /** infocontent, pic: the article or album of the titleid asked */
    static Answer item(Call call, String family, String gone) throws IOException {
        JsonObject data = file(family + call.param("titleid"));
        return data == null ? error(gone) : Answer.json(absolute(call, data));
    }

    /** the number of published comments of the titleid asked */
    static Answer infoCount(Call call) throws IOException {
        JsonObject answer = new JsonObject();
        answer.addProperty("commentnum", String.valueOf(published(call).size()));
        return Answer.json(answer);
    }

    /** published comments, newest first; type 1 gives the `page` ones after commentid */
    static Answer commentList(Call call) throws IOException {
        long after = "1".equals(call.param("type")) ? parse(call.param("commentid")) : Long.MAX_VALUE;
        JsonArray list = new JsonArray();
        for (JsonObject c : published(call)) {
            if (num(c, "commentid") < after && list.size() < parse(call.param("page"))) list.add(c);
        }
        JsonObject answer = new JsonObject();
        answer.add("infolist", absolute(call, list));
        return Answer.json(answer);
    }

    /** the comments shown for a titleid (state portal/comments/<titleid>.json), newest first */
    private static List<JsonObject> published(Call call) throws IOException {
        List<JsonObject> list = new ArrayList<>();
        JsonObject comments = comments(call);
        if (comments == null) return list;
        synchronized (comments) {
            for (JsonElement e : comments.getAsJsonArray("infolist")) {
                JsonObject c = e.getAsJsonObject();
                if (!c.has("audit") || !"0".equals(c.get("audit").getAsString())) list.add(c.deepCopy());
            }
        }
        list.sort(Comparator.comparingLong((JsonObject c) -> -num(c, "commentid")));
        return list;
    }

    private static JsonObject comments(Call call) throws IOException {
        String name = "portal/comments/" + call.param("titleid") + ".json";
        return new File(StandInServer.DATA, name).isFile() ? call.state(name) : null;
    }

    /**
     * a comment on an info (ctype 1) joins the state, published at once when the info's
     * comments are audited automatically ("autoaudit" of its data), else kept back for auditing.
     */
    static Answer commentAdd(Call call) throws IOException {
        JsonObject answer = new JsonObject();
        if ("3".equals(call.param("ctype"))) return Apps.review(call);
        JsonObject comments = "1".equals(call.param("ctype")) ? comments(call) : null;
        String text = call.param("context").trim();
        if (comments == null || text.isEmpty()) {
            answer.addProperty("result", "false");
            answer.addProperty("message", comments == null ? "该信息暂未开放评论" : "评论内容不能为空");
            return Answer.json(answer);
        }
        synchronized (comments) {
            JsonArray list = comments.getAsJsonArray("infolist");
            long id = 0;
            for (JsonElement e : list) id = Math.max(id, num(e.getAsJsonObject(), "commentid"));
            String autoaudit = comments.get("autoaudit").getAsString();
            JsonObject comment = new JsonObject();
            comment.addProperty("commentid", String.valueOf(id + 1));
            comment.addProperty("context", text);
            comment.addProperty("name", call.param("lgname"));
            comment.addProperty("address", call.param("address"));
            comment.addProperty("clienttype", call.param("clienttype"));
            comment.addProperty("infotime", String.valueOf(System.currentTimeMillis()));
            comment.addProperty("goodnum", "0");
            comment.addProperty("audit", "true".equals(autoaudit) ? "1" : "0");
            list.add(comment);
            answer.addProperty("result", "true");
            answer.addProperty("autoaudit", autoaudit);
        }
        return Answer.json(answer);
    }

    /** a read-only data file of portal/, or null when there is none for the id */
    static JsonObject file(String name) throws IOException {
        String path = "portal/" + name + ".json";
        return new File(StandInServer.DATA, path).isFile() ? StandInServer.data(path) : null;
    }

    /** host-relative file paths (also in comma lists, src="…" and href="…") become URLs on the host asked */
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
            return new JsonPrimitive(e.getAsString().replaceAll("(^|,|src=\"|href=\")/files/", "$1" + call.url("/files/")));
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
