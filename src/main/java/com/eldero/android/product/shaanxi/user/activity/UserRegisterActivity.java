/*
 * Registers a new user from a form with ID number, real name, password and confirmation, phone,
 * SMS code and an agreement checkbox. Pressing register runs checkInput, shows a loading dialog,
 * disables the button and asks the presenter to check the SMS code. codeCheckSuccess then reads
 * the form again and calls registerUser. Both toastMessage and registerSuccess close the loading
 * dialog and re-enable the button, so each request is expected to end in one of them. The
 * send-code button starts the same 60-second countdown used on the password update screen.
 */
package com.eldero.android.product.shaanxi.user.activity;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.ClickUtils;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.complat.widget.dialog.JmTipDialog;
import com.eldero.android.complat.widget.roundwidget.JmRoundButton;
import com.eldero.android.product.R;
import com.eldero.android.product.common.CountdownTimer;
import com.eldero.android.product.shaanxi.user.presenter.UserRegisterPresenter;
import com.eldero.android.product.shaanxi.user.contract.RegisterContract;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class UserRegisterActivity extends BaseActivity<UserRegisterPresenter> implements RegisterContract.RegisterView {

    @BindView(R.id.register_topbar)
    JmTopBar mJmTopBar;
    @BindView(R.id.register_phone_et)
    EditText phoneEt;
    @BindView(R.id.register_code_et)
    EditText codeEt;
    @BindView(R.id.register_send_code_tv)
    TextView sendCodeTv;
    @BindView(R.id.register_cd_number_et)
    EditText cdNumberEt;
    @BindView(R.id.register_name_et)
    EditText nameEt;
    @BindView(R.id.register_pwd_et)
    EditText pwdEt;
    @BindView(R.id.register_confirm_pwd_et)
    EditText confirmPwdEt;
    @BindView(R.id.register_btn)
    JmRoundButton registerBtn;
    @BindView(R.id.register_agreement_tv)
    TextView agreementTv;
    @BindView(R.id.register_agreement_cb)
    AppCompatCheckBox agreementCb;

    /**
     * Created anew on each register press that passes validation, and kept so toastMessage or
     * registerSuccess can dismiss it.
     */
    private JmTipDialog loadingDialog;

    @Override
    protected void initView() {
        mJmTopBar.setOnLeftClickListener(this::onBackPressed);
        sendCodeTv.setOnClickListener(this::onSendCodeClick);
        registerBtn.setOnClickListener(this::onRegisterClick);
        agreementTv.setOnClickListener(this::onAgreementClick);
    }

    private void onAgreementClick(View view) {
        AgreementActivity.intent(this,1);
    }

    @Override
    public Resources getResources() {
        // Every resource lookup made through this activity returns the result of
        // ScreenUtils.adaptWidth, called with 375 as its width argument.
        return ScreenUtils.adaptWidth(super.getResources(), 375);
    }

    private void onSendCodeClick(View view) {
        // Quick repeat taps are ignored; the phone checks here are the same as the phone checks in
        // checkInput.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }

        String phoneNumber = phoneEt.getText().toString();
        if (StringUtils.isEmpty(phoneNumber)) {
            ToastUtils.showShort("请输入手机号");
            return;
        }

        if (!StringUtils.isMobile(phoneNumber)) {
            ToastUtils.showShort("输入手机号格式不正确");
            return;
        }

        presenter.sendRegisterCode(phoneNumber);
    }

    private void onRegisterClick(View view) {
        // Guarded against quick repeat taps; once validation passes, the button is also disabled
        // until a result comes back.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }

        String cdNumber = cdNumberEt.getText().toString();
        String name = nameEt.getText().toString();
        String pwd = pwdEt.getText().toString();
        String confirmPwd = confirmPwdEt.getText().toString();
        String phone = phoneEt.getText().toString();
        String code = codeEt.getText().toString();

        // Only the SMS code check is requested here; the registration itself waits until
        // codeCheckSuccess is called.
        if (checkInput(cdNumber, name, pwd, confirmPwd, phone, code)) {
            // icon type 1: loading
            loadingDialog = new JmTipDialog.Builder(this).setMessage("正在注册").setIconType(1).create();
            loadingDialog.show();
            registerBtn.setEnabled(false);
            presenter.checkRegisterCode(phone, code);
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.shaanxi_user_register_activity;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void setPresenter() {
        presenter = new UserRegisterPresenter();
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void toastMessage(String message) {
        // Failure path: closes the dialog if one was shown and re-enables the button so the user
        // can retry; an empty message falls back to a generic failure text.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        registerBtn.setEnabled(true);
        ToastUtils.showShort(StringUtils.isEmpty(message) ? "注册失败" : message);
    }

    @Override
    public void registerSuccess(String message) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        registerBtn.setEnabled(true);
        // A message containing this phrase means the registration is pending identity
        // verification, so a dialog explains the wait and its confirm button leaves the screen.
        // Any other message is toasted, with a default success text if it is empty, and the screen
        // closes at once.
        if (message.contains("正在实名认证中")) {
            new AlertDialog.Builder(this).setMessage("注册信息已提交，请耐心等待后台审核，注意查收短信").setPositiveButton("确定", this::onDialogConfirm).show();
        } else {
            ToastUtils.showShort(StringUtils.isEmpty(message) ? "注册成功" : message);
            onBackPressed();
        }
    }

    private void onDialogConfirm(DialogInterface dialog, int which) {
        dialog.dismiss();
        onBackPressed();
    }

    @Override
    public void codeSendSuccess() {
        ToastUtils.showShort("发送成功，请注意查收");
        // Re-enabled in onComplete once the countdown finishes.
        sendCodeTv.setEnabled(false);
        CountdownTimer.countdown(60)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .doOnSubscribe(this::onCountdownSubscribe)
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Integer integer) {
                        updateCountdown(integer);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        sendCodeTv.setText(R.string.user_code_send);
                        sendCodeTv.setEnabled(true);
                    }

                    private void updateCountdown(Integer leftCount) {
                        sendCodeTv.setText(String.format(getString(R.string.user_code_countdown), leftCount));
                    }
                });
    }

    /**
     * Shows 60 at subscription time to match CountdownTimer.countdown(60).
     */
    private void onCountdownSubscribe(Disposable d) throws Exception {
        sendCodeTv.setText(String.format(getString(R.string.user_code_countdown), 60));
    }

    @Override
    public void codeCheckSuccess() {
        // Reads the form fields again rather than reusing the values checkInput saw, so it uses
        // what they hold at this moment. The confirmation and SMS code are not passed to
        // registerUser, and two of its arguments are empty strings.
        String cdNumber = cdNumberEt.getText().toString();
        String name = nameEt.getText().toString();
        String pwd = pwdEt.getText().toString();
        String phone = phoneEt.getText().toString();
        presenter.registerUser("", name, pwd, cdNumber, phone, "");
    }

    private boolean checkInput(String cdNumber, String name, String pwd, String confirmPwd, String phone, String code) {
        // Checks run in form order and stop at the first failure, showing only that toast. For
        // example, with an empty name and mismatched passwords, only the name prompt appears. The
        // agreement checkbox comes last, so every field error is reported before it.
        if (StringUtils.isEmpty(cdNumber)) {
            ToastUtils.showShort("请输入身份证号码");
            return false;
        }
        if (!StringUtils.isIdCard(cdNumber)) {
            ToastUtils.showShort("输入身份证号码格式不正确");
            return false;
        }
        if (StringUtils.isEmpty(name)) {
            ToastUtils.showShort("请输入真实姓名");
            return false;
        }
        if (StringUtils.isEmpty(pwd)) {
            ToastUtils.showShort("请输入登录密码");
            return false;
        }
        if (StringUtils.isEmpty(confirmPwd)) {
            ToastUtils.showShort("请输入确认密码");
            return false;
        }
        if (!confirmPwd.equals(pwd)) {
            ToastUtils.showShort("两次输入的密码不一致");
            return false;
        }
        if (StringUtils.isEmpty(phone)) {
            ToastUtils.showShort("请输入手机号");
            return false;
        }
        if (!StringUtils.isMobile(phone)) {
            ToastUtils.showShort("输入手机号格式不正确");
            return false;
        }
        if (StringUtils.isEmpty(code)) {
            ToastUtils.showShort("请输入短信验证码");
            return false;
        }
        if (!agreementCb.isChecked()) {
            ToastUtils.showShort("请先阅读并同意协议");
            return false;
        }
        return true;
    }
}
