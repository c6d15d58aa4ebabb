package com.eldero.android.product.shaanxi.flagship;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eldero.android.product.AppHost;
import com.eldero.android.product.R;
import com.eldero.android.product.Steps;
import com.eldero.android.product.component.lightapp.activity.AppDetailActivity;
import com.eldero.android.product.shaanxi.flagship.activity.FlagshipHomeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

/** Flagship stores and a department's flagship home. */
@RunWith(RobolectricTestRunner.class)
public class FlagshipTest {

    @Rule
    public final StandInServer server = new StandInServer();

    @Test
    public void storesAreGroupedCountedAndOpenedWhenEnabled() {
        View shops = stores();
        RecyclerView province = shops.findViewById(R.id.province_store_rv);
        assertEquals("已入驻2家", ((TextView) shops.findViewById(R.id.province_num_tv)).getText().toString());
        assertEquals("已入驻1家", ((TextView) shops.findViewById(R.id.city_num_tv)).getText().toString());
        assertEquals("市级旗舰店", ((TextView) shops.findViewById(R.id.city_title_tv)).getText().toString());
        assertEquals(8, province.getAdapter().getItemCount());
        Steps.tap(shops.findViewById(R.id.province_fold_iv));
        AppHost.run(100);
        assertEquals(9, province.getAdapter().getItemCount());

        Steps.row(province, "省卫健委").performClick();
        assertEquals("本部门应用未接入", ShadowToast.getTextOfLatestToast());
        assertNull(AppHost.nextStarted());
        Steps.row(province, "省人社厅").performClick();
        Intent home = AppHost.nextStarted();
        assertEquals(FlagshipHomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("10511", home.getStringExtra(FlagshipHomeActivity.IID));
    }

    @Test
    public void flagshipHomeShowsItsColumnsAndRefreshes() {
        Steps.row(stores().findViewById(R.id.province_store_rv), "省人社厅").performClick();
        FlagshipHomeActivity home = (FlagshipHomeActivity) AppHost.start(AppHost.nextStarted());
        RecyclerView page = home.findViewById(R.id.general_recycler_view);
        assertTrue(AppHost.runUntil(10000, () -> Steps.row(page, "养老金测算") != null));
        assertTrue(AppHost.texts(page).contains("焦点:  社保缴费基数调整公告"));

        Steps.row(page, "更多订阅").performClick();
        assertNull(AppHost.nextStarted());
        Steps.row(page, "养老金测算").performClick();
        AppDetailActivity detail = (AppDetailActivity) AppHost.start(AppHost.nextStarted());
        assertEquals("2007", detail.getIntent().getStringExtra(AppDetailActivity.APP_ID));
        assertTrue(AppHost.runUntil(10000, () -> detail.findViewById(R.id.app_name_tv) != null));
        assertEquals("养老金测算", ((TextView) detail.findViewById(R.id.app_name_tv)).getText().toString());
        Steps.tap(page.findViewById(R.id.item_arrow_iv));
        RecyclerView notices = AppHost.start(AppHost.nextStarted()).findViewById(R.id.info_rv);
        assertTrue(AppHost.runUntil(10000, () -> notices.getAdapter().getItemCount() == 2));
        Steps.tapRow(notices, 0);
        Steps.article(AppHost.start(AppHost.nextStarted())); // the notice has its content

        ViewGroup refresh = home.findViewById(R.id.general_refresh_layout);
        Steps.pull(refresh, true);
        View spinner = refresh.getChildAt(0);
        assertEquals(View.VISIBLE, spinner.getVisibility());
        assertTrue(AppHost.runUntil(10000, () -> spinner.getVisibility() == View.GONE));
        assertNotNull(Steps.scrollTo(page, "失业登记"));
    }

    /** the flagship tab once its groups are shown */
    private static View stores() {
        View shops = Steps.tab(Steps.main(), 4).getView();
        assertTrue(AppHost.runUntil(10000, () -> "省级部门旗舰店".equals(((TextView) shops.findViewById(R.id.province_title_tv)).getText().toString())));
        return shops;
    }
}
