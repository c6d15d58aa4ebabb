package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;

import standin.server.StandInServer.Answer;
import standin.server.StandInServer.Call;

/** Work items and addresses (endpoints.md §G, §H). */
class Services {

    static void register(StandInServer server) {
        server.route("/shanxi/interface/item/list_item_query.do", Services::items);
    }

    /** E-G1: the work items of a user type whose name holds the keyword, a page of them */
    static Answer items(Call call) throws IOException {
        JsonArray found = new JsonArray();
        for (JsonElement e : StandInServer.data("work/items.json").getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            if (item.get("usertype").getAsString().equals(call.param("usertype"))
                    && item.get("NAME").getAsString().contains(call.param("keyword"))) {
                JsonObject row = item.deepCopy();
                row.remove("usertype");
                found.add(row);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("data", StandInServer.page(found, call.param("pageNo"), call.param("pageSize")));
        return Answer.json(answer);
    }
}
