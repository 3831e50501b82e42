/*
 * Sales commission screen. It loads a SaleRoyaltyEntity, shows four currency amounts, and lets the
 * user enter an amount in apply and submit it with sure. A TextWatcher on apply limits decimal
 * length while the user types and enables sure only when the entered value is positive. After a
 * successful submit, the amounts are reloaded and the input is cleared. The details row opens
 * SaleRoyaltyDetailsActivity.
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
import com.elvatra.mobilepay.entity.my.cooperation.SaleRoyaltyEntity;
import com.elvatra.mobilepay.factray.MyCooperationFactory;
import com.fasterxml.jackson.core.type.TypeReference;

/**
 * 销售提成
 */
public class SaleRoyaltyActivity extends BaseActivity implements TextWatcher {
    /**
     * Set once by getMyType at the start of onCreate.
     */
    private int myType; // 来自 intent 的 "my_type"
    protected TextView amount;
    protected TextView countdown;
    protected TextView wait;
    protected Button sure;
    protected EditText apply;
    protected TextView already;
    protected RelativeLayout details;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sale_royalty);
        setTopTitle(R.string.sale_royalty);

        // initView must come before initParams and initListener. Both use the views it finds, and
        // the request callback writes into the text views.
        getMyType();
        initView();
        initParams();
        initListener();
    }

    private void getMyType() {
        Bundle bundle = getDataFormIntent();
        if (null != bundle) {
            myType = bundle.getInt("my_type");
        } else {
            myType = 0;
        }
    }

    private void initView() {
        amount = (TextView) findViewById(R.id.amount);
        countdown = (TextView) findViewById(R.id.countdown);
        wait = (TextView) findViewById(R.id.wait);
        sure = (Button) findViewById(R.id.sure);
        apply = (EditText) findViewById(R.id.apply);
        already = (TextView) findViewById(R.id.already);
        details = (RelativeLayout) findViewById(R.id.details);

        // The button label comes from a string resource rather than the layout.
        sure.setText(getString(R.string.sure_drawing));
    }

    private void initParams() {
        MyCooperationFactory.sendSaleRoyaltyRequest(this, new XCallback.XCallbackEntity<SaleRoyaltyEntity>() {
            @Override
            public void onSuccess(int code, String msg, SaleRoyaltyEntity data) {
                if (data != null) {
                    // Each value goes through addStringNumber with a null second operand and gets
                    // a "￥" prefix. getSales_commission_sum goes to amount,
                    // getLock_sales_commission to countdown, getSales_commission to wait, and
                    // getYt_money to already.
                    amount.setText("￥" + NumberUtils.addStringNumber(data.getSales_commission_sum(), null));
                    countdown.setText("￥" + NumberUtils.addStringNumber(data.getLock_sales_commission(), null));
                    wait.setText("￥" + NumberUtils.addStringNumber(data.getSales_commission(), null));
                    already.setText("￥" + NumberUtils.addStringNumber(data.getYt_money(), null));
                }
            }

            @Override
            public void onFinished() {

            }

            @Override
            public TypeReference getTypeReference() {
                return null;
            }
        });
    }

    private void initListener() {
        sure.setOnClickListener(this);
        // The activity acts as the watcher for apply, so the three TextWatcher methods below
        // handle its edits.
        apply.addTextChangedListener(this);
        details.setOnClickListener(this);
        // sure starts disabled. afterTextChanged turns it on once the input is positive.
        analysisBtnStatus(sure, false);
    }

    private void commit() {
        // Sends the trimmed input text as the amount to submit.
        MyCooperationFactory.sendSaleRoyaltyCommit(this, apply.getText().toString().trim(), new XCallback.XCallbackEntity() {
            @Override
            public void onSuccess(int code, String msg, Object data) {
                // Repeats the onCreate request so the shown amounts reflect the submission.
                // Clearing apply then fires the TextWatcher again, which recomputes the button
                // state for the empty field.
                initParams();
                apply.setText("");
                toast("申请成功");
            }

            @Override
            public void onFinished() {

            }

            @Override
            public TypeReference getTypeReference() {
                return null;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // super.onClick runs first, so any handling in the base class still applies before the id
        // switch.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.sure:
                commit();
                break;
            case R.id.details:
                jumpActivity(SaleRoyaltyDetailsActivity.class, null);
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every edit, before afterTextChanged, and lets NumberUtils limit the decimals in
        // apply.
        NumberUtils.limitDecimalLength(apply,s);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Reads the field's current text rather than s. sure is enabled only when addSFNumber of
        // that text returns more than 0; anything else disables it.
        if (NumberUtils.addSFNumber(apply.getText().toString(), null) > 0) {
            analysisBtnStatus(sure, true);
        } else {
            analysisBtnStatus(sure, false);
        }
    }
}
