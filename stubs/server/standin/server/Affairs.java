package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.function.Predicate;

import standin.server.StandInServer.Answer;
import standin.server.StandInServer.Call;

/**
 * Certificates, the social-security card, appraisals, complaints, consultations and applications.
 * Data under stubs/server/data/affairs/, per user
 * (lc_userid) or per ID number: applications.json (the cases and their nodes), interactions.json
 * (consultations and complaints), appraisals.json (done appraisals), licences.json, ssc.json; work
 * items from work/items.json, the card's service list from portal/applist/&lt;colId&gt;.json. A case
 * can be appraised once it is finished (STATE 3) and complained about once; both writes go to the state.
 */
class Affairs {

    private static final String APPLICATIONS = "affairs/applications.json";
    private static final String INTERACTIONS = "affairs/interactions.json";
    private static final String APPRAISALS = "affairs/appraisals.json";
    /** the case states the back end names (STATE codes 0..4) */
    private static final String[] STATES = {"待受理", "已受理", "办理中", "已办结", "不予受理"};

    static void register(StandInServer server) {
        server.route("/portal/interface/apply/handling_my_query.do", Affairs::applications);
        server.route("/portal/interface/apply/handling_list_query.do", Affairs::progress);
        server.route("/service/interface/interaction/interaction_done_query.do", Affairs::interactions);
        server.route("/portal/interface/interaction/complaint_todo_query.do", Affairs::complaintTodo);
        server.route("/portal/interface/interaction/interaction_doing.do", Affairs::complain);
        server.route("/interface/appraisal/appraisal_todo_query.do", Affairs::appraisalTodo);
        server.route("/interface/appraisal/appraisal_done.do", Affairs::appraisalDone);
        server.route("/interface/appraisal/appraisal_apply.do", Affairs::appraise);
        server.route("/shanxi/interface/item/detail_item_query.do", Affairs::itemDetail);
        server.route("/portal/interface/cert/certificate_mylist_query.do", Affairs::certificates);
        server.route("/portal/interface/cert/getLicenceInfo.do", Affairs::licence);
        server.route("/portal/interface/person_proxy/common_query.do", Affairs::socialCard);
        server.route("/api/interfaces/getapplist.do", Affairs::appList);
    }

    /** the user's applications, newest first, a page of them */
    static Answer applications(Call call) throws IOException {
        return newestFirst(call, APPLICATIONS, "SBSJ", null);
    }

    /** the user's consultations (actiontype 2) or complaints (3), newest first, a page of them */
    static Answer interactions(Call call) throws IOException {
        return newestFirst(call, INTERACTIONS, "WRITE_DATE", call.param("actiontype"));
    }

    /** rows of the user (lc_userid) of TYPE type (any when null) sorted by the date object, paged */
    private static Answer newestFirst(Call call, String state, String date, String type) throws IOException {
        String userid = call.param("userid");
        if (userid.isEmpty()) return Answer.outcome(false, "用户标识不能为空");
        return page(call, rows(call, state, userid, row -> type == null || type.equals(row.get("TYPE").getAsString())), date);
    }

    /** one case (receivenum) with its item's department and its node timeline */
    static Answer progress(Call call) throws IOException {
        JsonObject found = null, owner = null;
        for (String userid : call.state(APPLICATIONS).keySet()) {
            for (JsonObject row : rows(call, APPLICATIONS, userid, row -> row.get("SBLSH").getAsString().equals(call.param("receivenum")))) {
                found = row;
                owner = user(userid);
            }
        }
        if (found == null) return Answer.outcome(false, "未查询到该办件");
        JsonObject item = item(found.get("SXBM").getAsString());
        String state = found.get("STATE").getAsString();
        JsonArray course = found.has("COURSELIST") ? found.getAsJsonArray("COURSELIST") : new JsonArray();
        JsonObject data = new JsonObject();
        data.addProperty("RECEIVE_NUMBER", found.get("SBLSH").getAsString());
        data.addProperty("ITEM_ID", found.get("SXID").getAsString());
        data.addProperty("ITEM_CODE", found.get("SXBM").getAsString());
        data.addProperty("ITEM_NAME", found.get("SXMC").getAsString());
        data.addProperty("ORG_NAME", item.get("ORG_NAME").getAsString());
        data.addProperty("DEPT_NAME", item.get("ORG_NAME").getAsString());
        data.addProperty("DEPT_ID", item.get("ORG_CODE").getAsString());
        data.addProperty("APPLYNAME", owner.get("userName").getAsString());
        data.addProperty("APPLY_SUBJECT", owner.get("userName").getAsString());
        data.addProperty("SUBMIT_TIME", time(found.getAsJsonObject("SBSJ").get("time").getAsLong()));
        data.addProperty("STATE_CODE", state);
        data.addProperty("STATE", STATES[Integer.parseInt(state)]);
        data.addProperty("EXPORTALREQ_OPINION", course.size() == 0 ? ""
                : course.get(course.size() - 1).getAsJsonObject().get("OPINION").getAsString());
        data.add("COURSELIST", course);
        return success(data);
    }

