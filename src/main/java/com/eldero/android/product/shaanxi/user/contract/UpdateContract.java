/*
 * Declares the callbacks a password-change screen gets: code sent and password updated.
 */
package com.eldero.android.product.shaanxi.user.contract;

import com.eldero.android.complat.base.BaseView;

/**
 * 更改密码接口回调
 */
public class UpdateContract {
    public interface UpdateView extends BaseView {
        //验证码发送成功
        void codeSendSuccess();

        // 更改密码成功
        void updateSuccess();
    }
}
