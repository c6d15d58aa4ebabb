package com.eldero.android.complat.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.eldero.android.product.AppHost;
import com.eldero.android.product.R;
import com.eldero.android.product.component.splash.SplashActivity;
import com.eldero.android.product.shaanxi.user.activity.AgreementActivity;
import com.eldero.android.product.shaanxi.user.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** BaseActivity's order: layout, bind, presenter attached, intercept, then initView and initData. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @Test
    public void interceptStopsBeforeInitView() {
        SplashActivity splash = (SplashActivity) AppHost.launch();
        // bound and attached, but initView (which hides the skip button) did not run
        View jump = splash.findViewById(R.id.splash_jump_rl);
        assertEquals(View.VISIBLE, jump.getVisibility());
        BaseActivity<?> base = splash;
        assertSame(splash, base.presenter.getView());
    }

    @Test
    public void initViewThenInitDataAndDetachOnDestroy() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AgreementActivity.class).putExtra(AgreementActivity.TYPE, 2);
        AgreementActivity agreement = Robolectric.buildActivity(AgreementActivity.class, intent).setup().get();
        // initData loads the page into the WebView initView made, and titles the bar
        TextView title = agreement.findViewById(R.id.jm_top_bar_title_tv);
        assertEquals("法人实名注册协议", title.getText().toString());

        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        BasePresenter<?, ?> presenter = login.get().presenter;
        assertNotNull(presenter.getView());
        login.pause().stop().destroy();
        assertNull(presenter.getView());
    }
}
