/*
 * Lets the signed-in user transfer balance to another account. Setup runs in a fixed order: views
 * are bound, then the balance and payer name are filled from the user entity, then listeners are
 * attached and the confirm button is disabled. Each edit to the receiver or amount field and each
 * toggle of the agreement box copies the fields into a shared TransferAccountsEntity and
 * re-evaluates the button. Pressing the button opens a pay password dialog, whose result completes
 * that entity and sends it through MyGuKuFactory.
 */
package com.elvatra.mobilepay.activity.modilepay.my.guku;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.elvatra.framework.http.XCallback;
import com.elvatra.framework.member.UserInfoEntity;
import com.elvatra.framework.x;
import com.elvatra.mobilepay.BaseActivity;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.activity.function.NumberUtils;
import com.elvatra.mobilepay.activity.function.PayPassword;
import com.elvatra.mobilepay.activity.modilepay.my.set.WordActivity;
import com.elvatra.mobilepay.entity.my.guku.TransferAccountsEntity;
import com.elvatra.mobilepay.factray.MyGuKuFactory;
import com.fasterxml.jackson.core.type.TypeReference;

/**
 * 转账
 */
public class TransferAccountsActivity extends BaseActivity implements TextWatcher, CompoundButton.OnCheckedChangeListener {

    protected TextView balance;
    protected EditText receiver, pay, much;
    protected TextView transferAgreement;
    protected CheckBox agreement;
    protected Button sure;
    /**
     * Shared by parseButton, the password dialog and request(); it holds whatever the fields
     * contained at the last edit or toggle.
     */
    private TransferAccountsEntity entity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_accounts);
        setTopTitle(R.string.transfer_accounts);
        initView();
        initParams();
        initListener();
    }

    private void initView() {
        balance = (TextView) findViewById(R.id.balance);
        receiver = (EditText) findViewById(R.id.receiver);
        pay = (EditText) findViewById(R.id.pay);
        much = (EditText) findViewById(R.id.much);
        agreement = (CheckBox) findViewById(R.id.agreement);
        transferAgreement = (TextView) findViewById(R.id.transfer_agreement);
        sure = (Button) findViewById(R.id.sure);
    }

    private void initParams() {
        entity = new TransferAccountsEntity();
        // Shows a yuan sign followed by the user's balance as formatted by NumberUtils.
        balance.setText("￥" + NumberUtils.addStringNumber(obtainUserEntity().getGk_balance(), null));
        pay.setText(obtainUserEntity().getUsername());
    }

    private void initListener() {
        sure.setOnClickListener(this);
        transferAgreement.setOnClickListener(this);
        much.addTextChangedListener(this);
        receiver.addTextChangedListener(this);
        agreement.setOnCheckedChangeListener(this);
        analysisBtnStatus(sure, false);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.sure:
                inputPassword();
                break;
        }
    }

    private void parseButton() {
        entity.setReceiver(receiver.getText().toString().trim());
        // The payer sent is the current uid, not the user name shown in the pay field.
        entity.setPay(x.user().getUserInfo().uid + "");
        entity.setMuch(much.getText().toString().trim());
        // Both the agreement box and the entity's own validation must pass before the button is
        // enabled.
        if (agreement.isChecked() && entity.verifyInfo()) {
            analysisBtnStatus(sure, true);
        } else
            analysisBtnStatus(sure, false);
    }

    private void inputPassword() {
        PayPassword.showDialog(this, new PayPassword.OnPayPasswordInputFinishListener() {
            @Override
            public void onPayPassFinish(String passwordText) {
                entity.setPassWord(passwordText);
                request();
            }
        });
    }

    private void request() {
        MyGuKuFactory.sendTransferRequest(this, entity, new XCallback.XCallbackEntity() {
            @Override
            public void onSuccess(int code, String msg, Object data) {
                toast(getString(R.string.transfer_account_success));
                finish();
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
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // This watcher is attached to both the receiver and the amount field, yet it always limits
        // the decimals of the amount field.
        NumberUtils.limitDecimalLength(much, s);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every edit to either field, so the button follows the current text.
        parseButton();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        parseButton();
    }

    public void goToWord(String title, String type) {
        // The query carries the contract type, the user's name in the uid parameter, and the
        // session token.
        String httpWeb = "http://app.payservice.example/index.php/app/yycommon/getplatformcontract" +
                "?type=" + type + "&uid=" + ((UserInfoEntity) x.user().getUserInfo()).username + "&token=" + x.user().getUserInfo().token;
        Intent intent = new Intent(context, WordActivity.class);
        intent.putExtra("url", httpWeb);
        intent.putExtra("title", title);
        // Opened for a result with request code 291.
        startActivityForResult(intent, 291);
    }

}
