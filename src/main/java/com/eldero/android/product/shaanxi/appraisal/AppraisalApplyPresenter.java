/*
 * Drives the appraisal submission screen. It looks up the department name for an item and posts
 * the user's four star scores and written text, reporting each outcome to the attached
 * AppraisalApplyView. Both requests use the shared execute(lifecycle, ActivityEvent.DESTROY,
 * callback) call, which ties them to the activity's DESTROY event. The signed-in user is read once
 * when the presenter is built, and only submitAppraisal needs it. Each response is parsed as JSON
 * with a boolean "success" flag; a body that fails to parse is only printed.
 */
package com.eldero.android.product.shaanxi.appraisal;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.ApiCallback;
import com.eldero.android.product.shaanxi.appraisal.model.AppraisalApi;
import com.eldero.android.product.shaanxi.appraisal.model.AppraisalTodoBean;
import com.eldero.android.product.shaanxi.user.model.SsoRequests;
import com.eldero.android.product.shaanxi.user.model.UserBean;
import com.eldero.android.product.shaanxi.work.model.WorkModel;
import com.trello.rxlifecycle2.android.ActivityEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * describers:发起评价
 */
public class AppraisalApplyPresenter extends BasePresenter<AppraisalContract.AppraisalApplyView, ActivityEvent> {
    /**
     * Client for the appraisal endpoints; only buildApplyRequest is used here.
     */
    private AppraisalApi appraisalModel = new AppraisalApi();
    private WorkModel workModel = new WorkModel();
    /**
     * Read once at construction. When it is null, submitAppraisal shows the empty view and sends
     * nothing.
     */
    private UserBean user = new SsoRequests().getCurrentUser();

    //加载部门名称
    public void loadDeptName(String inner_code) {
        // queryItemDetail is keyed by the item code passed in, and the department name is read
        // from data.itemBasicInfo.ORG_NAME.
        workModel.queryItemDetail(inner_code).execute(getLifecycle(), ActivityEvent.DESTROY, new ApiCallback<String>() {
            @Override
            public void onSuccess(String responce) {
                try {
                    JSONObject json = new JSONObject(responce);
                    // A response without success true is ignored, so the view's department name
                    // stays as it was.
                    if (json.optBoolean("success", false)) {
                        JSONObject data = json.optJSONObject("data");
                        if (data != null && data.optJSONObject("itemBasicInfo") != null) {
                            // optString falls back to "" when ORG_NAME is missing, so the view can
                            // receive an empty string.
                            String org = data.optJSONObject("itemBasicInfo").optString("ORG_NAME", "");
                            // The view may detach while the request is in flight, which is why
                            // every view call is guarded by a null check.
                            if (getView() != null) {
                                getView().setDeptName(org);
                            }

                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    //评价
    public void submitAppraisal(AppraisalTodoBean bean,
                                String deptName, String apply_type,
                                String description,
                                String overall_score,
                                String quality_score,
                                String time_score,
                                String major_score) {
        // A missing user stops the submission before any request is built.
        if (user == null) {
            if (getView() != null) {
                getView().showEmptyView();
            }
            return;
        }
        appraisalModel.buildApplyRequest(user.getLc_userid(),
                bean, deptName, apply_type, description,
                overall_score, quality_score, time_score, major_score).execute(getLifecycle(), ActivityEvent.DESTROY, new ApiCallback<String>() {
            @Override
            public void onSuccess(String responce) {
                try {
                    JSONObject json = new JSONObject(responce);
                    // message defaults to "", which the activity's toastMessage does not display.
                    String msg = json.optString("message", "");
                    boolean is_success = json.optBoolean("success", false);
                    // On success the view decides what happens next; AppraisalApplyActivity closes
                    // itself.
                    if (is_success) {
                        if (getView() != null) {
                            getView().applySuccess();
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

            // A transport failure is shown the same way as a rejected submission, as a toast of
            // msg.
            @Override
            public void onError(int code, String msg) {
                if (getView() != null) {
                    getView().toastMessage(msg);
                }
            }
        });
    }
}
