package com.eldero.android.jssdklib.intent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import com.eldero.android.complat.utils.NetworkUtils;
import com.eldero.android.jssdklib.R;
import com.eldero.android.product.AppHost;
import com.eldero.android.product.Steps;
import com.eldero.android.product.appproject.MainActivity;
import com.eldero.android.product.component.lightapp.activity.AppWebviewActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.apache.cordova.PluginResult;
import org.apache.cordova.engine.SystemWebView;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.List;

import standin.server.StandInServer;

/** The H5 containers: the general page, the column tab, the light app with validation and statistics. */
@RunWith(RobolectricTestRunner.class)
public class H5ContainerTest {

    private static final String GUIDE = "http://portal.example/h5/guide.html";
    private static final String SOCIAL = "http://portal.example/h5/social.html";

    @Rule
    public final StandInServer server = new StandInServer();

    private static SystemWebView webView(Activity activity) {
        return activity.findViewById(R.id.cordova_webview);
    }

    @Test
    public void generalPageLoadsWithTitleShareBackAndClose() {
        WebviewActivity.intentActivity(Steps.main(), GUIDE, "", "", "0", true, "办事指南", "陕西政务服务指南", GUIDE, "", "");
        Activity page = AppHost.start(AppHost.nextStarted());
        SystemWebView view = webView(page);
        assertEquals(GUIDE, shadowOf(view).getLastLoadedUrl());
        assertTrue(view.getSettings().getUserAgentString().endsWith(" szt_jssdk_1.4.2"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.top_rl).getVisibility());

        AppHost.loadPage(view);
        // no TITLE given: the page's title (Robolectric's WebView titles a page with its URL)
        assertEquals(view.getTitle(), ((TextView) page.findViewById(R.id.webview_title)).getText().toString());
        assertEquals(View.INVISIBLE, page.findViewById(R.id.top_close_iv).getVisibility());

        page.findViewById(R.id.top_share_iv).performClick();
        Intent share = AppHost.nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals("办事指南", share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_SUBJECT));

