package com.eldero.android.product.shaanxi.office;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eldero.android.product.AppHost;
import com.eldero.android.product.R;
import com.eldero.android.product.Steps;
import com.eldero.android.product.appproject.MainActivity;
import com.eldero.android.product.shaanxi.office.activity.OfficeMyListActivity;
import com.eldero.android.product.shaanxi.office.activity.OfficeProgressActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

/** My applications and an application's progress. */
@RunWith(RobolectricTestRunner.class)
public class OfficeTest {

    @Rule
    public final StandInServer server = new StandInServer();

    /** Mine's tab once its "我的办件" card shows the newest application */
    private static View mine() {
        MainActivity main = Steps.main();
        Steps.login(main, "zhangsan", "Zs@123456");
        View mine = Steps.tab(main, 2).getView();
        assertTrue(AppHost.runUntil(10000, () -> mine.findViewById(R.id.handling_content_rl).getVisibility() == View.VISIBLE));
        return mine;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void applicationsComeInPagesOfTenUntilTheLast() {
        mine().findViewById(R.id.handling_rl).performClick();
        OfficeMyListActivity applications = (OfficeMyListActivity) AppHost.start(AppHost.nextStarted());
        RecyclerView list = applications.findViewById(R.id.general_recycler_view);
        assertTrue(AppHost.runUntil(10000, () -> list.getAdapter().getItemCount() == 10));
        ViewGroup refresh = applications.findViewById(R.id.general_refresh_layout);
        Steps.pull(refresh, false);
        assertTrue(AppHost.runUntil(10000, () -> list.getAdapter().getItemCount() == 11));
        Steps.pull(refresh, false);
        AppHost.run(1000);
        assertEquals(11, list.getAdapter().getItemCount());

        Steps.tapRow(list, 10);
        assertEquals("SX20250305000091", AppHost.nextStarted().getStringExtra(OfficeProgressActivity.SBLSH));
    }

    @Test
    public void progressShowsTheCaseAndItsNodes() {
        View mine = mine();
        assertTrue(text(mine, R.id.handling_name_tv).endsWith("住房公积金提取"));
        assertEquals("办理中", text(mine, R.id.handling_state_tv));
        mine.findViewById(R.id.handling_see_tv).performClick();
        OfficeProgressActivity progress = (OfficeProgressActivity) AppHost.start(AppHost.nextStarted());
        RecyclerView nodes = progress.findViewById(R.id.office_course_rv);
        assertTrue(AppHost.runUntil(10000, () -> nodes.getAdapter().getItemCount() == 2));
        assertEquals("SX20251201000103", text(progress.getWindow().getDecorView(), R.id.office_receive_num_tv));
        assertEquals("张三", text(progress.getWindow().getDecorView(), R.id.office_apply_subjcet_tv));
        assertEquals("住房公积金提取", text(progress.getWindow().getDecorView(), R.id.office_item_name_tv));
        assertEquals("办理中", text(progress.getWindow().getDecorView(), R.id.office_state_tv));
        assertEquals("同意受理，转审核", text(progress.getWindow().getDecorView(), R.id.office_opinion_tv));
        nodes.scrollToPosition(1);
        AppHost.run(200);
        assertEquals("受理", text(nodes.findViewHolderForAdapterPosition(1).itemView, R.id.current_name_tv));
    }
}
