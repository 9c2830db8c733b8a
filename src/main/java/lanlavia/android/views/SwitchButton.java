/*
 * A two-state switch drawn from four bitmaps. The view is sized to the mask. The bottom strip is
 * clipped to the mask's shape and shifted by the state, and the frame and knob are drawn on top. A
 * click flips the state, redraws and calls the listener with flag true. checked() sets the state
 * without calling the listener.
 */
package lanlavia.android.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

import lanlavia.android.R;

/**
 * 开关按钮：点击切换开/关，切换后回调 OnChangeListener
 */
public class SwitchButton extends View {

	private Bitmap bottom, btnPressed, frame, mask;
	private Paint paint;
	/** 开关状态 */
	private boolean state = false;
	private OnChangeListener listener;

	public SwitchButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		bottom = BitmapFactory.decodeResource(getResources(), R.drawable.switch_bottom);
		btnPressed = BitmapFactory.decodeResource(getResources(), R.drawable.switch_btn_pressed);
		frame = BitmapFactory.decodeResource(getResources(), R.drawable.switch_frame);
		mask = BitmapFactory.decodeResource(getResources(), R.drawable.switch_mask);
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		setClickable(true);
	}

	/**
	 * 设置开关状态（不回调监听器）
	 */
	public void checked(boolean checked) {
		state = checked;
		invalidate();
	}

	@Override
	public boolean performClick() {
		state = !state;
		invalidate();
		if (listener != null) {
			// The third argument is always true here; checked() makes no call at all.
			listener.onChange(this, state, true);
		}
		return super.performClick();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The parent's measure specs are ignored; the size always equals the mask bitmap.
		setMeasuredDimension(mask.getWidth(), mask.getHeight());
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// 底图按开关状态左右移动，只显示遮罩范围内的部分
		int left = state ? 0 : -(bottom.getWidth() - mask.getWidth());
		// An offscreen layer lets SRC_IN keep only the strip pixels that fall where the mask was
		// drawn.
		int layer = canvas.saveLayer(0, 0, mask.getWidth(), mask.getHeight(), null);
		canvas.drawBitmap(mask, 0, 0, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bottom, left, 0, paint);
		// Clearing the mode draws the frame and knob normally over the clipped strip.
		paint.setXfermode(null);
		canvas.drawBitmap(frame, 0, 0, paint);
		// The knob sits at the right edge when on and at the left edge when off.
		canvas.drawBitmap(btnPressed, state ? mask.getWidth() - btnPressed.getWidth() : 0, 0, paint);
		canvas.restoreToCount(layer);
	}

	public void setOnChangeListener(OnChangeListener listener) {
		this.listener = listener;
	}

	public interface OnChangeListener {
		public void onChange(SwitchButton sb, boolean state, boolean flag);
	}
}
