/*
 * Builds GET requests for three portal query endpoints but does not send them. Each method fixes
 * the endpoint and adds the caller's values as query parameters, so the caller runs the request
 * and parses the response.
 */
package com.eldero.android.product.shaanxi.certificate.model;

import com.eldero.android.complat.http.RequestFactory;
import com.eldero.android.complat.http.request.GetRequest;

public class CertificateApi {

    /**
     * 电子证照列表查询接口
     */
    public GetRequest buildMyListRequest(String certificateNo, String certificateType) {
        // certificateNameCode is always sent with a fixed value, so callers can narrow this query
        // only by number and type.
        return RequestFactory.get("https://gov-portal.example/portal/interface/cert/certificate_mylist_query.do")
                .addParam("certificateNo", certificateNo)
                .addParam("certificateType", certificateType)
                .addParam("certificateNameCode", "");
    }

    public GetRequest buildLicenceInfoRequest(String licenseNo) {
        return RequestFactory.get("https://gov-portal.example/portal/interface/cert/getLicenceInfo.do")
                .addParam("licenseNo", licenseNo);
    }

    /**
     * 通用查询接口
     */
    public GetRequest buildCreditQueryRequest(String creditCode) {
        // The interface code is fixed here, so this builder reaches only that one query through
        // the shared endpoint.
        return RequestFactory.get("https://gov-portal.example/portal/interface/person_proxy/common_query.do")
                .addParam("creditcode", creditCode)
                .addParam("interfacecode", "PSBZCX1001");
    }

}