    /** the user's cases not yet complained about, newest first, a page of them */
    static Answer complaintTodo(Call call) throws IOException {
        String userid = call.param("userid");
        if (userid.isEmpty()) return Answer.outcome(false, "用户标识不能为空");
        List<String> complained = new ArrayList<>();
        for (JsonObject row : rows(call, INTERACTIONS, userid, row -> row.has("HANDNUMBER"))) {
            complained.add(row.get("HANDNUMBER").getAsString());
        }
        return page(call, rows(call, APPLICATIONS, userid, row -> !complained.contains(row.get("SBLSH").getAsString())), "SBSJ");
    }

    /** a complaint about one of the user's cases, kept with the user's interactions (unanswered) */
    static Answer complain(Call call) throws IOException {
        String userid = call.param("userid"), handnumber = call.param("handnumber");
        if (call.param("content").trim().isEmpty()) return Answer.outcome(false, "投诉内容不能为空");
        if (call.param("deptname").isEmpty()) return Answer.outcome(false, "投诉部门不能为空");
        synchronized (Affairs.class) {
            if (rows(call, APPLICATIONS, userid, row -> row.get("SBLSH").getAsString().equals(handnumber)).isEmpty()) {
                return Answer.outcome(false, "未查询到该办件");
            }
            if (!rows(call, INTERACTIONS, userid, row -> row.has("HANDNUMBER") && row.get("HANDNUMBER").getAsString().equals(handnumber)).isEmpty()) {
                return Answer.outcome(false, "该办件已投诉");
            }
            JsonObject row = new JsonObject();
            row.addProperty("ID", String.valueOf(System.currentTimeMillis()));
            row.addProperty("TYPE", call.param("actiontype"));
            row.addProperty("HANDNUMBER", handnumber);
            row.addProperty("TITLE", call.param("title"));
            row.addProperty("CONTENT", call.param("content"));
            row.addProperty("SXMC", call.param("itemname"));
            row.addProperty("SXBM", call.param("itemcode"));
            row.addProperty("SXID", call.param("itemid"));
            row.addProperty("DEPART_ID", call.param("deptid"));
            row.addProperty("DEPART_NAME", call.param("deptname"));
            row.addProperty("REGION_ID", call.param("regioncode"));
            row.addProperty("USER_ID", userid);
            row.addProperty("USERNAME", call.param("username"));
            row.addProperty("PHONE", call.param("phone"));
            row.addProperty("EMAIL", call.param("email"));
            row.addProperty("LY", call.param("source"));
            row.addProperty("STATUS", "0");
            row.add("WRITE_DATE", date(System.currentTimeMillis()));
            userRows(call, INTERACTIONS, userid).add(row);
        }
        return success(null);
    }

    /** the user's finished cases not yet appraised, with the applicant's name, newest first */
    static Answer appraisalTodo(Call call) throws IOException {
        String userid = call.param("userid");
        if (userid.isEmpty()) return Answer.outcome(false, "用户标识不能为空");
        List<JsonObject> todo = appraisable(call, userid, null);
        for (JsonObject row : todo) row.addProperty("SQRMC", user(userid).get("userName").getAsString());
        return page(call, todo, "SBSJ");
    }

