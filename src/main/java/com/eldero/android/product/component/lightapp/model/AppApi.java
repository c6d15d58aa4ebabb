/*
 * Builds, without sending, the GET requests for the light-app endpoints: an app's detail, a paged
 * keyword search of the user's apps, and the app list of one column. Each method asks
 * RequestFactory for a request on a relative path, adds its query parameters and returns the
 * request for the caller to run.
 */
package com.eldero.android.product.component.lightapp.model;

import com.eldero.android.complat.http.RequestFactory;
import com.eldero.android.complat.http.request.GetRequest;

/**
 * 轻应用请求api
 **/

public class AppApi {

    //应用详情
    public GetRequest getAppDetail(String appid, String userid) {
        GetRequest request = RequestFactory.newUrlRequest("interfaces/getAppDetail.do");
        request.addParam("appid", appid);
        request.addParam("userid", userid);
        return request;
    }

    /*-----------------------------我的应用数据接口--------------------------------*/

    /**
     * 查询应用列表
     * @param userid
     * @param keyword
     * @param pageNo
     * @param pageSize
     * @return
     */
    public GetRequest queryApps(String userid, String keyword, String pageNo, String pageSize) {
        GetRequest request = RequestFactory.newUrlRequest("interfaces/application/application_query.do");
        // The site id is fixed at "1"; getAppList sends the same value under the lowercase key
        // siteid, so the key spelling differs per endpoint.
        request.addParam("siteId", "1");
        request.addParam("userid", userid);
        request.addParam("keyword", keyword);
        request.addParam("pageNo", pageNo);
        request.addParam("pageSize", pageSize);
        return request;

    }

    /*-----------------------------应用列表--------------------------------*/

    //应用中心列表
    public GetRequest getAppList(String colid) {
        GetRequest request = RequestFactory.newUrlRequest("interfaces/getapplist.do");
        request.addParam("siteid", "1");
        request.addParam("colId", colid);
        return request;
    }


}
