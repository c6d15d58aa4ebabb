/*
 * Declares the callbacks a registration screen gets from its presenter: code checked, code sent,
 * and registered with a message.
 */
package com.eldero.android.product.shaanxi.user.contract;

import com.eldero.android.complat.base.BaseView;

/**
 * 用户注册接口回调
 */
public class RegisterContract {
    public interface RegisterView extends BaseView {
        //验证码验证完成
        void codeCheckSuccess();

        //验证码发送成功
        void codeSendSuccess();

        // 注册成功
        void registerSuccess(String message);
    }
}
