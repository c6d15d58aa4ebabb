/*
 * Makes an ImageSpan whose width can be taken from the drawable's right bound or scaled from the
 * width of one CJK character. When the alignment is -100, it draws the image centred within the
 * font's line box.
 */
package com.eldero.android.product.common;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * @Info 重写ImageSpan来对图片进行参数调整的类
 */

public class ScaledImageSpan extends ImageSpan {

	private float scale= -1;
	private int size;
	private boolean useDrawableBounds = false;

	public ScaledImageSpan(Drawable d, int verticalAlignment){
		super(d,verticalAlignment);
	}

	@Override
	public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
		if (this.useDrawableBounds) {
			// bounds.right equals the width only when the left bound is 0.
			size = getDrawable().getBounds().right;
		} else {
			size = super.getSize(paint, text, start, end, fm);
		}
		if(scale > 0){
			// The scale overrides either width above. For example, if "子" measures 40 px and scale
			// is 0.5, the span is 20 px wide.
			size = (int)(paint.measureText("子") * scale);
		}
		return size;
	}

	@Override
	public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
		// -100 marks vertical centering against the font metrics
		if(mVerticalAlignment == -100){
			Drawable b = getDrawable();
			// save and restore keep the translation from affecting later drawing on the same
			// canvas.
			canvas.save();
			Paint.FontMetricsInt fm = paint.getFontMetricsInt();
			// This centres the drawable in the fm.top to fm.bottom range. For example, top -30 and
			// bottom 8 give a line height of 38. A 20 px drawable then gets y - 30 + 9 = y - 21.
			int transY = y + fm.top + ((fm.bottom - fm.top) - (b.getBounds().bottom - b.getBounds().top)) / 2;
			canvas.translate(x, transY);
			b.draw(canvas);
			canvas.restore();
		} else {
			super.draw(canvas, text, start, end, x, top, y, bottom, paint);
		}
	}
}
