package com.eldero.android.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.PluginResult;
import org.apache.cordova.engine.SystemWebView;
import org.json.JSONArray;
import org.json.JSONException;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import com.eldero.android.complat.utils.ClickUtils;
import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.eldero.android.product.appproject.MainActivity;
import com.eldero.android.product.appproject.SettingActivity;
import com.eldero.android.product.component.channel.HomeCenterFragment;
import com.eldero.android.product.shaanxi.user.activity.LoginActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import hc.mhis.paic.com.essclibrary.scancode.activity.CaptureFragment;
import standin.server.StandInServer;

/** Steps many tests share: the main screen behind the licence check, a bottom tab, logging in, taps, pulls, a QR code, an H5 page's plug-ins. */
public final class Steps {

    private Steps() {
    }

    /** MainActivity as SplashActivity starts it, once its five tabs are built from first.do */
    public static MainActivity main() {
        // a new process: no tap yet for the double-tap guard (the test JVM keeps statics between tests)
        ReflectionHelpers.setStaticField(ClickUtils.class, "lastClickTime", -1000L);
        MainActivity main = (MainActivity) AppHost.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        TabLayout tabs = main.findViewById(R.id.home_tablayout);
        assertTrue(AppHost.runUntil(10000, () -> tabs.getTabCount() == 5));
        return main;
    }

    /** taps bottom tab i and gives the fragment it shows */
    public static Fragment tab(MainActivity main, int i) {
        TabLayout tabs = main.findViewById(R.id.home_tablayout);
        tabs.getTabAt(i).select();
        AppHost.run(200);
        Fragment center = main.getSupportFragmentManager().findFragmentById(R.id.main_fl);
        Object container = center.getView().findViewById(R.id.product_home_fl);
        for (Fragment f : center.getChildFragmentManager().getFragments()) {
            if (f.isVisible() && f.getView().getParent() == container) return f;
        }
        throw new AssertionError("tab " + i + " shows no fragment");
    }

    /** the login screen, opened from the Mine tab's header */
    public static LoginActivity openLogin(MainActivity main) {
        tap(tab(main, 2).getView().findViewById(R.id.mine_login_ll));
        return (LoginActivity) AppHost.start(AppHost.nextStarted());
    }

    /** types account and password on the login screen and taps the login button */
    public static void submitLogin(LoginActivity login, String account, String password) {
        type(login, R.id.login_name_et, account);
        type(login, R.id.login_pwd_et, password);
        tap(login.findViewById(R.id.login_btn));
    }

    /** logs in as a person through Mine's header and the login screen; back on main, logged in */
    public static void login(MainActivity main, String account, String password) {
        LoginActivity login = openLogin(main);
        submitLogin(login, account, password);
        assertTrue(AppHost.runUntil(10000, login::isFinishing));
    }

    /** logs in a legal person through Mine's header and the login screen's legal tab; back on main, logged in */
    public static void loginLegal(MainActivity main, String account, String password) {
        LoginActivity login = openLogin(main);
        tap(login.findViewById(R.id.login_fr_tab_tv));
        submitLogin(login, account, password);
        assertTrue(AppHost.runUntil(10000, login::isFinishing));
    }

    /** taps the view of the Mine tab and starts the screen it asks for (a logged-in user's menu entry or card) */
    public static Activity fromMine(MainActivity main, int id) {
        tap(tab(main, 2).getView().findViewById(id));
        return AppHost.start(AppHost.nextStarted());
    }

    /** the same for the person logged in on a new main screen */
    public static Activity fromMine(String account, String password, int id) {
        MainActivity main = main();
        login(main, account, password);
        return fromMine(main, id);
    }

    /** the view of the screen's fragment of the class (a tab's page) */
    public static View page(FragmentActivity screen, Class<?> fragment) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (fragment.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no " + fragment.getSimpleName());
    }

