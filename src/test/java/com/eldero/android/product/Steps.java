package com.eldero.android.product;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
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

    /** taps the view of the Mine tab and starts the screen it asks for (a logged-in user's menu entry or card) */
    public static Activity fromMine(MainActivity main, int id) {
        tab(main, 2).getView().findViewById(id).performClick();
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

    /** a tap a moment after the last one: the app's double-tap guard (ClickUtils) lets through taps 1 s apart on the wall clock */
    public static void tapLater(View view) {
        long now = System.currentTimeMillis();
        AppHost.runUntil(10000, () -> System.currentTimeMillis() - now > 1000);
        view.performClick();
    }

    /** taps row i of a list, scrolled to it first */
    public static void tapRow(RecyclerView list, int i) {
        list.scrollToPosition(i);
        AppHost.run(300);
        list.findViewHolderForAdapterPosition(i).itemView.performClick();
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
        float y = layout.getHeight() / 2f, step = (down ? 1 : -1) * layout.getHeight() / 10f;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE,
                MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            MotionEvent event = MotionEvent.obtain(time, time + i * 20, actions[i], layout.getWidth() / 2f, y + Math.min(i, 5) * step, 0);
            layout.dispatchTouchEvent(event);
            event.recycle();
        }
        AppHost.run(100);
    }
}
