package com.elvatra.mobilepay.activity.function;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 短信验证码倒计时: while it runs the "get code" view shows the seconds left and can't be pressed;
 * at the end it reads "获取验证码" and can be pressed again. It stops when its screen finishes.
 */
public class TimeCountUtil extends CountDownTimer {

    private Activity mActivity;
    private TextView mTextView;

    public TimeCountUtil(Activity activity, long millisInFuture, int countDownInterval, TextView textView) {
        super(millisInFuture, countDownInterval);
        mActivity = activity;
        mTextView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Once the screen is finishing the view is left alone. After cancel onFinish is not
        // called, so the text keeps the last tick.
        if (mActivity.isFinishing()) {
            cancel();
            return;
        }
        mTextView.setEnabled(false);
        // Integer division: 59,999 ms left shows 59.
        mTextView.setText(millisUntilFinished / 1000 + "秒后重新获取");
    }

    @Override
    public void onFinish() {
        mTextView.setEnabled(true);
        mTextView.setText("获取验证码");
    }
}
