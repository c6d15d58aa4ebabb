package com.eldero.android.product.shaanxi.interaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.eldero.android.product.AppHost;
import com.eldero.android.product.R;
import com.eldero.android.product.Steps;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

/** My consultations and a consultation's detail. */
@RunWith(RobolectricTestRunner.class)
public class InteractionTest {

    @Rule
    public final StandInServer server = new StandInServer();

    /** Mine's consultation card after logging in as the account */
    private static InteractionMyListActivity consultations(String account, String password) {
        return (InteractionMyListActivity) Steps.fromMine(account, password, R.id.consult_rl);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void consultationsListNewestFirstAndOpenTheirDetail() {
        InteractionMyListActivity consultations = consultations("zhangsan", "Zs@123456");
        RecyclerView list = consultations.findViewById(R.id.general_recycler_view);
        assertTrue(AppHost.runUntil(10000, () -> list.getAdapter().getItemCount() == 2));
        list.scrollToPosition(0);
        AppHost.run(200);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("住房公积金提取", text(first, R.id.interaction_title_tv));
        assertEquals("办理状态：待处理", text(first, R.id.interaction_state_tv));

        Steps.tapRow(list, 1);
        View detail = AppHost.start(AppHost.nextStarted()).getWindow().getDecorView();
        assertEquals("关于城乡居民养老保险参保登记的咨询", text(detail, R.id.interaction_title_tv));
        assertEquals("陕西省人力资源和社会保障厅", text(detail, R.id.department_tv));
        assertEquals("已回复", text(detail, R.id.deal_status_tv));
        assertEquals("可在社会保险个人权益记录中查询缴费年限。", text(detail, R.id.deal_result_tv));
    }

    @Test
    public void noConsultationsShowsItsOwnEmptyText() {
        InteractionMyListActivity consultations = consultations("lisi", "Ls@123456");
        View status = consultations.findViewById(R.id.general_status_view);
        assertTrue(AppHost.runUntil(10000, () -> AppHost.texts(status).contains("暂无我的咨询")));
    }
}
