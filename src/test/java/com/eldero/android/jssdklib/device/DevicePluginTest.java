package com.eldero.android.jssdklib.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.eldero.android.product.AppHost;
import com.eldero.android.product.Steps;

import org.apache.cordova.PluginResult;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.List;

import standin.server.StandInServer;

/** Device plug-ins: cookies, location and distance through AMap, network type, UUID. */
@RunWith(RobolectricTestRunner.class)
public class DevicePluginTest {

    private static final String GUIDE = "http://portal.example/h5/guide.html";

    @Rule
    public final StandInServer server = new StandInServer();

    private Activity page;

    @Before
    public void open() throws Exception {
        page = Steps.h5(GUIDE);
    }

    @After
    public void close() {
        AppHost.destroy(page);  // ends the AMap clients the location plug-in started
    }

    @Test
    public void cookiesAreSetReadAndRemoved() throws Exception {
        assertEquals("true", Steps.exec(page, "Cookie", "setCookie", GUIDE, "token=abc").get(0).getStrMessage());
        assertEquals("false", Steps.exec(page, "Cookie", "setCookie", GUIDE, "").get(0).getStrMessage());
        assertTrue(Steps.exec(page, "Cookie", "getCookie", GUIDE).get(0).getStrMessage().contains("token=abc"));
        assertEquals(PluginResult.Status.OK.ordinal(), Steps.exec(page, "Cookie", "removeCookie", GUIDE).get(0).getStatus());
        assertEquals(PluginResult.Status.OK.ordinal(), Steps.exec(page, "Cookie", "removeallCookie").get(0).getStatus());
        assertNull(Steps.exec(page, "Cookie", "getCookie", GUIDE).get(0).getStrMessage());
    }

    private List<PluginResult> locate(String action, Object... args) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        List<PluginResult> answers = Steps.exec(page, "GetLocation", action, args);
        AppHost.gpsFix(34.26, 108.94);
        assertTrue(AppHost.runUntil(20000, () -> !answers.isEmpty()));
        return answers;
    }

    @Test
    public void getLocationAnswersTheFix() throws Exception {
        JSONObject location = new JSONObject(locate("getLocation").get(0).getMessage());
        // AMap answers in its own (GCJ-02) coordinates, a few hundred metres off the GPS fix
        assertEquals(34.26, location.getDouble("latitude"), 0.01);
        assertEquals(108.94, location.getDouble("longitude"), 0.01);
    }

    @Test
    public void getDistanceAnswersKilometres() throws Exception {
        String distance = locate("getDistance", "34.30,108.94").get(0).getStrMessage();
        assertTrue(distance, distance.matches("4\\.\\d\\dkm"));
    }

    @Test
    public void getDistanceRefusesATargetWithoutLongitude() throws Exception {
        PluginResult answer = locate("getDistance", "34.30").get(0);
        assertEquals(PluginResult.Status.ERROR.ordinal(), answer.getStatus());
        assertEquals("目标经纬度有误", answer.getStrMessage());
    }

    @Test
    public void noFixIsATimeout() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        List<PluginResult> answers = Steps.exec(page, "GetLocation", "getLocation");
        assertTrue(AppHost.runUntil(30000, () -> !answers.isEmpty()));
        assertEquals(PluginResult.Status.ERROR.ordinal(), answers.get(0).getStatus());
        assertEquals("定位超时", answers.get(0).getStrMessage());
    }

    @Test
    public void networkTypeIsTheActiveNetworks() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals("wifi", Steps.exec(page, "NetworkType", "getNetworkType").get(0).getStrMessage());
    }

    @Test
    public void uuidIsTheDevicesOnceThePhoneStateMayBeRead() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        String uuid = Steps.exec(page, "UUID", "getUUID").get(0).getStrMessage();
        assertTrue(uuid, uuid.matches("[0-9a-f]{8}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{12}"));
    }
}
