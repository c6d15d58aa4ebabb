/*
 * Handles the register screen's server calls through SsoRequests: registering a person,
 * registering an organization, and sending and checking an SMS code. Each reply is parsed as JSON
 * and sent to a RegisterView as either a success callback or a toast, with getView() checked
 * before every call. The two register calls read different reply shapes. registerUser needs
 * "result" to equal "true" and shows "msg", while registerUserWithCheck also accepts "success" and
 * prefers "message" over "msg". The presenter enforces no call order, so checking a code before
 * registering is left to the view.
 */
package com.eldero.android.product.shaanxi.user.presenter;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.ApiCallback;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.product.shaanxi.user.contract.RegisterContract;
import com.eldero.android.product.shaanxi.user.model.SsoRequests;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * User Register Presenter
 * 处理注册逻辑
 */
public class UserRegisterPresenter extends BasePresenter<RegisterContract.RegisterView, com.trello.rxlifecycle2.android.ActivityEvent> {

    /**
     * Made once in the constructor and used by every request here. Each request is tied to the
     * activity's DESTROY event.
     */
    private SsoRequests model;

    public UserRegisterPresenter() {
        this.model = new SsoRequests();
    }

    /**
     * 注册用户
     */
    public void registerUser(String userAccount, String username, String password, String credentialsNumber,
                           String mobile, String email) {
        // If the body fails to parse, the user gets a generic failure toast, whereas the code
        // calls below only log such errors.
        model.registerUser(userAccount, username, password, credentialsNumber, mobile, email)
            .execute(getLifecycle(), com.trello.rxlifecycle2.android.ActivityEvent.DESTROY, new ApiCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject json = new JSONObject(result);
                        String msg = json.optString("msg", "");
                        // optString turns a JSON boolean true into "true", so both {"result":true}
                        // and {"result":"true"} count as success. A missing key defaults to
                        // "false".
                        String registerResult = json.optString("result", "false");
                        
                        if ("true".equals(registerResult)) {
                            if (getView() != null) {
                                // msg may be empty here, and it is passed to registerSuccess
                                // unchanged.
                                getView().registerSuccess(msg);
                            }
                        } else {
                            if (getView() != null) {
                                getView().toastMessage(msg);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (getView() != null) {
                            // The fixed text means "registration failed"; it is shown whenever the
                            // body is not valid JSON.
                            getView().toastMessage("注册失败");
                        }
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
     * 注册用户（带验证）
     */
    public void registerUserWithCheck(String unitAccount, String unitName, String password,
                                    String corpType, String unitCredentialsNumber, String operatorName,
                                    String operatorCredentialsNumber, String mobile) {
        // Sends organization fields (unit account, name, type and credentials, operator name and
        // credentials, mobile) through registerOrg. The reply may use either the
        // "success"/"message" shape or the "result"/"msg" shape.
        model.registerOrg(unitAccount, unitName, password, corpType, 
                         unitCredentialsNumber, operatorName, operatorCredentialsNumber, mobile)
            .execute(getLifecycle(), com.trello.rxlifecycle2.android.ActivityEvent.DESTROY, new ApiCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject json = new JSONObject(result);
                        String message = json.optString("message", "");
                        boolean success = json.optBoolean("success", false);
                        String msg = json.optString("msg", "");
                        String registerResult = json.optString("result", "false");
                        
                        // Either flag is enough. For example,
                        // {"success":false,"result":"true","msg":"ok"} counts as success and calls
                        // registerSuccess("ok").
                        if (success || "true".equals(registerResult)) {
                            if (getView() != null) {
                                // "message" wins over "msg". If both are empty, neither
                                // registerSuccess nor a toast is called, in both the success and
                                // failure branches.
                                if (!StringUtils.isEmpty(message)) {
                                    getView().registerSuccess(message);
                                } else if (!StringUtils.isEmpty(msg)) {
                                    getView().registerSuccess(msg);
                                }
                            }
                        } else {
                            if (getView() != null) {
                                if (!StringUtils.isEmpty(message)) {
                                    getView().toastMessage(message);
                                } else if (!StringUtils.isEmpty(msg)) {
                                    getView().toastMessage(msg);
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (getView() != null) {
                            getView().toastMessage("注册失败");
                        }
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
     * 发送注册验证码
     */
    public void sendRegisterCode(String mobile) {
        // Only "success": true leads to codeSendSuccess, and a missing key counts as false. A body
        // that is not JSON is logged without telling the view.
        model.sendCode(mobile)
            .execute(getLifecycle(), com.trello.rxlifecycle2.android.ActivityEvent.DESTROY, new ApiCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String msg = jsonObject.optString("message", "");
                        boolean success = jsonObject.optBoolean("success", false);
                        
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

    /**
     * 验证注册验证码
     */
    public void checkRegisterCode(final String mobile, final String code) {
        // The view hears codeCheckSuccess only for "success": true. Any other reply toasts the
        // server's "message", which may be empty.
        model.checkCode(mobile, code)
            .execute(getLifecycle(), com.trello.rxlifecycle2.android.ActivityEvent.DESTROY, new ApiCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String msg = jsonObject.optString("message", "");
                        boolean success = jsonObject.optBoolean("success", false);

                        if (success) {
                            if (getView() != null) {
                                getView().codeCheckSuccess();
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
