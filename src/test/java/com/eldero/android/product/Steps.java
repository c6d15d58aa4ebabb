package com.eldero.android.product;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.eldero.android.product.appproject.MainActivity;
import com.eldero.android.product.appproject.SettingActivity;
import com.eldero.android.product.component.channel.HomeCenterFragment;

/** Steps many job tests share: the main screen behind the licence check, a bottom tab. */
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