    /** the user's appraisals, newest first */
    static Answer appraisalDone(Call call) throws IOException {
        String userid = call.param("userid");
        if (userid.isEmpty()) return Answer.outcome(false, "用户标识不能为空");
        return page(call, rows(call, APPRAISALS, userid, row -> true), "CREATOR_DATE");
    }

    /** the appraisal of a case of the user's todo list, which moves it to the done list */
    static Answer appraise(Call call) throws IOException {
        String userid = call.param("userid"), handnumber = call.param("handnumber");
        for (String level : new String[]{"level", "quality_star_level", "time_star_level", "major_star_level"}) {
            if (!call.param(level).matches("[1-5]")) return Answer.outcome(false, "请对每一项评分（1至5星）");
        }
        if (call.param("content").trim().isEmpty()) return Answer.outcome(false, "评价内容不能为空");
        synchronized (Affairs.class) {
            if (appraisable(call, userid, handnumber).isEmpty()) return Answer.outcome(false, "该办件不可评价或已评价");
            JsonObject row = new JsonObject();
            row.addProperty("SERIAL_NUMBER", handnumber);
            row.addProperty("APPLY_NAME", call.param("handname"));
            row.add("CREATOR_DATE", date(System.currentTimeMillis()));
            row.addProperty("STAR_LEVEL", call.param("level"));
            row.addProperty("QUALITY_STAR_LEVEL", call.param("quality_star_level"));
            row.addProperty("TIME_STAR_LEVEL", call.param("time_star_level"));
            row.addProperty("MAJOR_STAR_LEVEL", call.param("major_star_level"));
            row.addProperty("EVALUATE_CONTENT", call.param("content"));
            row.addProperty("DEPT_NAME", call.param("deptname"));
            userRows(call, APPRAISALS, userid).add(row);
        }
        return success(null);
    }

    /** the user's finished cases (the one numbered handnumber when not null) without an appraisal */
    private static List<JsonObject> appraisable(Call call, String userid, String handnumber) throws IOException {
        List<String> done = new ArrayList<>();
        for (JsonObject row : rows(call, APPRAISALS, userid, row -> true)) done.add(row.get("SERIAL_NUMBER").getAsString());
        return rows(call, APPLICATIONS, userid, row -> "3".equals(row.get("STATE").getAsString())
                && !done.contains(row.get("SBLSH").getAsString())
                && (handnumber == null || handnumber.equals(row.get("SBLSH").getAsString())));
    }

    /** a work item's basic information (its department) by item code */
    static Answer itemDetail(Call call) throws IOException {
        JsonObject item = item(call.param("itemcode"));
        if (item == null) return Answer.outcome(false, "未查询到该事项");
        JsonObject data = new JsonObject();
        data.add("itemBasicInfo", item);
        return success(data);
    }

    /** the licences issued to a certificate number */
    static Answer certificates(Call call) throws IOException {
        if (call.param("certificateNo").isEmpty()) return Answer.outcome(false, "证件号码不能为空");
        JsonArray found = new JsonArray();
        for (JsonElement e : StandInServer.data("affairs/licences.json").getAsJsonArray("licences")) {
            JsonObject licence = e.getAsJsonObject();
            if (licence.get("certificateNo").getAsString().equals(call.param("certificateNo"))) {
                JsonObject row = new JsonObject();
                row.add("licenseNo", licence.get("licenseNo"));
                row.add("licenseTypeName", licence.get("licenseTypeName"));
                found.add(row);
            }
        }
        return success(found);
    }

    /** a licence's surface data as a JSON string, its photo file as base64 ("" without surface data) */
    static Answer licence(Call call) throws IOException {
        for (JsonElement e : StandInServer.data("affairs/licences.json").getAsJsonArray("licences")) {
            JsonObject licence = e.getAsJsonObject();
            if (!licence.get("licenseNo").getAsString().equals(call.param("licenseNo"))) continue;
            JsonObject answer = new JsonObject();
            answer.addProperty("success", true);
            answer.addProperty("message", "");
            if (!licence.has("surfaceData")) {
                answer.addProperty("data", "");
                return Answer.json(answer);
            }
            JsonObject surface = licence.getAsJsonObject("surfaceData");
            JsonObject photo = new JsonObject();
            File file = new File(StandInServer.DATA, "files/" + surface.get("照片").getAsString());
            photo.addProperty("content", Base64.getEncoder().encodeToString(Files.readAllBytes(file.toPath())));
            surface.add("照片", photo);
            JsonObject data = new JsonObject();
            data.add("surfaceData", surface);
            answer.addProperty("data", data.toString());
            return Answer.json(answer);
        }
        return Answer.outcome(false, "未查询到该证照");
    }

