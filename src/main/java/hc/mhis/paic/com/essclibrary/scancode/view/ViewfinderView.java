package hc.mhis.paic.com.essclibrary.scancode.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import hc.mhis.paic.com.essclibrary.R;

/**
 * 扫码取景框：框外半透明遮罩、四角、向下移动的扫描线
 */
public class ViewfinderView extends View {

    private static final int MASK_COLOR = 0x60000000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int innerWidth;
    private final int innerHeight;
    private final int innerMarginTop;
    private final int cornerColor;
    private final int cornerLength;
    private final int cornerWidth;
    private final int scanSpeed;
    private int scanLineTop;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ViewfinderView);
        innerWidth = ta.getDimensionPixelSize(R.styleable.ViewfinderView_inner_width, (int) (240 * density));
        innerHeight = ta.getDimensionPixelSize(R.styleable.ViewfinderView_inner_height, (int) (240 * density));
        innerMarginTop = ta.getDimensionPixelSize(R.styleable.ViewfinderView_inner_margintop, -1);
        cornerColor = ta.getColor(R.styleable.ViewfinderView_inner_corner_color, 0xFF1F6FD0);
        cornerLength = ta.getDimensionPixelSize(R.styleable.ViewfinderView_inner_corner_length, (int) (20 * density));
        cornerWidth = ta.getDimensionPixelSize(R.styleable.ViewfinderView_inner_corner_width, (int) (3 * density));
        scanSpeed = ta.getInt(R.styleable.ViewfinderView_inner_scan_speed, 5);
        ta.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        int left = (width - innerWidth) / 2;
        int top = innerMarginTop >= 0 ? innerMarginTop : (height - innerHeight) / 2;
        Rect frame = new Rect(left, top, left + innerWidth, top + innerHeight);

        paint.setColor(MASK_COLOR);
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);

        paint.setColor(cornerColor);
        canvas.drawRect(frame.left, frame.top, frame.left + cornerLength, frame.top + cornerWidth, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + cornerWidth, frame.top + cornerLength, paint);
        canvas.drawRect(frame.right - cornerLength, frame.top, frame.right, frame.top + cornerWidth, paint);
        canvas.drawRect(frame.right - cornerWidth, frame.top, frame.right, frame.top + cornerLength, paint);
        canvas.drawRect(frame.left, frame.bottom - cornerWidth, frame.left + cornerLength, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - cornerLength, frame.left + cornerWidth, frame.bottom, paint);
        canvas.drawRect(frame.right - cornerLength, frame.bottom - cornerWidth, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - cornerWidth, frame.bottom - cornerLength, frame.right, frame.bottom, paint);

        //扫描线，到底后回到顶部
        scanLineTop += scanSpeed;
        if (scanLineTop < frame.top || scanLineTop > frame.bottom - cornerWidth) {
            scanLineTop = frame.top;
        }
        canvas.drawRect(frame.left + cornerWidth, scanLineTop, frame.right - cornerWidth, scanLineTop + cornerWidth, paint);
        postInvalidateDelayed(20, frame.left, frame.top, frame.right, frame.bottom);
    }
}
