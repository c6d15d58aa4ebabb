package com.eldero.android.jssdklib.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.eldero.android.complat.utils.CryptoUtils;
import com.eldero.android.product.AppHost;
import com.eldero.android.product.Steps;
import com.eldero.android.product.shaanxi.user.activity.LoginActivity;

import org.apache.cordova.PluginResult;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import standin.server.StandInServer;

/** Login plug-in: the H5 page logs the app's user in and out and reads the user info. */
@RunWith(RobolectricTestRunner.class)
public class LoginPluginTest {

    private static final String GUIDE = "http://portal.example/h5/guide.html";

    @Rule
    public final StandInServer server = new StandInServer();

    /** the user info as the H5 page reads it: decrypted with the page's data key */
    private static JSONObject userInfo(PluginResult answer) throws Exception {
        return new JSONObject(CryptoUtils.decrypt(answer.getStrMessage(), "YOUR_DATA_KEY", "YOUR_DATA_IV"));
    }

    private static Activity loggedInPage() {
        Steps.login(Steps.main(), "zhangsan", "Zs@123456");
        return Steps.h5(GUIDE);
    }

    @Test
    public void loginAppOpensTheLoginScreenAndAnswersTheUser() throws Exception {
        Activity page = Steps.h5(GUIDE);
        List<PluginResult> answers = Steps.exec(page, "Login", "loginApp");
        ShadowActivity.IntentForResult forResult = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(1122, forResult.requestCode);
        Intent open = forResult.intent;
        assertEquals(LoginActivity.class.getName(), open.getComponent().getClassName());
        LoginActivity login = (LoginActivity) AppHost.start(open);
        Steps.submitLogin(login, "zhangsan", "Zs@123456");
        assertTrue(AppHost.runUntil(10000, login::isFinishing));
        shadowOf(page).receiveResult(open, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        assertEquals("zhangsan", userInfo(answers.get(0)).getString("userAccount"));
        assertEquals("已登录", Steps.exec(page, "Login", "loginApp").get(0).getStrMessage());
    }

    @Test
    public void getUserInfoAnswersTheUserOrNotLoggedIn() throws Exception {
        assertEquals("未登录", Steps.exec(Steps.h5(GUIDE), "Login", "getUserInfo").get(0).getStrMessage());
        JSONObject user = userInfo(Steps.exec(loggedInPage(), "Login", "getUserInfo").get(0));
        assertEquals("u1001|张三", user.getString("userId") + "|" + user.getString("userName"));
    }

    @Test
    public void getTicketAnswersTheUserOfAnAppLogin() throws Exception {
        assertEquals("lc1001", userInfo(Steps.exec(loggedInPage(), "Login", "getTicket").get(0)).getString("lc_userid"));
    }

    @Test
    public void logoutClearsTheUserInfo() throws Exception {
        Activity page = loggedInPage();
        assertEquals("注销成功", Steps.exec(page, "Login", "logout").get(0).getStrMessage());
        assertEquals("暂无用户登录信息", Steps.exec(page, "Login", "logout").get(0).getStrMessage());
        assertEquals("未登录", Steps.exec(page, "Login", "getUserInfo").get(0).getStrMessage());
    }

    @Test
    public void qqAndWeiboAreAcceptedAndDoNothing() throws Exception {
        Activity page = Steps.h5(GUIDE);
        for (String action : new String[]{"loginQQ", "logoutQQ", "loginSinaWeibo", "logoutSinaWeibo"}) {
            assertTrue(action, Steps.exec(page, "Login", action).isEmpty());
        }
        assertEquals(null, AppHost.nextStarted());
    }
}
