/*
 * Runs a one-shot countdown on a TextView. start() disables the view and starts a CountDownTimer.
 * Each tick rewrites the text as the default string plus the remaining seconds. On finish the view
 * is re-enabled, the text is restored and the optional listener is called. Stop() cancels the
 * timer and re-enables the view without calling the listener.
 */
package lanlavia.android.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 倒计时按钮：倒计时期间按钮不可点击，显示剩余秒数，结束后恢复并回调
 */
public class CountDownButtonHelper {

	private CountDownTimer countDownTimer;
	private OnFinishListener listener;
	private TextView button;

	/**
	 * @param button 需要显示倒计时的按钮
	 * @param defaultString 默认显示的字符串
	 * @param max 需要进行倒计时的最大值，单位是秒
	 * @param interval 倒计时的间隔，单位是秒
	 */
	public CountDownButtonHelper(final TextView button, final String defaultString, int max, int interval) {
		this.button = button;
		// 由于CountDownTimer并不是准确计时，在onTick方法调用的时候，time会有1-10ms左右的误差，这会导致最后一秒不会调用onTick()
		// 因此，设置间隔的时候，默认减去了10ms，从而减去误差。
		countDownTimer = new CountDownTimer(max * 1000, interval * 1000 - 10) {
			@Override
			public void onTick(long time) {
				// 第一次调用会有1-10ms的误差，因此需要+15ms，防止第一个数不显示，第二个数显示2s
				button.setText(defaultString + "(" + ((time + 15) / 1000) + "秒)");
			}

			@Override
			public void onFinish() {
				button.setEnabled(true);
				button.setText(defaultString);
				if (listener != null) {
					listener.finish();
				}
			}
		};
	}

	/**
	 * 开始倒计时
	 */
	public void start() {
		button.setEnabled(false);
		countDownTimer.start();
	}

	/**
	 * 停止倒计时
	 */
	public void Stop() {
		// The text keeps whatever the last tick wrote, since only onFinish restores defaultString.
		countDownTimer.cancel();
		button.setEnabled(true);
	}

	/**
	 * 设置倒计时结束的监听器
	 */
	public void setOnFinishListener(OnFinishListener listener) {
		this.listener = listener;
	}

	/**
	 * 计时结束的回调接口
	 */
	public interface OnFinishListener {
		public void finish();
	}
}
