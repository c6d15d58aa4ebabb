package com.eldero.android.complat.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 状态视图：加载中 / 空数据占位，数据到达后 hideView
 */
public class JmStatusView extends FrameLayout {
    public static final ViewGroup.LayoutParams DEFAULT_LAYOUT_PARAMS = new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    public JmStatusView(Context context) {
        this(context, null);
    }

    public JmStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showLoading() {
        JmLoadingView loadingView = new JmLoadingView(getContext());
        loadingView.setColor(Color.GRAY);
        show(loadingView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void showEmpty(View emptyView, ViewGroup.LayoutParams params) {
        show(emptyView, params);
    }

    public void showEmpty(int layoutResId, ViewGroup.LayoutParams params) {
        show(LayoutInflater.from(getContext()).inflate(layoutResId, this, false), params);
    }

    public void hideView() {
        removeAllViews();
        setVisibility(View.GONE);
    }

    private void show(View view, ViewGroup.LayoutParams params) {
        removeAllViews();
        addView(view, params);
        setVisibility(View.VISIBLE);
    }
}
