package com.eldero.android.product.component.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.eldero.android.product.AppHost;
import com.eldero.android.product.R;
import com.eldero.android.product.Steps;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

/** Comments of an info: the list, its end, the empty view, writing one and the answers to it. */
@RunWith(RobolectricTestRunner.class)
public class CommentTest {

    @Rule
    public final StandInServer server = new StandInServer();

    /** the comments of the Home notice with the title, opened by its article's comment button */
    private static Activity comments(String title) {
        return comments(Steps.homeItem(title));
    }

    private static Activity comments(Activity article) {
        View bar = article.findViewById(R.id.webview_linearlayout);
        assertTrue(AppHost.runUntil(30000, () -> ((ViewGroup) bar).getChildCount() > 0));
        AppHost.run(1000);
        article.findViewById(R.id.content_comment).performClick();
        Activity comments = AppHost.start(AppHost.nextStarted());
        AppHost.run(1000);
        return comments;
    }

    private static RecyclerView list(Activity comments, int count) {
        RecyclerView list = comments.findViewById(R.id.general_recycler_view);
        assertTrue(AppHost.runUntil(30000, () -> list.getAdapter().getItemCount() == count));
        return list;
    }

    /** writes the text in the comment dialog and sends it */
    private static void write(Activity comments, String text) {
        Steps.tap(comments.getWindow().getDecorView(), "写评论...");
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.comment_edit)).setText(text);
        Steps.tap(dialog.findViewById(R.id.submit));
        AppHost.run(500);
    }

    @Test
    public void commentsAreListedNewestFirstUntilTheirEnd() {
        Activity comments = comments("关于元旦假期政务大厅服务时间的通知");
        RecyclerView list = list(comments, 3);
        assertTrue(Steps.find(list, "值班表很清楚。") != null);
        assertTrue(Steps.find(list, "游客") != null);
        Steps.pull((ViewGroup) comments.findViewById(R.id.general_refresh_layout), false);
        AppHost.run(1000);
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void noCommentsShowTheEmptyView() {
        Activity comments = comments("社保卡线上申领流程说明");
        View status = comments.findViewById(R.id.general_status_view);
        assertTrue(AppHost.runUntil(30000, () -> Steps.find(status, "暂无评论，快来抢沙发吧") != null));
    }

    @Test
    public void writtenCommentIsPublishedAndListed() {
        Activity comments = comments("关于元旦假期政务大厅服务时间的通知");
        list(comments, 3);
        write(comments, "假期也能网上办事吗？");
        assertTrue(AppHost.runUntil(30000, () -> "评论成功".equals(ShadowToast.getTextOfLatestToast())));
        RecyclerView list = list(comments, 4);
        assertTrue(Steps.find(list, "假期也能网上办事吗？") != null);
    }

    @Test
    public void commentAwaitingAuditIsNotListed() {
        Activity comments = comments("社保卡线上申领流程说明");
        write(comments, "线下网点能办吗？");
        assertTrue(AppHost.runUntil(30000, () -> "评论成功，待审核".equals(ShadowToast.getTextOfLatestToast())));
        AppHost.run(1000);
        assertEquals(0, ((RecyclerView) comments.findViewById(R.id.general_recycler_view)).getAdapter().getItemCount());
        // pulling up on the empty list: nothing to load after, the screen stays
        Steps.pull((ViewGroup) comments.findViewById(R.id.general_refresh_layout), false);
        AppHost.run(1000);
        assertFalse(comments.isFinishing());
    }

    @Test
    public void commentRefusedByTheServerShowsItsMessage() {
        Steps.tapRow(Steps.noticeList(), 2);
        Activity comments = comments(AppHost.start(AppHost.nextStarted()));
        write(comments, "通报很及时。");
        assertTrue(AppHost.runUntil(30000, () -> "该信息暂未开放评论".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void emptyOrEmojiCommentIsRefused() {
        Activity comments = comments("关于元旦假期政务大厅服务时间的通知");
        write(comments, "好\uD83D\uDC4D");
        assertTrue(ShadowToast.showedToast("不支持表情输入"));
        EditText edit = ShadowDialog.getLatestDialog().findViewById(R.id.comment_edit);
        assertFalse(edit.getText().toString().contains("\uD83D\uDC4D"));
        assertEquals(comments.getString(R.string.comment_toast_one), ShadowToast.getTextOfLatestToast());
    }
}
