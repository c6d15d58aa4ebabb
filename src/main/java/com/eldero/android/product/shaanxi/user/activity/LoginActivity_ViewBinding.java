/*
 * ButterKnife-style binder for LoginActivity. It assigns all twelve view fields from the given
 * root and clears them on unbind.
 */
package com.eldero.android.product.shaanxi.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmEditText;
import com.eldero.android.complat.widget.roundwidget.JmRoundButton;
import com.eldero.android.product.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception naming the field if the id is missing or
        // has the wrong type.
        target.backIv = Utils.findRequiredViewAsType(source, R.id.login_back_iv, "field 'backIv'", ImageView.class);
        target.grTabTv = Utils.findRequiredViewAsType(source, R.id.login_gr_tab_tv, "field 'grTabTv'", TextView.class);
        target.frTabTv = Utils.findRequiredViewAsType(source, R.id.login_fr_tab_tv, "field 'frTabTv'", TextView.class);
        // The underline views are plain View fields, so the untyped lookup is enough for them.
        target.grLine = Utils.findRequiredView(source, R.id.login_gr_line, "field 'grLine'");
        target.frLine = Utils.findRequiredView(source, R.id.login_fr_line, "field 'frLine'");
        target.nameEt = Utils.findRequiredViewAsType(source, R.id.login_name_et, "field 'nameEt'", JmEditText.class);
        target.pwdEt = Utils.findRequiredViewAsType(source, R.id.login_pwd_et, "field 'pwdEt'", JmEditText.class);
        target.hideIv = Utils.findRequiredViewAsType(source, R.id.login_pwd_hide_iv, "field 'hideIv'", ImageView.class);
        target.loginBtn = Utils.findRequiredViewAsType(source, R.id.login_btn, "field 'loginBtn'", JmRoundButton.class);
        target.loginCodeTv = Utils.findRequiredViewAsType(source, R.id.login_code_tv, "field 'loginCodeTv'", TextView.class);
        target.registerTv = Utils.findRequiredViewAsType(source, R.id.login_register_tv, "field 'registerTv'", TextView.class);
        target.forgetPwdTv = Utils.findRequiredViewAsType(source, R.id.login_forget_pwd_tv, "field 'forgetPwdTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // Unbinding twice throws instead of being ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the activity's references to the layout. Any later click
        // handler that reads these fields would then get null.
        target.backIv = null;
        target.grTabTv = null;
        target.frTabTv = null;
        target.grLine = null;
        target.frLine = null;
        target.nameEt = null;
        target.pwdEt = null;
        target.hideIv = null;
        target.loginBtn = null;
        target.loginCodeTv = null;
        target.registerTv = null;
        target.forgetPwdTv = null;
    }
}
