/*
 * Phone and SMS-code login screen. Sending a code validates the phone number and calls the
 * presenter. codeSendSuccess disables the send button and runs a 60-second countdown on it.
 * Logging in validates the phone number and the code, shows a loading dialog and calls the
 * presenter. On loginSuccess it posts "loginSuccess" with from and then "loginFinish" on RxBus,
 * and finishes with RESULT_OK. LoginActivity listens for "loginSuccess" and closes as well.
 */
package com.eldero.android.product.shaanxi.user.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.FastClickUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.JmEditText;
import com.eldero.android.complat.widget.dialog.JmTipDialog;
import com.eldero.android.complat.widget.roundwidget.JmRoundButton;
import com.eldero.android.product.R;
import com.eldero.android.product.common.CountdownTimer;
import com.eldero.android.product.common.RxBus;
import com.eldero.android.product.shaanxi.user.contract.LoginContract;
import com.eldero.android.product.shaanxi.user.presenter.UserLoginPresenter;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 验证码登录页面
 */
public class LoginCodeActivity extends BaseActivity<UserLoginPresenter> implements LoginContract.LoginView {
    @BindView(R.id.login_back_iv)
    ImageView backIv;

    @BindView(R.id.login_name_et)
    JmEditText nameEt;

    @BindView(R.id.login_send_code_tv)
    TextView sendCodeTv;

    @BindView(R.id.login_code_et)
    JmEditText codeEt;

    @BindView(R.id.login_btn)
    JmRoundButton loginBtn;

    /**
     * Taken from the launch intent and sent back unchanged as the payload of the loginSuccess
     * event.
     */
    private String from;
    private JmTipDialog loadingDialog;

    public static void start(Context context, String from) {
        Intent intent = new Intent(context, LoginCodeActivity.class);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.shaanxi_login_code_activity;
    }

    @Override
    public void setPresenter() {
        presenter = new UserLoginPresenter();
    }


    @Override
    protected void initView() {
        backIv.setOnClickListener(this::onBackClick);
        sendCodeTv.setOnClickListener(this::onSendCodeClick);
        loginBtn.setOnClickListener(this::onLoginClick);
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            from = getIntent().getStringExtra("from");
        }
    }

    // 返回
    private void onBackClick(View view) {
        onBackPressed();
    }

    // 发送验证码
    private void onSendCodeClick(View view) {
        // Rapid repeated taps are ignored, so one burst of taps asks for at most one code.
        if (FastClickUtils.isFastClick()) {
            return;
        }
        String phone = nameEt.getText().toString();
        // checkPhone shows its own toast when it fails, so nothing more is done here.
        if (checkPhone(phone)) {
            presenter.sendLoginCode(phone);
        }
    }

    // 验证码登录
    private void onLoginClick(View view) {
        if (FastClickUtils.isFastClick()) {
            return;
        }
        String phone = nameEt.getText().toString();
        String code = codeEt.getText().toString();
        // The phone number is checked before the code, so an empty number is reported first.
        if (!checkPhone(phone)) {
            return;
        }
        if (StringUtils.isEmpty(code)) {
            ToastUtils.showShort("请输入验证码");
            return;
        }
        // The dialog is dismissed by toastMessage on failure or by loginSuccess.
        JmTipDialog.Builder builder = new JmTipDialog.Builder(this);
        builder.setMessage("正在登录");
        builder.setIconType(1);
        loadingDialog = builder.create();
        loadingDialog.show();
        presenter.loginWithCode(phone, code);
    }

    // 检查手机号
    private boolean checkPhone(String phone) {
        // An empty number and a badly formatted number get different toasts. StringUtils.isMobile
        // decides the format.
        if (StringUtils.isEmpty(phone)) {
            ToastUtils.showShort("请输入手机号");
            return false;
        }
        if (!StringUtils.isMobile(phone)) {
            ToastUtils.showShort("输入手机号格式不正确");
            return false;
        }
        return true;
    }

    @Override
    public void toastMessage(String message) {
        // The dialog is dismissed even when the message is empty, which ends loading silently.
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
        // LoginActivity's subscriber to this event finishes that page too, so the login flow
        // closes as a whole.
        RxBus.getInstance().post("loginSuccess", from);
        // 关闭
        RxBus.getInstance().post("loginFinish", "");
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void codeSendSuccess() {
        ToastUtils.showShort("发送成功，请注意查收");
        // The button stays disabled until the countdown completes.
        sendCodeTv.setEnabled(false);
        // The countdown stream is bound to DESTROY, so it ends with the activity.
        CountdownTimer.countdown(60)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .doOnSubscribe(this::showCountdown)
                .subscribe(new Observer() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Object o) {
                        // Each emission is cast to Integer and shown as the seconds remaining.
                        updateCountdown((Integer) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        // Restores the original label and re-enables sending once the countdown
                        // completes.
                        sendCodeTv.setText(R.string.user_code_send);
                        sendCodeTv.setEnabled(true);
                    }
                });
    }


    /**
     * 展示验证码倒计时
     */
    private void showCountdown(Disposable disposable) throws Exception {
        // The 60 here matches countdown(60) above, so the two must change together.
        sendCodeTv.setText(String.format(getString(R.string.user_code_countdown), 60));
    }

    /**
     * 更新验证码倒计时
     */
    public void updateCountdown(Integer seconds) {
        sendCodeTv.setText(String.format(getString(R.string.user_code_countdown), seconds));
    }
}
