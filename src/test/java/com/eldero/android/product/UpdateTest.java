package com.eldero.android.product;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import com.eldero.android.product.component.versionupdate.DownloadIntentService;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import standin.server.StandInServer;

/** Version check (settings' "检查更新", version.do) and the update download. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    @Rule
    public final StandInServer server = new StandInServer();

    @Before
    public void downloadsUnderTheStorageRoot() throws Exception {
        // as on a device, Download lies under the external storage root (the FileProvider's external-path)
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // FileProvider keeps the roots it made from the first test's storage directory in a static cache
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    /** taps "检查更新" and gives the dialog it brings over the settings screen, if any */
    private static Dialog checkUpdate() {
        Activity settings = Steps.settings(Steps.main());
        settings.findViewById(R.id.setting_update_tv).performClick();
        AppHost.runUntil(5000, () -> AppHost.dialogOver(settings) != null || ShadowToast.getTextOfLatestToast() != null);
        return AppHost.dialogOver(settings);
    }

    /** accepts the update offered and runs the download service the app starts */
    private static Application download() {
        Application app = RuntimeEnvironment.getApplication();
        ((AlertDialog) checkUpdate()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.run(100);
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(DownloadIntentService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildIntentService(DownloadIntentService.class, service).create().handleIntent();
        return app;
    }

    @Test
    public void newerVersionOffersACancelableUpdate() {
        Dialog dialog = checkUpdate();
        String texts = AppHost.texts(dialog.getWindow().getDecorView()).toString();
        assertTrue(texts.contains("发现新版本，是否更新？"));
        assertTrue(texts.contains("修复已知问题，优化使用体验"));
        assertTrue(shadowOf(dialog).isCancelable());
    }

    @Test
    public void versionBelowTheOldestAllowedForcesTheUpdate() throws Exception {
        server.state("portal/version.json").addProperty("oldestversion", "1.2.0");
        Dialog dialog = checkUpdate();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
    }

    @Test
    public void newestVersionSaysSo() throws Exception {
        server.state("portal/version.json").addProperty("newversion", "1.1.2");
        assertNull(checkUpdate());
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void updateDownloadsTheApkAndRefusesOneNotSignedAsThisApp() throws Exception {
        Application app = download();

        ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        Notification progress = notifications.getNotification(0);
        Intent install = shadowOf(progress.contentIntent).getSavedIntent();
        assertEquals("content", install.getData().getScheme());
        File apk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), app.getString(R.string.app_name) + ".apk");
        assertTrue(AppHost.runUntil(5000, () -> notifications.size() == 0));
        assertArrayEquals(Files.readAllBytes(new File(StandInServer.DATA, "files/app.apk").toPath()), Files.readAllBytes(apk.toPath()));
        assertNull(AppHost.nextStarted());
    }

    @Test
    public void missingApkIsNotReportedDownloaded() throws Exception {
        server.state("portal/version.json").addProperty("downloadurl", "/files/missing.apk");
        Application app = download();
        AppHost.run(3000);
        Notification progress = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
        assertEquals("版本更新", shadowOf(progress).getContentText());
        assertNull(AppHost.nextStarted());
    }
}