    /** PSBZCX1001: the social-security card of a personal ID number; count 0 when it has none */
    static Answer socialCard(Call call) throws IOException {
        if (!"PSBZCX1001".equals(call.param("interfacecode"))) return Answer.outcome(false, "接口编码错误");
        if (!call.param("creditcode").matches("\\d{17}[\\dX]")) return Answer.outcome(false, "身份证号码格式不正确");
        JsonObject card = StandInServer.data("affairs/ssc.json").getAsJsonObject(call.param("creditcode"));
        JsonObject data = new JsonObject();
        data.addProperty("count", card == null ? 0 : 1);
        data.add("returndata", card == null ? new JsonObject() : card);
        return success(data);
    }

    /** the light apps of a column (colId), their URLs on the host asked */
    static Answer appList(Call call) throws IOException {
        File file = new File(StandInServer.DATA, "portal/applist/" + new File(call.param("colId")).getName() + ".json");
        JsonArray apps = file.isFile() ? StandInServer.data("portal/applist/" + file.getName()).getAsJsonArray("apps") : new JsonArray();
        for (JsonElement app : apps) {
            app.getAsJsonObject().addProperty("url", call.url(app.getAsJsonObject().get("url").getAsString()));
        }
        JsonObject answer = new JsonObject();
        answer.add("apps", apps);
        return Answer.json(answer);
    }

    /** copies of the user's rows of a state file that pass the test */
    private static List<JsonObject> rows(Call call, String state, String userid, Predicate<JsonObject> test) throws IOException {
        List<JsonObject> found = new ArrayList<>();
        JsonArray rows = call.state(state).getAsJsonArray(userid);
        for (int i = 0; rows != null && i < rows.size(); i++) {
            if (test.test(rows.get(i).getAsJsonObject())) found.add(rows.get(i).getAsJsonObject().deepCopy());
        }
        return found;
    }

    /** the user's rows of a state file, made when the user has none yet */
    private static JsonArray userRows(Call call, String state, String userid) throws IOException {
        if (!call.state(state).has(userid)) call.state(state).add(userid, new JsonArray());
        return call.state(state).getAsJsonArray(userid);
    }

    /** the rows newest first by their date object, page pageNo of pageSize */
    private static Answer page(Call call, List<JsonObject> found, String date) {
        found.sort(Comparator.comparingLong((JsonObject row) -> row.getAsJsonObject(date).get("time").getAsLong()).reversed());
        JsonArray sorted = new JsonArray();
        found.forEach(sorted::add);
        return success(StandInServer.page(sorted, call.param("pageNo"), call.param("pageSize")));
    }

    /** the work item of an item code, or null */
    private static JsonObject item(String code) throws IOException {
        for (JsonElement e : StandInServer.data("work/items.json").getAsJsonArray("items")) {
            if (e.getAsJsonObject().get("CODE").getAsString().equals(code)) return e.getAsJsonObject();
        }
        return null;
    }

    /** the account of an lc_userid in the users file */
    private static JsonObject user(String userid) throws IOException {
        for (JsonElement e : StandInServer.data("gov-service/users.json").getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("lc_userid").getAsString().equals(userid)) return e.getAsJsonObject();
        }
        throw new IOException("no user " + userid);
    }

    /** a date object of the back end: {"time": ms} */
    private static JsonObject date(long millis) {
        JsonObject date = new JsonObject();
        date.addProperty("time", millis);
        return date;
    }

    private static String time(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return format.format(new Date(millis));
    }

    private static Answer success(JsonElement data) {
        JsonObject answer = StandInServer.outcome(true, "");
        if (data != null) answer.add("data", data);
        return Answer.json(answer);
    }
}
