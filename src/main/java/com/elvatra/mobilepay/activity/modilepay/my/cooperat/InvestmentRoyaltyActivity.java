/*
 * Shows investment royalty balances and lets the user withdraw from them. onCreate reads my_type,
 * binds the views, requests the four balances and wires the listeners. The confirm button follows
 * whether the typed amount is positive. A successful withdrawal refetches the balances and clears
 * the field, and the details row opens InvestmentRoyaltyDetailActivity.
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
import com.elvatra.framework.utils.XToastUtil;
import com.elvatra.mobilepay.BaseActivity;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.activity.function.NumberUtils;
import com.elvatra.mobilepay.entity.my.cooperation.InvestmentRoyaltyEntity;
import com.elvatra.mobilepay.factray.MyCooperationFactory;
import com.fasterxml.jackson.core.type.TypeReference;

/**
 * 招商提成
 */

public class InvestmentRoyaltyActivity extends BaseActivity implements TextWatcher {

    protected TextView amount;
    protected TextView countdown;
    protected EditText apply;
    protected Button sure;
    protected RelativeLayout details;
    private int myType;
    protected TextView already;
    protected TextView money;
    protected TextView drawing;
    protected RelativeLayout relative;
    protected View view;
    protected TextView drawingAmount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_investment_royalty);
        setTopTitle(R.string.investment_royalty);

        // initView fills the fields that initParams and initListener use, so it must come first.
        getMyType();
        initView();
        initParams();
        initListener();
    }

    private void getMyType() {
        Bundle bundle = getDataFormIntent();
        if (bundle != null) {
            // getInt gives 0 for a missing key, matching the null-bundle branch.
            myType = bundle.getInt("my_type");
        } else {
            myType = 0;
        }
    }

    private void initView() {
        drawingAmount = (TextView) findViewById(R.id.drawing_amountn);
        amount = (TextView) findViewById(R.id.amount);
        drawing = (TextView) findViewById(R.id.drawing);
        countdown = (TextView) findViewById(R.id.countdown);
        money = (TextView) findViewById(R.id.money);
        apply = (EditText) findViewById(R.id.apply);
        sure = (Button) findViewById(R.id.sure);
        already = (TextView) findViewById(R.id.already);
        relative = (RelativeLayout) findViewById(R.id.relative);
        view = (View) findViewById(R.id.view);
        details = (RelativeLayout) findViewById(R.id.details);

        // The label for the shared button is set from code.
        sure.setText(getString(R.string.sure_drawing));
    }

    private void initParams() {
        // Runs at startup and again after each successful withdrawal.
        MyCooperationFactory.sendInvestmentRoyaltyRequest(this,
                new XCallback.XCallbackEntity<InvestmentRoyaltyEntity>() {
                    @Override
                    public void onSuccess(int code, String msg, InvestmentRoyaltyEntity data) {
                        // A null payload keeps the labels as they were.
                        if (data != null) {
                            // Total, pending, withdrawable and already-withdrawn balances, each
                            // formatted by NumberUtils.addStringNumber and shown behind a yuan
                            // sign.
                            amount.setText("￥" + NumberUtils.addStringNumber(data.getTotal_money(),null));
                            countdown.setText("￥" + NumberUtils.addStringNumber(data.getDjs_money(),null));
                            money.setText("￥" + NumberUtils.addStringNumber(data.getKt_money(),null));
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

        sure.setOnClickListener(this);
        apply.addTextChangedListener(this);
        details.setOnClickListener(this);
        // The button starts in its false state until afterTextChanged sees a positive amount.
        analysisBtnStatus(sure, false);
    }

    /**
     * 提交申请
     */
    private void commit() {
        // Sends the trimmed field text as the amount to withdraw.
        MyCooperationFactory.sendInvestmentRoyaltyCommit(this,
                apply.getText().toString().trim(),
                new XCallback.XCallbackEntity() {
                    @Override
                    public void onSuccess(int code, String msg, Object data) {
                        // Refreshes the balances after the withdrawal. Clearing the field then
                        // re-runs afterTextChanged on the empty text.
                        initParams();
                        apply.setText("");
                        XToastUtil.showToast(InvestmentRoyaltyActivity.this,"提款成功");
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

    @Override
    public void onClick(View v) {
        // The base class handles the click first, then the id picks submit or details.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.sure:
                commit();
                break;
            case R.id.details:
                jumpActivity(InvestmentRoyaltyDetailActivity.class, null);
                break;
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
        // Re-checked after each edit so the button always matches the current amount.
        if (NumberUtils.addSFNumber(apply.getText().toString(), null) > 0) {
            analysisBtnStatus(sure, true);
        } else {
            analysisBtnStatus(sure, false);
        }
    }
}