    /** the value of a screen's field: what it received but does not show (e.g. a department for the request it will send) */
    public static Object field(Object screen, String name) {
        try {
            java.lang.reflect.Field field = screen.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(screen);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** a tap a second after the last one: the app's double-tap guard (ClickUtils) lets through taps 1 s apart */
    public static void tapLater(View view) {
        AppHost.run(1000);
        tap(view);
    }

    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** types the phone, taps "获取验证码", and types in the code the stand-in sent to it (as the user reads the SMS) */
    public static void sendCode(StandInServer server, Activity screen, int phoneId, int sendId, int codeId, String phone) {
        type(screen, phoneId, phone);
        ShadowToast.reset(); // an earlier send's toast is not this one's
        tap(screen.findViewById(sendId));
        assertTrue(AppHost.runUntil(10000, () -> "发送成功，请注意查收".equals(ShadowToast.getTextOfLatestToast())));
        try {
            type(screen, codeId, server.state("gov-service/users.json").getAsJsonObject("codes").get(phone).getAsString());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** SettingActivity, opened by the settings icon of the Mine tab's top bar */
    public static SettingActivity settings(MainActivity main) {
        tap(tab(main, 2).getView().findViewById(R.id.jm_top_bar_right_iv));
        return (SettingActivity) AppHost.start(AppHost.nextStarted());
    }

    /** the visible view under root showing the text, or null */
    public static View find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString().trim())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** taps what shows the text: the view itself or the nearest parent that takes clicks (a list row) */
    public static void tap(View root, String text) {
        View view = find(root, text);
        if (view == null) throw new AssertionError("no \"" + text + "\" in " + AppHost.texts(root));
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        tap(view);
        AppHost.run(100);
    }

    /** a finger can reach the view: it has a size on the screen the test runs on */
    public static void reachable(View view) {
        if (view.isLayoutRequested()) AppHost.run(50); // the screen is drawn again before a finger finds what changed
        assertTrue("no size on the screen: " + view, view.getWidth() > 0 && view.getHeight() > 0);
    }

    /** taps the view as a finger does: only where a finger reaches it */
    public static void tap(View view) {
        reachable(view);
        view.performClick();
    }

    /** taps row i of a list, scrolled to it first */
    public static void tapRow(RecyclerView list, int i) {
        list.scrollToPosition(i);
        AppHost.run(300);
        tap(list.findViewHolderForAdapterPosition(i).itemView);
        AppHost.run(100);
    }

    /** pulls a refresh layout down from the top of its list (refresh) or up from the list's end (more) */
    public static void pull(ViewGroup layout, boolean down) {
        for (int i = 0; !down && i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof RecyclerView) {
                RecyclerView list = (RecyclerView) layout.getChildAt(i);
                list.scrollToPosition(list.getAdapter().getItemCount() - 1);
                AppHost.run(300);
            }
        }
        long time = SystemClock.uptimeMillis();
        float y = down ? 10 : 410, step = down ? 80 : -80;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE,
                MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            MotionEvent event = MotionEvent.obtain(time, time + i * 20, actions[i], layout.getWidth() / 2f, y + Math.min(i, 5) * step, 0);
            layout.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /** the article screen's WebView once it holds the page built from infocontent.do */
    public static WebView article(Activity article) {
        ViewGroup holder = article.findViewById(R.id.webview_linearlayout);
        assertTrue(AppHost.runUntil(30000, () -> holder.getChildCount() > 0
                && Shadows.shadowOf((WebView) holder.getChildAt(0)).getLastLoadDataWithBaseURL() != null));
        return (WebView) holder.getChildAt(0);
    }

    /** the screen Home's item showing the title opens */
    public static Activity homeItem(String title) {
        View home = tab(main(), 0).getView();
        assertTrue(AppHost.runUntil(30000, () -> find(home, title) != null));
        tap(home, title);
        return AppHost.start(AppHost.nextStarted());
    }

    /** Home's notice list, opened by the notice's "more" arrow, once it shows its 18 rows */
    public static RecyclerView noticeList() {
        View home = tab(main(), 0).getView();
        assertTrue(AppHost.runUntil(30000, () -> home.findViewById(R.id.item_arrow_iv) != null));
        AppHost.run(1000); // the page's request comes back (a cached page shows first)
        tap(home.findViewById(R.id.item_arrow_iv));
        RecyclerView list = AppHost.start(AppHost.nextStarted()).findViewById(R.id.info_rv);
        AppHost.runUntil(30000, () -> list.getAdapter().getItemCount() == 18);
        assertEquals(AppHost.texts(list).toString(), 18, list.getAdapter().getItemCount());
        return list;
    }

    /** the open scanner's camera sees a QR code of the text: an NV21 preview frame */
    public static void showQrCode(String text) throws Exception {
        java.lang.reflect.Field open = CaptureFragment.class.getDeclaredField("camera");
        open.setAccessible(true);
        Camera camera = (Camera) open.get(null);
        Camera.Size size = camera.getParameters().getPreviewSize();
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(frame, (byte) 128);
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                int cx = x - (size.width - 300) / 2, cy = y - (size.height - 300) / 2;
                boolean dark = cx >= 0 && cy >= 0 && cx < 300 && cy < 300 && code.get(cx, cy);
                frame[y * size.width + x] = (byte) (dark ? 0 : 255);
            }
        }
        Shadows.shadowOf(camera).invokePreviewCallback(frame);
        AppHost.run(100);
    }

    /** the list row (the innermost RecyclerView item view) showing the text, or null */
    public static View row(View root, String text) {
        if (!(root instanceof ViewGroup)) return null;
        ViewGroup group = (ViewGroup) root;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            View inner = row(child, text);
            if (inner != null) return inner;
            if (group instanceof RecyclerView && AppHost.texts(child).contains(text)) return child;
        }
        return null;
    }

    /** scrolls the list from its top until a row shows the text; that row, or null */
    public static View scrollTo(RecyclerView list, String text) {
        list.scrollToPosition(0);
        AppHost.run(100);
        View row = row(list, text);
        while (row == null && list.canScrollVertically(1)) {
            list.scrollBy(0, list.getHeight() / 2);
            AppHost.run(100);
            row = row(list, text);
        }
        return row;
    }

    /** the general H5 container on a page, opened from the main screen by its intent helper */
    public static WebviewActivity h5(String url) {
        WebviewActivity.intentActivity(main(), url, "", "", "0");
        return (WebviewActivity) AppHost.start(AppHost.nextStarted());
    }

    /**
     * A plug-in action called as the JS bridge calls it, on the container's own CordovaWebView; the
     * answers the plug-in sends back (INVALID_ACTION when it takes no such action, as PluginManager does).
     */
    public static List<PluginResult> exec(Activity container, String feature, String action, Object... args) throws JSONException {
        CordovaWebView web = ((SystemWebView) container.findViewById(com.eldero.android.jssdklib.R.id.cordova_webview)).getCordovaWebView();
        List<PluginResult> answers = new CopyOnWriteArrayList<>();
        CallbackContext callback = new CallbackContext("test", web) {
            @Override
            public void sendPluginResult(PluginResult result) {
                answers.add(result);
            }
        };
        if (!web.getPluginManager().getPlugin(feature).execute(action, new JSONArray(Arrays.asList(args)), callback)) {
            answers.add(new PluginResult(PluginResult.Status.INVALID_ACTION));
        }
        return answers;
    }
}
