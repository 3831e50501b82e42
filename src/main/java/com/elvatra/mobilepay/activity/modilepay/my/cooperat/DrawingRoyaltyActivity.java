/*
 * Shows the user's royalty balances and lets them withdraw part of them. onCreate reads my_type
 * from the intent, binds the views, requests the four balances from the server and then wires the
 * listeners. The confirm button is switched by afterTextChanged according to whether the typed
 * amount is positive. A successful withdrawal refetches the balances and clears the input, and the
 * details row opens RoyaltyDetailsActivity.
 */
package com.elvatra.mobilepay.activity.modilepay.my.cooperat;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.elvatra.framework.http.XCallback;
import com.elvatra.framework.utils.XToastUtil;
import com.elvatra.mobilepay.BaseActivity;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.activity.function.NumberUtils;
import com.elvatra.mobilepay.entity.my.cooperation.DrawingEntity;
import com.elvatra.mobilepay.factray.MyCooperationFactory;
import com.fasterxml.jackson.core.type.TypeReference;

/**
 * 提成提款详情
 */

public class DrawingRoyaltyActivity extends BaseActivity implements TextWatcher {

    protected TextView textViewDetails;
    protected TextView amount;
    protected TextView countdown;
    protected TextView wait;
    protected EditText apply;
    protected Button sure;
    protected TextView already;
    private int myType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drawing_royalty);
        setTopTitle(R.string.drawing_royalty);

        // The fields are filled by initView, so it has to run before initParams and initListener,
        // which both use them.
        getMyType();
        initView();
        initParams();
        initListener();
    }

    private void initView() {
        textViewDetails = (TextView) findViewById(R.id.details);
        amount = (TextView) findViewById(R.id.amount);
        countdown = (TextView) findViewById(R.id.countdown);
        wait = (TextView) findViewById(R.id.wait);
        apply = (EditText) findViewById(R.id.apply);
        sure = (Button) findViewById(R.id.sure);
        already = (TextView) findViewById(R.id.already);
        // The same layout button gets its withdrawal label from code rather than from the layout.
        sure.setText(getString(R.string.sure_drawing));
    }

    private void initParams() {
        // Called once at startup and again after each successful withdrawal, so the labels always
        // show the server's latest balances.
        MyCooperationFactory.sendDrawingRoyaltyRequest(DrawingRoyaltyActivity.this,
                new XCallback.XCallbackEntity<DrawingEntity>() {
                    @Override
                    public void onSuccess(int code, String msg, DrawingEntity data) {
                        // A null payload leaves the labels with whatever they showed before.
                        if (data != null) {
                            // Each balance is run through NumberUtils.addStringNumber with a null
                            // second argument and shown behind a yuan sign: total, pending,
                            // withdrawable and already withdrawn.
                            amount.setText("￥" + NumberUtils.addStringNumber(data.getTotal_money(),null));
                            countdown.setText("￥" + NumberUtils.addStringNumber(data.getDjs_money(),null));
                            wait.setText("￥" + NumberUtils.addStringNumber(data.getKt_money(),null));
                            already.setText("￥" + NumberUtils.addStringNumber(data.getYt_money(),null));
                        }
                    }

                    @Override
                    public TypeReference getTypeReference() {
                        return null;
                    }

                    @Override
                    public void onFinished() {
                    }
                });
    }

    private void initListener() {
        textViewDetails.setOnClickListener(this);
        apply.addTextChangedListener(this);
        sure.setOnClickListener(this);
        // The button starts in its false state and stays there until afterTextChanged sees an
        // amount above zero.
        analysisBtnStatus(sure, false);
    }

    @Override
    public void onClick(View v) {
        // The base class gets the click first, then the view id picks between submitting and
        // opening the details screen.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.sure:
                commit();
                break;
            case R.id.details:
                jumpActivity(RoyaltyDetailsActivity.class, null);
                break;
        }
    }

    /**
     * 提交申请
     */
    private void commit() {
        // The trimmed text of the amount field is sent as the withdrawal amount.
        MyCooperationFactory.sendDrawingRoyaltyCommit(this, apply.getText().toString().trim(),
                new XCallback.XCallbackEntity() {
                    @Override
                    public void onSuccess(int code, String msg, Object data) {
                        // Refetching here makes the labels reflect the withdrawal just made.
                        initParams();
                        // Clearing the field fires afterTextChanged again, which re-evaluates the
                        // confirm button for the empty text.
                        apply.setText("");
                        XToastUtil.showToast(DrawingRoyaltyActivity.this,"提款成功");
                    }

                    @Override
                    public TypeReference getTypeReference() {
                        return null;
                    }

                    @Override
                    public void onFinished() {

                    }
                });
    }

    private void getMyType() {
        Bundle bundle = getDataFormIntent();
        if (bundle != null) {
            // Bundle.getInt yields 0 when the key is missing, so an absent key ends the same as a
            // null bundle.
            myType = bundle.getInt("my_type");
        } else {
            myType = 0;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        //限制输入框小数位数
        NumberUtils.limitDecimalLength(apply, s);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every edit, so the button state always follows the current text.
        if (NumberUtils.addSFNumber(apply.getText().toString(), null) > 0) {
            analysisBtnStatus(sure, true);
        } else {
            analysisBtnStatus(sure, false);
        }
    }

}
