/*
 * Builds, but does not send, the two requests behind complaint handling: a paged GET for items a
 * user may complain about, and a POST that submits one complaint. Each method copies its string
 * arguments unchanged into named parameters, so paging values and ids arrive as strings exactly as
 * passed.
 */
package com.eldero.android.product.shaanxi.complain;

import com.eldero.android.complat.http.RequestFactory;
import com.eldero.android.complat.http.request.GetRequest;
import com.eldero.android.complat.http.request.PostRequest;

public class ComplainApi {

    /**
     * 可投诉事项查询
     */
    public GetRequest buildTodoQueryRequest(String userId, String pageNo, String pageSize) {
        return RequestFactory.get("https://gov-portal.example/portal/interface/interaction/complaint_todo_query.do")
                .addParam("userid", userId)
                .addParam("pageNo", pageNo)
                .addParam("pageSize", pageSize);
    }

    /**
     * 投诉提交
     */
    public PostRequest buildSubmitRequest(String userId, String username, String phone, String email,
                                          String title, String content, String deptName, String deptId,
                                          String handNumber, String itemName, String itemCode, String itemId) {
        // Besides the caller's twelve values, this method fixes three parameters: the region code,
        // the action type and the source tag. Every submission built here carries the same values
        // for those three.
        return RequestFactory.post("https://gov-portal.example/portal/interface/interaction/interaction_doing.do")
                .addParam("userid", userId)
                .addParam("username", username)
                .addParam("phone", phone)
                .addParam("email", email)
                .addParam("title", title)
                .addParam("content", content)
                .addParam("regioncode", "610000000000")
                .addParam("deptname", deptName)
                .addParam("deptid", deptId)
                .addParam("handnumber", handNumber)
                .addParam("itemname", itemName)
                .addParam("itemcode", itemCode)
                .addParam("itemid", itemId)
                .addParam("actiontype", "3")
                .addParam("source", "mobileapp");
    }


}
