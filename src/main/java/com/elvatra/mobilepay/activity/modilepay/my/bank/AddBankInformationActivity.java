/*
 * Runs the second step of adding a card. It receives the AddBankCardEntity under "bank", shows its
 * bank name and collects an expiry date from a date picker and a phone number. The entity passes
 * validity and phone into the entity as they become valid. Next forwards the same entity to
 * AddCardCardActivity, and the agreement text opens a word page with title pays_agree and "3".
 * Without a readable entity no listeners are attached.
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

import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.entity.my.bank.AddBankCardEntity;
import com.elvatra.mobilepay.reusable.WordBasicActivity;
import com.elvatra.mobilepay.utils.DatePickerUtils;

/**
 * 完善资料
 */
public class AddBankInformationActivity extends WordBasicActivity implements TextWatcher {


    private Button buttonNext;
    private TextView textViewAgree;

    private TextView type;
    private TextView date;
    private EditText phone;
    /**
     * Carried in from the previous step and passed on to the next, gaining validity and tel along
     * the way.
     */
    private AddBankCardEntity entity;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank_infromation);
        setTopTitle(R.string.add_bank_information);
        initView();
        initParams();
        initListener();
    }

    private void initView() {
        buttonNext = (Button) findViewById(R.id.ar_btn_next);
        textViewAgree = (TextView) findViewById(R.id.ar_tv_consent_agreement);

        type = (TextView) findViewById(R.id.type);
        date = (TextView) findViewById(R.id.date);
        phone = (EditText) findViewById(R.id.phone);
    }

    private void initParams() {
        Bundle bundle = getDataFormIntent();
        if (bundle != null) {
            try {
                // A value of another type is caught and leaves entity null, which in turn skips
                // every listener in initListener.
                entity = (AddBankCardEntity) bundle.getSerializable("bank");
                type.setText(entity.getBankName());
            } catch (ClassCastException e) {
                entity = null;
            }
        }
    }

    private void initListener() {

        // All listeners depend on entity, because choiceData and afterTextChanged write into it.
        if (entity != null) {
            buttonNext.setClickable(false);
            buttonNext.setOnClickListener(this);
            textViewAgree.setOnClickListener(this);
            date.setOnClickListener(this);
            // The date view is a TextView but also watched, so a picked date reruns the button
            // check like a phone edit does.
            date.addTextChangedListener(this);
            phone.addTextChangedListener(this);
        }
        // Runs whether or not entity loaded, so the button starts disabled in both cases.
        analysisBtnStatus(buttonNext, false);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ar_btn_next:
                Bundle bundle = new Bundle();
                // Sends the entity with whatever validity and tel the last valid check stored.
                bundle.putSerializable("bank", entity);
                jumpActivity(AddCardCardActivity.class, bundle);
                break;
            case R.id.ar_tv_consent_agreement:
                goToWord(getString(R.string.pays_agree), "3");
                break;
            case R.id.date:
                choiceData();
                break;
        }
    }

    private void choiceData() {
        DatePickerUtils.showTimeDialog(this, new DatePickerUtils.OnResult() {
            @Override
            public void onTime(String first) {
                date.setText(first);
                // Writes the date into the entity directly. Setting the text also fires
                // afterTextChanged, which copies it again once the phone is valid.
                entity.setValidity(first);
            }
        }, 0);
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The date must differ from its placeholder "月份/年份" and the trimmed phone must exceed 7
        // characters, so an 8-digit number passes and a 7-digit one does not.
        if (!TextUtils.equals(date.getText().toString(), "月份/年份") && phone.getText().toString().trim().length() > 7 && !TextUtils.equals(type.toString(), "请选择卡类型")) {
            // Validity and tel are copied only when the check passes, so the entity keeps the last
            // valid values.
            entity.setValidity(date.getText().toString().trim());
            entity.setTel(phone.getText().toString().trim());
            analysisBtnStatus(buttonNext, true);
        } else {
            analysisBtnStatus(buttonNext, false);
        }
    }
}
