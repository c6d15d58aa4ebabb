package com.eldero.android.product;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.PluginResult;
import org.apache.cordova.engine.SystemWebView;
import org.json.JSONArray;
import org.json.JSONException;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.eldero.android.jssdklib.intent.WebviewActivity;

import com.eldero.android.product.appproject.MainActivity;
import com.eldero.android.product.component.channel.HomeCenterFragment;
import com.eldero.android.product.shaanxi.user.activity.LoginActivity;

/** Steps many job tests share: the main screen behind the licence check, a bottom tab, logging in, an H5 page's plug-ins. */
public final class Steps {

    private Steps() {
    }

    /** MainActivity as SplashActivity starts it, once its five tabs are built from first.do */
    public static MainActivity main() {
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
        tab(main, 2).getView().findViewById(R.id.mine_login_ll).performClick();
        return (LoginActivity) AppHost.start(AppHost.nextStarted());
    }

    /** types account and password on the login screen and taps the login button */
    public static void submitLogin(LoginActivity login, String account, String password) {
        ((EditText) login.findViewById(R.id.login_name_et)).setText(account);
        ((EditText) login.findViewById(R.id.login_pwd_et)).setText(password);
        login.findViewById(R.id.login_btn).performClick();
    }

    /** logs in as a person through Mine's header and the login screen; back on main, logged in */
    public static void login(MainActivity main, String account, String password) {
        LoginActivity login = openLogin(main);
        submitLogin(login, account, password);
        assertTrue(AppHost.runUntil(10000, login::isFinishing));
    }

    /** a tap a moment after the last one: the app's double-tap guard (ClickUtils) lets through taps 1 s apart on the wall clock */
    public static void tapLater(View view) {
        long now = System.currentTimeMillis();
        AppHost.runUntil(10000, () -> System.currentTimeMillis() - now > 1000);
        view.performClick();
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
