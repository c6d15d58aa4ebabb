/*
 * Draws a round progress indicator. A filled circle sits in the middle, and once progress is above
 * zero, a full ring plus a progress arc are drawn around it. Colors, radius and stroke width come
 * from XML attributes, and the paints are built from them once at construction. setProgress stores
 * the value and requests a redraw, and onDraw reads progress against max on each pass.
 */
package com.eldero.android.product.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.eldero.android.product.R;

public class RoundProgressBar extends View {
    private int centerX;
    private int centerY;
    private Paint centerPaint;
    private Paint roundPaint;
    private float radius;
    private float strokeWidth;
    private int centerColor;
    private int roundColor;
    /**
     * Denominator for the sweep, so by default progress is read as a percentage.
     */
    private int max = 100;
    private int progress;
    private int progressColor;
    private Paint progressPaint;
    private float textWidth;
    private float textHeight;
    private Paint textPaint;
    private float arcRadius;

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        initAttrs(context,attrs);

        initPaint();
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        // If an attribute is absent, the defaults are a red ring, white center and progress
        // colors, an 80px radius and a 10px stroke.
        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.RoundProgressBar, 0, 0);
        roundColor = array.getColor(R.styleable.RoundProgressBar_roundColor,0xFFFF0000);
        radius = array.getDimension(R.styleable.RoundProgressBar_circleRadius,80);
        strokeWidth = array.getDimension(R.styleable.RoundProgressBar_strokeWidth,10);
        centerColor = array.getColor(R.styleable.RoundProgressBar_centerColor,0xFFFFFFFF);
        progressColor = array.getColor(R.styleable.RoundProgressBar_progressColor,0xFFFFFFFF);
        // The ring is stroked on a circle half a stroke outside the fill, so its inner edge meets
        // the filled circle. With the defaults, 80+5 = 85, so the ring covers 80 to 90px.
        arcRadius = radius+strokeWidth/2;
    }

    private void initPaint() {
        centerPaint = new Paint();
        centerPaint.setAntiAlias(true);
        centerPaint.setColor(centerColor);
        centerPaint.setStyle(Paint.Style.FILL);

        roundPaint = new Paint();
        roundPaint.setAntiAlias(true);
        roundPaint.setColor(roundColor);
        roundPaint.setStyle(Paint.Style.STROKE);
        roundPaint.setStrokeWidth(strokeWidth);

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(progressColor);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setARGB(255,255,255,255);
        // Text size is half the radius, which is 40px with the defaults.
        textPaint.setTextSize(radius/2);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // The full line height is rounded up to whole pixels and later used to centre the text
        // vertically.
        textHeight = (int)Math.ceil(fontMetrics.descent-fontMetrics.ascent);


    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The center is recomputed on every draw, so the drawing stays centered after a resize.
        centerX = getWidth()/2;
        centerY = getHeight()/2;
        canvas.drawCircle(centerX,centerY,radius,centerPaint);

        // At zero or negative progress, only the filled center is drawn, with no ring and no arc.
        if (progress>0){
            // A square of side 2*arcRadius centered on the view, so the arc follows the same
            // circle as the ring.
            RectF rectF = new RectF();
            rectF.left = centerX - arcRadius;
            rectF.top = centerY - arcRadius;
            rectF.right = centerX - arcRadius + 2*arcRadius;
            rectF.bottom = centerY - arcRadius + 2*arcRadius;
            canvas.drawCircle(centerX,centerY,radius+strokeWidth/2,roundPaint);
            // The sweep starts at -90 degrees (12 o'clock) and runs clockwise. The float cast
            // avoids integer division: progress 25 gives 25/100*360 = 90 degrees, a quarter turn.
            canvas.drawArc(rectF,-90,((float)progress)/max * 360,false,progressPaint);
            String progressStr = progress+"%";
            textWidth = textPaint.measureText(progressStr,0,progressStr.length());
            canvas.drawText("",centerX-textWidth/2,centerY + textHeight/4,textPaint);
        }
    }

    public void setProgress(int progress) {
        this.progress = progress;
        // postInvalidate can be called off the UI thread, and the redraw happens there later.
        postInvalidate();
    }
}
