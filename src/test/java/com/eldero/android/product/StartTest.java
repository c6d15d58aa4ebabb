package com.eldero.android.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.eldero.android.complat.utils.PreferenceUtils;
import com.eldero.android.product.appproject.MainActivity;
import com.eldero.android.product.appproject.helpguide.HelpGuideActivity;
import com.eldero.android.product.component.splash.SplashActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import standin.server.StandInServer;

/** The start path: licence check, main screen tabs, first-run guide. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Rule
    public final StandInServer server = new StandInServer();

    @Test
    public void splashStopsAtTheLicenceCheck() {
        Activity splash = AppHost.launch();
        assertTrue(splash instanceof SplashActivity);
        AppHost.run(5000);
        Dialog dialog = AppHost.dialogOver(splash);
        assertTrue(dialog.isShowing());
        assertTrue(AppHost.texts(dialog.getWindow().getDecorView()).toString().contains("盗版软件"));
        assertNull(AppHost.nextStarted());
    }

    @Test
    public void mainBuildsTheTabsFromTheChannels() {
        Activity main = Steps.main();
        TabLayout tabs = main.findViewById(R.id.home_tablayout);
        String[] names = {"首页", "服务", "我的", "办事", "旗舰店"};
        for (int i = 0; i < names.length; i++) {
            TextView name = tabs.getTabAt(i).getCustomView().findViewById(R.id.tab_tv);
            assertEquals(names[i], name.getText().toString());
        }
        assertTrue(main.findViewById(R.id.product_home_fl) != null);
    }

    @Test
    public void guideEndWritesIsFirstAndOpensMain() {
        HelpGuideActivity guide = Robolectric.buildActivity(HelpGuideActivity.class).setup().get();
        ViewPager pages = guide.findViewById(R.id.guide_vp);
        pages.setCurrentItem(pages.getAdapter().getCount() - 1);
        guide.findViewById(R.id.guide_enter_btn).performClick();
        assertFalse(PreferenceUtils.getInstance().getBoolean("isFirst", true));
        assertEquals(MainActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }
}
