package com.eldero.android.product;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.eldero.android.product.appproject.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import standin.server.StandInServer;

/**
 * The screens a touch or two from the start, drawn as on a phone of 360 by 740 dp: each control
 * and text the code uses has a size, lies on the screen and takes a finger's touch at its centre.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class ScreenTest {

    @Rule
    public final StandInServer server = new StandInServer();

    private final List<String> faults = new ArrayList<>();

    @Test
    public void theScreensNearTheStartAreUsable() {
        Activity splash = AppHost.launch();
        AppHost.run(5000);
        usable(splash);
        MainActivity main = Steps.main();
        for (int i = 0; i < 5; i++) {
            Steps.tab(main, i);
            AppHost.run(2000);
            usable(main);
        }
        opens(main, 0, R.id.home_search_iv);
        opens(main, 0, R.id.fr_office_rl);
        opens(main, 0, R.id.item_arrow_iv);
        opens(main, 3, R.id.work_deptment_iv);
        Activity login = opens(main, 2, R.id.mine_login_ll);
        // the legal tab opens no screen; the register link after it opens the legal person's
        for (int link : new int[]{R.id.login_code_tv, R.id.login_register_tv, R.id.login_forget_pwd_tv, R.id.login_fr_tab_tv, R.id.login_register_tv}) {
            Steps.tapLater(login.findViewById(link));
            Intent next = AppHost.nextStarted();
            usable(next == null ? login : AppHost.start(next));
        }
        Steps.login(main, "zhangsan", "Zs@123456");
        usable(main);
        for (int menu : new int[]{R.id.mine_collect_tv, R.id.mine_address_tv, R.id.mine_certificate_tv, R.id.mine_evaluate_tv,
                R.id.handling_rl, R.id.consult_rl, R.id.complain_rl, R.id.jm_top_bar_right_iv}) {
            opens(main, 2, menu);
        }
        assertTrue(String.join("\n", faults), faults.isEmpty());
    }

    /** taps the view of tab i's page and checks the screen it opens */
    private Activity opens(MainActivity main, int tab, int id) {
        View page = Steps.tab(main, tab).getView();
        AppHost.runUntil(10000, () -> page.findViewById(id) != null && page.findViewById(id).hasOnClickListeners());
        Steps.tapLater(page.findViewById(id));
        Activity screen = AppHost.start(AppHost.nextStarted());
        usable(screen);
        return screen;
    }

    /** the activity's window and the dialog over it */
    private void usable(Activity screen) {
        AppHost.run(1500);
        check(screen.getClass().getSimpleName(), screen.getWindow().getDecorView());
        Dialog dialog = AppHost.dialogOver(screen);
        if (dialog != null) check(screen.getClass().getSimpleName() + " dialog", dialog.getWindow().getDecorView());
    }

    private void check(String screen, View root) {
        Rect window = box(root);
        List<View> controls = new ArrayList<>();
        collect(root, false, controls);
        for (View view : controls) {
            Rect box = box(view);
            String name = screen + ": " + view.getClass().getSimpleName() + " " + name(view);
            if (box.isEmpty()) {
                faults.add(name + " is 0 px");
            } else if (!window.contains(box)) {
                faults.add(name + " is off the screen at " + box);
            } else if (view.isClickable()) {
                View touched = receiver(root, box.centerX(), box.centerY());
                if (touched == null || !inside(touched, view)) faults.add(name + " is covered by " + (touched == null ? "nothing that takes the touch" : name(touched)));
            }
        }
    }

    /** the views a user reads, sees or taps, outside lists and other scrolling parents (whose rows may lie off the screen) */
    private static void collect(View view, boolean scrolling, List<View> controls) {
        if (view.getVisibility() != View.VISIBLE) return;
        boolean shows = view instanceof TextView && ((TextView) view).getText().length() > 0
                || view instanceof ImageView && ((ImageView) view).getDrawable() != null;
        if (!scrolling && (view.isClickable() || shows)) controls.add(view);
        if (view instanceof ViewGroup) {
            boolean scrolls = scrolling || view instanceof RecyclerView || view instanceof AbsListView || view instanceof ScrollView
                    || view instanceof HorizontalScrollView || view instanceof ViewPager;
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), scrolls, controls);
        }
    }

    /** the view a touch at the point goes to: the topmost one there that takes clicks, as ViewGroup dispatches it */
    private static View receiver(View view, int x, int y) {
        if (view.getVisibility() != View.VISIBLE || !box(view).contains(x, y)) return null;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View touched = receiver(group.getChildAt(i), x, y);
                if (touched != null) return touched;
            }
        }
        return view.isClickable() ? view : null;
    }

    private static boolean inside(View view, View parent) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == parent) return true;
        }
        return false;
    }

    private static Rect box(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    private static String name(View view) {
        if (view.getId() != View.NO_ID) return view.getResources().getResourceEntryName(view.getId());
        return view instanceof TextView ? "\"" + ((TextView) view).getText() + "\"" : view.getClass().getSimpleName();
    }
}
