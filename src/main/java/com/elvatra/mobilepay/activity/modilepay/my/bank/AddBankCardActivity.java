/*
 * Runs the first step of adding a bank card. It shows the account holder's name from the user
 * record and takes a card number and a bank. The bank is picked on ChoiceBankActivity and comes
 * back as a sticky EventBus ChoiceBankEntity that onResume reads once and removes. The next button
 * is enabled only after a bank is chosen, the name is longer than 1 character and the number is
 * longer than 10. Next sends name and number through MyBankFactory. From the returned bank name it
 * derives the card type, then passes an AddBankCardEntity under "bank" to
 * AddBankInformationActivity.
 */
package com.elvatra.mobilepay.activity.modilepay.my.bank;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.framework.http.XCallback;
import com.elvatra.framework.utils.XToastUtil;
import com.elvatra.framework.view.ItemOptionView;
import com.elvatra.mobilepay.BaseActivity;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.activity.function.NumberUtils;
import com.elvatra.mobilepay.dialog.MyDialogHandCard;
import com.elvatra.mobilepay.entity.my.bank.AddBankCardEntity;
import com.elvatra.mobilepay.entity.my.bank.ChoiceBankEntity;
import com.elvatra.mobilepay.entity.my.bank.VerificationBankCardEntity;
import com.elvatra.mobilepay.factray.MyBankFactory;
import com.fasterxml.jackson.core.type.TypeReference;

import org.greenrobot.eventbus.EventBus;

/**
 * 银行卡
 */
public class AddBankCardActivity extends BaseActivity implements TextWatcher {

    /**
     * Header text on the right that opens HolderBankActivity.
     */
    private TextView textView;
    private Button buttonNext;
    /**
     * Row that opens the bank chooser and then shows the chosen bank's name.
     */
    private ItemOptionView choiceBank;

    protected EditText number;
    private ImageView imageView;

    /**
     * 用户信息
     */

    protected EditText username;
    /**
     * Key of the chosen bank from the sticky event; while empty, parseButtonStatus leaves the
     * button as it is.
     */
    private String bankId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank_card);
        setTopTitle(R.string.add_bank);
        // Views must be looked up first, since initParams and initListener both use them.
        initView();
        initParams();
        initListener();
    }

    private void initView() {
        textView = (TextView) findViewById(R.id.bt_tv_right);
        textView.setText(R.string.holder_bank);
        buttonNext = (Button) findViewById(R.id.ar_btn_next);

        imageView = (ImageView) findViewById(R.id.iv_hand_card_detail);

        username = (EditText) findViewById(R.id.username);

        number = (EditText) findViewById(R.id.number);
        choiceBank = (ItemOptionView) findViewById(R.id.choice_bank);

    }

    private void initParams() {
        // Prefills the holder name from the stored user record.
        username.setText(obtainUserEntity().getTrue_name());
    }

    private void initListener() {
        textView.setOnClickListener(this);
        buttonNext.setOnClickListener(this);
        imageView.setOnClickListener(this);
        number.addTextChangedListener(this);
        choiceBank.setOnClickListener(this);
        NumberUtils.editable(username, false);
        // The button starts disabled until parseButtonStatus finds valid input.
        analysisBtnStatus(buttonNext, false);
    }

    private void parseButtonStatus() {
        if (!TextUtils.isEmpty(bankId)) {
            // Lengths are measured after trimming. A 2-character name with an 11-digit number
            // enables the button, while a 10-digit number keeps it disabled.
            if (username.getText().toString().trim().length() > 1 && number.getText().toString().trim().length() > 10) {
                analysisBtnStatus(buttonNext, true);
            } else {
                analysisBtnStatus(buttonNext, false);
            }
        }
    }

    private void request() {
        // The callback ignores the code and message and acts only when data carries a non-empty
        // bank_name.
        MyBankFactory.sendBankNumRequest(this, username.getText().toString().trim(), number.getText().toString().trim(), new XCallback.XCallbackEntity<VerificationBankCardEntity>() {

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(int code, String msg, VerificationBankCardEntity data) {
                if (data != null && !TextUtils.isEmpty(data.getBank_name())) {
                    Bundle bundle = new Bundle();
                    AddBankCardEntity entity = new AddBankCardEntity();
                    entity.setCardNumber(number.getText().toString().trim());
                    entity.setTrueName(username.getText().toString().trim());
                    entity.setBankId(bankId);
                    entity.setBankName(data.getBank_name());
                    // The bank name is split on "-" and the third part decides the type. For
                    // example, "A-B-借记卡" yields "借记卡", which contains 借, so the type is "2".
                    String[] strings = (data.getBank_name()).split("\\-");
                    if (strings.length > 2) {
                        // Both checks run in turn, so a part containing both characters ends as
                        // "2", and a part containing neither leaves the card type unset.
                        if (strings[2].contains("贷"))
                            entity.setCardType("1");
                        if (strings[2].contains("借"))
                            entity.setCardType("2");
                        bundle.putSerializable("bank", entity);
                        jumpActivity(AddBankInformationActivity.class, bundle);
                    } else {
                        XToastUtil.showToast(AddBankCardActivity.this, "error");
                    }
                }
            }

            @Override
            public TypeReference getTypeReference() {
                return null;
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bt_tv_right:
                jumpActivity(HolderBankActivity.class, null);
                break;
            case R.id.ar_btn_next:
                request();
                break;
            case R.id.iv_hand_card_detail:
                MyDialogHandCard myDialogHandCard = new MyDialogHandCard(this, R.style.MyDialog);
                myDialogHandCard.show();
                break;
            case R.id.choice_bank:
                jumpActivity(ChoiceBankActivity.class, null);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A selection made on ChoiceBankActivity arrives here when this screen resumes; the button
        // state is rechecked only when one arrived.
        ChoiceBankEntity entity = EventBus.getDefault().getStickyEvent(ChoiceBankEntity.class);
        if (entity != null) {
            bankId = entity.getKey_id();
            choiceBank.setTitle(entity.getName());
            parseButtonStatus();
        }
        // Removed on every resume, so each selection is applied once and an old one is not
        // replayed.
        EventBus.getDefault().removeStickyEvent(ChoiceBankEntity.class);
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only the number field has this watcher, so edits to the card number are what recheck the
        // button state.
        parseButtonStatus();
    }
}