        AppHost.follow(view, SOCIAL);
        assertEquals(View.VISIBLE, page.findViewById(R.id.top_close_iv).getVisibility());
        page.findViewById(R.id.top_back_iv).performClick();
        assertEquals(1, shadowOf(view).getGoBackInvocations());
        assertFalse(page.isFinishing());
        page.findViewById(R.id.top_close_iv).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void payLinksAttachmentsAndBackLinks() {
        WebviewActivity.intentActivity(Steps.main(), GUIDE, "指南", "1", "1");
        Activity page = AppHost.start(AppHost.nextStarted());
        SystemWebView view = webView(page);
        assertEquals(View.GONE, page.findViewById(R.id.top_rl).getVisibility());
        AppHost.loadPage(view);

        AppHost.follow(view, "alipays://platformapi/startapp?appId=20000067");
        assertEquals("alipays", AppHost.nextStarted().getData().getScheme());
        AppHost.follow(view, "weixin://dl/business/?t=abc");
        assertEquals("weixin", AppHost.nextStarted().getData().getScheme());

        AppHost.follow(view, "http://portal.example/files/guide.pdf");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(AppHost.texts(dialog.getWindow().getDecorView()).contains("是否下载此附件？"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.run(100);
        Intent viewer = AppHost.nextStarted();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("http://portal.example/files/guide.pdf", viewer.getDataString());

        AppHost.follow(view, "http://portal.example/h5/back");
        assertTrue(page.isFinishing());
    }

    @Test
    public void failedPageShowsTheErrorViewAndRefreshLoadsItAgain() {
        Activity page = Steps.h5("http://offline.example/h5/guide.html");
        SystemWebView view = webView(page);
        AppHost.loadPage(view);
        assertEquals(View.VISIBLE, page.findViewById(R.id.error_rl).getVisibility());
        view.loadUrl(GUIDE);
        page.findViewById(R.id.top_refresh_iv).performClick();
        assertEquals("http://offline.example/h5/guide.html", shadowOf(view).getLastLoadedUrl());
        assertEquals(0, shadowOf(view).getReloadInvocations());
    }

    @Test
    public void columnTabHoldsThePageAndItsPlugins() throws Exception {
        Steps.tapRow(Steps.noticeList(), 15);
        Activity wrap = AppHost.start(AppHost.nextStarted());
        TabLayout tabs = wrap.findViewById(com.eldero.android.product.R.id.column_tl);
        assertTrue(AppHost.runUntil(30000, () -> tabs.getTabCount() == 4));
        tabs.getTabAt(3).select();
        AppHost.run(500);
        SystemWebView view = webView(wrap);
        assertEquals("http://portal.example/h5/qinling.html", shadowOf(view).getLastLoadedUrl());
        assertTrue(view.getSettings().getUserAgentString().endsWith(" szt_eldero_1.4.2"));
        assertEquals(View.GONE, wrap.findViewById(R.id.top_rl).getVisibility());
        List<PluginResult> answers = Steps.exec(wrap, "NetworkType", "getNetworkType");
        assertEquals(NetworkUtils.getNetworkType(), answers.get(0).getStrMessage());

        AppHost.loadPage(view);
        AppHost.follow(view, "alipays://platformapi/startapp?appId=20000067");
        assertEquals("alipays", AppHost.nextStarted().getData().getScheme());
        AppHost.follow(view, "http://portal.example/h5/back");
        assertTrue(wrap.isFinishing());
    }

    /** the first report of this statisticsType the server kept, or null */
    private JsonObject report(String type) {
        try {
            for (JsonElement report : server.state("jssdk/statistics.json").getAsJsonArray("reports")) {
                if (report.getAsJsonObject().get("statisticsType").getAsString().equals(type)) return report.getAsJsonObject();
            }
            return null;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Test
    public void lightAppReportsTheUsersVisitErrorAndDuration() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setNetworkOperatorName("中国移动");
        MainActivity main = Steps.main();
        Steps.login(main, "zhangsan", "Zs@123456");
        AppWebviewActivity.intentActivity(main, SOCIAL, "社保查询", "1", "0");
        Activity app = AppHost.start(AppHost.nextStarted());
        SystemWebView view = webView(app);
        assertTrue(view.getSettings().getUserAgentString().endsWith(" sample_client_1.4.2"));
        AppHost.loadPage(view);
        AppHost.gpsFix(34.26, 108.94);
        assertTrue(AppHost.runUntil(20000, () -> report("1") != null));
        JsonObject visit = report("1");
        assertEquals("sxsb-2019", visit.get("key").getAsString());
        assertEquals("zhangsan", visit.get("uuid").getAsString());
        assertEquals(NetworkUtils.getNetworkType(), visit.get("netWork").getAsString());
        assertEquals("中国移动", visit.get("networkoperators").getAsString());
        assertEquals("2|3|0", visit.get("terminalType").getAsString() + "|" + visit.get("channel").getAsString() + "|" + visit.get("isPreview").getAsString());

        AppHost.follow(view, "http://portal.example/h5/missing.html");
        assertTrue(AppHost.runUntil(5000, () -> report("3") != null));
        assertEquals("1|url报错404", report("3").get("errorType").getAsString() + "|" + report("3").get("errorReason").getAsString());

        app.findViewById(R.id.top_back_iv).performClick();
        assertTrue(app.isFinishing());
        AppHost.destroy(app);
        assertTrue(AppHost.runUntil(10000, () -> report("2") != null));
        JsonObject duration = report("2");
        assertEquals("2", duration.get("pageNumber").getAsString());
        assertTrue(duration.get("endtime").getAsLong() >= duration.get("starttime").getAsLong());
    }

    @Test
    public void pageWindowPluginOpensAndClosesContainers() throws Exception {
        Activity page = Steps.h5(GUIDE);
        assertEquals("打开新容器成功", Steps.exec(page, "WebviewUrl", "showOrHiddenNav", "1", SOCIAL, "社保查询", "1").get(0).getStrMessage());
        Intent next = AppHost.nextStarted();
        assertEquals(WebviewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(SOCIAL + "|社保查询|1|1", next.getStringExtra(WebviewActivity.URL) + "|" + next.getStringExtra(WebviewActivity.TITLE)
                + "|" + next.getStringExtra(WebviewActivity.ISGOBACK) + "|" + next.getStringExtra(WebviewActivity.TOP_TYOE));
        assertEquals("关闭容器成功", Steps.exec(page, "WebviewUrl", "closeWebView").get(0).getStrMessage());
        assertTrue(page.isFinishing());
    }
}
