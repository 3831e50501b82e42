/*
 * Confirmation screen whose only button closes it.
 */
package com.elvatra.mobilepay.activity.modilepay.my.guku;

import android.os.Bundle;
import android.view.View;

import com.elvatra.mobilepay.BaseActivity;
import com.elvatra.mobilepay.R;

/**
 * 支付成功: shown once the bank-card payment is confirmed.
 */
public class SuccessPayActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success_result);
        setTopTitle("支付成功");
        findViewById(R.id.btn_finish).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_finish) {
            // finish simply returns to whichever screen opened this one.
            finish();
        }
    }
}
