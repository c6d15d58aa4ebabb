/*
 * Builds the request for a user's finished consultation or complaint records and turns each JSON
 * record of the reply into an InteractionMineBean. InteractionPresenter calls requestDoneList,
 * runs the GetRequest it returns, then passes every element of the reply's data array to
 * parseInteraction. The class holds no state, so one instance can serve any number of requests in
 * any order.
 */
package com.eldero.android.product.shaanxi.interaction;

import com.eldero.android.complat.http.RequestFactory;
import com.eldero.android.complat.http.request.GetRequest;

import org.json.JSONObject;

public class InteractionApi {

  // 获取已办咨询 或者 投诉 的数据
  public GetRequest requestDoneList(String userId, String actionType, String pageNo,
      String pageSize) {
    // All four values are sent as string parameters, so the caller formats the numbers itself; for
    // example, page 2 of size 10 is sent as "2" and "10".
    String url = "https://portal.example/service/interface/interaction/interaction_done_query.do";
    return RequestFactory
        .newUrlRequest(url)
        .addParam("userid", userId)
        .addParam("actiontype", actionType)
        .addParam("pageNo", pageNo)
        .addParam("pageSize", pageSize);
  }

  public InteractionMineBean parseInteraction(JSONObject object) {
    InteractionMineBean bean = new InteractionMineBean();
    // optString does not throw on an absent key, so a record that lacks a field still yields a
    // bean, with that field set to the default string.
    bean.setREGION_ID(object.optString("REGION_ID"));
    bean.setDEPART_ID(object.optString("DEPART_ID"));
    bean.setDEAL_RESULT(object.optString("DEAL_RESULT"));
    bean.setPHONE(object.optString("PHONE"));
    bean.setSXID(object.optString("SXID"));
    bean.setUSER_ID(object.optString("USER_ID"));
    bean.setREPLAYER(object.optString("REPLAYER"));
    bean.setEMAIL(object.optString("EMAIL"));
    bean.setLY(object.optString("LY"));
    bean.setSTATUS(object.optString("STATUS"));
    bean.setSXBM(object.optString("SXBM"));
    bean.setUSERNAME(object.optString("USERNAME"));
    bean.setDEPART_NAME(object.optString("DEPART_NAME"));
    bean.setTITLE(object.optString("TITLE"));
    bean.setID(object.optString("ID"));
    bean.setCONTENT(object.optString("CONTENT"));
    bean.setSXMC(object.optString("SXMC"));
    bean.setID_TONGJI_INDEX(object.optString("ID_TONGJI_INDEX"));
    bean.setTYPE(object.optString("TYPE"));
    // Dates arrive as nested objects that carry a "time" number. If the key is absent or is not an
    // object, the date stays unset on the bean. If "time" is missing inside the object, optLong
    // gives 0.
    JSONObject writeDate = object.optJSONObject("WRITE_DATE");
    if (writeDate != null) {
      InteractionMineBean.WRITEDATEBean writedatebean = new
          InteractionMineBean.WRITEDATEBean();
      writedatebean.setTime(writeDate.optLong("time"));
      bean.setWRITE_DATE(writedatebean);
    }
    // DEAL_DATE
    JSONObject dealDate = object.optJSONObject("DEAL_DATE");
    if (dealDate != null) {
      InteractionMineBean.DEALDATEBean dealdatebean = new
          InteractionMineBean.DEALDATEBean();
      dealdatebean.setTime(dealDate.optLong("time"));
      bean.setDEAL_DATE(dealdatebean);
    }
    return bean;
  }
}
