package com.eldero.android.complat.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.eldero.android.complat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * BottomSheetDialog：点选一项后回调 (名称, 位置) 并在退出动画后关闭
 */
@RunWith(RobolectricTestRunner.class)
public class BottomSheetDialogTest {

    @Test
    public void pickingAnItemReturnsItAndDismisses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String[] picked = new String[1];
        BottomSheetDialog dialog = new BottomSheetDialog.Builder(activity)
                .setTitle("分享到")
                .setItems(new String[]{"微信", "QQ", "复制链接"})
                .setOnItemClickListener((name, position) -> picked[0] = name + "|" + position)
                .create();
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("分享到", ((TextView) dialog.findViewById(R.id.dialog_tilte_tv)).getText().toString());
        RecyclerView rv = dialog.findViewById(R.id.dialog_list_rv);
        assertEquals(3, rv.getAdapter().getItemCount());
        View item = rv.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("QQ", ((TextView) item.findViewById(R.id.bottom_sheet_item_tv)).getText().toString());

        item.performClick();
        assertEquals("QQ|1", picked[0]);
        assertTrue(dialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void cancelDismissesWithoutPick() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String[] picked = new String[1];
        BottomSheetDialog dialog = new BottomSheetDialog.Builder(activity)
                .setItems(new String[]{"拍照", "相册"})
                .setOnItemClickListener((name, position) -> picked[0] = name)
                .create();
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, dialog.findViewById(R.id.dialog_tilte_tv).getVisibility());

        dialog.findViewById(R.id.dialog_cancel_btn).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(dialog.isShowing());
        assertEquals(null, picked[0]);
    }
}
