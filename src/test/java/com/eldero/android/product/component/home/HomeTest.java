package com.eldero.android.product.component.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.eldero.android.product.AppHost;
import com.eldero.android.product.R;
import com.eldero.android.product.Steps;
import com.eldero.android.product.appproject.MainActivity;
import com.eldero.android.product.component.WrapFragmentActivity;
import com.eldero.android.product.component.article.ArticleActivity;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.lightapp.activity.AppDetailActivity;
import com.eldero.android.product.component.search.activity.SearchActivity;
import com.eldero.android.product.shaanxi.user.activity.AccreditLoginActivity;
import com.eldero.android.product.shaanxi.work.activity.WorkGuideActivity;
import com.eldero.android.widget.qrcode.activity.CaptureActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import standin.server.StandInServer;

/** Home (tab 0): the page by resource type, its taps, the cache, the QR scan. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Rule
    public final StandInServer server = new StandInServer();

    private static View home(MainActivity main) {
        View home = Steps.tab(main, 0).getView();
        assertTrue(AppHost.runUntil(30000, () -> Steps.find(home, "社保查询") != null));
        return home;
    }

    @Test
    public void homeShowsThePageAndOpensItsItems() {
        View home = home(Steps.main());
        for (String text : new String[]{"办事服务", "全省政务服务“一网通办”上线", "社保卡线上申领流程说明", "我的应用"}) {
            assertTrue(text, Steps.find(home, text) != null);
        }
        Steps.tap(home, "关于元旦假期政务大厅服务时间的通知");
        Intent article = AppHost.nextStarted();
        assertEquals(ArticleActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("1102", ((InfoBean) article.getParcelableExtra("INFO_ENTITY")).getTitleId());
        Steps.tap(home, "社保查询");
        Intent app = AppHost.nextStarted();
        assertEquals(AppDetailActivity.class.getName(), app.getComponent().getClassName());
        assertEquals("2001", app.getStringExtra(AppDetailActivity.APP_ID));
        Steps.tap(home.findViewById(R.id.item_arrow_iv));
        assertEquals(WrapFragmentActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
        home.findViewById(R.id.gr_office_rl).performClick();
        assertEquals(WorkGuideActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
        Steps.tap(home.findViewById(R.id.home_search_iv));
        assertEquals(SearchActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
    }

    @Test
    public void homeShowsTheCachedPageWhenTheServerIsDown() {
        home(Steps.main());
        server.stop();
        View home = home(Steps.main());
        assertTrue(Steps.find(home, "关于元旦假期政务大厅服务时间的通知") != null);
    }

    @Test
    public void scannedLoginCodeOpensTheAccreditLogin() throws Exception {
        MainActivity main = Steps.main();
        View home = home(main);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Steps.tap(home.findViewById(R.id.home_scan_iv));
        AppHost.run(200);
        ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        Activity capture = AppHost.start(scan.intent);
        Steps.showQrCode("login-7f3a9c");
        assertTrue(capture.isFinishing());
        shadowOf(main).receiveResult(scan.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        AppHost.run(100);
        Intent accredit = AppHost.nextStarted();
        assertEquals(AccreditLoginActivity.class.getName(), accredit.getComponent().getClassName());
        assertEquals("login-7f3a9c", accredit.getStringExtra(AccreditLoginActivity.LOGIN_CODE));
    }
}
