/*
 * Builds, without sending, a paged GET request for search results that match a keyword within one
 * resource.
 */
package com.eldero.android.product.component.search;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.request.GetRequest;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.product.config.AppConfig;

import java.util.Date;

public class SearchRequest {

    public GetRequest requestSearchList(String keyword, String resourceId, String num, String page){
        // num and page go out as strings unchanged, so paging is up to the caller; type always
        // comes from AppConfig.zeroPadding, and one timestamp feeds both uniquecode and the
        // encrypted tokenuuid.
        Date date = new Date();
        String uuid = AppConfig.getDeviceId();
        return HttpUtils.get("interfaces/searchinfolist.do")
                .addParam("siteid", "1")
                .addParam("version", "1.1.2")
                .addParam("clienttype", "3")
                .addParam("uuid", uuid)
                .addParam("uniquecode", "" + date.getTime())
                .addParam("tokenuuid", EncryptUtils.encrypt(date.getTime() + "SECRET_KEY_PLACEHOLDER" + uuid))
                .addParam("keyword", keyword)
                .addParam("type", AppConfig.zeroPadding)
                .addParam("resourceid", resourceId)
                .addParam("num", num)
                .addParam("page", page);
    }

}
