/*
 * Shows a full-width comment input dialog at the bottom of the screen, opens the soft keyboard,
 * blocks emoji as they are typed and hands the text to a SubmitListener when the submit icon is
 * tapped. For each edit the TextWatcher runs its three callbacks in order: beforeTextChanged keeps
 * a snapshot, onTextChanged decides whether the new text holds emoji, and afterTextChanged either
 * restores the snapshot or updates the remaining-character counter. hasEmoji and lastText carry
 * state between those calls.
 */
package com.eldero.android.product.component.comment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;

public class CommentDialog extends android.support.v7.app.AlertDialog {
    private Context context;
    private SubmitListener listener;
    private EditText editText;
    private TextView countText;
    private String lastText;
    /**
     * While this is true, the next beforeTextChanged skips its snapshot, so the text to roll back
     * to is kept.
     */
    private boolean hasEmoji = false;

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            //截取新字符
            if(before==0){
                // Only pure insertions (before == 0) are checked, and the scan covers everything
                // from the insertion point to the end of the text, not only the inserted
                // characters.
                CharSequence charSeq = s.subSequence(start, s.length());
                hasEmoji = StringUtils.containsEmoji(charSeq.toString());
            }else {
                // Deletions and replacements clear the flag; this also ends the nested callback
                // that setText(lastText) below triggers, because that replacement has before
                // greater than zero.
                hasEmoji = false;
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            if (!hasEmoji){
                lastText = s.toString();
            }
            //输入字符之前调用
        }

        @Override
        public void afterTextChanged(Editable s) {
            //输入字符之后调用
            if (hasEmoji){
                // Restoring the snapshot fires the watcher again; the cursor is then placed at the
                // end of the restored text.
                editText.setText(lastText);
                editText.setSelection(lastText.length());
                editText.invalidate();
                ToastUtils.showToast("不支持表情输入");
            }else {
                int changLen = s.length();
                // The counter changes only while the length is 140 or less: at 30 characters it
                // reads 还可以输入110字. Above 140 it keeps its last text.
                if (changLen <= 140) {
                    countText.setText("还可以输入" + (140 - changLen) + "字");
                    countText.setTextColor(Color.BLACK);
                }
            }
        }
    } ;

    public CommentDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comment_dialog);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (null == window) {
            return;
        }
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.GeneralDialogAnimation);
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the dialog's EditText take the soft keyboard, and
        // ADJUST_RESIZE shrinks the window above the keyboard so the keyboard does not cover it.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //强制输入
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        WindowManager windowManager = window.getWindowManager();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        layoutParams.width = metrics.widthPixels;
        window.setAttributes(layoutParams);
        initViews();
    }

    private void initViews() {
        ImageView cancleView = findViewById(R.id.cancle);
        ImageView submitView = findViewById(R.id.submit);
        editText = findViewById(R.id.comment_edit);
        countText = findViewById(R.id.change_text_num);
        editText.addTextChangedListener(textWatcher);
        assert cancleView != null;
        cancleView.setOnClickListener(this::onCancelClick);
        assert submitView != null;
        submitView.setOnClickListener(this::submit);
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    private void submit(View view) {
        // Without a listener a tap does nothing. The dialog is not dismissed here, and the text is
        // passed without trimming or an empty check.
        if (listener != null) {
            listener.onSubmitClick(editText.getText().toString());
        }
    }

    public void setOnSubmitListener(SubmitListener listener) {
        this.listener = listener;
    }

    public interface SubmitListener {
        void onSubmitClick(String commentContent);
    }

}
