/*
 * Builds GET requests against the provincial government-service item endpoints: a paged item
 * search and a single-item detail lookup by code. Each method only builds and returns the request,
 * and the caller runs it.
 */
package com.eldero.android.product.shaanxi.work.model;

import com.eldero.android.complat.http.RequestFactory;
import com.eldero.android.complat.http.request.GetRequest;

public class WorkModel {
    public GetRequest queryItemList(String usertype, String keyword, String pageNo, String pageSize) {
        // Only usertype, keyword and the paging values come from the caller. Theme name and
        // department code are sent empty, and item type, region code and apply flag are fixed, so
        // every search uses the same scope.
        return RequestFactory.newUrlRequest("https://zwfwapp.shaanxi.gov.cn/shanxi/interface/item/list_item_query.do")
                .addParam("usertype", usertype)
                .addParam("themename", "")
                .addParam("deptcode", "")
                .addParam("pageNo",pageNo)
                .addParam("pageSize", pageSize)
                .addParam("itemtype", "XK")
                .addParam("regioncode", "610000000000")
                .addParam("isapply", "1")
                .addParam("keyword",keyword);
    }

    public GetRequest queryItemDetail(String itemcode) {
        return RequestFactory.newUrlRequest("https://zwfwapp.shaanxi.gov.cn/shanxi/interface/item/detail_item_query.do")
                .addParam("itemcode", itemcode);
    }
}
