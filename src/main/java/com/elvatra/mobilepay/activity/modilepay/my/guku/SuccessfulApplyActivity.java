package com.elvatra.mobilepay.activity.modilepay.my.guku;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.elvatra.mobilepay.BaseActivity;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.activity.modilepay.login.MainActivity;

/**
 * 申请成功: the withdrawal is submitted; "完成" closes the withdrawal screens and goes back to the
 * main screen, which reloads the balance.
 */
public class SuccessfulApplyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drawing_apply_success);
        setTopTitle("申请成功");
        findViewById(R.id.btn_finish).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_finish) {
            // CLEAR_TOP with SINGLE_TOP brings the existing MainActivity to the front and closes
            // every withdrawal screen above it, instead of starting a second main screen.
            startActivity(new Intent(this, MainActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
            finish();
        }
    }
}
