package com.eldero.android.product.component.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.eldero.android.complat.utils.PreferenceUtils;
import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.eldero.android.product.AppHost;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.MainActivity;
import com.eldero.android.product.appproject.helpguide.HelpGuideActivity;

import java.io.File;

import standin.server.StandInServer;

/**
 * The splash screen. It lies behind the licence check, which this build (not signed with the
 * release key) does not pass: each test launches SplashActivity as the launcher does, sees the
 * check stop it, and goes on where BaseActivity.onCreate goes when intercept() lets it through
 * (initView, initData). Nothing in the app is bypassed or keyed for it.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Rule
    public final StandInServer server = new StandInServer();

    /** the launcher's SplashActivity, on past the licence check, READ_PHONE_STATE granted */
    private static SplashActivity splash() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        SplashActivity splash = (SplashActivity) AppHost.launch();
        assertTrue(AppHost.texts(AppHost.dialogOver(splash).getWindow().getDecorView()).toString().contains("盗版软件"));
        splash.initView();
        splash.initData();
        return splash;
    }

    private static String next() {
        return AppHost.nextStarted().getComponent().getClassName();
    }

    @Test
    public void newFlagCachesThePictureShownAtTheNextStart() {
        TextView text = splash().findViewById(R.id.splash_title_tv);
        assertTrue(AppHost.runUntil(3000, () -> text.getText().length() > 0));
        assertEquals("陕西政务服务 · 掌上办事", text.getText().toString());
        assertTrue(((AnimationSet) shadowOf(text).getAnimations().get(0)).getAnimations().get(0) instanceof AlphaAnimation);
        File cached = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "splash/splash20261201.jpg");
        assertTrue(AppHost.runUntil(3000, cached::isFile));
        assertEquals("20261201", PreferenceUtils.getInstance().getString("splash_flag", ""));
        assertEquals("1", PreferenceUtils.getInstance().getString("login_type", ""));
        AppHost.run(4000);
        assertEquals(HelpGuideActivity.class.getName(), next());

        // the guide seen (it writes isFirst, StartTest): the next start shows the cached picture, "skip" goes to main
        PreferenceUtils.getInstance().put("isFirst", false);
        SplashActivity again = splash();
        ImageView picture = again.findViewById(R.id.splash_bg_iv);
        assertTrue(AppHost.runUntil(2000, () -> picture.getDrawable() != null));
        again.findViewById(R.id.splash_jump_rl).performClick();
        assertEquals(MainActivity.class.getName(), next());
    }

    @Test
    public void tapOnThePictureOpensItsLink() {
        SplashActivity splash = splash();
        TextView text = splash.findViewById(R.id.splash_title_tv);
        assertTrue(AppHost.runUntil(3000, () -> text.getText().length() > 0));
        splash.findViewById(R.id.splash_bg_iv).performClick();
        Intent page = AppHost.nextStarted();
        assertEquals(WebviewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://service.example/web/notice.html", page.getStringExtra("URL"));
    }
}
