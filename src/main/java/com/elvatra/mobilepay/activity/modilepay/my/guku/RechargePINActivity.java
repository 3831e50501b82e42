/*
 * Confirms a recharge order with the SMS check code sent to the user's phone. The intent bundle
 * supplies the phone number and order id. The phone number drives the masked prompt and a
 * 90-second countdown, and the order id decides whether any listeners are attached. Tapping the
 * code view asks the server to resend the SMS for the order. The next button posts the order id
 * with the typed code and moves to the success screen on result code 0. initListener reads
 * orderId, so it depends on initParams having run first.
 */
package com.elvatra.mobilepay.activity.modilepay.my.guku;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.elvatra.framework.http.ParamsMap;
import com.elvatra.framework.http.XCallback;
import com.elvatra.framework.utils.CustomDialogUtil;
import com.elvatra.framework.x;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.activity.function.NumberUtils;
import com.elvatra.mobilepay.activity.function.TimeCountUtil;
import com.elvatra.mobilepay.activity.zj.XBaseActivity;
import com.fasterxml.jackson.core.type.TypeReference;

/**
 * 充值短信验证码确认
 */
public class RechargePINActivity extends XBaseActivity implements TextWatcher {

    private Button buttonNext;
    private TextView verificationCode;
    private TextView code;
    private TimeCountUtil timeCount;
    private EditText inputCode;
    /**
     * Both come from the intent bundle and stay null when no bundle was passed; a null orderId
     * leaves the screen inert.
     */
    private String tel, orderId;

    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_add_card);
    }

    @Override
    protected void initView() {
        buttonNext = (Button) findViewById(R.id.ar_btn_next);
        code = (TextView) findViewById(R.id.code);
        verificationCode = (TextView) findViewById(R.id.verification_code);
        inputCode = (EditText) findViewById(R.id.input_code);
    }

    @Override
    protected void initParams() {
        setTopTitle(R.string.add_card);
        Bundle map = getDataFormIntent();
        if (map != null) {
            tel = map.getString("tel");
            orderId = map.getString("order_id");
            // Only an 11-character number gets the masked prompt and the countdown; otherwise
            // timeCount stays null, which the resend branch in onClick checks.
            if (!TextUtils.isEmpty(tel) && tel.length() == 11) {
                verificationCode.setText("请输入手机" + NumberUtils.hideType(tel) + "收到的短信校验码");
                // 90000 ms counted down in 1000 ms steps on the code view, i.e. 90 one-second
                // ticks.
                timeCount = new TimeCountUtil(this, 90000, 1000, code);
                timeCount.start();
            }
        }
    }

    @Override
    protected void initListener() {
        // Without an order id nothing is wired, so the text field, the resend view and the next
        // button all ignore the user.
        if (!TextUtils.isEmpty(orderId)) {
            inputCode.addTextChangedListener(this);
            code.setOnClickListener(this);
            buttonNext.setOnClickListener(this);
        }
    }

    @Override
    protected void onClick(int id) {
        switch (id) {
            case R.id.code:
                // the countdown only exists when a valid phone number was passed in
                if (timeCount != null)
                    timeCount.start();
                if (!TextUtils.isEmpty(orderId))
                    requestCode(orderId);
                break;
            case R.id.ar_btn_next:
                if (!TextUtils.isEmpty(orderId))
                    commitRecharge(orderId, inputCode.getText().toString());
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // More than two characters enables the button, so "123" enables it and "12" disables it; a
        // missing order id always disables it.
        if (!TextUtils.isEmpty(orderId) && s.toString().length() > 2)
            analysisBtnStatus(buttonNext, true);
        else
            analysisBtnStatus(buttonNext, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the screen disables the button, even when code text is already present;
        // the next edit re-evaluates it.
        analysisBtnStatus(buttonNext, false);
    }

    private void requestCode(String orderId) {
        ParamsMap params = new ParamsMap();
        params.put("order_group_sn", orderId);
        Log.e("url", "http://app.payservice.example/index.php/app/yyshop/rongbaosendsms");
        // Posted without a loading dialog, and the server's message is toasted whatever the result
        // code.
        x.http().post(this, "http://app.payservice.example/index.php/app/yyshop/rongbaosendsms", params, new XCallback.XCallbackEntity() {
            @Override
            public void onSuccess(int code, String msg, Object data) {
                toast(msg);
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

    private void commitRecharge(String orderId, String code) {
        ParamsMap params = new ParamsMap();
        params.put("order_group_sn", orderId);
        params.put("check_code", code);
        // A loading dialog goes with this request. Code 0 opens the success screen and finishes
        // this one so back navigation skips it; any other code toasts the server's message.
        x.http().post(this, "http://app.payservice.example/index.php/app/yyshop/rongbaopayaffirm",
                params, CustomDialogUtil.showLoadDialogCAU(this, getString(R.string.request)), new XCallback.XCallbackEntity() {
                    @Override
                    public void onSuccess(int code, String msg, Object data) {
                        if (code == 0) {
                            startActivity(new Intent(context, SuccessPayActivity.class));
                            finish();
                        } else
                            toast(msg);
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

}
