/*
 * Assembles the HTTP requests for appraisal lists and for submitting an appraisal; each method
 * only builds and returns a request for the caller to send. The two list queries are GET requests
 * whose paging values are passed as strings. The submission is a POST that combines fields from a
 * to-do bean with the caller's ratings and text.
 */
package com.eldero.android.product.shaanxi.appraisal.model;

import com.eldero.android.complat.http.RequestFactory;
import com.eldero.android.complat.http.request.GetRequest;
import com.eldero.android.complat.http.request.PostRequest;

public class AppraisalApi {

  public GetRequest buildTodoRequest(String userId, String pageNo, String pageSize) {
    // Parameters are chained onto the GET request built for the endpoint, in the order shown.
    return RequestFactory.newUrlRequest("https://appraisal.example/interface/appraisal/appraisal_todo_query.do")
        .addParam("userid", userId)
        .addParam("pageNo", pageNo)
        .addParam("pageSize", pageSize);
  }

  public GetRequest buildDoneRequest(String userId, String appraisalType,  String pageNo, String pageSize) {
    return RequestFactory.newUrlRequest("https://appraisal.example/interface/appraisal/appraisal_done.do")
        .addParam("userid", userId)
        .addParam("appraisaltype", appraisalType)
        .addParam("pageNo", pageNo)
        .addParam("pageSize", pageSize);
  }

  /**
   * bean must not be null because its getters are read directly. Item and applicant fields come
   * from the bean, and ratings and content come from the arguments.
   */
  public PostRequest buildApplyRequest(String userId, AppraisalTodoBean bean, String deptName, String appraisalType, String content, String level,
      String qualityLevel, String timeLevel, String majorLevel) {
    return RequestFactory.newParamRequest("https://appraisal.example/interface/appraisal/appraisal_apply.do")
        .addParam("handnumber", bean.getSBLSH())
        .addParam("applyername", bean.getSQRMC())
        .addParam("content", content)
        .addParam("appraisaltype", appraisalType)
        .addParam("userid", userId)
        .addParam("level", level)
        .addParam("quality_star_level", qualityLevel)
        .addParam("time_star_level", timeLevel)
        .addParam("major_star_level", majorLevel)
        .addParam("itemcode", bean.getSXBM())
        .addParam("itemid", bean.getSXID())
        .addParam("itemname", bean.getSXMC())
        .addParam("deptid", "")
        .addParam("deptname", deptName)
        .addParam("regioncode", "610000000000")
        .addParam("handname", bean.getSBXMMC())
        .addParam("source", "dahanapp");
  }
}
