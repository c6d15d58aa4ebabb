package com.eldero.android.product.shaanxi.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.Spinner;

import com.eldero.android.product.AppHost;
import com.eldero.android.product.R;
import com.eldero.android.product.Steps;
import com.eldero.android.product.shaanxi.user.activity.AgreementActivity;
import com.eldero.android.product.shaanxi.user.activity.LoginActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

/** Registering a person (job 41) or a legal person (42), the agreements (43). */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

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
    public void personRegistersAndWaitsForTheRealNameCheck() throws Exception {
        Activity register = personForm("13800000009", "610102199202024321", "Ww@123456", "Ww@123456");
        Steps.tapLater(register.findViewById(R.id.register_btn));
        assertTrue(AppHost.runUntil(10000, () -> ShadowDialog.getLatestDialog() instanceof AlertDialog));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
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
        login.findViewById(R.id.login_register_tv).performClick();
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
        login.findViewById(R.id.login_register_tv).performClick();
        Activity register = AppHost.start(AppHost.nextStarted());
        register.findViewById(R.id.register_agreement_tv).performClick();
        assertEquals("file:///android_asset/register/grxy.html", loaded(AppHost.start(AppHost.nextStarted())));
        login.findViewById(R.id.login_fr_tab_tv).performClick();
        login.findViewById(R.id.login_register_tv).performClick();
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
        login.findViewById(R.id.login_register_tv).performClick();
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
}
