package com.eldero.android.jssdklib.launcher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;

import com.eldero.android.product.AppHost;
import com.eldero.android.product.Steps;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import standin.server.StandInServer;

/** Launcher plug-in: which of the asked apps are installed, and starting one. */
@RunWith(RobolectricTestRunner.class)
public class LauncherPluginTest {

    private static final String ALIPAY = "com.eg.android.AlipayGphone";
    private static final String WECHAT = "com.tencent.mm";

    @Rule
    public final StandInServer server = new StandInServer();

    private Activity page;

    @Before
    public void open() throws Exception {
        // the phone has Alipay installed, with its launcher activity
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = ALIPAY;
        packages.installPackage(alipay);
        ComponentName main = new ComponentName(ALIPAY, ALIPAY + ".AlipayLogin");
        packages.addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(main, launcher);
        page = Steps.h5("http://portal.example/h5/guide.html");
    }

    @Test
    public void checkInstalledAppsListsTheInstalledOnes() throws Exception {
        String answer = Steps.exec(page, "Launcher", "checkInstalledApps", new JSONArray().put(ALIPAY).put(WECHAT)).get(0).getMessage();
        assertEquals("{\"installed\":[\"" + ALIPAY + "\"]}", answer);
    }

    @Test
    public void launchAppStartsAnInstalledApp() throws Exception {
        assertEquals("{\"result\":true}", Steps.exec(page, "Launcher", "launchApp", ALIPAY).get(0).getMessage());
        assertEquals(ALIPAY + ".AlipayLogin", AppHost.nextStarted().getComponent().getClassName());
        assertEquals("{\"result\":false}", Steps.exec(page, "Launcher", "launchApp", WECHAT).get(0).getMessage());
        assertEquals(null, AppHost.nextStarted());
    }
}
