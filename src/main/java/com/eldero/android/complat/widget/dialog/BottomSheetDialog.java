/*
 * A dialog pinned full-width to the bottom of the screen. On show it slides its content up and
 * fades it in; on dismiss it slides the content down and fades it out before the window is
 * actually removed. The setContentView overrides record the root view that both animations run on.
 * Its Builder assembles a titled list sheet with a cancel button, where tapping an item reports it
 * to a listener and then dismisses the sheet through the same animated path.
 */
package com.eldero.android.complat.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

import com.eldero.android.complat.R;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.widget.roundwidget.JmRoundButton;
import com.eldero.android.complat.widget.roundwidget.JmRoundTextView;

import java.util.Arrays;

public class BottomSheetDialog extends Dialog {
    /**
     * Root view passed to the last setContentView call; both animations target it.
     */
    private View contentView;

    /**
     * True only while the exit animation runs, so repeated dismiss calls during it are ignored.
     */
    private boolean isAnimating = false;

    public BottomSheetDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public BottomSheetDialog(@NonNull Context context) {
        this(context, R.style.BottomSheet);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Full width plus bottom gravity anchors the window to the screen's bottom edge.
            params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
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

    private void startEnterAnimation() {
        if (contentView == null) {
            return;
        }

        // Y goes from 1 to 0 of the view's own height, so the content starts one full height below
        // its place and rises into it.
        TranslateAnimation ta = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 1f, TranslateAnimation.RELATIVE_TO_SELF, 0f);

        AlphaAnimation aa = new AlphaAnimation(0f, 1f);

        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(ta);
        animationSet.addAnimation(aa);
        animationSet.setInterpolator(new DecelerateInterpolator());
        animationSet.setDuration(200);
        // Fill-after keeps the final state instead of snapping back when the animation ends.
        animationSet.setFillAfter(true);

        contentView.startAnimation(animationSet);
    }

    private void startExitAnimation() {
        if (contentView == null) {
            return;
        }

        // Reverse of the enter motion: Y moves from 0 to one full height down while alpha drops to
        // 0.
        TranslateAnimation ta = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 1f);

        AlphaAnimation aa = new AlphaAnimation(1f, 0f);

        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(ta);
        animationSet.addAnimation(aa);
        animationSet.setInterpolator(new DecelerateInterpolator());
        animationSet.setDuration(200);
        animationSet.setFillAfter(true);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isAnimating = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isAnimating = false;
                // The real dismissal is posted to the view's queue so it runs after this callback
                // returns, and fill-after keeps the content hidden until then.
                contentView.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Calls Dialog.dismiss directly; the overridden dismiss here would
                            // just start another exit animation.
                            BottomSheetDialog.super.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        contentView.startAnimation(animationSet);
    }

    @Override
    public void show() {
        super.show();
        // The enter animation starts after super.show so the content view is attached to the shown
        // window.
        startEnterAnimation();
    }

    @Override
    public void dismiss() {
        if (isAnimating) {
            return;
        }

        // The window is removed from the exit animation's end callback, not here.
        startExitAnimation();
    }

    public static class Builder {
        private Context context;
        private CharSequence title;
        private String[] items;
        private OnItemClickListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setItems(String[] items) {
            this.items = items;
            return this;
        }

        public Builder setOnItemClickListener(OnItemClickListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * setItems must have been called first, since Arrays.asList on a null array throws. An
         * empty title hides both the title view and its divider line, and it also switches the
         * adapter to grouped row layouts.
         */
        public BottomSheetDialog create() {
            BottomSheetDialog dialog = new BottomSheetDialog(context);
            dialog.setContentView(R.layout.jm_bottom_sheet_dialog);
            JmRoundTextView titleTv = dialog.findViewById(R.id.dialog_tilte_tv);
            JmRoundButton cancelBtn = dialog.findViewById(R.id.dialog_cancel_btn);
            RecyclerView rv = dialog.findViewById(R.id.dialog_list_rv);
            View lineView = dialog.findViewById(R.id.dialog_line_view);
            titleTv.setVisibility(StringUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            lineView.setVisibility(StringUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            titleTv.setText(title);
            // Cancel goes through the dialog's animated dismiss.
            cancelBtn.setOnClickListener(v -> dismissOnClick(dialog, v));

            rv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            BottomSheetAdapter adapter = new BottomSheetAdapter(Arrays.asList(items),
                    StringUtils.isEmpty(title));
            rv.setAdapter(adapter);
            // The listener is registered after setAdapter; each selection reports the item and
            // position first, then dismisses.
            adapter.setListener((item, position) -> onItemSelected(dialog, item, position));

            return dialog;
        }

        private static void dismissOnClick(BottomSheetDialog dialog, View view) {
            dialog.dismiss();
        }

        private void onItemSelected(BottomSheetDialog dialog, Object item, int position) {
            if (listener != null) {
                // The cast holds because the adapter is built from the String items array.
                listener.onItemClick((String) item, position);
            }
            dialog.dismiss();
        }

        public interface OnItemClickListener {
            void onItemClick(String entity, int position);
        }
    }
}
