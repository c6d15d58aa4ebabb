/*
 * Shows one step marker in a password-update flow: a label with a short line on each side,
 * inflated from a layout into this LinearLayout. The constructors inflate the children first and
 * then read the step label from XML attributes. The line widths are computed once, from the screen
 * width. Selecting the view switches the label to white and both lines to blue, and deselecting
 * turns all three gray.
 */
package com.eldero.android.product.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.product.R;

public class PwdUpdateStepView extends LinearLayout {
    /**
     * Gray used for the label and both lines when the step is not selected; IS_SELECTED_COLOR is
     * the blue used for the lines when it is.
     */
    public static final int ISNOT_SELECTED_COLOR = 0xFF999999;
    public static final int IS_SELECTED_COLOR = 0xFF4394F4;
    public static final int DEFAULT_TEXT_COLOR = 0xFF999999;
    private View leftLine;
    private View rightLine;
    private TextView stepText;
    private CharSequence text;
    private int textColor;

    public PwdUpdateStepView(Context context) {
        this(context,null);
    }

    public PwdUpdateStepView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public PwdUpdateStepView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initView must run first, because initAttrs writes into stepText, which only exists once
        // the layout is inflated.
        initView();
        initAttrs(context, attrs);
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.pwd_update_step_view,this,true);
        stepText = findViewById(R.id.step_tv);
        leftLine = findViewById(R.id.left_line);
        rightLine = findViewById(R.id.right_line);
        // The screen width minus 24dp is split into four equal slots, the 56dp label width is
        // taken away, and the rest is halved for each line. Example: a 1080px screen at 3x density
        // gives (1080-72)/4 = 252, then 252-168 = 84, then 84/2 = 42px.
        leftLine.getLayoutParams().width = (int) ((float) ((ScreenUtils.getScreenWidth() - DensityUtils.dp2px(24))/4) - DensityUtils.dp2px(56))/2;
        rightLine.getLayoutParams().width = (int) ((float) ((ScreenUtils.getScreenWidth() - DensityUtils.dp2px(24))/4) - DensityUtils.dp2px(56))/2;
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.PwdUpdateStepView);
        text = array.getText(R.styleable.PwdUpdateStepView_stepText);
        textColor = array.getColor(R.styleable.PwdUpdateStepView_stepTextColor,DEFAULT_TEXT_COLOR);
        stepText.setText(text);
        // The TypedArray goes back to the pool here and must not be read after this call.
        array.recycle();
    }


    @Override
    public void setSelected(boolean selected) {
        // super runs first so the view's own selected state is updated, then the state is passed
        // to stepText so any selector drawables on the label follow it.
        super.setSelected(selected);
        stepText.setSelected(selected);
        if (selected){
            stepText.setTextColor(Color.WHITE);
            leftLine.setBackgroundColor(IS_SELECTED_COLOR);
            rightLine.setBackgroundColor(IS_SELECTED_COLOR);
        }else{
            stepText.setTextColor(ISNOT_SELECTED_COLOR);
            leftLine.setBackgroundColor(ISNOT_SELECTED_COLOR);
            rightLine.setBackgroundColor(ISNOT_SELECTED_COLOR);
        }
    }
}
