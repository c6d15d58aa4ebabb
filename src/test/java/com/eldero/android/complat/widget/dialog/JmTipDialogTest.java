package com.eldero.android.complat.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldero.android.complat.R;
import com.eldero.android.complat.widget.JmLoadingView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * JmTipDialog：加载中（菊花 + 文字，不可取消）与完成（图标 + 文字）
 */
@RunWith(RobolectricTestRunner.class)
public class JmTipDialogTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void loadingShowsSpinnerAndMessage() {
        JmTipDialog dialog = new JmTipDialog.Builder(activity).setIconType(1).setMessage("正在加载").create(false);
        dialog.show();

        ViewGroup wrap = dialog.findViewById(R.id.contentWrap);
        assertEquals(2, wrap.getChildCount());
        assertTrue(wrap.getChildAt(0) instanceof JmLoadingView);
        assertEquals("正在加载", ((TextView) wrap.getChildAt(1)).getText().toString());

        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.dismiss();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void doneShowsIconAndMessage() {
        JmTipDialog dialog = new JmTipDialog.Builder(activity).setIconType(2).setMessage("提交成功").create();
        dialog.show();

        ViewGroup wrap = dialog.findViewById(R.id.contentWrap);
        assertEquals(2, wrap.getChildCount());
        assertNotNull(((ImageView) wrap.getChildAt(0)).getDrawable());
        assertEquals("提交成功", ((TextView) wrap.getChildAt(1)).getText().toString());
    }
}
