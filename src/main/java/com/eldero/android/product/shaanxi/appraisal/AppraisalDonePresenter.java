/*
 * Loads the user's completed appraisals for a fragment-hosted AppraisalDoneView, ten records per
 * page and filtered by appraisalType. loadDoneList fetches page "1" and treats a missing or empty
 * data array as the empty state. loadDoneListByPage fetches any page and always passes its result,
 * even an empty one, to showMoreDoneList. Both requests are tied to the fragment's DESTROY event,
 * and each data element is converted to an AppraisalDoneBean with Gson.
 */
package com.eldero.android.product.shaanxi.appraisal;

import com.google.gson.Gson;
import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.ApiCallback;
import com.eldero.android.product.shaanxi.appraisal.model.AppraisalApi;
import com.eldero.android.product.shaanxi.appraisal.model.AppraisalDoneBean;
import com.eldero.android.product.shaanxi.user.model.SsoRequests;
import com.eldero.android.product.shaanxi.user.model.UserBean;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * describers:已评价列表
 */
public class AppraisalDonePresenter extends BasePresenter<AppraisalContract.AppraisalDoneView, FragmentEvent> {
    private AppraisalApi appraisalModel = new AppraisalApi();
    /**
     * Captured once at construction; when it is null, both loaders show the empty view without
     * sending a request.
     */
    private UserBean user = new SsoRequests().getCurrentUser();

    /**
     * 加载列表
     */
    public void loadDoneList(String appraisalType) {
        if (user == null) {
            if (getView() != null) {
                getView().showEmptyView();
            }
            return;
        }
        // Page and size are strings: "1" and "10" ask for the first ten records of the given type.
        appraisalModel.buildDoneRequest(user.getLc_userid(), appraisalType, "1", "10")
                .execute(getLifecycle(), FragmentEvent.DESTROY, new ApiCallback<String>() {
            @Override
            public void onSuccess(String responce) {
                try {
                    JSONObject json = new JSONObject(responce);
                    boolean is_success = json.optBoolean("success", false);
                    String msg = json.optString("message", "");
                    // A false or absent success flag shows the server's message and leaves the
                    // list untouched.
                    if (is_success) {
                        Gson gson = new Gson();
                        List<AppraisalDoneBean> doneList = new ArrayList<>();
                        JSONArray doneArray = json.optJSONArray("data");
                        // A null or zero-length data array is the empty case, so showDoneList is
                        // only ever called with at least one item.
                        if (doneArray != null && doneArray.length() > 0) {
                            for (int i = 0; i < doneArray.length(); i++) {
                                // Each element is turned back into a JSON string and parsed by
                                // Gson, so its keys map onto AppraisalDoneBean fields.
                                AppraisalDoneBean bean = gson.fromJson(doneArray.get(i).toString(), AppraisalDoneBean.class);
                                doneList.add(bean);
                            }
                            if (getView() != null) {
                                getView().showDoneList(doneList);
                            }
                        } else {
                            if (getView() != null) {
                                getView().showEmptyView();
                            }
                        }
                    } else {
                        if (getView() != null) {
                            getView().toastMessage(msg);
                        }
                    }

                } catch (JSONException e) {
                    // A malformed body, or a failure in doneArray.get, is only printed, and the
                    // view gets no callback.
                    e.printStackTrace();
                }
            }

            // Network and server errors go through the same toastMessage path as a rejected
            // request.
            @Override
            public void onError(int code, String msg) {
                if (getView() != null) {
                    getView().toastMessage(msg);
                }
            }
        });

    }

    //加载更多
    public void loadDoneListByPage(String appraisalType, String page) {
        // The caller supplies the page as a string, for example "2" for the second page of ten; a
        // missing user again yields the empty view.
        if (user == null) {
            if (getView() != null) {
                getView().showEmptyView();
            }
            return;
        }
        appraisalModel.buildDoneRequest(user.getLc_userid(), appraisalType, page, "10")
                .execute(getLifecycle(), FragmentEvent.DESTROY, new ApiCallback<String>() {
            @Override
            public void onSuccess(String responce) {
                try {
                    JSONObject json = new JSONObject(responce);
                    boolean is_success = json.optBoolean("success", false);
                    String msg = json.optString("message", "");
                    // The list is created before the success check, but only the success branch
                    // hands it on.
                    List<AppraisalDoneBean> doneList = new ArrayList<>();
                    if (is_success) {
                        Gson gson = new Gson();
                        JSONArray doneArray = json.optJSONArray("data");
                        // The null test is part of the loop condition, so a missing data array
                        // gives an empty list instead of an exception, and that empty list is
                        // still delivered to showMoreDoneList.
                        for (int i = 0; doneArray != null && i < doneArray.length(); i++) {
                            AppraisalDoneBean bean = gson.fromJson(doneArray.get(i).toString(), AppraisalDoneBean.class);
                            doneList.add(bean);
                        }
                        if (getView() != null) {
                            // Called on every successful page load, including one with no items.
                            getView().showMoreDoneList(doneList);
                        }
                    } else {
                        if (getView() != null) {
                            getView().toastMessage(msg);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (getView() != null) {
                    getView().toastMessage(msg);
                }
            }
        });
    }
}
