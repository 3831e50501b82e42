/*
 * Lets the user pick a bank card type and hands it back by posting a sticky AddBankEntity on the
 * default EventBus, 1 for the extra view and 2 for the keep view, then closes. Because the event
 * is sticky, it stays available to a subscriber that registers after this screen has finished.
 */
package com.elvatra.mobilepay.activity.modilepay.my.bank.addbank;

import android.widget.TextView;

import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.activity.zj.XBaseActivity;
import com.elvatra.mobilepay.entity.my.bank.AddBankEntity;

import org.greenrobot.eventbus.EventBus;

/**
 * 银行卡类型选择
 */

public class BankTypeActivity extends XBaseActivity {
    protected TextView keep;
    protected TextView extra;

    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_bank_type);
    }

    @Override
    protected void initView() {
        extra = (TextView) findViewById(R.id.extra);
        keep = (TextView) findViewById(R.id.keep);
    }

    @Override
    protected void initParams() {
        setTopTitle(getString(R.string.card_type));
    }

    @Override
    protected void initListener() {
        extra.setOnClickListener(this);
        keep.setOnClickListener(this);
    }

    @Override
    protected void onClick(int viewId) {
        // Clicks on any other view fall through with no effect.
        switch (viewId) {
            case R.id.extra:
                choiceType(1);
                break;
            case R.id.keep:
                choiceType(2);
                break;
        }
    }

    private void choiceType(int type) {
        EventBus.getDefault().postSticky(new AddBankEntity(type));
        finish();
    }
}
