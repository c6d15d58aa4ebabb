package com.eldero.android.product;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import com.eldero.android.product.appproject.MainActivity;
import com.eldero.android.product.component.channel.HomeCenterFragment;
import com.eldero.android.product.shaanxi.user.activity.LoginActivity;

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

    /** a finger dragging the view's content by dy pixels: down from its top (dy > 0, refresh) or up at its end (dy < 0, more) */
    public static void pull(View view, int dy) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, from = dy > 0 ? 10 : 10 - dy;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        float[] ys = {from, from + dy / 8f, from + dy, from + dy};
        for (int i = 0; i < actions.length; i++) {
            MotionEvent event = MotionEvent.obtain(t, t + i * 50, actions[i], x, ys[i], 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
    }
}
