/*
 * Drives the login screen. Each public method sends one request through SsoRequests, hands the
 * activity lifecycle and DESTROY to execute, and reports to a LoginView. A successful password or
 * code login passes its JSON body to handleLoginResponse. That method maps the "data" object onto
 * a UserBean and starts saveUser. Only when that second bind request also succeeds is the user
 * saved through UserInfoHelper, encrypted into the local database, and announced with
 * loginSuccess. Every failure the callbacks receive ends in a toast, and each view call first
 * checks that getView() is not null.
 */
package com.eldero.android.product.shaanxi.user.presenter;

import com.google.gson.Gson;
import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.ApiCallback;
import com.eldero.android.complat.utils.CryptoUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.location.UserInfoHelper;
import com.eldero.android.product.common.DaoManager;
import com.eldero.android.product.shaanxi.user.contract.LoginContract;
import com.eldero.android.product.shaanxi.user.model.SsoRequests;
import com.eldero.android.product.shaanxi.user.model.UserBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Login Presenter
 * 处理登录逻辑
 */
public class UserLoginPresenter extends BasePresenter<LoginContract.LoginView, com.trello.rxlifecycle2.android.ActivityEvent> {

    /**
     * One SsoRequests per presenter, made in the constructor. Every request in this class goes
     * through it.
     */
    private SsoRequests model;

    public UserLoginPresenter() {
        this.model = new SsoRequests();
    }

    /**
     * 密码登录
     */
    public void loginWithPassword(String userType, String username, String password) {
        // The request is tied to the activity through getLifecycle() and ActivityEvent.DESTROY.
        // The callbacks still check getView() before every use.
        model.loginWithPassword(userType, username, password)
            .execute(getLifecycle(), com.trello.rxlifecycle2.android.ActivityEvent.DESTROY, new ApiCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // Type 1 marks a password login, so a failed response keeps the server's own
                    // message.
                    handleLoginResponse(result, 1);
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
     * 验证码登录
     */
    public void loginWithCode(String mobile, String vcode) {
        model.loginWithVcode(mobile, vcode)
            .execute(getLifecycle(), com.trello.rxlifecycle2.android.ActivityEvent.DESTROY, new ApiCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // Type 2 marks a code login. On failure, handleLoginResponse replaces the
                    // server message with a fixed text saying the phone number or SMS code is
                    // wrong.
                    handleLoginResponse(result, 2);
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
     * 发送登录验证码
     */
    public void sendLoginCode(String mobile) {
        model.sendCode(mobile)
            .execute(getLifecycle(), com.trello.rxlifecycle2.android.ActivityEvent.DESTROY, new ApiCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // A response that reaches onSuccess can still carry "success": false. In that
                    // case the server message is toasted instead of calling codeSendSuccess. A
                    // missing "success" counts as false, and a missing "message" becomes empty.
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
                        // A body that is not valid JSON is only logged, and the view is not
                        // called.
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
     * 处理登录响应
     */
    private void handleLoginResponse(String result, int type) {
        // The type decides the failure text. Take {"success":false,"message":"x"}: type 1 toasts
        // "x", while type 2 toasts the fixed wrong-number-or-code message. On success the message
        // is ignored and nothing reaches the view until saveUser finishes.
        try {
            JSONObject jsonObject = new JSONObject(result);
            boolean success = jsonObject.optBoolean("success", false);
            String msg = jsonObject.optString("message", "");
            
            if (success) {
                JSONObject dataObject = jsonObject.optJSONObject("data");
                // The "data" object is turned back into a string so Gson can map its fields onto
                // UserBean.
                UserBean userBean = new Gson().fromJson(dataObject.toString(), UserBean.class);
                // Login is not finished at this point. The bean still has to be bound on the
                // server before anything is stored or the view is told.
                saveUser(userBean);
            } else {
                if (type == 2) {
                    msg = "手机号或短信验证码错误";
                }
                if (getView() != null) {
                    getView().toastMessage(msg);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存用户信息
     */
    private void saveUser(final UserBean user) {
        // user is final because the callback fills in lc_userid and then stores this same bean.
        model.bindInspurUser(user)
            .execute(getLifecycle(), com.trello.rxlifecycle2.android.ActivityEvent.DESTROY, new ApiCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject json = new JSONObject(result);
                        boolean success = json.optBoolean("success", false);
                        String msg = json.optString("message", "");

                        if (success) {
                            // Here "data" is a plain string id, defaulting to empty. It is written
                            // into lc_userid before either save below.
                            String id = json.optString("data", "");
                            user.setLc_userid(id);

                            // The order matters. The plain bean is serialized for UserInfoHelper
                            // first, and only then does encryptAndStoreUser overwrite its fields
                            // with ciphertext in place. Swapping the two lines would put encrypted
                            // values in the UserInfoHelper copy.
                            UserInfoHelper.saveUserInfo(new Gson().toJson(user), 2);
                            encryptAndStoreUser(user);

                            if (getView() != null) {
                                getView().loginSuccess();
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
     * 加密用户信息并存储到数据库
     */
    private void encryptAndStoreUser(UserBean user) {
        // Changes the given bean rather than a copy, so after this call the caller's object holds
        // ciphertext. Seven identity fields are each encrypted with the same key and IV. A field
        // that StringUtils.isEmpty rejects is kept as it is.
        if (!StringUtils.isEmpty(user.getUserAccount())) {
            user.setUserAccount(CryptoUtils.encrypt(user.getUserAccount(), "<ENCRYPT_KEY>", "<ENCRYPT_IV>"));
        }
        if (!StringUtils.isEmpty(user.getUserName())) {
            user.setUserName(CryptoUtils.encrypt(user.getUserName(), "<ENCRYPT_KEY>", "<ENCRYPT_IV>"));
        }
        if (!StringUtils.isEmpty(user.getMobile_telephone())) {
            user.setMobile_telephone(CryptoUtils.encrypt(user.getMobile_telephone(), "<ENCRYPT_KEY>", "<ENCRYPT_IV>"));
        }
        if (!StringUtils.isEmpty(user.getCredentials_number())) {
            user.setCredentials_number(CryptoUtils.encrypt(user.getCredentials_number(), "<ENCRYPT_KEY>", "<ENCRYPT_IV>"));
        }
        if (!StringUtils.isEmpty(user.getUnit_credentials_number())) {
            user.setUnit_credentials_number(CryptoUtils.encrypt(user.getUnit_credentials_number(), "<ENCRYPT_KEY>", "<ENCRYPT_IV>"));
        }
        if (!StringUtils.isEmpty(user.getOperator_name())) {
            user.setOperator_name(CryptoUtils.encrypt(user.getOperator_name(), "<ENCRYPT_KEY>", "<ENCRYPT_IV>"));
        }
        if (!StringUtils.isEmpty(user.getOperatore_credentials_number())) {
            user.setOperatore_credentials_number(
                CryptoUtils.encrypt(user.getOperatore_credentials_number(), "<ENCRYPT_KEY>", "<ENCRYPT_IV>")
            );
        }

        // insertOrReplace overwrites an existing row with the same key, so logging in again does
        // not add a duplicate user row.
        DaoManager.getInstance().getUserDao().insertOrReplace(user);
    }
}
