/*
 * A CountDownTimer that writes the remaining whole seconds into a TextView on every tick and calls
 * the listener when time runs out.
 */
package com.elvatra.mobilepay.activity.function;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 倒计时工具类
 */
public class TimeUtil extends CountDownTimer {
	private onTimeListener listener;
	private TextView textView;

	public TimeUtil(long millisInFuture, long countDownInterval, TextView textView, onTimeListener listener) {
		super(millisInFuture, countDownInterval);
		this.textView = textView;
		this.listener = listener;
	}


	@Override
	public void onTick(long millisUntilFinished) {
		// Integer division drops the fraction: 9500 ms shows as 9, which the branch below pads to
		// "09".
		long tiems = millisUntilFinished / 1000;
		if (tiems < 10) {
			textView.setText("还有\t0" + tiems + "秒");
		} else {
			textView.setText("还有\t" + tiems + "秒");
		}
	}

	@Override
	public void onFinish() {
		//界面倒计时完成时要做的事情
		listener.onTime();
	}

	public interface onTimeListener {
		/**
		 * 倒计时完成
		 */
		void onTime();
	}
}
