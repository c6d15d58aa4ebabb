package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import standin.server.StandInServer.Answer;
import standin.server.StandInServer.Call;

/**
 * Light apps, subscriptions, search and the personal centre's extras. State:
 * apps/apps.json (the apps; each user's subscribed app ids by userId, one list shared by collect,
 * cancel, inquire and real; the reviews by the app's ename, from which a detail's score is
 * computed), apps/collections.json (the work items a user keeps, by userId) and the accounts of
 * gov-service/users.json. The Alipay certification parameters pass only for a registered name
 * with its own ID number, and a level rises only for an ID number given them (users.json
 * certifications). Each app's H5 page is served on the host and path of its URL.
 */
class Apps {

    private static final String APPS = "apps/apps.json";
    private static final String USERS = "gov-service/users.json";

    static void register(StandInServer server) {
        String api = "/api/interfaces/";
        server.route(api + "collect.do", call -> subscribe(call, true));
        server.route(api + "cancelCollect.do", call -> subscribe(call, false));
        server.route(api + "inquireCollect.do", Apps::subscribed);
        server.route(api + "realCollect.do", Apps::isSubscribed);
        server.route(api + "getAppDetail.do", Apps::detail);
        server.route(api + "application/application_query.do", Apps::query);
        server.route(api + "searchinfolist.do", Apps::searchInfos);
        server.route("/province/interface/sso/safelevel_update.do", Apps::updateSafeLevel);
        server.route("/portal_xcx/interfaces/getAlipayParam.do", Apps::alipayParam);
        server.route("/portal/interface/collection/collection_my_list.do", Apps::workCollections);
        try {
            for (JsonElement app : StandInServer.data(APPS).getAsJsonArray("apps")) {
                server.route(URI.create(app.getAsJsonObject().get("url").getAsString()).getPath(), Apps::page);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** a catalogue app's H5 page, on the host and path of its URL: a plain page with its name */
    static Answer page(Call call) throws IOException {
        JsonObject app = app(call, "url", call.url(call.path));
        if (app == null) return Answer.notFound();
        String name = app.get("appname").getAsString();
        String html = "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + name + "</title></head>\n<body><h1>"
                + name + "</h1><p><a href=\"/h5/back\">返回</a></p></body></html>\n";
        return new Answer(200, "text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** collect / cancelCollect: a known app added to or taken from a known user's subscriptions */
    static synchronized Answer subscribe(Call call, boolean add) throws IOException {
        Answer refused = Portal.refused(call);
        if (refused != null) return refused;
        String user = call.param("userId"), id = call.param("collectId");
        if (user(call, user) == null) return Jssdk.result(false, "请先登录");
        if (app(call, "appid", id) == null) return Jssdk.result(false, "应用不存在");
        JsonArray ids = subscriptions(call, user);
        boolean has = ids.contains(new JsonPrimitive(Integer.parseInt(id)));
        if (add == has) return Jssdk.result(false, add ? "已订阅" : "未订阅");
        if (add) ids.add(Integer.parseInt(id)); else ids.remove(new JsonPrimitive(Integer.parseInt(id)));
        return Jssdk.result(true, add ? "订阅成功" : "取消订阅成功");
    }

    /** the user's subscribed apps in the order subscribed */
    static synchronized Answer subscribed(Call call) throws IOException {
        Answer refused = Portal.refused(call);
        if (refused != null) return refused;
        JsonArray resources = new JsonArray();
        for (JsonElement id : subscriptions(call, call.param("userId"))) {
            JsonObject app = app(call, "appid", id.getAsString());
            JsonObject row = new JsonObject();
            for (String key : new String[]{"appid", "appname", "url", "iconpath", "lightapptype", "hudongtype",
                    "isshowtopview", "isopen", "serviceDepartment", "appLevel"}) {
                row.add(key, app.get(key));
            }
            row.addProperty("commentLevel", level(call, app));
            resources.add(row);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("result", "true");
        answer.add("resources", News.absolute(call, resources));
        return Answer.json(answer);
    }

    /** "true" when the user has subscribed the app */
    static synchronized Answer isSubscribed(Call call) throws IOException {
        Answer refused = Portal.refused(call);
        if (refused != null) return refused;
        JsonObject answer = new JsonObject();
        answer.addProperty("result", String.valueOf(has(call, call.param("userId"), call.param("collectId"))));
        return Answer.json(answer);
    }

    /** the app, whether the user subscribed it, and its score from the reviews (count, mean, one bar per level) */
    static synchronized Answer detail(Call call) throws IOException {
        JsonObject app = app(call, "appid", call.param("appid"));
        if (app == null) return Jssdk.result(false, "应用不存在");
        JsonObject copy = News.absolute(call, app).getAsJsonObject();
        int[] count = new int[6];
        for (JsonObject review : reviews(call, app)) count[review.get("level").getAsInt()]++;
        int all = Arrays.stream(count).sum();
        JsonArray score = new JsonArray();
        for (int level = 5; level >= 1; level--) {
            JsonObject bar = new JsonObject();
            bar.addProperty("ELEVEL", level);
            bar.addProperty("LEVELNUM", count[level]);
            bar.addProperty("LEVELPERCENT", all == 0 ? 0 : (double) count[level] / all);
            score.add(bar);
        }
        copy.add("score", score);
        copy.addProperty("commentCount", String.valueOf(all));
        copy.addProperty("commentLevel", level(call, app));
        copy.addProperty("iscollection", has(call, call.param("userid"), call.param("appid")) ? 1 : 0);
        JsonObject answer = new JsonObject();
        answer.add("app", copy);
        return Answer.json(answer);
    }

    /** apps whose name holds the keyword, a page of them, each marked subscribed or not for the user */
    static synchronized Answer query(Call call) throws IOException {
        JsonArray found = new JsonArray();
        for (JsonElement e : call.state(APPS).getAsJsonArray("apps")) {
            JsonObject app = e.getAsJsonObject();
            if (!app.get("appname").getAsString().contains(call.param("keyword"))) continue;
            JsonObject row = new JsonObject();
            row.add("iid", app.get("appid"));
            row.add("name", app.get("appname"));
            for (String key : new String[]{"ename", "appLevel", "serviceDepartment", "iconpath"}) row.add(key, app.get(key));
            row.addProperty("iscollection", has(call, call.param("userid"), app.get("appid").getAsString()) ? 1 : 0);
            found.add(row);
        }
        JsonObject answer = new JsonObject();
        answer.add("apps", News.absolute(call, StandInServer.page(found, call.param("pageNo"), call.param("pageSize"))));
        return Answer.json(answer);
    }

    /**
     * the info items (rows with an infotype, of the portal's info lists or of the one resource
     * asked) whose title holds the keyword, page `page` of `num` items, grouped by their resource
     */
    static Answer searchInfos(Call call) throws IOException {
        Answer refused = Portal.refused(call);
        if (refused != null) return refused;
        String keyword = call.param("keyword");
        if (keyword.isEmpty()) return News.error("请输入关键字");
        String[] files = call.param("resourceid").isEmpty()
                ? new File(StandInServer.DATA, "portal/infolist").list() : new String[]{call.param("resourceid") + ".json"};
        Arrays.sort(files);
        JsonArray found = new JsonArray();
        for (String name : files) {
            JsonObject data = News.file("infolist/" + name.replace(".json", ""));
            if (data == null) continue;
            for (JsonElement e : data.getAsJsonArray("resourcetitle")) {
                JsonObject item = e.getAsJsonObject().deepCopy();
                if (!item.has("infotype") || !item.get("titletext").getAsString().contains(keyword)) continue;
                item.addProperty("resourceid", name.replace(".json", ""));
                item.add("resname", data.get("resname"));
                found.add(item);
            }
        }
        JsonArray groups = new JsonArray();
        JsonObject group = null;
        for (JsonElement e : StandInServer.page(found, call.param("page"), call.param("num"))) {
            JsonObject item = e.getAsJsonObject();
            if (group == null || !group.get("resourceid").equals(item.get("resourceid"))) {
                group = new JsonObject();
                group.add("resourceid", item.remove("resourceid"));
                group.add("resname", item.remove("resname"));
                group.add("resourcetitle", new JsonArray());
                groups.add(group);
            } else {
                item.remove("resourceid");
                item.remove("resname");
            }
            group.getAsJsonArray("resourcetitle").add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("resource", groups);
        return Answer.json(News.absolute(call, answer));
    }

    /** certification parameters for a registered person's own name and ID number, kept by the ID number */
    static synchronized Answer alipayParam(Call call) throws IOException {
        JsonObject user = person(call, call.param("idcard"));
        JsonObject answer = new JsonObject();
        boolean known = user != null && user.get("userName").getAsString().equals(call.param("name"));
        answer.addProperty("result", known);
        if (known) {
            String certifyId = UUID.randomUUID().toString().replace("-", "");
            answer.addProperty("data", call.url("/certify?certifyId=" + certifyId));
            answer.addProperty("certifyId", certifyId);
            call.state(USERS).getAsJsonObject("certifications").addProperty(user.get("credentials_number").getAsString(), certifyId);
        }
        answer.addProperty("msg", known ? "" : "姓名与身份证号不一致");
        return Answer.json(answer);
    }

    /** the verified level (second digit of safe_level) set for the person with this ID number, once per certification issued */
    static synchronized Answer updateSafeLevel(Call call) throws IOException {
        JsonObject user = person(call, call.param("credentialsNumber"));
        String value = call.param("auth_value");
        JsonObject answer = new JsonObject();
        boolean ok = user != null && "ZFBPLAY_STATUS".equals(call.param("auth_type")) && value.length() == 1
                && call.state(USERS).getAsJsonObject("certifications").remove(user.get("credentials_number").getAsString()) != null;
        if (ok) {
            String level = user.get("safe_level").getAsString();
            user.addProperty("safe_level", level.charAt(0) + value + level.substring(2));
        }
        answer.addProperty("success", ok);
        answer.addProperty("message", ok ? "认证成功" : "认证信息有误");
        return Answer.json(answer);
    }

    /** the work items the user keeps (of the business type asked), a page of them */
    static synchronized Answer workCollections(Call call) throws IOException {
        String userid = call.param("userid");
        if (userid.isEmpty()) return Answer.outcome(false, "用户标识不能为空");
        JsonArray rows = call.state("apps/collections.json").getAsJsonArray(userid);
        JsonArray found = new JsonArray();
        for (JsonElement e : rows == null ? new JsonArray() : rows) {
            JsonObject row = e.getAsJsonObject().deepCopy();
            if (row.remove("biztype").getAsString().equals(call.param("biztype"))) found.add(row);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        answer.addProperty("message", "");
        answer.add("data", StandInServer.page(found, call.param("pageNo"), call.param("pageSize")));
        return Answer.json(answer);
    }

    /**
     * the app review branch of commentadd.do (ctype 3): a known, real-named user's 1-5
     * stars and text for a known app, which then count in the app's score
     */
    static synchronized Answer review(Call call) throws IOException {
        JsonObject user = user(call, call.param("userid"));
        String level = call.param("level");
        if (user == null) return Jssdk.result(false, "请先登录");
        if ("0".equals(user.get("real_auth").getAsString())) return Jssdk.result(false, "实名后方可评论");
        if (app(call, "ename", call.param("ename")) == null) return Jssdk.result(false, "应用不存在");
        if (!level.matches("[1-5]") || call.param("context").trim().isEmpty()) return Jssdk.result(false, "请评定星级并输入评价");
        JsonObject review = new JsonObject();
        review.addProperty("ename", call.param("ename"));
        review.addProperty("userid", call.param("userid"));
        review.addProperty("level", Integer.parseInt(level));
        review.addProperty("context", call.param("context"));
        call.state(APPS).getAsJsonArray("reviews").add(review);
        return Jssdk.result(true, "评论成功");
    }

    /** the app whose key has this value, or null */
    private static JsonObject app(Call call, String key, String value) throws IOException {
        for (JsonElement e : call.state(APPS).getAsJsonArray("apps")) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    /** the account with this userId, or null */
    private static JsonObject user(Call call, String userId) throws IOException {
        for (JsonElement e : call.state(USERS).getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("userId").getAsString().equals(userId)) return e.getAsJsonObject();
        }
        return null;
    }

    /** the user's subscribed app ids (made empty on first use) */
    private static JsonArray subscriptions(Call call, String user) throws IOException {
        JsonObject all = call.state(APPS).getAsJsonObject("subscriptions");
        if (!all.has(user)) all.add(user, new JsonArray());
        return all.getAsJsonArray(user);
    }

    private static boolean has(Call call, String user, String appid) throws IOException {
        for (JsonElement id : subscriptions(call, user)) {
            if (id.getAsString().equals(appid)) return true;
        }
        return false;
    }

    private static List<JsonObject> reviews(Call call, JsonObject app) throws IOException {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : call.state(APPS).getAsJsonArray("reviews")) {
            if (e.getAsJsonObject().get("ename").equals(app.get("ename"))) found.add(e.getAsJsonObject());
        }
        return found;
    }

    /** the mean of the app's review levels with one decimal, "0" with none */
    private static String level(Call call, JsonObject app) throws IOException {
        List<JsonObject> reviews = reviews(call, app);
        double sum = 0;
        for (JsonObject review : reviews) sum += review.get("level").getAsInt();
        return reviews.isEmpty() ? "0" : String.format(Locale.ROOT, "%.1f", sum / reviews.size());
    }

    /** the personal account with this ID number, or null */
    private static JsonObject person(Call call, String idcard) throws IOException {
        for (JsonElement e : call.state(USERS).getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject();
            if ("0".equals(user.get("type").getAsString()) && !idcard.isEmpty()
                    && idcard.equalsIgnoreCase(user.get("credentials_number").getAsString())) return user;
        }
        return null;
    }
}
