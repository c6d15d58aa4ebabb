package com.eldero.android.complat.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 加载中的菊花图：12 条辐条依次变亮
 */
public class JmLoadingView extends View {
    private static final int LINES = 12;

    private int size;
    private int color = Color.WHITE;
    private int step = 0;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;

    public JmLoadingView(Context context) {
        this(context, null);
    }

    public JmLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        size = (int) (32 * getResources().getDisplayMetrics().density + 0.5f);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    public void setSize(int px) {
        this.size = px;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = size / 2f;
        paint.setColor(color);
        paint.setStrokeWidth(size / 12f);
        canvas.save();
        canvas.rotate(step * 360f / LINES, half, half);
        for (int i = 0; i < LINES; i++) {
            paint.setAlpha(255 * (i + 1) / LINES);
            canvas.drawLine(half, size / 12f, half, size / 3.5f, paint);
            canvas.rotate(360f / LINES, half, half);
        }
        canvas.restore();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        animator = ValueAnimator.ofInt(0, LINES - 1);
        animator.setDuration(600);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(a -> {
            step = (int) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        super.onDetachedFromWindow();
    }
}
