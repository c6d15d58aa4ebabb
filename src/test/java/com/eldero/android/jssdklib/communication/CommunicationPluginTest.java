package com.eldero.android.jssdklib.communication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.eldero.android.product.AppHost;
import com.eldero.android.product.Steps;

import org.apache.cordova.PluginResult;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

/** Communication plug-in: dial, SMS and e-mail hand the number or address to the phone's apps. */
@RunWith(RobolectricTestRunner.class)
public class CommunicationPluginTest {

    @Rule
    public final StandInServer server = new StandInServer();

    private Activity page;

    @Before
    public void open() throws Exception {
        page = Steps.h5("http://portal.example/h5/guide.html");
    }

    @Test
    public void callPhoneOpensTheDialer() throws Exception {
        assertTrue(Steps.exec(page, "Communication", "callPhone", "12345").isEmpty());
        Intent dial = AppHost.nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:12345", dial.getDataString());
        assertEquals(PluginResult.Status.INVALID_ACTION.ordinal(), Steps.exec(page, "Communication", "Phone", "12345").get(0).getStatus());
    }

    @Test
    public void sendMessageOpensTheMessagesApp() throws Exception {
        Steps.exec(page, "Communication", "sendMessage", "10086");
        Intent sms = AppHost.nextStarted();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:10086", sms.getDataString());
    }

    @Test
    public void sendEmailOpensTheMailAppOrSaysThereIsNone() throws Exception {
        Steps.exec(page, "Communication", "sendEmail", "zwfw@shaanxi.gov.cn");
        assertEquals("mailto:zwfw@shaanxi.gov.cn", AppHost.nextStarted().getDataString());

        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Steps.exec(page, "Communication", "sendEmail", "zwfw@shaanxi.gov.cn");
        assertEquals("尚未找到邮件应用！", ShadowToast.getTextOfLatestToast());
    }
}
