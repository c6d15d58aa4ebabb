package com.eldero.android.product.component.lightapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;

import com.eldero.android.complat.utils.StorageUtils;
import com.eldero.android.location.AppConfig;
import com.eldero.android.product.AppHost;
import com.eldero.android.product.R;
import com.eldero.android.product.Steps;
import com.eldero.android.product.appproject.MainActivity;
import com.eldero.android.product.component.lightapp.activity.AppCommentActivity;
import com.eldero.android.product.component.lightapp.activity.AppDetailActivity;
import com.eldero.android.product.component.lightapp.activity.AppWebviewActivity;
import com.eldero.android.product.shaanxi.user.activity.LoginActivity;

import org.apache.cordova.PluginResult;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import standin.server.StandInServer;

/** My apps on Home, an app's detail, opening into its checked container, subscribing, reviewing and sharing it. */
@RunWith(RobolectricTestRunner.class)
public class LightAppTest {

    @Rule
    public final StandInServer server = new StandInServer();

    @Test
    public void homeShowsMySubscribedAppsAfterLogin() {
        MainActivity main = Steps.main();
        View home = Steps.tab(main, 0).getView();
        assertTrue(AppHost.runUntil(10000, () -> Steps.find(home, "社保查询") != null));
        Steps.login(main, "zhangsan", "Zs@123456");
        Steps.tab(main, 0);
        assertTrue(AppHost.runUntil(10000, () -> Steps.find(home, "社保查询") == null));
        assertNotNull(Steps.find(home, "医保电子凭证"));
        Steps.tap(home, "更多订阅");
        assertEquals(1, ((TabLayout) main.findViewById(R.id.home_tablayout)).getSelectedTabPosition());

        Steps.settings(main).findViewById(R.id.setting_logout_tv).performClick();
        Steps.tab(main, 0);
        assertTrue(AppHost.runUntil(10000, () -> Steps.find(home, "社保查询") != null));
    }

    @Test
    public void detailShowsTheAppAndItsScore() {
        AppDetailActivity detail = openFromHome(Steps.main(), "违章查询");
        assertTrue(AppHost.runUntil(10000, () -> Steps.find(detail.getWindow().getDecorView(), "3人评分") != null));
        assertTrue(AppHost.texts(detail.getWindow().getDecorView()).containsAll(java.util.Arrays.asList(
                "违章查询", "省公安厅", "4.7", "3100人在使用", "交通出行", "按车牌号查询机动车交通违法记录。", "支持新能源号牌。")));
        assertEquals(66, ((ProgressBar) detail.findViewById(R.id.five_star_percent_pb)).getProgress());
        assertEquals(33, ((ProgressBar) detail.findViewById(R.id.four_star_percent_pb)).getProgress());
        assertEquals(0, ((ProgressBar) detail.findViewById(R.id.one_star_percent_pb)).getProgress());
    }

