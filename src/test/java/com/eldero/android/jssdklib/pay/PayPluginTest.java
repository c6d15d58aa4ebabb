package com.eldero.android.jssdklib.pay;

import static org.junit.Assert.assertEquals;

import com.eldero.android.product.Steps;

import org.apache.cordova.PluginResult;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

/** Pay plug-in: not implemented, so the bridge hears an invalid action. */
@RunWith(RobolectricTestRunner.class)
public class PayPluginTest {

    @Rule
    public final StandInServer server = new StandInServer();

    @Test
    public void payIsAnInvalidAction() throws Exception {
        assertEquals(PluginResult.Status.INVALID_ACTION.ordinal(),
                Steps.exec(Steps.h5("http://portal.example/h5/guide.html"), "Pay", "pay", "{}").get(0).getStatus());
    }
}
