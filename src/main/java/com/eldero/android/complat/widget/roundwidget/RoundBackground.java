package com.eldero.android.complat.widget.roundwidget;

import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.eldero.android.complat.R;

/**
 * 圆角背景：布局中设置 jm_bg_color 或 jm_stroke_color 时生效，否则保留布局的 background
 */
final class RoundBackground {

    private RoundBackground() {
    }

    static void apply(View view, AttributeSet attrs) {
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, R.styleable.JmRoundView);
        if (a.hasValue(R.styleable.JmRoundView_jm_bg_color)
                || a.hasValue(R.styleable.JmRoundView_jm_stroke_color)) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(a.getDimension(R.styleable.JmRoundView_jm_radius, 0));
            drawable.setColor(a.getColor(R.styleable.JmRoundView_jm_bg_color, 0));
            drawable.setStroke(a.getDimensionPixelSize(R.styleable.JmRoundView_jm_stroke_width, 0),
                    a.getColor(R.styleable.JmRoundView_jm_stroke_color, 0));
            view.setBackground(drawable);
        }
        a.recycle();
    }
}