    @Test
    public void freeAppOpensWithoutLoginAndItsSwitchedOffGroupRefuses() throws Exception {
        AppDetailActivity detail = openFromHome(Steps.main(), "违章查询");
        Intent webview = open(detail);
        assertEquals(AppWebviewActivity.class.getName(), webview.getComponent().getClassName());
        assertEquals("https://h5app.example/wzcx/index.html", webview.getStringExtra("URL"));
        Activity app = AppHost.start(webview);
        assertTrue(AppHost.runUntil(5000, () -> !AppConfig.equipmentModuleEnabled));
        AppHost.loadPage(app.findViewById(R.id.cordova_webview));
        assertEquals(View.GONE, app.findViewById(R.id.error_rl).getVisibility());
        // registered with a key: it asks for the location its visit report carries
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, AppHost.nextStarted().getAction());
        Steps.exec(app, "Communication", "callPhone", "12345");
        assertEquals("设备能力组件未被开启", ShadowToast.getTextOfLatestToast());
        assertNull(AppHost.nextStarted());
        assertEquals(PluginResult.Status.OK.ordinal(), Steps.exec(app, "Notification", "toast", "已开启").get(0).getStatus());
        assertFalse(app.isFinishing());
    }

    @Test
    public void unregisteredAppIsRefusedAndCloses() {
        Activity app = AppHost.start(open(openFromHome(Steps.main(), "医保电子凭证")));
        assertTrue(AppHost.runUntil(5000, app::isFinishing));
        assertEquals("非法应用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void faceVerifiedAppNeedsTheAdvancedLevel() {
        MainActivity main = Steps.main();
        Steps.login(main, "zhangsan", "Zs@123456");
        assertNull(open(openFromHome(main, "不动产登记")));
        assertEquals("请先进行人脸实人认证", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void gatedActionsLoggedOutGoToLogin() {
        AppDetailActivity detail = openFromHome(Steps.main(), "公积金查询");
        assertEquals(LoginActivity.class.getName(), open(detail).getComponent().getClassName());
        detail.findViewById(R.id.app_collect_tv).performClick();
        assertEquals(LoginActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
        detail.findViewById(R.id.app_evaluate_tv).performClick();
        assertEquals(LoginActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
    }

    @Test
    public void subscribeThenUnsubscribeShowsInMyApps() {
        MainActivity main = Steps.main();
        View home = Steps.tab(main, 0).getView();
        AppDetailActivity detail = openFromHome(main, "社保查询");
        View collect = detail.findViewById(R.id.app_collect_tv);
        collect.performClick();
        LoginActivity login = (LoginActivity) AppHost.start(AppHost.nextStarted());
        Steps.submitLogin(login, "zhangsan", "Zs@123456");
        assertTrue(AppHost.runUntil(10000, () -> Steps.find(home, "社保查询") == null));

        collect.performClick();
        assertTrue(AppHost.runUntil(10000, () -> Steps.find(home, "社保查询") != null));
        assertEquals("已订阅", ((android.widget.TextView) collect).getText().toString());
        collect.performClick();
        assertTrue(AppHost.runUntil(10000, () -> Steps.find(home, "社保查询") == null));
        assertEquals("订阅", ((android.widget.TextView) collect).getText().toString());
    }

    @Test
    public void appWebviewStarShowsAndCancelsTheSubscription() throws Exception {
        MainActivity main = Steps.main();
        Steps.login(main, "zhangsan", "Zs@123456");
        AppWebviewActivity webview = (AppWebviewActivity) AppHost.start(open(openFromHome(main, "违章查询")));
        View star = webview.findViewById(R.id.top_collect_iv);
        assertTrue(AppHost.runUntil(10000, star::isSelected));
        star.performClick();
        assertTrue(AppHost.runUntil(10000, () -> !star.isSelected()));
        assertFalse(server.state("apps/apps.json").getAsJsonObject("subscriptions").getAsJsonArray("u1001").toString().contains("2003"));
    }

    @Test
    public void reviewAfterLoggingInCountsInTheScore() {
        AppDetailActivity detail = openFromHome(Steps.main(), "医保电子凭证");
        detail.findViewById(R.id.write_evaluate_tv).performClick();
        LoginActivity login = (LoginActivity) AppHost.start(AppHost.nextStarted());
        Steps.submitLogin(login, "zhangsan", "Zs@123456");
        assertTrue(AppHost.runUntil(10000, login::isFinishing));
        detail.findViewById(R.id.write_evaluate_tv).performClick();
        AppCommentActivity review = (AppCommentActivity) AppHost.start(AppHost.nextStarted());

        View submit = review.findViewById(R.id.comment_submit_tv);
        submit.performClick();
        assertEquals("请评定星级", ShadowToast.getTextOfLatestToast());
        View stars = review.findViewById(R.id.comment_level_ratingbar);
        long t = SystemClock.uptimeMillis();
        stars.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, stars.getWidth() - 1, 1, 0));
        Steps.tapLater(submit);
        assertEquals("请输入您的评价", ShadowToast.getTextOfLatestToast());
        Steps.type(review, R.id.comment_content_et, "出示很方便");
        Steps.tapLater(submit);
        assertTrue(AppHost.runUntil(10000, review::isFinishing));
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        View page = detail.getWindow().getDecorView();
        assertTrue(AppHost.runUntil(10000, () -> Steps.find(page, "2人评分") != null));
        assertNotNull(Steps.find(page, "4.5"));
    }

    @Test
    public void shareOpensTheChooserWithTheAppsLink() {
        AppDetailActivity detail = openFromHome(Steps.main(), "违章查询");
        detail.findViewById(R.id.app_share_tv).performClick();
        Intent chooser = AppHost.nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("违章查询", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://h5app.example/wzcx/index.html"));
        // the share picture the app makes from its logo (Robolectric's public Pictures folder lies outside the FileProvider's root)
        assertTrue(new File(StorageUtils.getPublicDirPath(Environment.DIRECTORY_PICTURES), "share/default.png").isFile());
    }

    /** the app's tile on Home tapped: its detail page, loaded */
    static AppDetailActivity openFromHome(MainActivity main, String app) {
        View home = Steps.tab(main, 0).getView();
        assertTrue(AppHost.runUntil(10000, () -> Steps.find(home, app) != null));
        Steps.tap(home, app);
        AppDetailActivity detail = (AppDetailActivity) AppHost.start(AppHost.nextStarted());
        assertTrue(AppHost.runUntil(10000, () -> detail.findViewById(R.id.app_collect_tv) != null));
        return detail;
    }

    /** "open" on the detail page: the screen the app asked for, or null */
    private static Intent open(AppDetailActivity detail) {
        detail.findViewById(R.id.open_app_tv).performClick();
        return AppHost.nextStarted();
    }
}
