/*
 * An image view that draws its image as usual and then strokes a one-pixel light grey rectangle
 * around its edge.
 */
package lanlavia.android.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 带灰色细边框的图片
 */
public class ImageViewWithBorder extends ImageView {
	private Paint borderPaint;

	public ImageViewWithBorder(Context context) {
		this(context, null);
	}

	public ImageViewWithBorder(Context context, AttributeSet attrs) {
		super(context, attrs);
		borderPaint = new Paint();
		borderPaint.setColor(Color.rgb(221, 221, 221));
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(1);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Subtracting 1 keeps the right and bottom strokes inside the view. For example, a width
		// of 100 draws to x 99, the last visible column.
		canvas.drawRect(0, 0, getWidth() - 1, getHeight() - 1, borderPaint);
	}
}
