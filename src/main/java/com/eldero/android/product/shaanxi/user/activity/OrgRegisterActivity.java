/*
 * Organization registration screen. Tapping send-code validates the phone and asks
 * UserRegisterPresenter for an SMS code; codeSendSuccess then counts down 60 steps on that button.
 * Tapping register runs checkInput, shows a loading dialog and first has the presenter verify the
 * code. codeCheckSuccess then rereads the form and submits the registration with the organization
 * type taken from the spinner. registerSuccess and toastMessage both dismiss the dialog: the first
 * leaves the screen, and the second shows the error or a default failure text.
 */
package com.eldero.android.product.shaanxi.user.activity;

import android.content.res.Resources;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.ClickUtils;
import com.eldero.android.complat.utils.ScreenAdapter;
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

public class OrgRegisterActivity extends BaseActivity<UserRegisterPresenter> implements RegisterContract.RegisterView {

    @BindView(R.id.register_topbar)
    JmTopBar mJmTopBar;

    @BindView(R.id.register_type_spinner)
    Spinner typeSpinner;
    @BindView(R.id.register_certificate_number_et)
    EditText certificateNumberEt;
    @BindView(R.id.register_unit_name_et)
    EditText unitNameEt;
    @BindView(R.id.register_pwd_et)
    EditText pwdEt;
    @BindView(R.id.register_confirm_pwd_et)
    EditText confirmPwdEt;
    @BindView(R.id.register_account_et)
    EditText accountEt;
    @BindView(R.id.register_phone_et)
    EditText phoneEt;
    @BindView(R.id.register_code_et)
    EditText codeEt;
    @BindView(R.id.register_send_code_tv)
    TextView sendCodeTv;
    @BindView(R.id.register_name_et)
    EditText nameEt;
    @BindView(R.id.register_cd_et)
    EditText cdEt;
    @BindView(R.id.register_btn)
    JmRoundButton registerBtn;
    @BindView(R.id.register_agreement_cb)
    AppCompatCheckBox agreementCb;
    @BindView(R.id.register_agreement_tv)
    TextView agreementTv;

    /**
     * Organization type sent with the registration. It starts at C01, the value for spinner
     * position 0, so it holds a value even before any selection callback.
     */
    private String orgType = "C01";

    /**
     * Dialog from the latest register tap, dismissed by toastMessage or registerSuccess. It stays
     * null until register runs, so both callbacks test it before dismissing.
     */
    private JmTipDialog loadingDialog;

    @Override
    protected void initView() {
        mJmTopBar.setOnLeftClickListener(this::onBackPressed);
        // Shifts the drop-down list 70 pixels down from the spinner.
        typeSpinner.setDropDownVerticalOffset(70);
        typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Positions 0 to 2 map to C01, C02 and C03, so picking position 1 sets C02. Any
                // other position leaves orgType unchanged.
                if (position == 0) orgType = "C01";
                else if (position == 1) orgType = "C02";
                else if (position == 2) orgType = "C03";
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        sendCodeTv.setOnClickListener(this::sendCode);
        registerBtn.setOnClickListener(this::register);
        agreementTv.setOnClickListener(this::openAgreement);
    }

    /**
     * Overriding getResources sends every resource lookup made through this activity through
     * ScreenAdapter.adapt with the value 375.
     */
    @Override
    public Resources getResources() {
        //功能：适配所有屏幕，适配方案
        return ScreenAdapter.adapt(super.getResources(), 375);
    }

    /**
     * Uses the same phone rules as checkInput: an empty or malformed number shows a toast and
     * stops before the presenter is called.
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

        presenter.sendRegisterCode(phone);
    }

    /**
     * After validation only the code check starts here. The registration call itself waits for
     * codeCheckSuccess, and the dialog stays up until a result callback dismisses it.
     */
    private void register(View v) {
        if (ClickUtils.isFastClick()) return;

        String account = accountEt.getText().toString();
        String unitName = unitNameEt.getText().toString();
        String pwd = pwdEt.getText().toString();
        String certificateNumber = certificateNumberEt.getText().toString();
        String name = nameEt.getText().toString();
        String cd = cdEt.getText().toString();
        String phone = phoneEt.getText().toString();
        String code = codeEt.getText().toString();
        String confirmPwd = confirmPwdEt.getText().toString();
        //校验注册相关信息
        if (!checkInput(certificateNumber, unitName, pwd, confirmPwd, account, phone, code, name, cd)) {
            return;
        }
        // 显示加载弹窗
        loadingDialog = new JmTipDialog.Builder(this)
                .setMessage("正在注册")
                .setIconType(1)
                .create();
        loadingDialog.show();
        presenter.checkRegisterCode(phone, code);
    }

