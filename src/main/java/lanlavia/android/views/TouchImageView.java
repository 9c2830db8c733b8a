/*
 * An image view that scales its picture through a matrix. On a new drawable, or on measuring at
 * base scale, the image is fit and centred. A pinch scales it about the focus point between 1x and
 * 3x, and single-finger moves pan it only while zoomed. After each change, fixTrans clamps the
 * offset so no gap opens beside an image larger than the view. It also records whether each
 * horizontal edge touches the view. Together with pagerCanScroll, these flags let a pager decide
 * who takes a swipe.
 */
package lanlavia.android.views;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可缩放的图片：双指缩放，放大后单指拖动。
 * 画廊（GalleryViewPager）根据 pagerCanScroll、onLeftSide、onRightSide 决定手势交给翻页还是拖动图片
 */
public class TouchImageView extends ImageView {

	Matrix matrix = new Matrix();
	/**
	 * Scratch array that receives the matrix's nine values.
	 */
	float[] m = new float[9];
	PointF last = new PointF();
	/** 当前放大倍数，1 为刚好放进视图 */
	float saveScale = 1f;
	float minScale = 1f;
	float maxScale = 3f;
	/** 图片放进视图后的宽高 */
	float origWidth, origHeight;
	int viewWidth, viewHeight;
	ScaleGestureDetector mScaleDetector;
	/** 图片左边缘贴着视图左边：向右滑动时交给翻页 */
	public boolean onLeftSide = false;
	/** 图片右边缘贴着视图右边：向左滑动时交给翻页 */
	public boolean onRightSide = false;

	public TouchImageView(Context context) {
		super(context);
		init(context);
	}

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		super.setClickable(true);
		mScaleDetector = new ScaleGestureDetector(context, new ScaleListener());
		setScaleType(ScaleType.MATRIX);
	}

	/** 没有放大时整页都可以翻 */
	public boolean pagerCanScroll() {
		return saveScale == minScale;
	}

	/** 还原为放进视图的大小 */
	public void resetScale() {
		saveScale = minScale;
		fitImage();
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		saveScale = minScale;
		fitImage();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		mScaleDetector.onTouchEvent(event);
		PointF curr = new PointF(event.getX(), event.getY());
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			last.set(curr);
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// When one finger lifts, panning continues from the finger that remains: if pointer 0
			// lifts, pointer 1 is kept; otherwise pointer 0 is kept.
			int keep = event.getActionIndex() == 0 ? 1 : 0;
			last.set(event.getX(keep), event.getY(keep));
			break;
		case MotionEvent.ACTION_MOVE:
			// No panning while a pinch is in progress or while the image is at base scale.
			if (!mScaleDetector.isInProgress() && saveScale > minScale) {
				matrix.postTranslate(curr.x - last.x, curr.y - last.y);
				fixTrans();
				last.set(curr);
			}
			break;
		}
		setImageMatrix(matrix);
		invalidate();
		// Always consumes the event, so the rest of the gesture keeps arriving here.
		return true;
	}

	private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
		@Override
		public boolean onScale(ScaleGestureDetector detector) {
			float factor = detector.getScaleFactor();
			float origScale = saveScale;
			saveScale *= factor;
			// The factor is recomputed so the applied scale lands exactly on the bound. For
			// example, at 2.5x a factor of 1.5 would give 3.75, so the factor becomes 3 / 2.5 =
			// 1.2.
			if (saveScale > maxScale) {
				saveScale = maxScale;
				factor = maxScale / origScale;
			} else if (saveScale < minScale) {
				saveScale = minScale;
				factor = minScale / origScale;
			}
			matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
			fixTrans();
			return true;
		}
	}

	/** 拖动不能露出图片以外的空白，同时记下图片是否贴着左右两边 */
	void fixTrans() {
		matrix.getValues(m);
		float transX = m[Matrix.MTRANS_X];
		float transY = m[Matrix.MTRANS_Y];
		float contentW = origWidth * saveScale;
		float contentH = origHeight * saveScale;
		float fixX = getFixTrans(transX, viewWidth, contentW);
		float fixY = getFixTrans(transY, viewHeight, contentH);
		if (fixX != 0 || fixY != 0)
			matrix.postTranslate(fixX, fixY);
		matrix.getValues(m);
		transX = m[Matrix.MTRANS_X];
		// A 1 px tolerance absorbs float rounding. An image no wider than the view counts as
		// touching both sides.
		onLeftSide = contentW <= viewWidth || transX >= -1;
		onRightSide = contentW <= viewWidth || transX + contentW <= viewWidth + 1;
	}

	float getFixTrans(float trans, float viewSize, float contentSize) {
		float minTrans, maxTrans;
		// A smaller image may sit anywhere inside the view. A larger one must cover the view, so
		// its offset runs from view size minus content size up to 0.
		if (contentSize <= viewSize) {
			minTrans = 0;
			maxTrans = viewSize - contentSize;
		} else {
			minTrans = viewSize - contentSize;
			maxTrans = 0;
		}
		// Returns the shift that brings the offset back into range. For example, with a 400 px
		// view, 600 px of content and an offset of 30, the offset is above the max of 0, so the
		// result is -30.
		if (trans < minTrans)
			return -trans + minTrans;
		if (trans > maxTrans)
			return -trans + maxTrans;
		return 0;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		viewWidth = MeasureSpec.getSize(widthMeasureSpec);
		viewHeight = MeasureSpec.getSize(heightMeasureSpec);
		// Refits only at base scale, so a new measure does not discard the user's zoom.
		if (saveScale == minScale)
			fitImage();
	}

	/** 图片按比例放进视图并居中 */
	private void fitImage() {
		Drawable drawable = getDrawable();
		// Skips until there is a drawable with a real size and a measured view; onMeasure and
		// setImageDrawable call it again.
		if (matrix == null || drawable == null || drawable.getIntrinsicWidth() <= 0
				|| drawable.getIntrinsicHeight() <= 0 || viewWidth == 0 || viewHeight == 0)
			return;
		int bmWidth = drawable.getIntrinsicWidth();
		int bmHeight = drawable.getIntrinsicHeight();
		// The smaller ratio fits both sides. For example, a 400x800 view and an 800x400 bitmap
		// give 0.5: the image becomes 400x200, centred with 300 px above and below it.
		float scale = Math.min((float) viewWidth / bmWidth, (float) viewHeight / bmHeight);
		matrix.setScale(scale, scale);
		origWidth = scale * bmWidth;
		origHeight = scale * bmHeight;
		matrix.postTranslate((viewWidth - origWidth) / 2, (viewHeight - origHeight) / 2);
		onLeftSide = true;
		onRightSide = true;
		setImageMatrix(matrix);
	}
}
