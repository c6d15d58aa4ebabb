/*
 * Runs a four-step password reset screen. The user enters an account or ID number, then a phone
 * number and SMS code, then a new password twice. A finish panel appears once the presenter
 * reports success through updateSuccess. Each step is a LinearLayout shown in turn, and the
 * current step is tracked only through the selected state of the step indicator views, which
 * onNextClick reads to decide what to validate. The username, phone and code entered in earlier
 * steps are kept in fields and sent with the new password in a single updateUser call, and sending
 * a code starts a 60-second countdown that disables the send button until it completes.
 */
package com.eldero.android.product.shaanxi.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.ClickUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.complat.widget.roundwidget.JmRoundButton;
import com.eldero.android.complat.widget.roundwidget.JmRoundTextView;
import com.eldero.android.product.R;
import com.eldero.android.product.common.CountdownTimer;
import com.eldero.android.product.shaanxi.user.presenter.UserUpdatePresenter;
import com.eldero.android.product.shaanxi.user.contract.UpdateContract;
import com.eldero.android.product.widget.PwdUpdateStepView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class PasswordUpdateActivity extends BaseActivity<UserUpdatePresenter> implements UpdateContract.UpdateView {

    /**
     * Intent extra key under which intentActivity stores the user type and initData reads it back.
     */
    public static final String USER_TYPE = "usertype";
    @BindView(R.id.register_topbar)
    JmTopBar mJmTopBar;
    @BindView(R.id.step_one_view)
    PwdUpdateStepView oneStepView;
    @BindView(R.id.step_one_text_tv)
    TextView oneStepTextTv;
    @BindView(R.id.step_two_view)
    PwdUpdateStepView twoStepView;
    @BindView(R.id.step_two_text_tv)
    TextView twoStepTextTv;
    @BindView(R.id.step_three_view)
    PwdUpdateStepView threeStepView;
    @BindView(R.id.step_three_text_tv)
    TextView threeStepTextTv;
    @BindView(R.id.step_four_view)
    PwdUpdateStepView fourStepView;
    @BindView(R.id.step_four_text_tv)
    TextView fourStepTextTv;
    @BindView(R.id.step_input_ll)
    LinearLayout inputLl;
    @BindView(R.id.step_one_ll)
    LinearLayout oneLl;
    @BindView(R.id.update_username_et)
    EditText usernameEt;
    @BindView(R.id.step_two_ll)
    LinearLayout twoLl;
    @BindView(R.id.update_phone_et)
    EditText phoneEt;
    @BindView(R.id.update_code_et)
    EditText codeEt;
    @BindView(R.id.send_code_tv)
    TextView sendCodeTv;
    @BindView(R.id.step_three_ll)
    LinearLayout threeLl;
    @BindView(R.id.update_pwd_et)
    EditText newpwdEt;
    @BindView(R.id.update_confirm_pwd_et)
    EditText confirmpwdEt;
    @BindView(R.id.next_button)
    JmRoundButton nextBtn;
    @BindView(R.id.step_finish_ll)
    LinearLayout finishLl;
    @BindView(R.id.finish_tv)
    JmRoundTextView finishTv;

    /**
     * Each of these is captured when its step passes validation, and the final step sends them
     * all, so each holds whatever was in its field the last time Next was pressed on that step.
     */
    private String username;
    private String phone;
    private String code;
    private String newPwd;

    /**
     * Read from the launching intent in initData; it stays null if the extra was absent, and is
     * passed as it stands to updateUser.
     */
    private String userType;

    /**
     * Launch helper: the type string travels as the USER_TYPE extra, so start this screen through
     * here or set that extra yourself, otherwise userType stays null.
     */
    public static void intentActivity(Activity mContext, String type) {
        Intent intent = new Intent();
        intent.putExtra(USER_TYPE, type);
        intent.setClass(mContext, PasswordUpdateActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    protected void initView() {
        mJmTopBar.setOnLeftClickListener(this::onBackPressed);
        // Selecting step one's indicator marks the first step as current; onNextClick relies on
        // this starting state, because with no indicator selected the Next button does nothing.
        oneStepView.setSelected(true);
        oneStepTextTv.setSelected(true);

        nextBtn.setOnClickListener(this::onNextClick);
        sendCodeTv.setOnClickListener(this::onSendCodeClick);
        finishTv.setOnClickListener(this::onFinishClick);
    }

    private void onNextClick(View view) {
        // Indicators are only ever selected, never cleared, so after reaching step three, steps
        // one to three are all selected. Checking the latest step first therefore finds the
        // current one: on step two, oneStepView and twoStepView are both selected, this branch
        // fails and the next one runs. Reversing these checks would make every press re-run step
        // one.
        if (threeStepView.isSelected()) {
            // The passwords are only checked for being non-empty and equal; no length or strength
            // check happens here.
            newPwd = newpwdEt.getText().toString();
            String confirmPwd = confirmpwdEt.getText().toString();
            if (StringUtils.isEmpty(newPwd)) {
                ToastUtils.showShort("请输入新密码");
                return;
            }
            if (StringUtils.isEmpty(confirmPwd)) {
                ToastUtils.showShort("请输入确认密码");
                return;
            }
            if (!confirmPwd.equals(newPwd)) {
                ToastUtils.showShort("两次输入的密码不一致");
                return;
            }
            // Sends the username from step one, the phone and code from step two, and the new
            // password; the screen stays on step three until updateSuccess switches to the finish
            // panel.
            presenter.updateUser(userType, "1",username, newPwd, "",phone, code);
        } else if (twoStepView.isSelected()) {
            // The code is not verified at this step. It only checks that the phone and code are
            // present and that the phone has a mobile format, then moves on.
            phone = phoneEt.getText().toString();
            code = codeEt.getText().toString();
            if (StringUtils.isEmpty(phone)) {
                ToastUtils.showShort("请输入手机号");
                return;
            }
            if (!StringUtils.isMobile(phone)) {
                ToastUtils.showShort("输入手机号格式不正确");
                return;
            }
            if (StringUtils.isEmpty(code)) {
                ToastUtils.showShort("请输入短信验证码");
                return;
            }
            twoLl.setVisibility(View.GONE);
            threeLl.setVisibility(View.VISIBLE);
            threeStepView.setSelected(true);
            threeStepTextTv.setSelected(true);
        } else if (oneStepView.isSelected()) {
            username = usernameEt.getText().toString();
            if (StringUtils.isEmpty(username)) {
                ToastUtils.showShort("请填写账号或者证件号码");
                return;
            }
            oneLl.setVisibility(View.GONE);
            twoLl.setVisibility(View.VISIBLE);
            twoStepView.setSelected(true);
            twoStepTextTv.setSelected(true);
        }

    }

    private void onSendCodeClick(View view) {
        // Quick repeat taps are dropped via ClickUtils; the phone is then validated the same way
        // as in step two before the presenter is asked to send the code.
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
        presenter.sendUpdateCode(phoneNumber);
    }

    private void onFinishClick(View view) {
        onBackPressed();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.shaanxi_pwd_update_activity;
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            userType = getIntent().getStringExtra(USER_TYPE);
        }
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
        // Empty messages are skipped instead of shown as a blank toast.
        if (!StringUtils.isEmpty(message)) {
            ToastUtils.showShort(message);
        }
    }

    @Override
    public void updateSuccess() {
        // Selecting the fourth indicator and swapping the input area for the finish panel
        // completes the flow; the finish button then just closes the screen.
        fourStepView.setSelected(true);
        fourStepTextTv.setSelected(true);
        inputLl.setVisibility(View.GONE);
        finishLl.setVisibility(View.VISIBLE);
    }

    @Override
    public void codeSendSuccess() {
        ToastUtils.showShort("发送成功，请注意查收");
        // Disabled for the whole countdown so another code cannot be requested; onComplete
        // re-enables it and restores the send label.
        sendCodeTv.setEnabled(false);
        // bindUntilEvent ends the countdown stream when the activity is destroyed, so ticks stop
        // reaching its views after that; doOnSubscribe shows the starting value 60 as soon as the
        // subscription is made.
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
                        // Fills the countdown string resource with the number of seconds left, for
                        // example 42, for each value the timer emits.
                        sendCodeTv.setText(String.format(getString(R.string.user_code_countdown), leftCount));
                    }
                });
    }

    /**
     * Runs at subscription time and must match the 60 passed to CountdownTimer.countdown, so
     * change both together.
     */
    private void onCountdownSubscribe(Disposable d) throws Exception {
        sendCodeTv.setText(String.format(getString(R.string.user_code_countdown), 60));
    }
}
