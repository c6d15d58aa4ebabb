/*
 * Drives the complaint submit screen. It fetches the handling department for a service item and
 * sends a filled-in complaint on behalf of the signed-in user. Both requests are subscribed with
 * the activity lifecycle and ActivityEvent.DESTROY, and each reply is a JSON string whose success
 * flag decides what the view is told. Results reach the view only while getView returns non-null.
 * The department code and name that the view receives from loadDeptInfo are the kind of values
 * submitComplain takes as arguments.
 */
package com.eldero.android.product.shaanxi.complain.presenter;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.ApiCallback;
import com.eldero.android.product.shaanxi.complain.ComplainApi;
import com.eldero.android.product.shaanxi.complain.ComplainTodoBean;
import com.eldero.android.product.shaanxi.complain.contract.ComplainSubmitContract;
import com.eldero.android.product.shaanxi.user.model.SsoRequests;
import com.eldero.android.product.shaanxi.user.model.UserBean;
import com.eldero.android.product.shaanxi.work.model.WorkModel;
import com.trello.rxlifecycle2.android.ActivityEvent;

import org.json.JSONException;
import org.json.JSONObject;

public class ComplainSubmitPresenter extends BasePresenter<ComplainSubmitContract.SubmitView, ActivityEvent> {

    private WorkModel workModel = new WorkModel();
    private ComplainApi api = new ComplainApi();
    private SsoRequests ssoRequests = new SsoRequests();

    public void loadDeptInfo(String itemCode) {
        workModel.queryItemDetail(itemCode).subscribe(getLifecycle(), ActivityEvent.DESTROY, new ApiCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    // Unless success is true and a data object is present, the view is not called
                    // at all.
                    if (object.optBoolean("success", false)) {
                        JSONObject data = object.optJSONObject("data");
                        if (null != data) {
                            JSONObject itemBasicInfo = data.optJSONObject("itemBasicInfo");
                            // Missing ORG_CODE or ORG_NAME keys fall back to empty strings, so the
                            // view can receive empty department values.
                            String deptCode = itemBasicInfo.optString("ORG_CODE", "");
                            String deptName = itemBasicInfo.optString("ORG_NAME", "");
                            if (getView() != null) {
                                getView().setDeptInfo(deptCode, deptName);
                            }
                        }
                    }
                } catch (JSONException e) {
                    // A reply that is not valid JSON is only logged; the view gets no callback.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    public void submitComplain(String title, String content, ComplainTodoBean bean, String deptCode, String deptName) {
        UserBean user = ssoRequests.getCurrentUser();
        // Without a signed-in user nothing is sent and the view gets no callback.
        if (user == null) {
            return;
        }
        // Identity and contact fields come from the current user and the item fields from the
        // chosen bean, which must be non-null. Note that deptName is passed before deptCode here,
        // the reverse of this method's own parameter order.
        api.buildSubmitRequest(user.getLc_userid(), user.getUserNameDecrypt(), user.getMobile_telephoneDecrypt(),
                user.getEmail(), title, content, deptName, deptCode, bean.getSBLSH(), bean.getSXMC(),
                bean.getSXBM(), bean.getSXID())
                .subscribe(getLifecycle(), ActivityEvent.DESTROY, new ApiCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject object = new JSONObject(result);
                            boolean success = object.optBoolean("success", false);
                            String message = object.optString("message", "");
                            // On failure the server's message, or an empty string when the reply
                            // has none, is shown to the user through toastMessage.
                            if (success) {
                                if (getView() != null) {
                                    getView().submitSuccess();
                                }
                            } else {
                                if (getView() != null) {
                                    getView().toastMessage(message);
                                }
                            }
                        } catch (JSONException e) {
                            // Unparseable replies are only logged, so neither submitSuccess nor
                            // toastMessage is called.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Request-level errors pass the callback's message straight to the view.
                        if (getView() != null) {
                            getView().toastMessage(msg);
                        }
                    }
                });
    }
}
