/*
 * Runs the final step of adding a card. It takes the AddBankCardEntity under "bank", and when its
 * phone is exactly 11 characters it shows a masked number and prepares a 60-second countdown. Only
 * then does it wire the code, input and next listeners. Tapping the code view starts the countdown
 * and asks LoginFactory for an SMS. Next first posts a card check to verifybankcard; only a code-0
 * reply leads to commit. Commit copies the entity and typed code into a BankEntity, sends it
 * through MyBankFactory and then opens AddFinishActivity.
 */
package com.elvatra.mobilepay.activity.modilepay.my.bank;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.elvatra.framework.http.ParamsMap;
import com.elvatra.framework.http.XCallback;
import com.elvatra.framework.utils.CustomDialogUtil;
import com.elvatra.framework.x;
import com.elvatra.mobilepay.BaseActivity;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.activity.function.TimeCountUtil;
import com.elvatra.mobilepay.entity.login.CodeEntity;
import com.elvatra.mobilepay.entity.my.bank.AddBankCardEntity;
import com.elvatra.mobilepay.entity.my.bank.BankEntity;
import com.elvatra.mobilepay.factray.LoginFactory;
import com.elvatra.mobilepay.factray.MyBankFactory;
import com.fasterxml.jackson.core.type.TypeReference;

/**
 * 保存并绑定
 */
public class AddCardCardActivity extends BaseActivity implements TextWatcher {

    private Button buttonNext;
    /**
     * Created only for an 11-character phone, matching the condition that wires the code tap that
     * starts it.
     */
    private TimeCountUtil timeCount;

    private TextView code;
    private TextView verificationCode;
    private EditText inputCode;
    private AddBankCardEntity entity;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_card);
        setTopTitle(R.string.add_card);
        // Read before the view setup, since initParams and initListener both branch on entity.
        getBankEntity();
        initView();
        initParams();
        initListener();
    }

    private void getBankEntity() {
        Bundle bundle = getDataFormIntent();
        if (bundle != null) {
            try {
                entity = (AddBankCardEntity) bundle.getSerializable("bank");
            } catch (ClassCastException e) {
                entity = null;
            }
        }
    }

    private void initView() {
        buttonNext = (Button) findViewById(R.id.ar_btn_next);
        code = (TextView) findViewById(R.id.code);
        verificationCode = (TextView) findViewById(R.id.verification_code);
        inputCode = (EditText) findViewById(R.id.input_code);
    }


    private void initParams() {
        if (entity != null) {
            if (!TextUtils.isEmpty(entity.getTel()) && entity.getTel().length() == 11) {
                // Keeps the first 3 and last 4 digits, so "12345678901" is shown as "123****8901".
                verificationCode.setText("请输入手机" + entity.getTel().substring(0, 3) + "****" + entity.getTel().substring(7, 11) + "收到的短信校验码");
                // Counts down 60000 ms in 1000 ms ticks on the code view.
                timeCount = new TimeCountUtil(this, 60000, 1000, code);
            }
        }
    }

    private void initListener() {
        if (entity != null) {
            // Without an 11-character phone, none of the three listeners are set and the screen
            // only displays.
            if (!TextUtils.isEmpty(entity.getTel()) && entity.getTel().length() == 11) {
                inputCode.addTextChangedListener(this);
                code.setOnClickListener(this);
                buttonNext.setOnClickListener(this);
            }
        }
        // Disabled at start; afterTextChanged enables it once the typed code is long enough.
        analysisBtnStatus(buttonNext, false);
    }

    private void request() {
        if (!TextUtils.isEmpty(entity.getTel())) {
            // The countdown starts before the request, so it runs whatever the reply; the callback
            // reads nothing.
            timeCount.start();
            LoginFactory.sendMSGRequest(this, "3", entity.getTel(), new XCallback.XCallbackEntity<CodeEntity>() {

                @Override
                public void onFinished() {

                }

                @Override
                public void onSuccess(int code, String msg, CodeEntity data) {
                }

                @Override
                public TypeReference getTypeReference() {
                    return null;
                }
            });

        }
    }

    private void commit() {
        // The typed code is stored in the entity first and then copied into the request object
        // with the other fields.
        entity.setCode(inputCode.getText().toString().trim());
        BankEntity bank = new BankEntity();
        bank.setCardNumber(entity.getCardNumber());
        // The chosen bank's key goes into the "bank" field.
        bank.setBank(entity.getBankId());
        bank.setCardUser(entity.getTrueName());
        bank.setCardType(entity.getCardType());
        bank.setPhoneNumber(entity.getTel());
        bank.setValidity(entity.getValidity());
        bank.setCode(entity.getCode());
        MyBankFactory.sendAddBankCommit(this, bank, new XCallback.XCallbackEntity() {
            @Override
            public void onSuccess(int code, String msg, Object data) {
                // Moves on whenever onSuccess is called; the code and message are not read.
                jumpActivity(AddFinishActivity.class, null);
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

    private void requestTrueBackCard() {
        ParamsMap params = new ParamsMap();
        params.put("phoneNum", entity.getTel());
        params.put("acctName", entity.getTrueName());
        params.put("cardNumber", entity.getCardNumber());
        // The identity number comes from the stored user record, not from this flow's entity.
        params.put("certId", obtainUserEntity().getCard_number());
        x.http().post(this, "http://app.payservice.example/index.php/app/yymember/verifybankcard",
                params,
                CustomDialogUtil.showLoadDialog(context, getString(R.string.dialog_commit_info)), new XCallback.XCallbackEntity<Object>() {
                    @Override
                    public void onSuccess(int code, String msg, Object data) {
                        // Commit runs only on code 0; any other code shows the server message and
                        // stays here.
                        if (code == 0) {
                            commit();
                        } else {
                            toast(msg);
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ar_btn_next:
                requestTrueBackCard();
                break;
            case R.id.code:
                request();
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
        // The untrimmed length must exceed 2, so "123" enables the button and "12" disables it.
        if (s.toString().length() > 2) {
            analysisBtnStatus(buttonNext, true);
        } else {
            analysisBtnStatus(buttonNext, false);
        }
    }
}
