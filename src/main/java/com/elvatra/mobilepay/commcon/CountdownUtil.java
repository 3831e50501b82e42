/*
 * Runs a 60-second countdown on a TextView once a request reports success. On code 0, onSuccess
 * disables the view and schedules timerTask every second on a daemon Timer. Each tick decrements s
 * on the timer thread and posts a message to the Handler, which updates the text on the thread
 * that created this object. At 0, the Handler restores the saved text, re-enables the view and
 * cancels the timer.
 */
package com.elvatra.mobilepay.commcon;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.elvatra.framework.http.CallBack;
import com.elvatra.framework.utils.XToastUtil;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 倒数计时
 */
public class CountdownUtil implements CallBack {
    static final int COUNTDOWN = 60;    //倒计时设定时间
    String text;
    TextView textView;
    private int s;
    String countdownTemplate="%d";

    public CountdownUtil(TextView textView){

        this.textView = textView;
        // Keeps the view's current text so it can be put back when the countdown ends.
        text = textView.getText().toString();
    }

    public CountdownUtil(TextView textView,String text){

        this.textView = textView;
        this.text = text;
    }

    Timer timer = new Timer(true);

    /**秒数递减**/
    final Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (s <= 0) {
                        textView.setText(text);
                        textView.setEnabled(true);
                        timer.cancel();
                    } else {
                        // The template receives s as its only argument, so with "%ds" a value of
                        // 59 shows "59s".
                        textView.setText(String.format(countdownTemplate, s));
                    }
                    break;
            }
        }
    };

    TimerTask timerTask = new TimerTask() {
        public void run() {
            s--;
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }
    };

    @Override
    public void onSuccess(int code, String msg, Object data) {
        XToastUtil.showToast(textView.getContext(), msg);
        if(code==0){
            s = COUNTDOWN;
            // The first second shows the bare number rather than the template, because formatting
            // happens only in the Handler.
            textView.setText(s + "");
            textView.setEnabled(false);
            timer.schedule(timerTask, 1000, 1000);
        }
    }

    @Override
    public void onFinished() {

    }


    public void setCountdownTemplate(String countdownTemplate) {
        this.countdownTemplate = countdownTemplate;
    }
}
