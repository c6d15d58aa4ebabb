package com.eldero.android.product.shaanxi.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.eldero.android.complat.utils.PreferenceUtils;
import com.eldero.android.product.AppHost;
import com.eldero.android.product.R;
import com.eldero.android.product.Steps;
import com.eldero.android.product.appproject.MainActivity;
import com.eldero.android.product.shaanxi.user.activity.AccreditLoginActivity;
import com.eldero.android.product.shaanxi.user.activity.AgreementActivity;
import com.eldero.android.product.shaanxi.user.activity.LoginActivity;
import com.eldero.android.product.shaanxi.user.activity.LoginCodeActivity;
import com.eldero.android.product.shaanxi.user.model.SsoRequests;
import com.eldero.android.product.shaanxi.user.model.UserBean;
import com.eldero.android.widget.qrcode.activity.CaptureActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

/**
 * Logging in, registering, the agreements, resetting and changing the
 * password, logging out, confirming a QR-code login.
 */
@RunWith(RobolectricTestRunner.class)
public class UserTest {

    @Rule
    public final StandInServer server = new StandInServer();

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
        Steps.loginLegal(main, "91610000MA6TG1234X", "Qc@123456");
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
    public void smsCodeLogsIn() {
        LoginActivity login = Steps.openLogin(Steps.main());
        LoginCodeActivity codeLogin = openCodeLogin(login, "13800000002");
        TextView send = codeLogin.findViewById(R.id.login_send_code_tv);
        assertFalse(send.isEnabled());
        assertTrue(send.getText().toString().endsWith("秒后重新获取"));
        Steps.tapLater(codeLogin.findViewById(R.id.login_btn));
        assertTrue(AppHost.runUntil(10000, codeLogin::isFinishing));
        assertTrue(login.isFinishing());
        assertEquals("1100", new SsoRequests().getCurrentUser().getSafe_level());
    }

