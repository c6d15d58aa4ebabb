/*
 * Password login screen with a personal tab and a legal-person tab. The selected state of grTabTv
 * is the only record of which tab is active. That state decides the login type, the register
 * target, the type sent to the password page and whether SMS login is offered. A login click
 * validates input, shows a loading dialog and calls the presenter. The presenter answers through
 * toastMessage or loginSuccess. On success a "loginSuccess" event carrying from is posted on
 * RxBus. This activity subscribes to that same event and finishes itself, so a success posted by
 * the SMS login page also closes it.
 */
package com.eldero.android.product.shaanxi.user.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.AdaptScreenUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.JmEditText;
import com.eldero.android.complat.widget.dialog.JmTipDialog;
import com.eldero.android.complat.widget.roundwidget.JmRoundButton;
import com.eldero.android.product.R;
import com.eldero.android.product.common.RxBus;
import com.eldero.android.product.common.RxEvent;
import com.eldero.android.product.shaanxi.user.contract.LoginContract;
import com.eldero.android.product.shaanxi.user.presenter.UserLoginPresenter;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class LoginActivity extends BaseActivity<UserLoginPresenter> implements LoginContract.LoginView {
    @BindView(R.id.login_back_iv)
    ImageView backIv;

    @BindView(R.id.login_gr_tab_tv)
    TextView grTabTv;

    @BindView(R.id.login_fr_tab_tv)
    TextView frTabTv;

    @BindView(R.id.login_gr_line)
    View grLine;

    @BindView(R.id.login_fr_line)
    View frLine;

    @BindView(R.id.login_name_et)
    JmEditText nameEt;

    @BindView(R.id.login_pwd_et)
    JmEditText pwdEt;

    @BindView(R.id.login_pwd_hide_iv)
    ImageView hideIv;

    @BindView(R.id.login_btn)
    JmRoundButton loginBtn;

    @BindView(R.id.login_code_tv)
    TextView loginCodeTv;

    @BindView(R.id.login_register_tv)
    TextView registerTv;

    @BindView(R.id.login_forget_pwd_tv)
    TextView forgetPwdTv;

    /**
     * Read from the launch intent. It is forwarded to LoginCodeActivity and sent as the payload of
     * the loginSuccess event.
     */
    private String from;
    /**
     * A new dialog is created on each valid login click. It is dismissed by toastMessage or
     * loginSuccess, whichever the presenter calls.
     */
    private JmTipDialog loadingDialog;

    public static void start(Context context, String from) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    /**
     * Every resource lookup, and so every dimension, goes through AdaptScreenUtils.adaptHeight
     * with a base of 667.
     */
    @Override
    public Resources getResources() {
        //设计图是667的
        return AdaptScreenUtils.adaptHeight(super.getResources(), 667);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.shaanxi_login_activity;
    }

    @Override
    public void setPresenter() {
        presenter = new UserLoginPresenter();
    }

    @Override
    protected void initView() {
        backIv.setOnClickListener(this::onBackClick);
        // Starts on the personal tab, matching the default hint and the visible SMS-login link.
        grTabTv.setSelected(true);
        frTabTv.setSelected(false);
        grTabTv.setOnClickListener(this::onGrTabClick);
        frTabTv.setOnClickListener(this::onFrTabClick);
        hideIv.setOnClickListener(this::onTogglePwdClick);
        loginBtn.setOnClickListener(this::onLoginClick);
        loginCodeTv.setOnClickListener(this::onLoginCodeClick);
        registerTv.setOnClickListener(this::onRegisterClick);
        forgetPwdTv.setOnClickListener(this::onForgetPwdClick);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initData() {
        if (getIntent() != null) {
            from = getIntent().getStringExtra("from");
        }
        // The subscription lasts until DESTROY. It fires for this page's own success post and for
        // posts from other pages.
        RxBus.getInstance().observe("loginSuccess")
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(this::onLoginEvent);
    }

    // 返回上一页面
    private void onBackClick(View view) {
        onBackPressed();
    }

    // 个人登录tab
    private void onGrTabClick(View view) {
        // Re-tapping the active tab is a no-op.
        if (grTabTv.isSelected()) {
            return;
        }
        grTabTv.setSelected(true);
        frTabTv.setSelected(false);
        grLine.setVisibility(View.VISIBLE);
        frLine.setVisibility(View.INVISIBLE);
        loginCodeTv.setVisibility(View.VISIBLE);
        nameEt.setHint("用户名/手机号/身份证");
    }

    // 法人登录tab
    private void onFrTabClick(View view) {
        if (frTabTv.isSelected()) {
            return;
        }
        grTabTv.setSelected(false);
        frTabTv.setSelected(true);
        grLine.setVisibility(View.INVISIBLE);
        frLine.setVisibility(View.VISIBLE);
        // GONE, not INVISIBLE, so the SMS-login link also gives up its layout space on the
        // legal-person tab.
        loginCodeTv.setVisibility(View.GONE);
        nameEt.setHint("法人账号/信用代码");
    }

    // 切换密码明文or暗文
    private void onTogglePwdClick(View view) {
        // hideIv's selected flag means the password is currently shown in plain text.
        if (hideIv.isSelected()) {
            hideIv.setSelected(false);
            hideIv.setImageResource(R.drawable.login_pwd_hide_icon);
            // 隐藏密码
            pwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            hideIv.setSelected(true);
            hideIv.setImageResource(R.drawable.login_pwd_show_icon);
            // 显示密码
            pwdEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        // Changing the transformation method resets the cursor, so it is moved back to the end of
        // the text.
        pwdEt.postInvalidate();
        //切换后将EditText光标置于末尾
        Spannable spanText = pwdEt.getText();
        if (spanText != null) {
            Selection.setSelection(spanText, spanText.length());
        }
    }

    // 登录
    private void onLoginClick(View view) {
        // The login type is "0" for the personal tab and "1" for the legal-person tab.
        // onForgetPwdClick uses the same mapping.
        String logintype = "";
        if (grTabTv.isSelected()) {
            // 个人
            logintype = "0";
        } else {
            // 法人
            logintype = "1";
        }
        String username = nameEt.getText().toString();
        String userpwd = pwdEt.getText().toString();
        // The account is checked before the password, so only one toast appears at a time.
        if (StringUtils.isEmpty(username)) {
            ToastUtils.showShort("请输入账号");
            return;
        }
        if (StringUtils.isEmpty(userpwd)) {
            ToastUtils.showShort("请输入密码");
            return;
        }
        // The loading dialog is shown before the presenter call, and one of the two callbacks must
        // dismiss it.
        JmTipDialog.Builder builder = new JmTipDialog.Builder(this);
        builder.setMessage("正在登录");
        builder.setIconType(1);
        loadingDialog = builder.create();
        loadingDialog.show();
        presenter.loginWithPassword(logintype, username, userpwd);
    }

    // 验证码登录
    private void onLoginCodeClick(View view) {
        LoginCodeActivity.start(this, from);
    }

    // 注册
    private void onRegisterClick(View view) {
        // The personal tab opens user registration; the legal-person tab opens organisation
        // registration.
        if (grTabTv.isSelected()) {
            Intent intent = new Intent(this, UserRegisterActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, OrgRegisterActivity.class);
            startActivity(intent);
        }
    }

    // 修改密码
    private void onForgetPwdClick(View view) {
        String logintype = "";
        if (grTabTv.isSelected()) {
            // 个人
            logintype = "0";
        } else {
            // 法人
            logintype = "1";
        }
        PasswordUpdateActivity.intentActivity(this, logintype);

    }

    @Override
    public void toastMessage(String message) {
        // The dialog is dismissed even when the message is empty, so the presenter can end loading
        // without showing a toast.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (!StringUtils.isEmpty(message)) {
            ToastUtils.showShort(message);
        }
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void loginSuccess() {
        // 广播通知登录成功
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // This does not call finish directly. The page closes when its own subscription receives
        // this event in onLoginEvent.
        RxBus.getInstance().post("loginSuccess", from);
    }

    // 登录成功事件（其他页面通知登录成功，关闭登录页）
    private void onLoginEvent(RxEvent event) throws Exception {
        // RESULT_OK lets a caller that started this page for a result know that login succeeded.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void codeSendSuccess() {

    }
}
