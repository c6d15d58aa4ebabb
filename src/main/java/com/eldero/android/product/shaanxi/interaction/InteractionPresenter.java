/*
 * Fetches pages of finished consultations (type "2") or complaints (type "3") and hands the parsed
 * beans to the attached view. Both loads build the request with InteractionApi and bind it to the
 * lifecycle up to FragmentEvent.DESTROY. They parse the reply's data array with parseInteraction
 * and check getView() before each callback, because the view may already be detached.
 */
package com.eldero.android.product.shaanxi.interaction;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.ApiCallback;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的互动交流已办列表
 * <p>
 * 接口参数：userid 用户ID   actiontype 请求类型（咨询：2 投诉：3）
 */
public class InteractionPresenter extends
    BasePresenter<InteractionContract.InteractionView, FragmentEvent> {

  private InteractionApi api;

  public InteractionPresenter() {
    api = new InteractionApi();
  }

  // 首页加载数据
  public void loadFirstPage(String userId, String actionType) {
    // The first page is always page "1" with size "10". The reply's success flag is not read here,
    // and an absent or empty data array leads to the empty view.
    api
        .requestDoneList(userId, actionType, "1", "10")
        .get(getLifecycle(), FragmentEvent.DESTROY, new ApiCallback<String>() {
          @Override
          public void onSuccess(String result) {
            try {
              JSONObject object = new JSONObject(result);
              List<InteractionMineBean> list = new ArrayList<>();
              JSONArray data = object.optJSONArray("data");
              if (data != null && data.length() > 0) {
                for (int i = 0; i < data.length(); i++) {
                  InteractionMineBean bean = api.parseInteraction(((JSONObject) data.get(i)));
                  list.add(bean);
                }
                if (getView() != null) {
                  getView().showInteractions(list);
                }
              } else {
                if (getView() != null) {
                  getView().showEmptyView();
                }
              }
            } catch (JSONException e) {
              // A malformed reply ends here, and the view receives no callback.
              e.printStackTrace();
            }
          }

          @Override
          public void onError(int code, String msg) {
            // Any request error is shown the same way as an empty first page.
            if (getView() != null) {
              getView().showEmptyView();
            }
          }
        });
  }

  // 分页请求数据
  public void loadPage(String userId, String actionType, String pageNo) {
    api
        .requestDoneList(userId, actionType, pageNo, "10")
        .get(getLifecycle(), FragmentEvent.DESTROY, new ApiCallback<String>() {
          @Override
          public void onSuccess(String result) {
            try {
              JSONObject object = new JSONObject(result);
              // A page is used only when success is true; if the flag is false or missing, nothing
              // is sent to the view.
              boolean success = object.optBoolean("success", false);
              if (success) {
                List<InteractionMineBean> list = new ArrayList<>();
                JSONArray data = object.optJSONArray("data");
                // A missing data array still sends an empty list, which leaves the fragment's page
                // number as it was.
                if (data != null) {
                  for (int i = 0; i < data.length(); i++) {
                    InteractionMineBean bean = api.parseInteraction(((JSONObject) data.get(i)));
                    list.add(bean);
                  }
                }
                if (getView() != null) {
                  getView().appendInteractions(list);
                }
              }
            } catch (JSONException e) {
              e.printStackTrace();
            }
          }

          @Override
          public void onError(int code, String msg) {

            if (getView() != null) {
              // An error appends an empty list, so the fragment still stops its load-more
              // indicator without advancing the page.
              getView().appendInteractions(new ArrayList<InteractionMineBean>());
            }
          }
        });
  }
}
