package com.eldero.android.product.component.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.eldero.android.product.AppHost;
import com.eldero.android.product.R;
import com.eldero.android.product.Steps;
import com.eldero.android.product.appproject.MainActivity;
import com.eldero.android.product.common.DaoManager;
import com.eldero.android.product.component.lightapp.activity.AppDetailActivity;
import com.eldero.android.product.component.search.activity.SearchActivity;
import com.eldero.android.product.component.search.activity.SearchMoreActivity;
import com.eldero.android.product.component.search.activity.SpeechActivity;
import com.eldero.android.product.shaanxi.user.activity.LoginActivity;
import com.iflytek.cloud.SpeechRecognizer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import standin.server.StandInServer;

/** Search, more results, voice input, search history, subscribing from the results. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Rule
    public final StandInServer server = new StandInServer();

    @After
    public void forgetTheSpokenText() {
        System.clearProperty(SpeechRecognizer.TEXT_PROPERTY);
    }

    @Test
    public void hotWordSearchesAppsWorkAndNewsAndKeepsIt() {
        SearchActivity search = openSearch(Steps.main());
        View screen = search.getWindow().getDecorView();
        assertTrue(AppHost.runUntil(10000, () -> Steps.find(screen, "登记") != null));
        Steps.tap(screen, "登记");
        assertTrue(AppHost.runUntil(10000, () -> Steps.find(screen, "不动产登记预约须知") != null
                && Steps.find(screen, "城乡居民养老保险参保登记") != null && Steps.find(screen, "不动产登记") != null));
        assertEquals("登记", DaoManager.getInstance().getSearchDao().loadAll().get(0).getKeyword());

        Steps.tap(screen, "生育登记服务");
        assertTrue(AppHost.nextStarted().getStringExtra("URL").contains("bsDetail.html?itemCode=610000-XK-0007&from=1"));
        Steps.tap(screen, "不动产登记");
        Intent detail = AppHost.nextStarted();
        assertEquals(AppDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2004", detail.getStringExtra(AppDetailActivity.APP_ID));
    }

    @Test
    public void searchWithNoResultsSaysSo() {
        SearchActivity search = openSearch(Steps.main());
        searchFor(search, "无此内容");
        View screen = search.getWindow().getDecorView();
        assertTrue(AppHost.runUntil(10000, () -> Steps.find(screen, "暂无相关服务") != null
                && Steps.find(screen, "暂无相关指南") != null && Steps.find(screen, "暂无相关资讯") != null));
    }

    @Test
    public void moreResultsPageOnLoadMore() {
        SearchActivity search = openSearch(Steps.main());
        searchFor(search, "查询");
        TextView more = search.findViewById(R.id.search_app_more);
        assertTrue(AppHost.runUntil(10000, () -> more.isShown() && "更多".equals(more.getText().toString())));
        more.performClick();
        SearchMoreActivity all = (SearchMoreActivity) AppHost.start(AppHost.nextStarted());
        RecyclerView list = all.findViewById(R.id.general_recycler_view);
        assertTrue(AppHost.runUntil(10000, () -> list.getAdapter().getItemCount() == 10));
        AppHost.run(1000);
        Steps.pull(all.findViewById(R.id.general_refresh_layout), false);
        assertTrue(AppHost.runUntil(10000, () -> list.getAdapter().getItemCount() == 11));
    }

    @Test
    public void voiceInputFillsTheBoxAndSearches() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        System.setProperty(SpeechRecognizer.TEXT_PROPERTY, "社保");
        SearchActivity search = openSearch(Steps.main());
        search.findViewById(R.id.search_voice_iv).performClick();
        Intent asked = shadowOf(search).getNextStartedActivityForResult().intent;
        SpeechActivity speech = (SpeechActivity) AppHost.start(asked);
        press(speech.findViewById(R.id.normal));
        assertTrue(AppHost.runUntil(10000, speech::isFinishing));
        shadowOf(search).receiveResult(asked, Activity.RESULT_OK, shadowOf(speech).getResultIntent());
        assertEquals("社保", ((EditText) search.findViewById(R.id.search_et)).getText().toString());
        assertTrue(AppHost.runUntil(10000, () -> Steps.find(search.getWindow().getDecorView(), "社保查询") != null));
    }

    @Test
    public void historyEntryDeletedThenAllCleared() {
        MainActivity main = Steps.main();
        SearchActivity first = openSearch(main);
        searchFor(first, "社保卡");
        searchFor(first, "查询");
        first.finish();
        SearchActivity search = openSearch(main);
        View screen = search.getWindow().getDecorView();
        assertTrue(AppHost.runUntil(10000, () -> Steps.find(screen, "查询") != null));
        Steps.tap(Steps.row(screen, "社保卡").findViewById(R.id.item_delete_iv));
        AppHost.run(500);
        assertNull(Steps.find(screen, "社保卡"));
        List<SearchHistoryItem> kept = DaoManager.getInstance().getSearchDao().loadAll();
        assertEquals(1, kept.size());
        assertEquals("查询", kept.get(0).getKeyword());
        search.findViewById(R.id.clear_history_tv).performClick();
        assertTrue(DaoManager.getInstance().getSearchDao().loadAll().isEmpty());
        assertNull(Steps.find(screen, "查询"));
    }

    @Test
    public void resultsSubscribeAfterLoggingIn() throws Exception {
        SearchActivity search = openSearch(Steps.main());
        searchFor(search, "查询");
        View screen = search.getWindow().getDecorView();
        assertTrue(AppHost.runUntil(10000, () -> Steps.find(screen, "社保查询") != null));
        Steps.row(screen, "社保查询").findViewById(R.id.app_collect_tv).performClick();
        LoginActivity login = (LoginActivity) AppHost.start(AppHost.nextStarted());
        Steps.submitLogin(login, "zhangsan", "Zs@123456");
        assertTrue(AppHost.runUntil(10000, login::isFinishing));
        Steps.row(screen, "社保查询").findViewById(R.id.app_collect_tv).performClick();
        assertTrue(AppHost.runUntil(10000, () -> "已订阅".equals(collectText(screen, "社保查询"))));
        assertTrue(server.state("apps/apps.json").getAsJsonObject("subscriptions").getAsJsonArray("u1001").toString().contains("2001"));
    }

    private static String collectText(View screen, String app) {
        return ((TextView) Steps.row(screen, app).findViewById(R.id.app_collect_tv)).getText().toString();
    }

    /** Home's search icon: the search screen */
    private static SearchActivity openSearch(MainActivity main) {
        Steps.tap(Steps.tab(main, 0).getView().findViewById(R.id.home_search_iv));
        return (SearchActivity) AppHost.start(AppHost.nextStarted());
    }

    /** a keyword typed and the keyboard's search key pressed */
    private static void searchFor(SearchActivity search, String keyword) {
        EditText box = search.findViewById(R.id.search_et);
        box.setText(keyword);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppHost.run(1000);
    }

    /** a finger put on the view and lifted (no time passes between: the endless wave animation would hold the looper) */
    private static void press(View view) {
        Steps.reachable(view);
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 5, 5, 0));
    }
}
