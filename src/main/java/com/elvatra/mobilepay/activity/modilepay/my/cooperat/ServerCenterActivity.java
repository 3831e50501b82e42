/*
 * Shows four money totals for the user and lets them submit an amount typed into an edit field.
 * onCreate binds the views, starts the totals request, and then wires the listeners. The confirm
 * button starts with its status set to false, and afterTextChanged switches it to true only while
 * the typed value is above zero. A successful submit runs the totals request again so the figures
 * refresh, then shows a toast. Clicking the details row opens ShareRoyaltyDetailsActivity.
 */
package com.elvatra.mobilepay.activity.modilepay.my.cooperat;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvatra.framework.http.XCallback;
import com.elvatra.mobilepay.BaseActivity;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.activity.function.NumberUtils;
import com.elvatra.mobilepay.entity.my.cooperation.ServerCenterEntity;
import com.elvatra.mobilepay.factray.MyCooperationFactory;
import com.fasterxml.jackson.core.type.TypeReference;

public class ServerCenterActivity extends BaseActivity implements TextWatcher {

    protected TextView amount;
    protected TextView countdown;

    protected TextView wait;
    protected TextView already;

    protected EditText apply;

    protected Button sure;

    protected RelativeLayout details; // 领取详情


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server_center);
        setTopTitle(R.string.shared_drawing_royalty);
        // The order matters: the views must be bound before the request callback writes into them,
        // and before listeners are attached to sure, details and apply.
        initView();
        initParams();
        initListener();
    }

    private void initView() {
        amount = (TextView) findViewById(R.id.amount);
        countdown = (TextView) findViewById(R.id.countdown);
        wait = (TextView) findViewById(R.id.wait);
        apply = (EditText) findViewById(R.id.apply);
        already = (TextView) findViewById(R.id.already);
        sure = (Button) findViewById(R.id.sure);
        details = (RelativeLayout) findViewById(R.id.details);
        sure.setText(getString(R.string.sure_drawing));
    }

    private void initParams() {
        // Runs once on create and again after each successful commit, so the four totals always
        // come from the latest response.
        MyCooperationFactory.sendServerCenterRequest(this, new XCallback.XCallbackEntity<ServerCenterEntity>() {

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(int what, String message, ServerCenterEntity entity) {
                // A null entity leaves the previous text in place. Each field goes through
                // NumberUtils.addStringNumber with a null second argument and gets a yen prefix.
                if (entity != null) {
                    amount.setText("￥" + NumberUtils.addStringNumber(entity.getTotal_money(), null));
                    countdown.setText("￥" + NumberUtils.addStringNumber(entity.getDjs_money(), null));
                    wait.setText("￥" + NumberUtils.addStringNumber(entity.getKt_money(), null));
                    already.setText("￥" + NumberUtils.addStringNumber(entity.getYt_money(), null));
                }
            }

            @Override
            public TypeReference getTypeReference() {
                return null;
            }
        });
    }

    private void initListener() {
        sure.setOnClickListener(this);
        details.setOnClickListener(this);
        apply.addTextChangedListener(this);
        // The button begins as false and stays that way until afterTextChanged sees a positive
        // amount.
        analysisBtnStatus(sure, false);
    }

    private void commit() {
        // Sends the trimmed field text as it stands; no further parsing happens here.
        MyCooperationFactory.sendServerCenterCommit(this, apply.getText().toString().trim(), new XCallback.XCallbackEntity() {
            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(int what, String message, Object entity) {
                // Refetches the totals so the screen reflects the amount just submitted.
                initParams();
                toast("申请成功");
            }

            @Override
            public TypeReference getTypeReference() {
                return null;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; the switch then handles only the two ids this
        // screen owns.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.sure:
                commit();
                break;
            case R.id.details:
                jumpActivity(ShareRoyaltyDetailsActivity.class, null);
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Gives NumberUtils.limitDecimalLength the field and the new text on every edit, before
        // afterTextChanged runs.
        NumberUtils.limitDecimalLength(apply, s);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Reads the field again rather than using s, so the check sees any change
        // limitDecimalLength made during onTextChanged.
        if (NumberUtils.addSFNumber(apply.getText().toString(), null) > 0) {
            analysisBtnStatus(sure, true);
        } else {
            analysisBtnStatus(sure, false);
        }
    }
}
