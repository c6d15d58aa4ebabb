package com.eldero.android.complat.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.complat.R;

/**
 * 标题栏：左侧返回图标、居中标题、右侧图标（布局中设置 jm_right_icon 时显示）
 */
public class JmTopBar extends RelativeLayout {
    private ImageView leftIv;
    private TextView titleTv;
    private ImageView rightIv;
    private OnLeftClickListener leftListener;
    private OnRightClickListener rightListener;

    public JmTopBar(Context context) {
        this(context, null);
    }

    public JmTopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.jm_top_bar, this, true);
        leftIv = findViewById(R.id.jm_top_bar_left_iv);
        titleTv = findViewById(R.id.jm_top_bar_title_tv);
        rightIv = findViewById(R.id.jm_top_bar_right_iv);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.JmTopBar);
        titleTv.setText(a.getText(R.styleable.JmTopBar_jm_title));
        Drawable left = a.getDrawable(R.styleable.JmTopBar_jm_left_icon);
        if (left != null) {
            leftIv.setImageDrawable(left);
        }
        Drawable right = a.getDrawable(R.styleable.JmTopBar_jm_right_icon);
        if (right != null) {
            rightIv.setImageDrawable(right);
            rightIv.setVisibility(View.VISIBLE);
        }
        a.recycle();

        leftIv.setOnClickListener(v -> {
            if (leftListener != null) {
                leftListener.onLeftClick();
            }
        });
        rightIv.setOnClickListener(v -> {
            if (rightListener != null) {
                rightListener.onRightClick();
            }
        });
    }

    public void setTitle(CharSequence title) {
        titleTv.setText(title);
    }

    public void setTitle(int resId) {
        titleTv.setText(resId);
    }

    public void setOnLeftClickListener(OnLeftClickListener listener) {
        this.leftListener = listener;
    }

    public void setOnRightClickListener(OnRightClickListener listener) {
        this.rightListener = listener;
    }

    public interface OnLeftClickListener {
        void onLeftClick();
    }

    public interface OnRightClickListener {
        void onRightClick();
    }
}
