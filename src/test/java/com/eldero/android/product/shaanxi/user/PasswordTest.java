package com.eldero.android.product.shaanxi.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.eldero.android.product.AppHost;
import com.eldero.android.product.R;
import com.eldero.android.product.Steps;
import com.eldero.android.product.appproject.MainActivity;
import com.eldero.android.product.shaanxi.user.activity.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

/** Resetting a forgotten password (job 44) and changing it while logged in (45). */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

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
    public void forgottenPasswordIsResetInFourSteps() {
        MainActivity main = Steps.main();
        LoginActivity login = Steps.openLogin(main);
        login.findViewById(R.id.login_forget_pwd_tv).performClick();
        Activity reset = AppHost.start(AppHost.nextStarted());
        Steps.type(reset, R.id.update_username_et, "zhangsan");
        reset.findViewById(R.id.next_button).performClick();
        assertEquals(View.VISIBLE, reset.findViewById(R.id.step_two_ll).getVisibility());
        Steps.sendCode(server, reset, R.id.update_phone_et, R.id.send_code_tv, R.id.update_code_et, "13800000001");
        reset.findViewById(R.id.next_button).performClick();
        Steps.type(reset, R.id.update_pwd_et, "Zs@654321");
        Steps.type(reset, R.id.update_confirm_pwd_et, "Zs@654321");
        reset.findViewById(R.id.next_button).performClick();
        assertTrue(AppHost.runUntil(10000, () -> reset.findViewById(R.id.step_finish_ll).getVisibility() == View.VISIBLE));
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        reset.findViewById(R.id.finish_tv).performClick();
        assertTrue(reset.isFinishing());
        oldFailsNewLogsIn(login);
    }

    @Test
    public void passwordIsChangedFromSettings() {
        MainActivity main = Steps.main();
        Steps.login(main, "zhangsan", "Zs@123456");
        Activity setting = openSettings(main);
        setting.findViewById(R.id.setting_pwd_tv).performClick();
        Activity modify = AppHost.start(AppHost.nextStarted());
        modifyForm(modify, "Zs@123456");
        assertTrue(AppHost.runUntil(10000, modify::isFinishing));
        assertTrue(ShadowToast.showedToast("修改成功"));
        setting.findViewById(R.id.setting_logout_tv).performClick();
        oldFailsNewLogsIn(Steps.openLogin(main));
    }

    @Test
    public void wrongOldPasswordIsRefused() {
        MainActivity main = Steps.main();
        Steps.login(main, "zhangsan", "Zs@123456");
        openSettings(main).findViewById(R.id.setting_pwd_tv).performClick();
        Activity modify = AppHost.start(AppHost.nextStarted());
        modifyForm(modify, "Zs@000000");
        assertTrue(AppHost.runUntil(10000, () -> "原密码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(modify.isFinishing());
    }

    private static Activity openSettings(MainActivity main) {
        Steps.tab(main, 2).getView().findViewById(R.id.jm_top_bar_right_iv).performClick();
        return AppHost.start(AppHost.nextStarted());
    }

    /** the change-password form filled in with this old password, the SMS code sent and typed, submitted */
    private void modifyForm(Activity modify, String oldPassword) {
        Steps.type(modify, R.id.old_pwd_et, oldPassword);
        Steps.type(modify, R.id.new_pwd_et, "Zs@654321");
        Steps.type(modify, R.id.confirm_pwd_et, "Zs@654321");
        Steps.sendCode(server, modify, R.id.phone_et, R.id.send_code_tv, R.id.code_et, "13800000001");
        Steps.tapLater(modify.findViewById(R.id.submit_btn));
    }


    /** on the login screen the old password is refused, the new one logs in */
    private static void oldFailsNewLogsIn(LoginActivity login) {
        Steps.submitLogin(login, "zhangsan", "Zs@123456");
        assertTrue(AppHost.runUntil(10000, () -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast())));
        Steps.submitLogin(login, "zhangsan", "Zs@654321");
        assertTrue(AppHost.runUntil(10000, login::isFinishing));
    }
}
