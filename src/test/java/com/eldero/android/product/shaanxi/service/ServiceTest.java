package com.eldero.android.product.shaanxi.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.eldero.android.product.AppHost;
import com.eldero.android.product.R;
import com.eldero.android.product.Steps;
import com.eldero.android.product.component.lightapp.activity.AppDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

/** The service tab and more services. */
@RunWith(RobolectricTestRunner.class)
public class ServiceTest {

    @Rule
    public final StandInServer server = new StandInServer();

    @Test
    public void serviceTabUnfoldsRecommendedAndLinksMore() {
        RecyclerView page = Steps.tab(Steps.main(), 1).getView().findViewById(R.id.recycler_view);
        assertTrue(AppHost.runUntil(10000, () -> Steps.row(page, "社保查询") != null));
        assertTrue(AppHost.texts(page).contains("1200人在使用"));
        assertNull(Steps.scrollTo(page, "医保电子凭证"));
        Steps.scrollTo(page, "展开").performClick();
        AppHost.run(200);
        assertNotNull(Steps.scrollTo(page, "医保电子凭证"));
        assertNotNull(Steps.scrollTo(page, "公积金查询"));

        Intent more = openMore(page);
        assertEquals(ServiceMoreActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("1024", more.getStringExtra(ServiceMoreActivity.CHANNEL_ID));
    }

    @Test
    public void moreServicesTabsMoveTheList() {
        RecyclerView page = Steps.tab(Steps.main(), 1).getView().findViewById(R.id.recycler_view);
        assertTrue(AppHost.runUntil(10000, () -> Steps.row(page, "社保查询") != null));
        ServiceMoreActivity more = (ServiceMoreActivity) AppHost.start(openMore(page));
        TabLayout tabs = more.findViewById(R.id.service_column_tl);
        RecyclerView list = more.findViewById(R.id.general_recycler_view);
        assertTrue(AppHost.runUntil(10000, () -> tabs.getTabCount() == 3));
        tabs.getTabAt(2).select();
        LinearLayoutManager layout = (LinearLayoutManager) list.getLayoutManager();
        assertTrue(AppHost.runUntil(5000, () -> layout.findFirstVisibleItemPosition() == 2));
        Steps.row(list, "医保电子凭证").performClick();
        Intent detail = AppHost.nextStarted();
        assertEquals(AppDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2005", detail.getStringExtra(AppDetailActivity.APP_ID));
    }

    /** the extra cell of "直通全省服务" tapped: the more-services screen asked for */
    private static Intent openMore(RecyclerView page) {
        Steps.scrollTo(page, "更多").performClick();
        return AppHost.nextStarted();
    }
}
