/*
 * Fetches office records and one record's progress through OfficeQueryApi, parses each JSON reply
 * with org.json and Gson, and hands the result to the attached View2. Both list loads ask for ten
 * records per page. Only later pages require the reply's success flag, and only the first page
 * falls back to the empty view. Every callback skips the view when getView() returns null.
 */
package com.eldero.android.product.shaanxi.office;

import com.google.gson.Gson;
import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.ApiCallback;
import com.eldero.android.product.shaanxi.office.model.OfficeMineBean;
import com.eldero.android.product.shaanxi.office.model.OfficeProgressBean;
import com.eldero.android.product.shaanxi.office.model.OfficeQueryApi;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OfficePresenter extends BasePresenter<OfficeContract.View2, ActivityEvent> {

    /**
     * A single query object is created per presenter and shared by all three loads.
     */
    private OfficeQueryApi model;

    public OfficePresenter() {
        model = new OfficeQueryApi();;
    }

    /**
     * Requests page "1" with page size "10" and replaces the view's list. The success field is not
     * read here, so only the data array decides the outcome.
     */
    public void loadFirstPage(String userId) {
        model.queryMyList(userId, "1", "10").execute(getLifecycle(),
            ActivityEvent.DESTROY, new ApiCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        Gson gson = new Gson();
                        List<OfficeMineBean> list = new ArrayList<>();
                        // optJSONArray returns null when "data" is absent or is not an array, and
                        // that case is treated the same as an empty array below.
                        JSONArray jsonArray = jsonObject.optJSONArray("data");
                        if (jsonArray != null && jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // Each element is turned back into a string and mapped by Gson
                                // onto an OfficeMineBean.
                                OfficeMineBean bean = gson.fromJson(jsonArray.get(i).toString(), OfficeMineBean.class);
                                list.add(bean);
                            }
                            if (getView() != null) {
                                getView().showRefreshList(list);
                            }
                        } else {
                            if (getView() != null) {
                                getView().showEmptyView();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onError(int code, String message) {
                    // A failed request is shown the same way as an empty first page.
                    if (getView() != null) {
                        getView().showEmptyView();
                    }
                }
            });
    }


    /**
     * Fetches a later page, passed as a string such as "2", with the same size of ten, and appends
     * it. The caller keeps track of which page to ask for.
     */
    public void loadPage(String userId, String page) {
        model.queryMyList(userId, page, "10").execute(getLifecycle(),
            ActivityEvent.DESTROY, new ApiCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // Only a reply whose success field is true reaches the view. A missing
                        // field counts as false, and the reply is dropped.
                        if (jsonObject.optBoolean("success", false)) {
                            Gson gson = new Gson();
                            List<OfficeMineBean> list = new ArrayList<>();
                            JSONArray jsonArray = jsonObject.optJSONArray("data");
                            // Unlike the first page, a missing or empty array still produces an
                            // empty list, and that list is passed on to showMoreList.
                            if (jsonArray != null) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    OfficeMineBean bean = gson.fromJson(jsonArray.get(i).toString(), OfficeMineBean.class);
                                    list.add(bean);
                                }
                            }
                            if (getView() != null) {
                                getView().showMoreList(list);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(int code, String message) {

                }
            });
    }


    public void loadProgress(String applyNo) {
        model.queryListByReceiveNum(applyNo).execute(getLifecycle(),
            ActivityEvent.DESTROY, new ApiCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.optBoolean("success", false)) {
                            Gson gson = new Gson();
                            // The progress payload is a single object, not an array. If "data" is
                            // missing or is not an object, nothing is shown.
                            JSONObject obj = jsonObject.optJSONObject("data");
                            if(obj != null){
                                OfficeProgressBean bean = gson.fromJson(obj.toString(), OfficeProgressBean.class);
                                if (getView() != null) {
                                    getView().showOfficeProgress(bean);
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(int code, String message) {

                }
            });
    }
}
