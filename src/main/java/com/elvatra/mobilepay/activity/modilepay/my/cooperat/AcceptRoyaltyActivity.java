/*
 * Shows commission balances and lets the user request a withdrawal. onCreate reads my_type from
 * the intent, binds views, loads the four amounts from MyCooperationFactory and wires listeners,
 * in that order, since initParams and initListener write to the bound views. The amount typed into
 * apply is limited as it changes and controls whether the sure button is enabled. sure sends the
 * trimmed text as a withdrawal; on success the balances are reloaded and the field is cleared. The
 * details row opens AcceptRoyaltyDetailsActivity.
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
import com.elvatra.mobilepay.entity.my.cooperation.AcceptEntity;
import com.elvatra.mobilepay.factray.MyCooperationFactory;
import com.fasterxml.jackson.core.type.TypeReference;

/**
 * 我的--提取提成
 */

public class AcceptRoyaltyActivity extends BaseActivity implements TextWatcher {
    protected TextView amount;
    protected TextView countdown;
    protected TextView wait;
    protected Button sure;
    protected EditText apply;
    protected RelativeLayout details;
    /**
     * Read from the "my_type" extra; 0 when the intent carries no bundle.
     */
    private int myType;
    protected TextView already;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sale_royalty);
        setTopTitle(getString(R.string.accept_royalty));
        getMyType();
        initView();
        initParams();
        initListener();
    }

    private void getMyType() {
        Bundle bundle = getDataFormIntent();
        if (bundle != null) {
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
        sure.setText(getString(R.string.sure_drawing));
    }

    private void initParams() {
        // The four fields are written only when data is non-null, each with a ￥ prefix on the
        // value from NumberUtils.addStringNumber; with null data the views keep their previous
        // text.
        MyCooperationFactory.sendAcceptRoyaltyRequest(this, new XCallback.XCallbackEntity<AcceptEntity>() {
            @Override
            public void onSuccess(int code, String msg, AcceptEntity data) {
                if (data != null) {
                    amount.setText("￥" + NumberUtils.addStringNumber(data.getTotal_money(), null));
                    countdown.setText("￥" + NumberUtils.addStringNumber(data.getDjs_money(), null));
                    wait.setText("￥" + NumberUtils.addStringNumber(data.getKt_money(), null));
                    already.setText("￥" + NumberUtils.addStringNumber(data.getYt_money(), null));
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
        // The button starts disabled until an edit produces an amount above zero.
        analysisBtnStatus(sure, false);
    }

    private void commit() {
        MyCooperationFactory.sendAcceptRoyaltyCommit(this, apply.getText().toString().trim(), new XCallback.XCallbackEntity() {
            @Override
            public void onSuccess(int code, String msg, Object data) {
                // Reloads the balances so they reflect the request; clearing the field then fires
                // afterTextChanged, which checks the button again.
                initParams();
                apply.setText("");
                toast("申请成功");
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
        // The base handler runs before this screen's own ids are handled.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.sure:
                commit();
                break;
            case R.id.details:
                jumpActivity(AcceptRoyaltyDetailsActivity.class, null);
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Applied on every change, before afterTextChanged checks the value.
        NumberUtils.limitDecimalLength(apply, s);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Enabled only when NumberUtils.addSFNumber gives a value above zero for the current text;
        // zero or less disables it.
        if (NumberUtils.addSFNumber(apply.getText().toString(), null) > 0) {
            analysisBtnStatus(sure, true);
        } else {
            analysisBtnStatus(sure, false);
        }
    }
}
