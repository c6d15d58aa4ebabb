/*
 * Runs the launch screen. It first checks the app signature, then shows a cached splash picture
 * and asks for the phone-state permission. If the permission is granted, it shows a skip control
 * with a four-second progress countdown while it checks for updates and asks the presenter for
 * fresh splash data, which comes back through showLocalPic and showSplash. The countdown ending,
 * the skip control and a denied permission all lead to jumpToNext, which opens the help guide on
 * first launch or the main screen otherwise, then finishes this activity.
 */
package com.eldero.android.product.component.splash;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.PersistableBundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.base.BaseApplication;
import com.eldero.android.complat.image.loader.ImageLoaderBuilder;
import com.eldero.android.complat.utils.PreferenceUtils;
import com.eldero.android.complat.utils.RootUtils;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.MainActivity;
import com.eldero.android.product.appproject.helpguide.HelpGuideActivity;
import com.eldero.android.product.component.versionupdate.UpdateChecker;
import com.eldero.android.product.common.SignatureUtil;
import com.eldero.android.product.widget.RoundProgressBar;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.lang.ref.WeakReference;

/**
 * 闪屏页
 */
public class SplashActivity extends BaseActivity<SplashPresenter> implements SplashContract.SplashView {

    @BindView(R.id.splash_jump_rl)
    RelativeLayout jumpRl;
    @BindView(R.id.splash_round_pb)
    RoundProgressBar mRoundProgressBar;
    @BindView(R.id.splash_bg_iv)
    ImageView bgIv;
    @BindView(R.id.splash_title_tv)
    TextView titleTv;

    private String linkUrl = "";
    private SplashTimer timer;
    private RxPermissions rxPermissions;

    /**
     * 拦截页面
     *
     * @return true 拦截等待用户响应 / false 继续初始化流程
     */
    @Override
    public boolean intercept() {
        // A failed signature check shows a dialog that cannot be cancelled and whose only button
        // finishes the activity; returning true stops further setup.
        if (!SignatureUtil.checkSignature(this)) {
            new android.support.v7.app.AlertDialog.Builder(SplashActivity.this).setCancelable(false).setMessage("当前APP为盗版软件，请前往正规渠道下载").setPositiveButton("确定", (dialog, which) -> onConfirmDialog(dialog, which)).show();
            return true;
        }

        // A rooted device only gets a warning toast, and setup continues.
        if (RootUtils.isDeviceRooted()) {
            ToastUtils.showShort("你的手机处于root环境，请注意风险");
        }
        return false;
    }

    private void onConfirmDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
        finish();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_splash;
    }

    /**
     * 初始化
     */
    @Override
    protected void initView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        ScreenUtils.setStatusBarLightMode(this, false);
        // initData uses rxPermissions, so it must be created here before the permission request.
        rxPermissions = new RxPermissions(this);
        jumpRl.setVisibility(View.GONE);
        // Shows any picture already on disk at once, before the network answer arrives.
        presenter.showCachedSplash();
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initData() {
        // The subscription is disposed when the activity is destroyed, so a late result does not
        // reach a destroyed activity.
        rxPermissions.request(Manifest.permission.READ_PHONE_STATE)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(granted -> onPermissionResult(granted));
    }

    private void onPermissionResult(Boolean granted) throws Exception {
        if (granted) {
            jumpRl.setVisibility(View.VISIBLE);
            // 4000 ms in 40 ms steps gives about 100 ticks, so the progress climbs to roughly 100,
            // the value onFinish sets at the end.
            timer = new SplashTimer(4000, 40, this);
            timer.start();
            checkVersion();
            loadSplashData();
        } else {
            jumpToNext();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState){
        super.onSaveInstanceState(outState, outPersistentState);
    }



    private void checkVersion() {
        UpdateChecker checker = new UpdateChecker(this);
        checker.checkVersion("splash");
    }

    private void loadSplashData() {
        presenter.requestSplash();
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void setPresenter() {
        this.presenter = new SplashPresenter();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        BaseApplication.isExit = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (timer != null) {
            timer.cancel();
        }
        // Cancelling the timer stops onFinish from navigating while the activity is stopped. The
        // delayed call then finishes the splash half a second after another screen covers it.
        new Handler().postDelayed(this::finish,500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
        bgIv = null;
    }

    public void jumpRlOnClick(View view) {
        if (timer != null) {
            // Cancelling first keeps onFinish from calling jumpToNext a second time.
            timer.cancel();
        }
        jumpToNext();
    }

    public void gotolinkOnClick(View view) {
        // linkUrl stays empty until showSplash sets it from the first picture, so taps before then
        // do nothing.
        if (linkUrl != null && !"".equals(linkUrl)) {
            WebviewActivity.intentActivity(this, linkUrl, "", "", "0");
        }
    }

    @Override
    public void showLocalPic(String path) {
        if (path != null && !"".equals(path)) {
            new ImageLoaderBuilder()
                    .into(bgIv)
                    .load(path)
                    .show();
        }
    }

    @Override
    public void showSplash(SplashEntity entity) {
        // Only the first picture is used; the presenter calls this only when pics is non-empty.
        PicsBean pic = entity.getPics().get(0);
        linkUrl = pic.getLink();
        // A non-empty caption fades in from transparent to opaque over 500 ms.
        if (pic.getText() != null && !"".equals(pic.getText())) {
            titleTv.setText(pic.getText());
            AnimationSet animSet = new AnimationSet(true);
            AlphaAnimation alpha = new AlphaAnimation(0f, 1f);
            alpha.setDuration(500);
            animSet.addAnimation(alpha);
            titleTv.startAnimation(animSet);
        }
    }

    private static class SplashTimer extends CountDownTimer {

        /**
         * The weak reference lets the activity be collected while the timer still runs, so each
         * callback checks it first.
         */
        private WeakReference<SplashActivity> activityRef;

        SplashTimer(long millisInFuture, long countDownInterval, SplashActivity activity) {
            super(millisInFuture, countDownInterval);
            activityRef = new WeakReference<>(activity);
        }

        private int tickCount = 0;   // 每次倒计时间隔的次数

        @Override
        public void onTick(long millisUntilFinished) {
            if (activityRef.get() != null) {
                // tickCount, not millisUntilFinished, drives the bar, adding one step per tick:
                // after 25 ticks, about one second, the progress is 25.
                tickCount++;
                activityRef.get().mRoundProgressBar.setProgress(tickCount);
            }
        }

        @Override
        public void onFinish() {
            if (activityRef.get() != null) {
                activityRef.get().mRoundProgressBar.setProgress(100);
                activityRef.get().jumpToNext();
            }
        }
    }

    private void jumpToNext() {
        // isFirst defaults to true, so a device that never stored it sees the help guide. Both
        // branches finish the splash.
        if (PreferenceUtils.getInstance().getBoolean("isFirst", true)) {
            HelpGuideActivity.intent(this);
        } else {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }

    public void downloadFailed() {

    }

    @Override
    public void toastMessage(String message) {

    }

    public void downloadSuccess() {

    }
}
