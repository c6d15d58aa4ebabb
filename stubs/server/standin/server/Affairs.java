package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import standin.server.StandInServer.Answer;
import standin.server.StandInServer.Call;

/** Certificates, appraisals, complaints, consultations and applications (endpoints.md §C, §D, §E, §F). */
class Affairs {

    static void register(StandInServer server) {
        server.route("/portal/interface/apply/handling_my_query.do", Affairs::applications);
        server.route("/service/interface/interaction/interaction_done_query.do", Affairs::interactions);
    }

    /** E-D1: the user's applications, newest first, a page of them */
    static Answer applications(Call call) throws IOException {
        return newestFirst(call, "affairs/applications.json", "SBSJ", null);
    }

    /** E-E2: the user's consultations (actiontype 2) or complaints (3), newest first, a page of them */
    static Answer interactions(Call call) throws IOException {
        return newestFirst(call, "affairs/interactions.json", "WRITE_DATE", call.param("actiontype"));
    }

    /** rows of the user (lc_userid) of TYPE type (any when null) sorted by the date object, paged */
    private static Answer newestFirst(Call call, String state, String date, String type) throws IOException {
        String userid = call.param("userid");
        if (userid.isEmpty()) return failure("用户标识不能为空");
        JsonArray rows = call.state(state).getAsJsonArray(userid);
        List<JsonObject> found = new ArrayList<>();
        if (rows != null) {
            for (JsonElement e : rows) {
                JsonObject row = e.getAsJsonObject();
                if (type == null || type.equals(row.get("TYPE").getAsString())) found.add(row);
            }
        }
        found.sort(Comparator.comparingLong((JsonObject row) -> row.getAsJsonObject(date).get("time").getAsLong()).reversed());
        JsonArray sorted = new JsonArray();
        found.forEach(sorted::add);
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        answer.add("data", StandInServer.page(sorted, call.param("pageNo"), call.param("pageSize")));
        return Answer.json(answer);
    }

    static Answer failure(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", false);
        answer.addProperty("message", message);
        return Answer.json(answer);
    }
}
