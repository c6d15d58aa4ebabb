/*
 * A full-width dialog for short status tips. Its Builder fills a wrapper view from the layout with
 * an optional icon, chosen by an integer type, and an optional message, creating the child views
 * in code. Type 1 adds a white 32dp loading spinner, types 2 to 4 add a done, error or info image,
 * and a non-empty message adds centered white text after whatever icon was added.
 */
package com.eldero.android.complat.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldero.android.complat.R;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.widget.JmLoadingView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class JmTipDialog extends Dialog {

    public JmTipDialog(@NonNull Context context) {
        this(context, R.style.TipDialog);
    }

    public JmTipDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // Only the width is overridden; gravity and other attributes keep the values the
            // window already has.
            params.width = LinearLayout.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
    }

    public static class Builder {
        private Context context;
        private CharSequence message;

        // 0: none, 1: loading, 2: done, 3: error, 4: info
        @IconType
        private int iconType = 0;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The annotation only marks the parameter; the setter stores any int as given.
         */
        public Builder setIconType(@IconType int iconType) {
            this.iconType = iconType;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public JmTipDialog create() {
            // The no-argument form builds a cancelable tip.
            return create(true);
        }

        public JmTipDialog create(boolean cancelable) {
            JmTipDialog dialog = new JmTipDialog(context);
            dialog.setCancelable(cancelable);
            dialog.setContentView(R.layout.jm_tip_dialog_layout);
            // Every generated view is appended to this wrapper in order, icon first and text
            // second.
            ViewGroup wrap = dialog.findViewById(R.id.contentWrap);

            // Any type other than 1 to 4, including the default 0, adds no icon.
            if (iconType == 1) {
                JmLoadingView loadingView = new JmLoadingView(context);
                loadingView.setColor(Color.WHITE);
                // The size is converted from 32dp to pixels for the current screen density.
                loadingView.setSize(DensityUtils.dp2px(context, 32));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                loadingView.setLayoutParams(params);
                wrap.addView(loadingView);

            } else if (iconType == 2 || iconType == 3 ||
                    iconType == 4) {
                ImageView iconView = new ImageView(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                iconView.setLayoutParams(params);

                // Type 4 falls to the last branch, since the enclosing check already limits the
                // type to 2, 3 or 4.
                if (iconType == 2) {
                    iconView.setImageDrawable(
                            ContextCompat.getDrawable(context, R.drawable.jm_tip_done_icon));
                } else if (iconType == 3) {
                    iconView.setImageDrawable(
                            ContextCompat.getDrawable(context, R.drawable.jm_tip_error_icon));
                } else {
                    iconView.setImageDrawable(
                            ContextCompat.getDrawable(context, R.drawable.jm_tip_info_icon));
                }

                wrap.addView(iconView);
            }

            // A null or zero-length message adds no text view, so a type-0 builder with no message
            // yields an empty wrapper.
            if (message != null && message.length() > 0) {
                TextView textView = new TextView(context);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);

                // Any nonzero type adds a 12dp gap above the text to separate it from the icon.
                if (iconType != 0) {
                    params.topMargin = DensityUtils.dp2px(context, 12);
                }

                textView.setLayoutParams(params);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setGravity(Gravity.CENTER);
                // Long messages wrap to at most two lines and end with an ellipsis beyond that.
                textView.setMaxLines(2);
                textView.setTextColor(Color.WHITE);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                textView.setText(message);

                wrap.addView(textView);
            }

            return dialog;
        }

        @Retention(RetentionPolicy.SOURCE)
        public @interface IconType {
        }
    }
}
