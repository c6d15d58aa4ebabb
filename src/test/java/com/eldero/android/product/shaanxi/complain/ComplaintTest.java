package com.eldero.android.product.shaanxi.complain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.eldero.android.product.AppHost;
import com.eldero.android.product.R;
import com.eldero.android.product.Steps;
import com.eldero.android.product.shaanxi.complain.activity.ComplainMineActivity;
import com.eldero.android.product.shaanxi.complain.activity.ComplainSubmitActivity;
import com.eldero.android.product.shaanxi.complain.fragment.ComplainTodoFragment;
import com.eldero.android.product.shaanxi.interaction.InteractionMyListFragment;
import com.eldero.android.product.shaanxi.office.activity.OfficeProgressActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

/** My complaints and complaining about a case. */
@RunWith(RobolectricTestRunner.class)
public class ComplaintTest {

    @Rule
    public final StandInServer server = new StandInServer();

    /** Mine's complaint card after logging in */
    private static ComplainMineActivity complaints() {
        return (ComplainMineActivity) Steps.fromMine("zhangsan", "Zs@123456", R.id.complain_rl);
    }

    /** the list of the tab's fragment once it has the rows */
    private static RecyclerView list(ComplainMineActivity mine, Class<?> fragment, int rows) {
        RecyclerView list = Steps.page(mine, fragment).findViewById(R.id.general_recycler_view);
        assertTrue(AppHost.runUntil(10000, () -> list.getAdapter().getItemCount() == rows));
        return list;
    }

    private static View row(RecyclerView list, int i) {
        list.scrollToPosition(i);
        AppHost.run(200);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    private static String title(RecyclerView list, int i) {
        return ((TextView) row(list, i).findViewById(R.id.interaction_title_tv)).getText().toString();
    }

    @Test
    public void myComplaintsListTheCasesAndTheSubmittedComplaints() {
        ComplainMineActivity mine = complaints();
        RecyclerView todo = list(mine, ComplainTodoFragment.class, 10);
        assertEquals("住房公积金提取", title(todo, 0));
        RecyclerView submitted = list(mine, InteractionMyListFragment.class, 1);
        assertEquals("社会保障卡申领", title(submitted, 0));

        Steps.tapRow(todo, 0);
        Intent progress = AppHost.nextStarted();
        assertEquals(OfficeProgressActivity.class.getName(), progress.getComponent().getClassName());
        assertEquals("SX20251201000103", progress.getStringExtra(OfficeProgressActivity.SBLSH));
    }

    @Test
    public void complaintNeedsATextThenShowsInTheSubmittedTabAndOnMine() {
        ComplainMineActivity mine = complaints();
        row(list(mine, ComplainTodoFragment.class, 10), 1).findViewById(R.id.complain_btn).performClick();
        ComplainSubmitActivity submit = (ComplainSubmitActivity) AppHost.start(AppHost.nextStarted());
        assertTrue(AppHost.runUntil(10000, () -> !"".equals(Steps.field(submit, "deptName"))));
        assertEquals("SX20251120000104", ((TextView) submit.findViewById(R.id.number_tv)).getText().toString());

        submit.findViewById(R.id.submit_tv).performClick();
        assertEquals("请输入您的投诉内容", ShadowToast.getTextOfLatestToast());
        assertFalse(submit.isFinishing());

        ((EditText) submit.findViewById(R.id.content_tv)).setText("预约后窗口说系统未同步，白跑一趟。");
        submit.findViewById(R.id.submit_tv).performClick();
        assertTrue(AppHost.runUntil(10000, submit::isFinishing));
        assertEquals("婚姻登记预约", title(list(mine, InteractionMyListFragment.class, 2), 0));
        list(mine, ComplainTodoFragment.class, 9);

        View card = Steps.tab(Steps.main(), 2).getView();
        TextView name = card.findViewById(R.id.complain_name_tv);
        assertTrue(AppHost.runUntil(10000, () -> name.getText().toString().endsWith("婚姻登记预约")));
        assertEquals("待处理", ((TextView) card.findViewById(R.id.complain_state_tv)).getText().toString());
    }
}
