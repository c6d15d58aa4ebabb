package com.eldero.android.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.webkit.WebView;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.eldero.android.complat.utils.PreferenceUtils;
import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.eldero.android.product.appproject.SettingActivity;
import com.eldero.android.product.common.RxBus;
import com.eldero.android.product.component.article.ArticleActivity;
import com.eldero.android.product.component.infolist.InfoBean;
import com.tencent.android.tpush.XGPushManager;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.server.StandInServer;

/** Push messages: the history (SettingActivity → MessageActivity), a pushed notification's click, push off. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    @Rule
    public final StandInServer server = new StandInServer();

    /** the message list, opened by the settings' "消息中心" */
    private static RecyclerView messages(SettingActivity settings) {
        settings.findViewById(R.id.setting_message_tv).performClick();
        return AppHost.start(AppHost.nextStarted()).findViewById(R.id.general_recycler_view);
    }

    private static String title(RecyclerView list, int i) {
        list.scrollToPosition(i);
        AppHost.run(100);
        return ((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.infolist_item_title)).getText().toString();
    }

    @Test
    public void historyPagesBySendtimeAndKeepsTheRefreshedRows() {
        SettingActivity settings = Steps.settings(Steps.main());
        RecyclerView list = messages(settings);
        assertTrue(AppHost.runUntil(5000, () -> list.getAdapter().getItemCount() == 10));
        assertEquals("推送消息12", title(list, 0));
        Steps.pull((ViewGroup) list.getParent(), false);
        assertTrue(AppHost.runUntil(5000, () -> list.getAdapter().getItemCount() == 12));
        assertEquals("推送消息1", title(list, 11));
        list.findViewHolderForAdapterPosition(11).itemView.performClick();
        Intent article = AppHost.nextStarted();
        assertEquals(ArticleActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("9001", ((InfoBean) article.getParcelableExtra("INFO_ENTITY")).getTitleId());

        // opened again: the rows cached with mark "m"; the server answers the same flag with none
        RecyclerView again = messages(settings);
        AppHost.run(1000);
        assertEquals(10, again.getAdapter().getItemCount());
        assertEquals("推送消息12", title(again, 0));
    }

    @Test
    public void loadMorePastTheLastMessageAddsNothing() throws Exception {
        com.google.gson.JsonArray all = server.state("portal/pushinfo.json").getAsJsonArray("messages");
        while (all.size() > 11) all.remove(all.size() - 1);
        RecyclerView list = messages(Steps.settings(Steps.main()));
        assertTrue(AppHost.runUntil(5000, () -> list.getAdapter().getItemCount() == 10));
        Steps.pull((ViewGroup) list.getParent(), false);
        assertTrue(AppHost.runUntil(5000, () -> list.getAdapter().getItemCount() == 11));
        Steps.pull((ViewGroup) list.getParent(), false);
        AppHost.run(1000);
        assertEquals(11, list.getAdapter().getItemCount());
    }

    @Test
    public void loadMoreOnAnEmptyHistoryAddsNothing() throws Exception {
        com.google.gson.JsonArray all = server.state("portal/pushinfo.json").getAsJsonArray("messages");
        while (all.size() > 0) all.remove(0);
        RecyclerView list = messages(Steps.settings(Steps.main()));
        AppHost.run(2000);
        Steps.pull((ViewGroup) list.getParent(), false);
        AppHost.run(1000);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    /** a FEEDBACK broadcast, as the XG service hands a result or a notification click to the app's receiver */
    private static void xg(int type, int errorCode, String customContent) {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(XGPushManager.ACTION_FEEDBACK).setPackage(app.getPackageName())
                .putExtra(XGPushManager.EXTRA_TYPE, type)
                .putExtra(XGPushManager.EXTRA_ERROR_CODE, errorCode)
                .putExtra(XGPushManager.EXTRA_ACTION_TYPE, 0)
                .putExtra(XGPushManager.EXTRA_CUSTOM_CONTENT, customContent));
        AppHost.run(100);
    }

    @Test
    public void pushedMessageClickOpensItsUrl() {
        xg(XGPushManager.TYPE_CLICK, 0, "{\"id\":\"9012\",\"url\":\"https://service.example/web/notice.html\"}");
        Intent page = AppHost.nextStarted();
        assertEquals(WebviewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://service.example/web/notice.html", page.getStringExtra("URL"));
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, page.getFlags());
    }

    @Test
    public void pushedMessageClickWithoutUrlOpensABlankPage() {
        xg(XGPushManager.TYPE_CLICK, 0, "{\"id\":\"9013\"}");
        Activity page = AppHost.start(AppHost.nextStarted());
        assertEquals("", shadowOf((WebView) page.findViewById(R.id.cordova_webview)).getLastLoadedUrl());
    }

    @Test
    public void pushSwitchOffUnregisters() {
        List<Object> results = new ArrayList<>();
        Disposable bus = RxBus.getInstance().observe("push").subscribe(e -> results.add(e.data));
        SwitchCompat push = Steps.settings(Steps.main()).findViewById(R.id.setting_push_sc);
        push.performClick();
        AppHost.run(200);
        bus.dispose();
        assertEquals(Collections.singletonList(true), results);
        assertFalse(push.isChecked());
        assertFalse(PreferenceUtils.getInstance().getBoolean("issetting_pushopen", true));
    }

    @Test
    public void failedUnregistrationTurnsPushBackOn() {
        SwitchCompat push = Steps.settings(Steps.main()).findViewById(R.id.setting_push_sc);
        push.performClick();
        xg(XGPushManager.TYPE_UNREGISTER, 10004, null);
        assertTrue(push.isChecked());
        assertTrue(PreferenceUtils.getInstance().getBoolean("issetting_pushopen", false));
        assertEquals("关闭推送失败", ShadowToast.getTextOfLatestToast());
    }
}
