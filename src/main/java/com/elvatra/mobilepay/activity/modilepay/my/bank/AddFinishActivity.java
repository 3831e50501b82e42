package com.elvatra.mobilepay.activity.modilepay.my.bank;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.elvatra.mobilepay.BaseActivity;
import com.elvatra.mobilepay.R;

/**
 * 添加成功: the card is added; "完成" goes back to the card list (closing the add screens), which
 * reloads and shows the new card.
 */
public class AddFinishActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_card_finish);
        setTopTitle("添加成功");
        findViewById(R.id.btn_finish).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_finish) {
            // CLEAR_TOP closes the add screens above the card list. SINGLE_TOP reuses the list
            // already there instead of stacking a second one.
            startActivity(new Intent(this, BankCardActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
            finish();
        }
    }
}