    @Test
    public void wrongSmsCodeIsRefused() {
        LoginCodeActivity codeLogin = openCodeLogin(Steps.openLogin(Steps.main()), "13800000001");
        Steps.type(codeLogin, R.id.login_code_et, "000000x");
        Steps.tapLater(codeLogin.findViewById(R.id.login_btn));
        assertTrue(AppHost.runUntil(10000, () -> "手机号或短信验证码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(new SsoRequests().getCurrentUser());
    }

    /** "验证码登录" on the login screen, a code sent to the phone and typed in */
    private LoginCodeActivity openCodeLogin(LoginActivity login, String phone) {
        Steps.tap(login.findViewById(R.id.login_code_tv));
        LoginCodeActivity codeLogin = (LoginCodeActivity) AppHost.start(AppHost.nextStarted());
        Steps.sendCode(server, codeLogin, R.id.login_name_et, R.id.login_send_code_tv, R.id.login_code_et, phone);
        return codeLogin;
    }

    @Test
    public void logoutClearsTheUserAndMinesHeader() {
        MainActivity main = Steps.main();
        Steps.login(main, "zhangsan", "Zs@123456");
        Activity setting = Steps.settings(main);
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
        Steps.tap(Steps.tab(main, 0).getView().findViewById(R.id.home_scan_iv));
        Intent scanner = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), scanner.getComponent().getClassName());
        shadowOf(main).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra(CaptureActivity.RESULT, code));
        return (AccreditLoginActivity) AppHost.start(AppHost.nextStarted());
    }

    @Test
    public void personRegistersAndWaitsForTheRealNameCheck() throws Exception {
        Activity register = personForm("13800000009", "610102199202024321", "Ww@123456", "Ww@123456");
        Steps.tapLater(register.findViewById(R.id.register_btn));
        assertTrue(AppHost.runUntil(10000, () -> AppHost.dialogOver(register) instanceof AlertDialog));
        AlertDialog dialog = (AlertDialog) AppHost.dialogOver(register);
        assertTrue(AppHost.texts(dialog.getWindow().getDecorView()).toString().contains("注册信息已提交"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppHost.runUntil(1000, register::isFinishing));
        JsonObject user = user("610102199202024321");
        assertEquals("13800000009", user.get("mobile_telephone").getAsString());
        assertEquals("王五", user.get("userName").getAsString());
    }

    @Test
    public void knownPhoneIsRefused() throws Exception {
        Activity register = personForm("13800000001", "610102199202024321", "Ww@123456", "Ww@123456");
        Steps.tapLater(register.findViewById(R.id.register_btn));
        assertTrue(AppHost.runUntil(10000, () -> "该手机号或身份证号已注册".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(3, server.state("gov-service/users.json").getAsJsonArray("users").size());
    }

    @Test
    public void wrongCodeIsRefused() {
        Activity register = personForm("13800000009", "610102199202024321", "Ww@123456", "Ww@123456");
        Steps.type(register, R.id.register_code_et, "x");
        Steps.tapLater(register.findViewById(R.id.register_btn));
        assertTrue(AppHost.runUntil(10000, () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void formChecksAgreementAndPasswords() {
        Activity register = personForm("13800000009", "610102199202024321", "Ww@123456", "Ww@654321");
        Steps.tapLater(register.findViewById(R.id.register_btn));
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        Steps.type(register, R.id.register_confirm_pwd_et, "Ww@123456");
        ((CheckBox) register.findViewById(R.id.register_agreement_cb)).setChecked(false);
        Steps.tapLater(register.findViewById(R.id.register_btn));
        assertEquals("请先阅读并同意协议", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void legalPersonRegisters() throws Exception {
        LoginActivity login = Steps.openLogin(Steps.main());
        login.findViewById(R.id.login_fr_tab_tv).performClick();
        Steps.tap(login.findViewById(R.id.login_register_tv));
        Activity register = AppHost.start(AppHost.nextStarted());
        ((Spinner) register.findViewById(R.id.register_type_spinner)).setSelection(2);
        Steps.type(register, R.id.register_certificate_number_et, "91610000MA6TH5678Y");
        Steps.type(register, R.id.register_unit_name_et, "西安示例商贸有限公司");
        Steps.type(register, R.id.register_pwd_et, "Sl@123456");
        Steps.type(register, R.id.register_confirm_pwd_et, "Sl@123456");
        Steps.type(register, R.id.register_account_et, "shili");
        Steps.type(register, R.id.register_name_et, "赵六");
        Steps.type(register, R.id.register_cd_et, "610113198001017777");
        Steps.sendCode(server, register, R.id.register_phone_et, R.id.register_send_code_tv, R.id.register_code_et, "13900000009");
        ((CheckBox) register.findViewById(R.id.register_agreement_cb)).setChecked(true);
        Steps.tapLater(register.findViewById(R.id.register_btn));
        assertTrue(AppHost.runUntil(10000, register::isFinishing));
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        JsonObject user = user("shili");
        assertEquals("1", user.get("type").getAsString());
        assertEquals("91610000MA6TH5678Y", user.get("unit_credentials_number").getAsString());
        assertEquals("赵六", user.get("operator_name").getAsString());
        assertEquals("C03", user.get("corptype").getAsString());
    }

    @Test
    public void agreementsLoadTheirAssetPages() {
        LoginActivity login = Steps.openLogin(Steps.main());
        Steps.tap(login.findViewById(R.id.login_register_tv));
        Activity register = AppHost.start(AppHost.nextStarted());
        register.findViewById(R.id.register_agreement_tv).performClick();
        assertEquals("file:///android_asset/register/grxy.html", loaded(AppHost.start(AppHost.nextStarted())));
        login.findViewById(R.id.login_fr_tab_tv).performClick();
        Steps.tap(login.findViewById(R.id.login_register_tv));
        AppHost.start(AppHost.nextStarted()).findViewById(R.id.register_agreement_tv).performClick();
        assertEquals("file:///android_asset/register/frxy.html", loaded(AppHost.start(AppHost.nextStarted())));
    }

    /** the page the agreement screen's WebView loaded, which must be one of the app's assets */
    private static String loaded(Activity agreement) {
        assertTrue(agreement instanceof AgreementActivity);
        FrameLayout frame = agreement.findViewById(R.id.agreement_webview);
        String url = shadowOf((WebView) frame.getChildAt(0)).getLastLoadedUrl();
        try {
            agreement.getAssets().open(url.substring("file:///android_asset/".length())).close();
        } catch (java.io.IOException e) {
            throw new AssertionError(url, e);
        }
        return url;
    }

    /** the personal register screen from the login screen, filled in, the SMS code sent and typed, agreement ticked */
    private Activity personForm(String phone, String id, String password, String confirm) {
        LoginActivity login = Steps.openLogin(Steps.main());
        Steps.tap(login.findViewById(R.id.login_register_tv));
        Activity register = AppHost.start(AppHost.nextStarted());
        Steps.type(register, R.id.register_cd_number_et, id);
        Steps.type(register, R.id.register_name_et, "王五");
        Steps.type(register, R.id.register_pwd_et, password);
        Steps.type(register, R.id.register_confirm_pwd_et, confirm);
        Steps.sendCode(server, register, R.id.register_phone_et, R.id.register_send_code_tv, R.id.register_code_et, phone);
        ((CheckBox) register.findViewById(R.id.register_agreement_cb)).setChecked(true);
        return register;
    }


    /** the server's account with this ID number or account name */
    private JsonObject user(String key) throws Exception {
        for (JsonElement e : server.state("gov-service/users.json").getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            if (u.toString().contains("\"" + key + "\"")) return u;
        }
        throw new AssertionError("no account " + key);
    }

    @Test
    public void forgottenPasswordIsResetInFourSteps() {
        MainActivity main = Steps.main();
        LoginActivity login = Steps.openLogin(main);
        Steps.tap(login.findViewById(R.id.login_forget_pwd_tv));
        Activity reset = AppHost.start(AppHost.nextStarted());
        assertEquals(1, ((ViewGroup) reset.findViewById(R.id.step_one_view)).getChildCount()); // the step laid out once
        Steps.type(reset, R.id.update_username_et, "zhangsan");
        Steps.tap(reset.findViewById(R.id.next_button));
        assertEquals(View.VISIBLE, reset.findViewById(R.id.step_two_ll).getVisibility());
        Steps.sendCode(server, reset, R.id.update_phone_et, R.id.send_code_tv, R.id.update_code_et, "13800000001");
        Steps.tap(reset.findViewById(R.id.next_button));
        Steps.type(reset, R.id.update_pwd_et, "Zs@654321");
        Steps.type(reset, R.id.update_confirm_pwd_et, "Zs@654321");
        Steps.tap(reset.findViewById(R.id.next_button));
        assertTrue(AppHost.runUntil(10000, () -> reset.findViewById(R.id.step_finish_ll).getVisibility() == View.VISIBLE));
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        reset.findViewById(R.id.finish_tv).performClick();
        assertTrue(reset.isFinishing());
        oldFailsNewLogsIn(login, "zhangsan", "Zs@123456");
    }

    @Test
    public void registeredPersonChangesThePasswordFromSettings() {
        Activity register = personForm("13800000009", "610102199202024321", "Ww@123456", "Ww@123456");
        Steps.tapLater(register.findViewById(R.id.register_btn));
        assertTrue(AppHost.runUntil(10000, () -> AppHost.dialogOver(register) != null));
        MainActivity main = Steps.main();
        Steps.login(main, "13800000009", "Ww@123456");
        Activity setting = Steps.settings(main);
        setting.findViewById(R.id.setting_pwd_tv).performClick();
        Activity modify = AppHost.start(AppHost.nextStarted());
        modifyForm(modify, "Ww@123456", "13800000009");
        assertTrue(AppHost.runUntil(10000, modify::isFinishing));
        assertTrue(ShadowToast.showedToast("修改成功"));
        setting.findViewById(R.id.setting_logout_tv).performClick();
        oldFailsNewLogsIn(Steps.openLogin(main), "13800000009", "Ww@123456");
    }

    @Test
    public void wrongOldPasswordIsRefused() {
        MainActivity main = Steps.main();
        Steps.login(main, "zhangsan", "Zs@123456");
        Steps.settings(main).findViewById(R.id.setting_pwd_tv).performClick();
        Activity modify = AppHost.start(AppHost.nextStarted());
        modifyForm(modify, "Zs@000000", "13800000001");
        assertTrue(AppHost.runUntil(10000, () -> "原密码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(modify.isFinishing());
    }

    /** the change-password form filled in with this old password, the SMS code sent to the phone and typed, submitted */
    private void modifyForm(Activity modify, String oldPassword, String phone) {
        Steps.type(modify, R.id.old_pwd_et, oldPassword);
        Steps.type(modify, R.id.new_pwd_et, "Zs@654321");
        Steps.type(modify, R.id.confirm_pwd_et, "Zs@654321");
        Steps.sendCode(server, modify, R.id.phone_et, R.id.send_code_tv, R.id.code_et, phone);
        Steps.tapLater(modify.findViewById(R.id.submit_btn));
    }


    /** on the login screen the account's old password is refused, the new one logs in */
    private static void oldFailsNewLogsIn(LoginActivity login, String account, String oldPassword) {
        Steps.submitLogin(login, account, oldPassword);
        assertTrue(AppHost.runUntil(10000, () -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast())));
        Steps.submitLogin(login, account, "Zs@654321");
        assertTrue(AppHost.runUntil(10000, login::isFinishing));
    }
}
