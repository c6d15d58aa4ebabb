package com.eldero.android.product.shaanxi.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;

import com.eldero.android.complat.utils.PreferenceUtils;
import com.eldero.android.product.AppHost;
import com.eldero.android.product.R;
import com.eldero.android.product.Steps;
import com.eldero.android.product.appproject.MainActivity;
import com.eldero.android.product.shaanxi.work.activity.WorkDeptThemeActivity;
import com.eldero.android.product.shaanxi.work.activity.WorkGuideActivity;
import com.eldero.android.product.shaanxi.work.activity.WorkWebviewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

/** The work tab, by department or theme, the filtered guide search, the guide H5. */
@RunWith(RobolectricTestRunner.class)
public class WorkTest {

    @Rule
    public final StandInServer server = new StandInServer();

    @Test
    public void workTabListsItemsPagesAndRefreshes() {
        Fragment work = Steps.tab(Steps.main(), 3);
        RecyclerView personal = list(work, 0);
        assertTrue(AppHost.runUntil(10000, () -> personal.getAdapter().getItemCount() == 10));
        assertTrue(AppHost.texts(personal).contains("办理机构：陕西省人力资源和社会保障厅"));
        Steps.pull((ViewGroup) personal.getParent(), false);
        assertTrue(AppHost.runUntil(10000, () -> personal.getAdapter().getItemCount() == 12));
        personal.scrollToPosition(0);
        AppHost.run(200);
        Steps.pull((ViewGroup) personal.getParent(), true);
        assertTrue(AppHost.runUntil(10000, () -> personal.getAdapter().getItemCount() == 10));

        ((TabLayout) work.getView().findViewById(R.id.tablayout)).getTabAt(1).select();
        assertEquals(4, list(work, 1).getAdapter().getItemCount());
        work.getView().findViewById(R.id.work_theme_iv).performClick();
        Intent themes = AppHost.nextStarted();
        assertEquals(WorkDeptThemeActivity.class.getName(), themes.getComponent().getClassName());
        assertEquals("1044", themes.getStringExtra(WorkDeptThemeActivity.ID));
        assertEquals("1", themes.getStringExtra(WorkDeptThemeActivity.USERTYPE));
        assertEquals(2, themes.getIntExtra(WorkDeptThemeActivity.TYPE, 0));
    }

    @Test
    public void departmentOpensItsWorkList() {
        MainActivity main = Steps.main();
        Fragment work = Steps.tab(main, 3);
        assertTrue(AppHost.runUntil(10000, () -> work.getView().findViewById(R.id.work_deptment_iv).hasOnClickListeners()));
        work.getView().findViewById(R.id.work_deptment_iv).performClick();
        WorkDeptThemeActivity depts = (WorkDeptThemeActivity) AppHost.start(AppHost.nextStarted());
        RecyclerView grid = depts.findViewById(R.id.general_recycler_view);
        assertTrue(AppHost.runUntil(10000, () -> Steps.row(grid, "省公安厅") != null));
        assertEquals(4, grid.getAdapter().getItemCount());
        Steps.row(grid, "省公安厅").performClick();
        Intent page = AppHost.nextStarted();
        assertEquals(WorkWebviewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://service.example/h5/uitest/app/work/view/work_list.html?usertype=0&themename=&deptcode=11610000016000002X",
                page.getStringExtra("URL"));
    }

    @Test
    public void guideSearchCarriesTheFilters() {
        MainActivity main = Steps.main();
        View home = Steps.tab(main, 0).getView();
        assertTrue(AppHost.runUntil(10000, () -> home.findViewById(R.id.fr_office_rl) != null));
        home.findViewById(R.id.fr_office_rl).performClick();
        WorkGuideActivity guide = (WorkGuideActivity) AppHost.start(AppHost.nextStarted());
        Spinner departments = guide.findViewById(R.id.work_department_spinner);
        Spinner themes = guide.findViewById(R.id.work_theme_spinner);
        assertTrue(AppHost.runUntil(10000, () -> departments.getAdapter() != null && departments.getAdapter().getCount() == 4));
        assertEquals("准营准办", themes.getAdapter().getItem(2));
        departments.setSelection(1);
        AppHost.run(200);
        assertFalse(themes.isEnabled());
        ((EditText) guide.findViewById(R.id.work_keyword_et)).setText("企业");
        guide.findViewById(R.id.work_search_tv).performClick();
        assertEquals("https://service-portal.example/portal/uitest/H5/work/view/work_list.html?usertype=1&themename="
                + "&deptcode=11610000016000009X&keyword=企业&from=1", AppHost.nextStarted().getStringExtra("URL"));
    }

    @Test
    public void itemOpensItsGuidePage() {
        RecyclerView personal = list(Steps.tab(Steps.main(), 3), 0);
        assertTrue(AppHost.runUntil(10000, () -> Steps.row(personal, "社会保障卡申领") != null));
        Steps.row(personal, "社会保障卡申领").performClick();
        WorkWebviewActivity page = (WorkWebviewActivity) AppHost.start(AppHost.nextStarted());
        WebView webView = page.findViewById(R.id.cordova_webview);
        assertEquals("https://service-portal.example/portal/uitest/H5/work/bsGuide/bsDetail.html?itemCode=610000-XK-0002"
                + "&from=2&onlineAddress=https://zwfwapp.example/online/610000-XK-0002", shadowOf(webView).getLastLoadedUrl());
    }

    /** the second start sends the cached flag, the server answers "unchanged", the cached ids still serve */
    @Test
    public void unchangedResourcesKeepTheCachedIds() {
        Fragment first = Steps.tab(Steps.main(), 3);
        assertTrue(AppHost.runUntil(10000, () -> first.getView().findViewById(R.id.work_deptment_iv).hasOnClickListeners()));
        String flag = PreferenceUtils.getInstance().getString("cates_104", "-1");

        Fragment work = Steps.tab(Steps.main(), 3);
        assertTrue(AppHost.runUntil(10000, () -> work.getView().findViewById(R.id.work_deptment_iv).hasOnClickListeners()));
        assertEquals(flag, PreferenceUtils.getInstance().getString("cates_104", "-1"));
        work.getView().findViewById(R.id.work_deptment_iv).performClick();
        assertEquals("1041", AppHost.nextStarted().getStringExtra(WorkDeptThemeActivity.ID));
    }

    /** the item list of the work tab's page i (0 personal, 1 legal) */
    private static RecyclerView list(Fragment work, int i) {
        ViewPager pager = work.getView().findViewById(R.id.work_vp);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView().findViewById(R.id.general_recycler_view);
    }
}
