/*
 * Confirms a login request that was started elsewhere and is identified by a code in the launching
 * intent. initData loads the current user and wires the confirm button with that code. Confirming
 * sends the code and the user's id to the portal's QR-code login endpoint. A reply of exactly
 * "true" toasts success and closes the page; any other reply toasts failure and keeps the page
 * open. The close and cancel buttons both just go back.
 */
package com.eldero.android.product.shaanxi.user.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.http.RequestFactory;
import com.eldero.android.complat.http.callback.ApiCallback;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.roundwidget.JmRoundTextView;
import com.eldero.android.product.R;
import com.eldero.android.product.shaanxi.user.model.UserBean;
import com.eldero.android.product.shaanxi.user.model.SsoRequests;
import com.trello.rxlifecycle2.android.ActivityEvent;

/**
 * 扫码登录授权
 */
public class AccreditLoginActivity extends BaseActivity {
    /**
     * Intent extra key: start writes the login code under it and initData reads it back.
     */
    public static final String LOGIN_CODE = "logincode";

    @BindView(R.id.close_tv)
    TextView closeTv;
    @BindView(R.id.login_tv)
    JmRoundTextView loginTv;
    @BindView(R.id.login_cancel_tv)
    TextView cancelTv;

    /**
     * Set once in initData. While it is null, accredit returns silently, so tapping confirm has no
     * visible effect.
     */
    private UserBean userBean;

    public static void start(Context context, String loginCode) {
        Intent intent = new Intent(context, AccreditLoginActivity.class);
        intent.putExtra(LOGIN_CODE, loginCode);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.accredit_login_activity;
    }

    @Override
    public void setPresenter() {

    }

    @Override
    protected void initView() {
        closeTv.setOnClickListener(this::onCloseClick);
        cancelTv.setOnClickListener(this::onCancelClick);
    }

    @Override
    protected void initData() {
        userBean = new SsoRequests().getCurrentUser();
        // The confirm listener is attached only here, so without an intent the button stays inert.
        // The lambda captures the code read at this point.
        if (getIntent() != null) {
            String loginCode = getIntent().getStringExtra(LOGIN_CODE);
            loginTv.setOnClickListener(view -> onLoginClick(loginCode, view));
        }
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void toastMessage(String message) {
        // Empty or null messages are dropped, so callers can pass a server message without
        // checking it first.
        if (!StringUtils.isEmpty(message)) {
            ToastUtils.showShort(message);
        }
    }

    // 关闭当前页面
    private void onCloseClick(View view) {
        onBackPressed();
    }

    // 取消登录
    private void onCancelClick(View view) {
        onBackPressed();
    }

    // 确认登录
    private void onLoginClick(String loginCode, View view) {
        accredit(loginCode);
    }

    // 授权登录
    private void accredit(String code) {
        // No request is made without a user id to send.
        if (userBean == null) {
            return;
        }
        RequestFactory.newUrlRequest("https://portal.example/app/login/interfaces/qrcodeLogin.do")
                .addParam("qrcodeid", code)
                .addParam("loginappuserid", userBean.getUserId())
                .execute(this, ActivityEvent.DESTROY, new ApiCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // Only the exact string "true" counts. For example, "True", "1" or an
                        // empty body all show 授权失败 and leave the page open.
                        if (StringUtils.isEmpty(result) || !"true".equals(result)) {
                            toastMessage("授权失败");
                            return;
                        }
                        toastMessage("授权成功");
                        finish();
                    }

                    @Override
                    public void onError(int code, String message) {
                        // Shows the server's message; an empty message shows nothing.
                        toastMessage(message);
                    }
                });
    }
}
