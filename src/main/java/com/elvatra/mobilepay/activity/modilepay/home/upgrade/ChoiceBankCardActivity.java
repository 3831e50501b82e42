/*
 * Lists the banks and returns the one the user taps. The tap reaches this screen as an EventBus
 * event rather than as a list click, and it is sent back to the caller in the result intent.
 */
package com.elvatra.mobilepay.activity.modilepay.home.upgrade;

import android.content.Intent;
import android.os.Bundle;

import com.elvatra.framework.http.XResult;
import com.elvatra.mobilepay.event.EventItem;
import com.elvatra.mobilepay.entity.home.BankEntity;
import com.elvatra.mobilepay.holder.home.BankHolder;
import com.elvatra.mobilepay.reusable.RecyclerActivity;
import com.fasterxml.jackson.core.type.TypeReference;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择银行: the banks; the tapped one (posted by BankHolder) goes back as a BankEntity in "data".
 */
public class ChoiceBankCardActivity extends RecyclerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The subscription runs from onCreate to onDestroy, so a selection event posted by a row
        // at any time while this screen exists reaches eventItem.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        setTopTitle("选择银行");
        recycler.setTypeReference(new TypeReference<XResult<List<BankEntity>>>() {
        });
        adapter.bindHolder(BankEntity.class, BankHolder.class);
        recycler.setUrl("http://app.backend.example/index.php/app/yycommon/getbanklist");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventItem(EventItem item) {
        // The bus may carry events from other screens and actions, so only a bank-choice selection
        // is acted on.
        if (item.getActivity() == EventItem.ACTIVITY_BANK_CHOICE && item.getAction() == EventItem.ACTION_SELECT) {
            // The serializable "data" entry from the event's bundle is copied unchanged under
            // "data", and the screen closes with RESULT_OK.
            setResult(RESULT_OK, new Intent().putExtra("data", item.getBundle().getSerializable("data")));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
