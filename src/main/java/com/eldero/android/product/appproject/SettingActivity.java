package com.eldero.android.product.appproject;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.PreferenceUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.common.RxBus;
import com.eldero.android.product.common.RxEvent;
import com.eldero.android.product.component.message.MessageActivity;
import com.eldero.android.product.component.versionupdate.UpdateChecker;
import com.eldero.android.product.shaanxi.user.activity.LoginActivity;
import com.eldero.android.product.shaanxi.user.activity.ModifyPwdActivity;
import com.eldero.android.product.shaanxi.user.model.SsoRequests;
import com.tencent.android.tpush.XGPushManager;
import com.trello.rxlifecycle2.android.ActivityEvent;

/**
 * 设置：推送、省流量、修改密码、消息、检查更新、退出登录
 */
public class SettingActivity extends BaseActivity {

    private SwitchCompat pushSc;
    private View logoutTv;
    private SsoRequests userManager = new SsoRequests();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_setting;
    }

    @Override
    public void setPresenter() {

    }

    @Override
    protected void initView() {
        JmTopBar topBar = findViewById(R.id.setting_topbar);
        topBar.setTitle("设置");
        topBar.setOnLeftClickListener(this::onBackPressed);
        pushSc = findViewById(R.id.setting_push_sc);
        SwitchCompat saveFlowSc = findViewById(R.id.setting_saveflow_sc);
        logoutTv = findViewById(R.id.setting_logout_tv);
        pushSc.setChecked(PreferenceUtils.getInstance().getBoolean("issetting_pushopen", true));
        saveFlowSc.setChecked(PreferenceUtils.getInstance().getBoolean("issetting_saveflowopen", false));
        pushSc.setOnCheckedChangeListener(this::onPushChanged);
        saveFlowSc.setOnCheckedChangeListener((button, checked) -> PreferenceUtils.getInstance().put("issetting_saveflowopen", checked));
        findViewById(R.id.setting_pwd_tv).setOnClickListener(this::onModifyPwdClick);
        findViewById(R.id.setting_message_tv).setOnClickListener(v -> startActivity(new Intent(this, MessageActivity.class)));
        findViewById(R.id.setting_update_tv).setOnClickListener(v -> new UpdateChecker(this).checkVersion("about"));
        logoutTv.setOnClickListener(this::onLogoutClick);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initData() {
        logoutTv.setVisibility(userManager.getCurrentUser() == null ? View.GONE : View.VISIBLE);
        // 关闭推送的结果
        RxBus.getInstance().observe("push").compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(this::onPushResult);
    }

    private void onPushChanged(CompoundButton button, boolean checked) {
        PreferenceUtils.getInstance().put("issetting_pushopen", checked);
        if (checked) {
            XGPushManager.registerPush(getApplicationContext());
        } else {
            XGPushManager.unregisterPush(getApplicationContext());
        }
    }

    private void onPushResult(RxEvent event) {
        if (!Boolean.TRUE.equals(event.data)) {
            pushSc.setChecked(true);
            toastMessage("关闭推送失败");
        }
    }

    private void onModifyPwdClick(View view) {
        if (userManager.getCurrentUser() != null) {
            startActivity(new Intent(this, ModifyPwdActivity.class));
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    private void onLogoutClick(View view) {
        userManager.logout();
        RxBus.getInstance().post("logout", "");
        logoutTv.setVisibility(View.GONE);
        toastMessage("已退出登录");
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void toastMessage(String message) {
        if (!StringUtils.isEmpty(message)) {
            ToastUtils.showShort(message);
        }
    }
}
