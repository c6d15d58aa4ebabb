package com.eldero.android.product.appproject;

import android.content.Intent;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.channel.HomeCenterFragment;
import com.eldero.android.product.shaanxi.user.activity.AccreditLoginActivity;
import com.eldero.android.widget.qrcode.activity.CaptureActivity;

/**
 * 主页面：底部频道
 */
public class MainActivity extends BaseActivity {

    // 首页、服务、旗舰店扫码的请求码
    private static final int REQUEST_SCAN = 1;

    private long backTime;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    public void setPresenter() {

    }

    @Override
    protected void initView() {
        if (getSupportFragmentManager().findFragmentById(R.id.main_fl) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.main_fl, new HomeCenterFragment()).commit();
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * 频道页扫码的结果：扫码登录
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if ((requestCode & 0xffff) == REQUEST_SCAN && resultCode == RESULT_OK && data != null) {
            String code = data.getStringExtra(CaptureActivity.RESULT);
            if (!StringUtils.isEmpty(code)) {
                AccreditLoginActivity.start(this, code);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        if (System.currentTimeMillis() - backTime > 2000) {
            backTime = System.currentTimeMillis();
            ToastUtils.showShort("再按一次退出程序");
            return;
        }
        super.onBackPressed();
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
