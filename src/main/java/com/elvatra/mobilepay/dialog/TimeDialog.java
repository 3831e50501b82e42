/*
 * Shows a non-cancellable dialog that hands the given time value, a 1000 step and a text view to
 * TimeUtil, and closes itself when TimeUtil reports its time. When the host is a
 * GestureLoginActivity, pressing back also finishes that activity.
 */
package com.elvatra.mobilepay.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.activity.function.TimeUtil;
import com.elvatra.mobilepay.activity.modilepay.login.GestureLoginActivity;

public class TimeDialog extends Dialog {

    private TimeUtil timeCount;
    protected TextView time;
    private GestureLoginActivity activity;
    private long times;
    private Context context;

    public TimeDialog(Context context, int theme, long time) {
        super(context, theme);
        this.times = time;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_time);
        setCancelable(false);
        initParams();
    }

    private void initParams(){
        time = (TextView) findViewById(R.id.time);
        // The activity reference stays null for any other host, and back then only closes the
        // dialog.
        if (context instanceof GestureLoginActivity) {
            activity = (GestureLoginActivity) context;
        }

        timeCount = new TimeUtil(times, 1000, time, new TimeUtil.onTimeListener() {
            @Override
            public void onTime() {
                TimeDialog.this.dismiss();
            }
        });
        timeCount.start();
    }

    @Override
    public void onBackPressed() {
        // Because setCancelable(false) stops the base class from closing the dialog, dismiss is
        // called explicitly afterwards.
        super.onBackPressed();
        dismiss();
        if (activity != null){
            activity.finish();
        }
    }
}
