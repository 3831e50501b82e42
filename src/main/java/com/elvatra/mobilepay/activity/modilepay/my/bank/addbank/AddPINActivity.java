/*
 * Handles the SMS verification step of adding a bank card. The BankEntity passed under
 * "bank_information" supplies the phone number. initParams shows the prompt and creates the
 * countdown, and initListener attaches the listeners, only when that number is non-empty and 11
 * characters long. So request and commit can only run with entity and timeCount already set.
 * Tapping the code view starts the countdown and asks LoginFactory to send the SMS. Typing more
 * than two characters enables the next button, whose commit stores the code on the entity, sends
 * it through MyBankFactory and opens AddFinishActivity on success.
 */
package com.elvatra.mobilepay.activity.modilepay.my.bank.addbank;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.elvatra.framework.http.XCallback;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.activity.function.NumberUtils;
import com.elvatra.mobilepay.activity.function.TimeCountUtil;
import com.elvatra.mobilepay.activity.modilepay.my.bank.AddFinishActivity;
import com.elvatra.mobilepay.activity.zj.XBaseActivity;
import com.elvatra.mobilepay.entity.login.CodeEntity;
import com.elvatra.mobilepay.entity.my.bank.BankEntity;
import com.elvatra.mobilepay.factray.LoginFactory;
import com.elvatra.mobilepay.factray.MyBankFactory;
import com.fasterxml.jackson.core.type.TypeReference;

/**
 * 添加银行卡--短信校验码提交
 */
public class AddPINActivity extends XBaseActivity implements TextWatcher {
    private Button buttonNext;
    private TextView code;
    private TextView verificationCode;
    /**
     * Card details from the previous step; it also carries the entered code into the commit
     * request.
     */
    private BankEntity entity;
    private TimeCountUtil timeCount;
    private EditText inputCode;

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
        Bundle bundle = getDataFormIntent();
        if (bundle != null) {
            entity = (BankEntity) bundle.getSerializable("bank_information");
        }
        // Same condition as initListener; with a null entity or a 10-digit number, the prompt
        // keeps its layout text and timeCount stays null.
        if (entity != null && !TextUtils.isEmpty(entity.getPhoneNumber()) && entity.getPhoneNumber().length() == 11) {
            verificationCode.setText("请输入手机" + NumberUtils.hideType(entity.getPhoneNumber()) + "收到的短信校验码");
            timeCount = new TimeCountUtil(this, 90000, 1000, code);
        }
    }

    @Override
    protected void initListener() {
        if (entity != null && !TextUtils.isEmpty(entity.getPhoneNumber()) && entity.getPhoneNumber().length() == 11) {
            inputCode.addTextChangedListener(this);
            code.setOnClickListener(this);
            buttonNext.setOnClickListener(this);
        }
    }

    @Override
    protected void onClick(int viewId) {
        switch (viewId) {
            case R.id.ar_btn_next:
                commit();
                break;
            case R.id.code:
                request();
                break;
            default:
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
        // Enables the button only past two characters: "123" enables it, while "12" or an empty
        // field disables it.
        if (s.toString().length() > 2) {
            analysisBtnStatus(buttonNext, true);
        } else {
            analysisBtnStatus(buttonNext, false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the button is off whenever the screen returns, until the next
        // edit checks the length again.
        analysisBtnStatus(buttonNext, false);
    }

    private void request() {
        if (!TextUtils.isEmpty(entity.getPhoneNumber())) {
            // The countdown starts before the request and does not depend on its result; the
            // success and finish callbacks do nothing.
            timeCount.start();
            LoginFactory.sendMSGRequest(this, "3", entity.getPhoneNumber(), new XCallback.XCallbackEntity<CodeEntity>() {
                @Override
                public void onSuccess(int code, String msg, CodeEntity data) {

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
    }

    private void commit() {
        // Trimmed so that surrounding spaces are not sent as part of the code.
        entity.setCode(inputCode.getText().toString().trim());
        MyBankFactory.sendAddBankCommit(this, entity, new XCallback.XCallbackEntity() {
            @Override
            public void onSuccess(int code, String msg, Object data) {
                jumpActivity(AddFinishActivity.class, null);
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
}
