/*
 * Builds GET requests to a fixed portal endpoint. One request fetches a user's handling records
 * one page at a time, and the other fetches a single record's details by receive number.
 */
package com.eldero.android.product.shaanxi.office.model;

import com.eldero.android.complat.http.RequestFactory;
import com.eldero.android.complat.http.request.GetRequest;

public class OfficeQueryApi {

    /**
     * 分页查询用户的办件列表
     */
    public GetRequest queryMyList(String userid, String pageNo, String pageSize) {
        // pageNo and pageSize are passed as Strings, so the caller converts the numbers.
        return RequestFactory.get("https://service-portal.example/portal/interface/apply/handling_my_query.do")
                .addParam("userid", userid)
                .addParam("pageNo", pageNo)
                .addParam("pageSize", pageSize);
    }

    /**
     * 查询单个记录详细信息
     */
    public GetRequest queryListByReceiveNum(String receivenum) {
        // The query key is the lowercase name receivenum.
        return RequestFactory.get("https://service-portal.example/portal/interface/apply/handling_list_query.do")
                .addParam("receivenum", receivenum);
    }
}