    private void openAgreement(View v) {
        AgreementActivity.intent(this, 2);
    }

    /**
     * Shows the toast for the first rule that fails and returns false; returns true only when
     * every rule passes. The order is: certificate number, unit name, password, confirm present
     * and equal, account starting with a letter, phone present and valid, SMS code, representative
     * name, ID number present and passing isIdCard, agreement checked. For example, matching
     * passwords with account "1abc" stop at the letter rule.
     */
    private boolean checkInput(String certificateNumber, String unitName, String pwd, String confirmPwd, String account, String phone, String code, String name, String cd) {
        if (StringUtils.isEmpty(certificateNumber)) {
            ToastUtils.show("请输入法人证件号码");
            return false;
        }
        if (StringUtils.isEmpty(unitName)) {
            ToastUtils.show("请输入企业名称");
            return false;
        }
        if (StringUtils.isEmpty(pwd)) {
            ToastUtils.show("请输入登录密码");
            return false;
        }
        if (StringUtils.isEmpty(confirmPwd)) {
            ToastUtils.show("请输入确认密码");
            return false;
        }
        if (!confirmPwd.equals(pwd)) {
            ToastUtils.show("两次输入的密码不一致");
            return false;
        }
        if (!StringUtils.isStartWithLetter(account)) {
            ToastUtils.show("必须以字母开头");
            return false;
        }
        if (StringUtils.isEmpty(phone)) {
            ToastUtils.show("请输入手机号");
            return false;
        }
        if (!StringUtils.isPhone(phone)) {
            ToastUtils.show("输入手机号格式不正确");
            return false;
        }
        if (StringUtils.isEmpty(code)) {
            ToastUtils.show("请输入短信验证码");
            return false;
        }
        if (StringUtils.isEmpty(name)) {
            ToastUtils.show("请输入法人代表人姓名");
            return false;
        }
        if (StringUtils.isEmpty(cd)) {
            ToastUtils.show("请输入法人代表人身份证号码");
            return false;
        }
        if (!StringUtils.isIdCard(cd)) {
            ToastUtils.show("输入身份证号码格式不正确");
            return false;
        }
        // The agreement is checked last, so form errors are reported before the agreement prompt.
        if (!agreementCb.isChecked()) {
            ToastUtils.show("请先阅读并同意协议");
            return false;
        }
        return true;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.shaanxi_org_register_activity;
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
        // Dismisses the dialog if one was shown. An empty message falls back to the fixed
        // registration-failed text, so the user always sees a reason.
        if (loadingDialog != null) loadingDialog.dismiss();
        ToastUtils.show(StringUtils.isEmpty(message) ? "注册失败" : message);
    }

    @Override
    public void registerSuccess(String message) {
        // Dismisses the dialog, shows the given message and leaves the screen through
        // onBackPressed.
        if (loadingDialog != null) loadingDialog.dismiss();
        ToastUtils.show(message);
        onBackPressed();
    }

    @Override
    public void codeSendSuccess() {
        ToastUtils.show("发送成功，请注意查收");
        sendCodeTv.setEnabled(false);
        // The countdown is bound to DESTROY so it is disposed with the screen. doOnSubscribe shows
        // the starting value before the first tick.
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
     * The literal 60 mirrors the length passed to CountdownTimer.countdown; change both together.
     */
    private void startCountdown(Disposable disposable) throws Exception {
        sendCodeTv.setText(String.format(getString(R.string.user_code_countdown), 60));
    }

    /**
     * Reads the fields again instead of reusing the values from register, so edits made while the
     * code check ran are what get submitted. The SMS code is not sent here.
     */
    @Override
    public void codeCheckSuccess() {
        String account = accountEt.getText().toString();
        String unitName = unitNameEt.getText().toString();
        String pwd = pwdEt.getText().toString();
        String certificateNumber = certificateNumberEt.getText().toString();
        String name = nameEt.getText().toString();
        String cd = cdEt.getText().toString();
        String phone = phoneEt.getText().toString();

        // All arguments are Strings, so a swapped pair would still compile. The order account,
        // unit name, password, type, certificate number, name, ID number, phone must match
        // registerUserWithCheck.
        presenter.registerUserWithCheck(account, unitName, pwd, orgType, certificateNumber, name, cd, phone);
    }
}
