/*
 * Screen for changing the current user's password, confirmed by an SMS code. Tapping send-code
 * validates the phone number and asks UserUpdatePresenter to send a code. The codeSendSuccess
 * callback then runs a 60-step countdown on that button. Submit checks every field in a fixed
 * order and passes them to presenter.updateUser, together with the account loaded in initData.
 * updateSuccess shows a toast and closes the screen, while toastMessage reports other results.
 */
package com.eldero.android.product.shaanxi.user.activity;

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
import com.eldero.android.complat.widget.roundwidget.JmRoundButton;
import com.eldero.android.product.R;
import com.eldero.android.product.common.CountdownTimer;
import com.eldero.android.product.shaanxi.user.presenter.UserUpdatePresenter;
import com.eldero.android.product.shaanxi.user.contract.UpdateContract;
import com.eldero.android.product.shaanxi.user.model.SsoRequests;
import com.eldero.android.product.shaanxi.user.model.UserBean;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ModifyPwdActivity extends BaseActivity<UserUpdatePresenter> implements UpdateContract.UpdateView {

    @BindView(R.id.topbar)
    JmTopBar mJmTopBar;

    @BindView(R.id.old_pwd_et)
    EditText oldPwdEt;
    @BindView(R.id.new_pwd_et)
    EditText newPwdEt;
    @BindView(R.id.confirm_pwd_et)
    EditText confirmPwdEt;
    @BindView(R.id.phone_et)
    EditText phoneEt;
    @BindView(R.id.code_et)
    EditText codeEt;
    @BindView(R.id.send_code_tv)
    TextView sendCodeTv;
    @BindView(R.id.submit_btn)
    JmRoundButton submitBtn;
    @BindView(R.id.bar_view)
    View barView;

    /**
     * Set in initData from SsoRequests; submit reads its type and decrypted account from it, so it
     * must be loaded before submit runs.
     */
    private UserBean userBean;

    @Override
    protected void initView() {
        ScreenUtils.setStatusBar(this, false);
        //修改状态栏的高度
        barView.getLayoutParams().height = ScreenUtils.getStatusBarHeight();
        mJmTopBar.setTitle("修改密码");
        mJmTopBar.setOnLeftClickListener(this::onBackPressed);
        sendCodeTv.setOnClickListener(this::sendCode);
        submitBtn.setOnClickListener(this::submit);
    }

    /**
     * Only the phone field is checked here. An empty or malformed number shows a toast and
     * returns, so the presenter is asked only with a number that passed isPhone.
     */
    private void sendCode(View v) {
        if (ClickUtils.isFastClick()) return;

        String phone = phoneEt.getText().toString();
        if (StringUtils.isEmpty(phone)) {
            ToastUtils.show("请输入手机号");
            return;
        }
        if (!StringUtils.isPhone(phone)) {
            ToastUtils.show("输入手机号格式不正确");
            return;
        }

        presenter.sendUpdateCode(phone);
    }

    /**
     * Checks stop at the first failure with a single toast. They run in this order: old, new and
     * confirm passwords present, confirm equal to new, phone present and well formed, code
     * present. For example, an empty old password with every other field filled shows only the
     * old-password prompt.
     */
    private void submit(View v) {
        if (ClickUtils.isFastClick()) return;

        String phone = phoneEt.getText().toString();
        String code = codeEt.getText().toString();
        String oldPwd = oldPwdEt.getText().toString();
        String newPwd = newPwdEt.getText().toString();
        String confirmPwd = confirmPwdEt.getText().toString();

        if (StringUtils.isEmpty(oldPwd)) {
            ToastUtils.show("请输入原密码");
            return;
        }
        if (StringUtils.isEmpty(newPwd)) {
            ToastUtils.show("请输入新密码");
            return;
        }
        if (StringUtils.isEmpty(confirmPwd)) {
            ToastUtils.show("请输入确认密码");
            return;
        }
        // String.equals is exact, so a trailing space in one field counts as a mismatch.
        if (!confirmPwd.equals(newPwd)) {
            ToastUtils.show("两次输入的密码不一致");
            return;
        }
        if (StringUtils.isEmpty(phone)) {
            ToastUtils.show("请输入手机号");
            return;
        }
        if (!StringUtils.isPhone(phone)) {
            ToastUtils.show("输入手机号格式不正确");
            return;
        }
        if (StringUtils.isEmpty(code)) {
            ToastUtils.show("请输入验证码");
            return;
        }
        // All arguments are Strings, so their order must match updateUser's parameters: type, the
        // fixed "0", decrypted account, new password, old password, phone, code.
        presenter.updateUser(userBean.getType(), "0", userBean.getUserAccountDecrypt(), newPwd, oldPwd, phone, code);
    }

    @Override
    protected void initData() {
        userBean = new SsoRequests().getCurrentUser();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.setting_modify_pwd_activity;
    }

    @Override
    public void setPresenter() {
        presenter = new UserUpdatePresenter();
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void toastMessage(String message) {
        // Messages that StringUtils.isEmpty reports as empty are dropped, so no blank toast
        // appears.
        if (!StringUtils.isEmpty(message)) ToastUtils.show(message);
    }

    @Override
    public void updateSuccess() {
        ToastUtils.show("修改成功");
        finish();
    }

    @Override
    public void codeSendSuccess() {
        ToastUtils.show("发送成功，请注意查收");
        // The button stays disabled until onComplete re-enables it, so no second code can be
        // requested mid-countdown.
        sendCodeTv.setEnabled(false);
        // bindUntilEvent(DESTROY) disposes the countdown when the screen is destroyed, so no later
        // tick touches its views. doOnSubscribe fills in the first label before any tick arrives.
        CountdownTimer.countdown(60)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .doOnSubscribe(this::startCountdown)
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Integer second) {
                        showCountdown(second);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        sendCodeTv.setText(R.string.user_code_send);
                        sendCodeTv.setEnabled(true);
                    }

                    private void showCountdown(Integer second) {
                        sendCodeTv.setText(String.format(getString(R.string.user_code_countdown), second));
                    }
                });
    }

    /**
     * The literal 60 mirrors the length passed to CountdownTimer.countdown, so both must change
     * together.
     */
    private void startCountdown(Disposable disposable) throws Exception {
        sendCodeTv.setText(String.format(getString(R.string.user_code_countdown), 60));
    }

}
