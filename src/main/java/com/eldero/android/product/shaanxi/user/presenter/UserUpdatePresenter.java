/*
 * Runs the account update screen. updateUser sends the old and new password, the mobile number and
 * an SMS code through SsoRequests.updatePassword, and sendUpdateCode requests that code. Both
 * requests are tied to the activity's DESTROY event. Both read "success" and "message" from a JSON
 * reply and report to an UpdateView after checking that getView() is not null.
 */
package com.eldero.android.product.shaanxi.user.presenter;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.ApiCallback;
import com.eldero.android.product.shaanxi.user.contract.UpdateContract;
import com.eldero.android.product.shaanxi.user.model.SsoRequests;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * User Update Presenter
 * 用户修改流程的P层
 */
public class UserUpdatePresenter extends BasePresenter<UpdateContract.UpdateView, com.trello.rxlifecycle2.android.ActivityEvent> {

    /**
     * Made once in the constructor and shared by both requests.
     */
    private SsoRequests model;

    public UserUpdatePresenter() {
        this.model = new SsoRequests();
    }

    /**
     * 更新用户信息
     */
    public void updateUser(String userType, String type, String username,
                          String newPassword, String oldPassword, String mobile, String vcode) {
        // All seven values are passed straight on. Which of them the server uses depends on
        // userType and type, which this method does not check.
        model.updatePassword(userType, type, username, newPassword, oldPassword, mobile, vcode)
            .execute(getLifecycle(), com.trello.rxlifecycle2.android.ActivityEvent.DESTROY, new ApiCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject json = new JSONObject(result);
                        String msg = json.optString("message", "");
                        boolean success = json.optBoolean("success", false);

                        // Unlike the other calls, the server message is toasted on success too,
                        // right after updateSuccess. For example,
                        // {"success":true,"message":"done"} calls updateSuccess and then toasts
                        // "done", while "success": false only toasts. A body that is not JSON
                        // reaches neither call.
                        if(getView() != null) {
                            if (success) {
                                getView().updateSuccess();
                            }
                            getView().toastMessage(msg);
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

    /**
     * 发送更新方式验证码
     */
    public void sendUpdateCode(String mobile) {
        // Works the same way as the login and register code requests. codeSendSuccess is called
        // only for "success": true, other replies toast "message", and parse errors are just
        // logged.
        model.sendCode(mobile)
            .execute(getLifecycle(), com.trello.rxlifecycle2.android.ActivityEvent.DESTROY, new ApiCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject json = new JSONObject(result);
                        String msg = json.optString("message", "");
                        boolean success = json.optBoolean("success", false);

                        if (success) {
                            if (getView() != null) {
                                getView().codeSendSuccess();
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
