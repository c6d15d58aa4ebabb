package com.eldero.android.product.shaanxi.appraisal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.eldero.android.product.AppHost;
import com.eldero.android.product.R;
import com.eldero.android.product.Steps;
import com.eldero.android.product.shaanxi.appraisal.activity.AppraisalApplyActivity;
import com.eldero.android.product.shaanxi.appraisal.activity.AppraisalDetailActivity;
import com.eldero.android.product.shaanxi.appraisal.activity.AppraisalMineActivity;
import com.eldero.android.product.shaanxi.appraisal.fragment.AppraisalDoneFragment;
import com.eldero.android.product.shaanxi.appraisal.fragment.AppraisalTodoFragment;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

/** My appraisals, appraising a finished case, a past appraisal. */
@RunWith(RobolectricTestRunner.class)
public class AppraisalTest {

    @Rule
    public final StandInServer server = new StandInServer();

    /** Mine's "我的评价" after logging in as the account */
    private static AppraisalMineActivity appraisals(String account, String password) {
        return (AppraisalMineActivity) Steps.fromMine(account, password, R.id.mine_evaluate_tv);
    }

    private static RecyclerView list(View tab, int rows) {
        RecyclerView list = tab.findViewById(R.id.general_recycler_view);
        assertTrue(AppHost.runUntil(10000, () -> list.getAdapter().getItemCount() == rows));
        return list;
    }

    private static String title(RecyclerView list, int i) {
        list.scrollToPosition(i);
        AppHost.run(200);
        return ((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.title_tv)).getText().toString();
    }

    /** the "评价" button of todo row i: the apply screen */
    private static AppraisalApplyActivity apply(RecyclerView todo, int i) {
        todo.scrollToPosition(i);
        AppHost.run(200);
        todo.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.appraisal_apply_tv).performClick();
        AppraisalApplyActivity apply = (AppraisalApplyActivity) AppHost.start(AppHost.nextStarted());
        assertTrue(AppHost.runUntil(10000, () -> !"".equals(Steps.field(apply, "deptName"))));
        return apply;
    }

    /** touches the star of a rating bar */
    private static void rate(AppraisalApplyActivity apply, int bar, int stars) {
        View view = apply.findViewById(bar);
        float x = view.getWidth() * (stars - 0.5f) / 5, y = view.getHeight() / 2f;
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /** text, four ratings, submit */
    private static void appraise(AppraisalApplyActivity apply, String text) {
        ((EditText) apply.findViewById(R.id.content_tv)).setText(text);
        rate(apply, R.id.all_level_ratingbar, 5);
        rate(apply, R.id.quality_level_ratingbar, 4);
        rate(apply, R.id.time_level_ratingbar, 5);
        rate(apply, R.id.major_level_ratingbar, 4);
        apply.findViewById(R.id.submit_tv).performClick();
    }

    @Test
    public void myAppraisalsListTheFinishedCasesAndThePastAppraisals() {
        AppraisalMineActivity mine = appraisals("zhangsan", "Zs@123456");
        RecyclerView todo = list(Steps.page(mine, AppraisalTodoFragment.class), 7);
        assertEquals("社会保障卡申领", title(todo, 0));
        assertEquals("基本医疗保险异地就医备案", title(todo, 6));
        RecyclerView done = list(Steps.page(mine, AppraisalDoneFragment.class), 1);
        assertEquals("城乡居民养老保险参保登记", title(done, 0));
    }

    @Test
    public void appraisalNeedsAllFourRatingsThenMovesTheCaseToDone() throws Exception {
        AppraisalMineActivity mine = appraisals("zhangsan", "Zs@123456");
        View todoTab = Steps.page(mine, AppraisalTodoFragment.class), doneTab = Steps.page(mine, AppraisalDoneFragment.class);
        AppraisalApplyActivity apply = apply(list(todoTab, 7), 0);
        assertEquals("SX20251103000102", ((TextView) apply.findViewById(R.id.serial_number_tv)).getText().toString());

        ((EditText) apply.findViewById(R.id.content_tv)).setText("制卡快，通知及时。");
        rate(apply, R.id.all_level_ratingbar, 5);
        rate(apply, R.id.quality_level_ratingbar, 4);
        rate(apply, R.id.time_level_ratingbar, 5);
        apply.findViewById(R.id.submit_tv).performClick();
        assertEquals("请对业务专业进行评分", ShadowToast.getTextOfLatestToast());
        assertFalse(apply.isFinishing());

        rate(apply, R.id.major_level_ratingbar, 3);
        apply.findViewById(R.id.submit_tv).performClick();
        assertTrue(AppHost.runUntil(10000, apply::isFinishing));
        JsonObject saved = server.state("affairs/appraisals.json").getAsJsonArray("lc1001").get(1).getAsJsonObject();
        assertEquals("3", saved.get("MAJOR_STAR_LEVEL").getAsString());
        assertEquals("陕西省人力资源和社会保障厅", saved.get("DEPT_NAME").getAsString());

        Steps.pull(todoTab.findViewById(R.id.general_refresh_layout), true);
        assertEquals("个人所得税综合所得汇算", title(list(todoTab, 6), 0));
        Steps.pull(doneTab.findViewById(R.id.general_refresh_layout), true);
        assertEquals("社会保障卡申领", title(list(doneTab, 2), 0));
    }

    @Test
    public void pastAppraisalShowsItsSerialNumberAndText() {
        AppraisalMineActivity mine = appraisals("zhangsan", "Zs@123456");
        Steps.tapRow(list(Steps.page(mine, AppraisalDoneFragment.class), 1), 0);
        AppraisalDetailActivity detail = (AppraisalDetailActivity) AppHost.start(AppHost.nextStarted());
        assertEquals("SX20251012000101", ((TextView) detail.findViewById(R.id.serial_number_tv)).getText().toString());
        assertEquals("窗口服务热情，办理很快。", ((TextView) detail.findViewById(R.id.content_tv)).getText().toString());
    }

    @Test
    public void appraisingACaseTwiceShowsTheServersMessage() {
        AppraisalMineActivity mine = appraisals("zhangsan", "Zs@123456");
        RecyclerView todo = list(Steps.page(mine, AppraisalTodoFragment.class), 7);
        AppraisalApplyActivity first = apply(todo, 2), second = apply(todo, 2);
        appraise(first, "很好");
        assertTrue(AppHost.runUntil(10000, first::isFinishing));
        appraise(second, "再评一次");
        assertTrue(AppHost.runUntil(10000, () -> "该办件不可评价或已评价".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(second.isFinishing());
    }

    @Test
    public void noAppraisalsShowsTheEmptyText() {
        AppraisalMineActivity mine = appraisals("lisi", "Ls@123456");
        for (Class<?> fragment : new Class<?>[]{AppraisalTodoFragment.class, AppraisalDoneFragment.class}) {
            View status = Steps.page(mine, fragment).findViewById(R.id.general_status_view);
            assertTrue(AppHost.runUntil(10000, () -> AppHost.texts(status).contains("暂无评价")));
        }
    }
}
