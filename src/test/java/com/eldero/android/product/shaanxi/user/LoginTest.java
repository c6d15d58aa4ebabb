package com.eldero.android.product.shaanxi.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.eldero.android.complat.utils.PreferenceUtils;
import com.eldero.android.product.AppHost;
import com.eldero.android.product.R;
import com.eldero.android.product.Steps;
import com.eldero.android.product.appproject.MainActivity;
import com.eldero.android.product.shaanxi.user.activity.LoginActivity;
import com.eldero.android.product.shaanxi.user.model.SsoRequests;
import com.eldero.android.product.shaanxi.user.model.UserBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

/** Logging in (jobs 39, 40), logging out (46), confirming a QR-code login (47). */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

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
    public void passwordLoginStoresTheUserAndRefreshesMine() {
        MainActivity main = Steps.main();
        LoginActivity login = Steps.openLogin(main);
        Steps.submitLogin(login, "zhangsan", "Zs@123456");
        assertTrue(AppHost.runUntil(10000, login::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());

        UserBean user = new SsoRequests().getCurrentUser();
        assertEquals("lc1001", user.getLc_userid());
        assertNotEquals("张三", user.getUserName());
        assertEquals("张三", user.getUserNameDecrypt());
        assertEquals(2, PreferenceUtils.getInstance("user_info").getInt("type", 0));
        TextView name = Steps.tab(main, 2).getView().findViewById(R.id.mine_name_tv);
        assertEquals("*三", name.getText().toString());
    }
}
