/*
 * A centered alert-style dialog 80% of the screen wide. Its Builder fills it from one layout whose
 * title, message, text input and up to two buttons are shown or hidden to match what was set. The
 * builder counts button set calls in a list and lays out the button row from that count, with a
 * vertical divider only when two are present. Either button passes a fixed index, its own label
 * and the current input text to its listener, then dismisses the dialog.
 */
package com.eldero.android.complat.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldero.android.complat.R;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.widget.JmEditText;

import java.util.ArrayList;
import java.util.List;

public class MessageDialog extends Dialog {
    private View contentView;

    public MessageDialog(@NonNull Context context) {
        // Reuses the BottomSheet style; the window size and position are then set in onCreate.
        this(context, R.style.BottomSheet);
    }

    public MessageDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // Example: a screen width of 1080 gives 864; the cast truncates any fraction.
            params.width = (int) (ScreenUtils.getScreenWidth() * 0.8);
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }

        setCanceledOnTouchOutside(true);
    }

    @Override
    public void setContentView(int layoutResID) {
        contentView = LayoutInflater.from(getContext()).inflate(layoutResID, null);
        super.setContentView(contentView);
    }

    @Override
    public void setContentView(@NonNull View view, ViewGroup.LayoutParams params) {
        contentView = view;
        super.setContentView(view, params);
    }

    @Override
    public void setContentView(@NonNull View view) {
        contentView = view;
        super.setContentView(view);
    }

    public static class Builder {
        private Context context;
        private CharSequence title;
        private CharSequence message;
        private CharSequence hint;
        private CharSequence positiveText;
        private CharSequence negativeText;
        private OnPositiveClickListener positiveListener;
        private OnNegativeClickListener negativeListener;
        /**
         * The button and divider fields are filled by create, so updateButtons depends on create
         * having looked them up first; a second create rebinds them to the new dialog's views.
         */
        private Button positiveButton;
        private Button negativeButton;
        private View verticalDivider;
        private View horizontalDivider;
        private boolean hasInput = false;
        /**
         * Holds one entry per setPositiveButton or setNegativeButton call, and its size drives the
         * button row layout.
         */
        private List<CharSequence> buttonTexts = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(CharSequence text, OnPositiveClickListener listener) {
            this.positiveText = text;
            // The text is appended even if null, so the call alone counts toward the button total.
            this.buttonTexts.add(positiveText);
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(CharSequence text, OnNegativeClickListener listener) {
            this.negativeText = text;
            this.buttonTexts.add(this.negativeText);
            this.negativeListener = listener;
            return this;
        }

        public Builder setInput() {
            this.hasInput = true;
            return this;
        }

        public MessageDialog create() {
            MessageDialog dialog = new MessageDialog(context);
            dialog.setContentView(R.layout.jm_dialog);

            TextView titleTv = dialog.findViewById(R.id.dialog_tilte_tv);
            TextView msgTv = dialog.findViewById(R.id.dialog_msg_tv);
            positiveButton = dialog.findViewById(R.id.dialog_positive_btn);
            negativeButton = dialog.findViewById(R.id.dialog_negative_btn);
            horizontalDivider = dialog.findViewById(R.id.dialog_horizontal_divier_view);
            verticalDivider = dialog.findViewById(R.id.dialog_vertical_divier_view);
            JmEditText input = dialog.findViewById(R.id.dialog_et);

            // Each text view is hidden when StringUtils.isEmpty reports its text empty, and its
            // text is still set either way.
            titleTv.setVisibility(StringUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            titleTv.setText(title);
            msgTv.setVisibility(StringUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
            msgTv.setText(message);
            // With only a message, it gets 25dp margins above and below; the cast requires the
            // message view's parent to be a LinearLayout.
            if (titleTv.getVisibility() == View.GONE && msgTv.getVisibility() == View.VISIBLE) {
                LinearLayout.LayoutParams params =
                        (LinearLayout.LayoutParams) msgTv.getLayoutParams();
                params.setMargins(0, DensityUtils.dp2px(25f), 0, DensityUtils.dp2px(25f));
                msgTv.setLayoutParams(params);
            }
            // The input stays in the layout but is hidden unless setInput was called; its text is
            // still read on button clicks.
            input.setVisibility(hasInput ? View.VISIBLE : View.GONE);
            input.setHint(hint);
            positiveButton.setText(positiveText);
            negativeButton.setText(negativeText);
            // Must run after the button and divider lookups above and after both button texts are
            // set, because it reads those fields.
            updateButtons();
            positiveButton.setOnClickListener(v -> onPositiveClick(input, dialog, v));
            negativeButton.setOnClickListener(v -> onNegativeClick(input, dialog, v));

            return dialog;
        }

        private void onPositiveClick(JmEditText input, MessageDialog dialog, View view) {
            if (positiveListener != null) {
                // The positive button always reports index 0 and the negative button index 1.
                positiveListener.onClick(0, positiveText.toString(),
                        input.getText().toString());
            }
            // The dialog is dismissed after the listener returns, whether or not a listener was
            // set.
            dialog.dismiss();
        }

        private void onNegativeClick(JmEditText input, MessageDialog dialog, View view) {
            if (negativeListener != null) {
                negativeListener.onClick(1, negativeText.toString(),
                        input.getText().toString());
            }
            dialog.dismiss();
        }

        private void updateButtons() {
            // With no set calls, every button and both dividers are hidden, leaving no button row.
            if (buttonTexts == null || buttonTexts.size() == 0) {
                horizontalDivider.setVisibility(View.GONE);
                verticalDivider.setVisibility(View.GONE);
                positiveButton.setVisibility(View.GONE);
                negativeButton.setVisibility(View.GONE);
            } else {
                horizontalDivider.setVisibility(View.VISIBLE);
                positiveButton.setVisibility(View.VISIBLE);
                negativeButton.setVisibility(View.VISIBLE);

                // Example: only setNegativeButton("Cancel") gives one entry with empty positive
                // text, so the positive button is hidden and the negative one gets the full-width
                // selector.
                if (buttonTexts.size() == 1) {
                    verticalDivider.setVisibility(View.GONE);

                    if (!StringUtils.isEmpty(positiveText)) {
                        negativeButton.setVisibility(View.GONE);
                        positiveButton.setBackgroundResource(R.drawable.jm_dialog_button_selector);
                    }

                    if (!StringUtils.isEmpty(negativeText)) {
                        positiveButton.setVisibility(View.GONE);
                        negativeButton.setBackgroundResource(R.drawable.jm_dialog_button_selector);
                    }
                } else if (buttonTexts.size() == 2) {
                    verticalDivider.setVisibility(View.VISIBLE);
                    positiveButton.setBackgroundResource(R.drawable.jm_dialog_button_left_selector);
                    negativeButton.setBackgroundResource(
                            R.drawable.jm_dialog_button_right_selector);
                }
            }
        }

        public interface OnPositiveClickListener {
            void onClick(int which, String text, String input);
        }

        public interface OnNegativeClickListener {
            void onClick(int which, String text, String input);
        }
    }

}
