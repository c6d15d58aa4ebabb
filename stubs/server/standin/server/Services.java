package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import standin.server.StandInServer.Answer;
import standin.server.StandInServer.Call;

/**
 * Work items and addresses, and the work-guide H5 pages the app opens (a plain
 * page over the same items). Addresses: address/addresses.json, per user (userid + usertype), changed
 * in memory; a user has at most one default address (status 2).
 */
class Services {

    private static final String ADDRESSES = "address/addresses.json";
    private static final String ADDRESS = "/portal/interface/address/";

    static void register(StandInServer server) {
        server.route("/shanxi/interface/item/list_item_query.do", Services::items);
        server.route(ADDRESS + "address_my_list.do", Services::addressList);
        server.route(ADDRESS + "address_add.do", call -> saveAddress(call, null));
        server.route(ADDRESS + "address_edit.do", call -> saveAddress(call, call.param("iid")));
        server.route(ADDRESS + "default_choose.do", Services::chooseDefault);
        server.route(ADDRESS + "address_delete.do", Services::deleteAddress);
        server.route("/portal/uitest/H5/work/bsGuide/bsDetail.html", Services::guidePage);
        server.route("/portal/uitest/PortalH5/work/bsGuide/bsDetail.html", Services::guidePage);
        server.route("/uitest/work/bsGuide/bsDetail.html", Services::guidePage);
        server.route("/portal/uitest/H5/work/view/work_list.html", Services::guidePage);
        server.route("/h5/uitest/app/work/view/work_list.html", Services::guidePage);
    }

    /** the work items of a user type whose name holds the keyword, a page of them */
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

    /**
     * The work-guide pages: one item by itemCode (bsDetail.html), or the items of a user type filtered
     * by department code, theme name and keyword (work_list.html), as a plain HTML list.
     */
    static Answer guidePage(Call call) throws IOException {
        boolean detail = call.path.endsWith("bsDetail.html");
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(detail ? "办事指南" : "办事事项").append("</title></head><body><ul>");
        for (JsonElement e : StandInServer.data("work/items.json").getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            boolean shown = detail ? item.get("CODE").getAsString().equals(call.param("itemCode"))
                    : item.get("usertype").getAsString().equals(call.param("usertype"))
                    && matches(call.param("deptcode"), item.get("ORG_CODE").getAsString())
                    && matches(call.param("themename"), item.get("TITLE_NAME").getAsString())
                    && item.get("NAME").getAsString().contains(call.param("keyword"));
            if (shown) {
                html.append("<li>").append(item.get("NAME").getAsString()).append("（")
                        .append(item.get("ORG_NAME").getAsString()).append("）</li>");
            }
        }
        html.append("</ul></body></html>");
        return new Answer(200, "text/html;charset=utf-8", html.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** an empty filter takes every value */
    private static boolean matches(String filter, String value) {
        return filter.isEmpty() || filter.equals(value);
    }

    /** the addresses of the user */
    static Answer addressList(Call call) throws IOException {
        if (call.param("userid").isEmpty()) return Answer.outcome(false, "用户标识不能为空");
        JsonArray mine = new JsonArray();
        JsonArray all = addresses(call);
        synchronized (all) {
            for (JsonElement e : all) {
                if (owned(call, e.getAsJsonObject())) mine.add(e.deepCopy());
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        answer.addProperty("message", "");
        answer.add("data", mine);
        return Answer.json(answer);
    }

    /** a new address of the user (iid null), or the user's address iid changed */
    static Answer saveAddress(Call call, String iid) throws IOException {
        for (String field : new String[]{"userid", "username", "phone", "linkaddress", "detailaddress"}) {
            if (call.param(field).trim().isEmpty()) return Answer.outcome(false, "请填写完整的地址信息");
        }
        if (!call.param("phone").matches("1[3-9]\\d{9}")) return Answer.outcome(false, "手机号码格式不正确");
        JsonArray all = addresses(call);
        synchronized (all) {
            JsonObject address = iid == null ? new JsonObject() : find(call, all);
            if (address == null) return Answer.outcome(false, "地址不存在");
            if (iid == null) {
                long next = 1;
                for (JsonElement e : all) next = Math.max(next, e.getAsJsonObject().get("iid").getAsLong() + 1);
                address.addProperty("iid", String.valueOf(next));
                address.addProperty("userid", call.param("userid"));
                address.addProperty("usertype", call.param("usertype"));
                all.add(address);
            }
            for (String field : new String[]{"username", "phone", "linkaddress", "detailaddress"}) {
                address.addProperty(field, call.param(field));
            }
            setStatus(call, all, address);
        }
        return Answer.outcome(true, iid == null ? "添加成功" : "修改成功");
    }

    /** the user's address iid made the default (status 2) or an ordinary one (1) */
    static Answer chooseDefault(Call call) throws IOException {
        JsonArray all = addresses(call);
        synchronized (all) {
            JsonObject address = find(call, all);
            if (address == null) return Answer.outcome(false, "地址不存在");
            setStatus(call, all, address);
        }
        return Answer.outcome(true, "设置成功");
    }

    /** the user's address iid removed */
    static Answer deleteAddress(Call call) throws IOException {
        JsonArray all = addresses(call);
        synchronized (all) {
            JsonObject address = find(call, all);
            if (address == null) return Answer.outcome(false, "地址不存在");
            all.remove(address);
        }
        return Answer.outcome(true, "删除成功");
    }

    private static JsonArray addresses(Call call) throws IOException {
        return call.state(ADDRESSES).getAsJsonArray("addresses");
    }

    private static boolean owned(Call call, JsonObject address) {
        return address.get("userid").getAsString().equals(call.param("userid"))
                && address.get("usertype").getAsString().equals(call.param("usertype"));
    }

    /** the user's address of the iid asked, or null */
    private static JsonObject find(Call call, JsonArray all) {
        for (JsonElement e : all) {
            JsonObject address = e.getAsJsonObject();
            if (address.get("iid").getAsString().equals(call.param("iid")) && owned(call, address)) return address;
        }
        return null;
    }

    /** the status asked (2 default, else 1); a new default leaves the user's others ordinary */
    private static void setStatus(Call call, JsonArray all, JsonObject address) {
        boolean isDefault = "2".equals(call.param("status"));
        if (isDefault) {
            for (JsonElement e : all) {
                if (owned(call, e.getAsJsonObject())) e.getAsJsonObject().addProperty("status", 1);
            }
        }
        address.addProperty("status", isDefault ? 2 : 1);
    }
}
