package com.eldero.android.complat.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;

import com.eldero.android.complat.R;
import com.eldero.android.complat.widget.JmEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * MessageDialog：带输入框的两按钮对话框把 (which, text, input) 交给按下的按钮
 */
@RunWith(RobolectricTestRunner.class)
public class MessageDialogTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> clicks = new ArrayList<>();

    private MessageDialog show() {
        MessageDialog dialog = new MessageDialog.Builder(activity)
                .setTitle("修改昵称")
                .setMessage("请输入新的昵称")
                .setInput()
                .setPositiveButton("确定", (which, text, input) -> clicks.add(which + "|" + text + "|" + input))
                .setNegativeButton("取消", (which, text, input) -> clicks.add(which + "|" + text + "|" + input))
                .create();
        dialog.show();
        return dialog;
    }

    @Test
    public void positiveButtonReturnsInput() {
        MessageDialog dialog = show();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.dialog_et).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.dialog_vertical_divier_view).getVisibility());

        ((JmEditText) dialog.findViewById(R.id.dialog_et)).setText("小陕");
        dialog.findViewById(R.id.dialog_positive_btn).performClick();

        assertEquals("0|确定|小陕", clicks.get(0));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void negativeButtonReturnsItsOwnWhichAndText() {
        MessageDialog dialog = show();
        ((JmEditText) dialog.findViewById(R.id.dialog_et)).setText("abc");
        dialog.findViewById(R.id.dialog_negative_btn).performClick();

        assertEquals("1|取消|abc", clicks.get(0));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void singleButtonHidesTheOtherAndTheInput() {
        MessageDialog dialog = new MessageDialog.Builder(activity).setMessage("已提交")
                .setPositiveButton("知道了", null).create();
        dialog.show();

        assertEquals(View.GONE, dialog.findViewById(R.id.dialog_tilte_tv).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.dialog_et).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.dialog_negative_btn).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.dialog_vertical_divier_view).getVisibility());
        dialog.findViewById(R.id.dialog_positive_btn).performClick();
        assertFalse(dialog.isShowing());
    }
}
