package com.eldero.android.product;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.eldero.android.product.appproject.MainActivity;
import com.eldero.android.product.appproject.SettingActivity;
import com.eldero.android.product.component.channel.HomeCenterFragment;
import com.eldero.android.product.shaanxi.user.activity.LoginActivity;

import java.io.IOException;

import standin.server.StandInServer;

/** Steps many job tests share: the main screen behind the licence check, a bottom tab, logging in. */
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
        type(login, R.id.login_name_et, account);
        type(login, R.id.login_pwd_et, password);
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

    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** types the phone, taps "获取验证码", and types in the code the stand-in sent to it (as the user reads the SMS) */
    public static void sendCode(StandInServer server, Activity screen, int phoneId, int sendId, int codeId, String phone) {
        type(screen, phoneId, phone);
        screen.findViewById(sendId).performClick();
        assertTrue(AppHost.runUntil(10000, () -> "发送成功，请注意查收".equals(ShadowToast.getTextOfLatestToast())));
        try {
            type(screen, codeId, server.state("gov-service/users.json").getAsJsonObject("codes").get(phone).getAsString());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** SettingActivity, opened by the settings icon of the Mine tab's top bar */
    public static SettingActivity settings(MainActivity main) {
        tab(main, 2).getView().findViewById(R.id.jm_top_bar_right_iv).performClick();
        return (SettingActivity) AppHost.start(AppHost.nextStarted());
    }

    /** scrolls a list to its end and pulls it further up, as a finger does, so its refresh layout (the parent) asks for more */
    public static void loadMore(RecyclerView list) {
        View refreshLayout = (View) list.getParent();
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppHost.run(100);
        long t = SystemClock.uptimeMillis();
        float[] ys = {800, 700, 0, 0};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, actions[i], 10, ys[i], 0));
        }
    }
}
