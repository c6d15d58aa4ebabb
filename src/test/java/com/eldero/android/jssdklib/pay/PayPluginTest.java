package com.eldero.android.jssdklib.pay;

import static org.junit.Assert.assertEquals;

import com.eldero.android.product.Steps;

import org.apache.cordova.PluginResult;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

/** Pay plug-in (99): not implemented, so the bridge hears an invalid action. */
@RunWith(RobolectricTestRunner.class)
public class PayPluginTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer().start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void payIsAnInvalidAction() throws Exception {
        assertEquals(PluginResult.Status.INVALID_ACTION.ordinal(),
                Steps.exec(Steps.h5("http://portal.example/h5/guide.html"), "Pay", "pay", "{}").get(0).getStatus());
    }
}
