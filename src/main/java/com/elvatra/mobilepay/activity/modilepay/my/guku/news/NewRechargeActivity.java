/*
 * Recharge screen: the user enters an amount, and confirm sends it through PayActivity.payCardPay
 * to the balance prepaid endpoint. The button is enabled only for a positive amount.
 */
package com.elvatra.mobilepay.activity.modilepay.my.guku.news;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.elvatra.framework.http.ParamsMap;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.activity.function.NumberUtils;
import com.elvatra.mobilepay.reusable.PayActivity;

public class NewRechargeActivity extends PayActivity implements TextWatcher {
    protected EditText money;                // 金额
    protected Button sure;                   // 确认

    @Override
    protected void initView() {
        setContentView(R.layout.activity_recharge);
        money = (EditText) findViewById(R.id.money);
        sure = (Button) findViewById(R.id.sure);
    }

    @Override
    protected void initListener() {
        sure.setOnClickListener(this);
        money.addTextChangedListener(this);
    }

    @Override
    protected void initParams() {
        setTopTitle(R.string.keep_money);
    }

    @Override
    public void onClick(View v) {
        // The base PayActivity handles the click first, then the confirm case builds the request.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.sure:

                ParamsMap paramsMap = new ParamsMap();
                // The trimmed text is sent as-is under the key "money".
                paramsMap.put("money", money.getText().toString().trim());
                payCardPay("https://app.payhost.example/index.php/app/yymember/balanceprepaid", paramsMap);

                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Limits the number of decimal digits in the amount as it is typed.
        NumberUtils.limitDecimalLength(money, s);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Enables confirm only when the amount parses to a value above 0.
        if (NumberUtils.addSFNumber(money.getText().toString().trim(), null) > 0)
            analysisBtnStatus(sure, true);
        else analysisBtnStatus(sure, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Disables confirm on every resume, even if an amount is still entered, until the next
        // edit.
        analysisBtnStatus(sure, false);
    }
}
