/*
 * Declares the extra callbacks a login screen gets from its presenter: code sent and login
 * succeeded.
 */
package com.eldero.android.product.shaanxi.user.contract;

import com.eldero.android.complat.base.BaseView;

/**
 * 用户登录接口回调
 */
public class LoginContract {
    public interface LoginView extends BaseView {
        //发送验证码成功
        void codeSendSuccess();

        //登录成功
        void loginSuccess();
    }
}
