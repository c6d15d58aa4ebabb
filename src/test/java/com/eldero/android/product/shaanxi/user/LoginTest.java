package com.eldero.android.product.shaanxi.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.eldero.android.complat.utils.PreferenceUtils;
import com.eldero.android.product.AppHost;
import com.eldero.android.product.R;
import com.eldero.android.product.Steps;
import com.eldero.android.product.appproject.MainActivity;
import com.eldero.android.product.appproject.SettingActivity;
import com.eldero.android.product.shaanxi.user.activity.AccreditLoginActivity;
import com.eldero.android.product.shaanxi.user.activity.LoginActivity;
import com.eldero.android.product.shaanxi.user.activity.LoginCodeActivity;
import com.eldero.android.widget.qrcode.activity.CaptureActivity;
import com.eldero.android.product.shaanxi.user.model.SsoRequests;
import com.eldero.android.product.shaanxi.user.model.UserBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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

    @Test
    public void legalTabLogsInTheUnitAccount() {
        MainActivity main = Steps.main();
        LoginActivity login = Steps.openLogin(main);
        login.findViewById(R.id.login_fr_tab_tv).performClick();
        Steps.submitLogin(login, "91610000MA6TG1234X", "Qc@123456");
        assertTrue(AppHost.runUntil(10000, login::isFinishing));
        UserBean user = new SsoRequests().getCurrentUser();
        assertEquals("1", user.getType());
        assertEquals("lc2001", user.getLc_userid());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        LoginActivity login = Steps.openLogin(Steps.main());
        Steps.submitLogin(login, "zhangsan", "wrong");
        assertTrue(AppHost.runUntil(10000, () -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(login.isFinishing());
        assertNull(new SsoRequests().getCurrentUser());
    }

    @Test
    public void emptyFieldsAreRefusedByTheScreen() {
        LoginActivity login = Steps.openLogin(Steps.main());
        Steps.submitLogin(login, "", "Zs@123456");
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        Steps.submitLogin(login, "zhangsan", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void smsCodeLogsIn() throws Exception {
        LoginActivity login = Steps.openLogin(Steps.main());
        LoginCodeActivity codeLogin = openCodeLogin(login, "13800000002");
        TextView send = codeLogin.findViewById(R.id.login_send_code_tv);
        assertFalse(send.isEnabled());
        assertTrue(send.getText().toString().endsWith("秒后重新获取"));
        String code = server.state("gov-service/users.json").getAsJsonObject("codes").get("13800000002").getAsString();
        ((EditText) codeLogin.findViewById(R.id.login_code_et)).setText(code);
        Steps.tapLater(codeLogin.findViewById(R.id.login_btn));
        assertTrue(AppHost.runUntil(10000, codeLogin::isFinishing));
        assertTrue(login.isFinishing());
        assertEquals("1100", new SsoRequests().getCurrentUser().getSafe_level());
    }

    @Test
    public void wrongSmsCodeIsRefused() {
        LoginCodeActivity codeLogin = openCodeLogin(Steps.openLogin(Steps.main()), "13800000001");
        ((EditText) codeLogin.findViewById(R.id.login_code_et)).setText("000000x");
        Steps.tapLater(codeLogin.findViewById(R.id.login_btn));
        assertTrue(AppHost.runUntil(10000, () -> "手机号或短信验证码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(new SsoRequests().getCurrentUser());
    }

    /** "验证码登录" on the login screen, the phone typed and a code sent to it */
    private static LoginCodeActivity openCodeLogin(LoginActivity login, String phone) {
        login.findViewById(R.id.login_code_tv).performClick();
        LoginCodeActivity codeLogin = (LoginCodeActivity) AppHost.start(AppHost.nextStarted());
        ((EditText) codeLogin.findViewById(R.id.login_name_et)).setText(phone);
        codeLogin.findViewById(R.id.login_send_code_tv).performClick();
        assertTrue(AppHost.runUntil(10000, () -> "发送成功，请注意查收".equals(ShadowToast.getTextOfLatestToast())));
        return codeLogin;
    }

    @Test
    public void logoutClearsTheUserAndMinesHeader() {
        MainActivity main = Steps.main();
        Steps.login(main, "zhangsan", "Zs@123456");
        Steps.tab(main, 2).getView().findViewById(R.id.jm_top_bar_right_iv).performClick();
        SettingActivity setting = (SettingActivity) AppHost.start(AppHost.nextStarted());
        setting.findViewById(R.id.setting_logout_tv).performClick();
        assertEquals("已退出登录", ShadowToast.getTextOfLatestToast());
        assertNull(new SsoRequests().getCurrentUser());
        assertNull(PreferenceUtils.getInstance("user_info").getString("userinfo", null));
        TextView name = Steps.tab(main, 2).getView().findViewById(R.id.mine_name_tv);
        assertEquals("登录/注册", name.getText().toString());
    }

    @Test
    public void scannedLoginCodeIsAuthorised() {
        AccreditLoginActivity accredit = scan("a7c3e9f1-login-0001");
        accredit.findViewById(R.id.login_tv).performClick();
        assertTrue(AppHost.runUntil(10000, accredit::isFinishing));
        assertEquals("授权成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unknownLoginCodeFails() {
        AccreditLoginActivity accredit = scan("not-issued");
        accredit.findViewById(R.id.login_tv).performClick();
        assertTrue(AppHost.runUntil(10000, () -> "授权失败".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(accredit.isFinishing());
    }

    /** logged in, Home's scan icon, the scanner's result handed back to main: the authorisation screen */
    private static AccreditLoginActivity scan(String code) {
        MainActivity main = Steps.main();
        Steps.login(main, "zhangsan", "Zs@123456");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Steps.tab(main, 0).getView().findViewById(R.id.home_scan_iv).performClick();
        Intent scanner = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), scanner.getComponent().getClassName());
        shadowOf(main).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra(CaptureActivity.RESULT, code));
        return (AccreditLoginActivity) AppHost.start(AppHost.nextStarted());
    }
}
