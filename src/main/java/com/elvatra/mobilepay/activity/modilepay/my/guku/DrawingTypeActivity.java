/*
 * Withdrawal form for the guku balance. It loads a card and the fee terms from the server, and as
 * the amount is typed it recomputes the service fee, the amount received and the confirm button
 * state. On confirm it asks for a pay password and submits. In onCreate, the type is read from the
 * intent before initParams picks the title and before the rate callback picks the pt_ or tj_
 * proportions. The fields limitFee, percent, extraFee and bankNum are filled by server callbacks
 * and by onResume, and each change funnels into parseButtonStatus. A card picked in
 * BankCardActivity comes back as a sticky EventBus BankCardEntity, which onResume consumes once.
 */
package com.elvatra.mobilepay.activity.modilepay.my.guku;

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
import com.elvatra.framework.http.XResult;
import com.elvatra.framework.utils.XToastUtil;
import com.elvatra.framework.view.ItemOptionView;
import com.elvatra.framework.x;
import com.elvatra.mobilepay.BaseActivity;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.activity.function.NumberUtils;
import com.elvatra.mobilepay.activity.function.PayPassword;
import com.elvatra.mobilepay.activity.modilepay.my.bank.BankCardActivity;
import com.elvatra.mobilepay.entity.my.bank.BankCardEntity;
import com.elvatra.mobilepay.entity.my.guku.DrawingEntity;
import com.elvatra.mobilepay.factray.MyGuKuFactory;
import com.fasterxml.jackson.core.type.TypeReference;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DrawingTypeActivity extends BaseActivity implements TextWatcher {
    protected Button sure;
    protected TextView balance;
    protected TextView alter;;
    protected ItemOptionView bankCard;
    protected EditText drawingMoney;
    protected TextView service;
    protected TextView actual;

    protected DrawingEntity entity;
    protected String type;

    /**
     * Upper bound for one withdrawal: the smaller of the single and daily limits from the server.
     * It is 0 until the response arrives or when the limits can't be parsed, and then no amount
     * passes the button check.
     */
    float limitFee;// 限额
    float percent;// 服务费比例
    float extraFee;// 额外服务费
    /**
     * Last fee computed by parseButtonStatus; commit sends this value as a string, not a fresh
     * computation.
     */
    float serviceFee;// 真正服务费
    float actualFee;// 真正到帐
    /**
     * Card number to withdraw to; while empty the confirm button stays disabled.
     */
    String bankNum;// 当前银行帐号

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_normal_drawing);

        getDefaultBank();
        // getType runs before initParams and request, because both the title and which proportions
        // are read depend on type.
        getType();
        initView();
        initParams();
        initListener();
        request();
    }

    private void initView() {
        sure= (Button) findViewById(R.id.sure);
        balance= (TextView) findViewById(R.id.balance);
        alter= (TextView) findViewById(R.id.alter);
        bankCard= (ItemOptionView) findViewById(R.id.bank_card);
        drawingMoney= (EditText) findViewById(R.id.drawing_money);
        service= (TextView) findViewById(R.id.service);
        actual= (TextView) findViewById(R.id.actual);
        // Runs once with an empty amount and all fee fields at zero, so the button starts
        // disabled.
        parseButtonStatus();
    }

    private void initParams() {
        // A null type (no intent bundle) is not equal to "1", so it gets the special title.
        if (TextUtils.equals(type, "1")) {
            setTopTitle(R.string.normal_drawing);
        } else {
            setTopTitle(R.string.special_drawing);
        }
        if (!TextUtils.isEmpty(obtainUserEntity().getGk_balance())) {
            balance.setText("￥"+obtainUserEntity().getGk_balance());
        } else {
            balance.setText("￥0.00");
        }
    }

    private void initListener() {
        drawingMoney.addTextChangedListener(this);
        bankCard.setOnClickListener(this);
        sure.setOnClickListener(this);
    }

    private void request() {
        MyGuKuFactory.sendNormalDrawingRequest(this, new XCallback.XCallbackEntity<DrawingEntity>() {
            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(int code, String msg, DrawingEntity data) {
                entity = data;
                if (data != null) {
                    alter.setText("*次日18:00之前到帐，单笔" + data.getMax_money() + "元，单日" + data.getDay_money() + "元。");
                    try {
                        // Picks the smaller limit: with max 50000 and day 20000, deviation is
                        // -30000, so limitFee comes from day_money; with equal limits max_money is
                        // used.
                        float deviation = Float.parseFloat(data.getDay_money()) - Float.parseFloat(data.getMax_money());
                        if (deviation < 0) {
                            limitFee = NumberUtils.addSFNumber(data.getDay_money(), null);
                        } else {
                            limitFee = NumberUtils.addSFNumber(data.getMax_money(), null);
                        }
                    } catch (NumberFormatException e) {
                        // Either limit missing or non-numeric makes limitFee 0, and no amount can
                        // then satisfy count >= 1 and count <= limitFee.
                        limitFee = 0;
                    }
                    try {
                        // Type "1" reads the pt_ fields; any other type, including null, reads the
                        // tj_ fields.
                        if (TextUtils.equals(type, "1")) {
                            percent = Float.parseFloat(data.getPt_proportion());
                        } else {
                            percent = Float.parseFloat(data.getTj_proportion());
                        }
                    } catch (NumberFormatException e) {
                        percent = 0;
                    }
                    try {
                        if (TextUtils.equals(type, "1")) {
                            extraFee = Float.parseFloat(data.getPt_w_proportion());
                        } else {
                            extraFee = Float.parseFloat(data.getTj_w_proportion());
                        }
                    } catch (NumberFormatException e) {
                        extraFee = 0;
                    }
                }
            }

            @Override
            public TypeReference getTypeReference() {
                return null;
            }
        });
    }

    private void inputPassword() {
        PayPassword.showDialog(this, new PayPassword.OnPayPasswordInputFinishListener() {
            @Override
            public void onPayPassFinish(String password) {
                commit(password);
            }
        });
    }

    private void commit(String password) {
        // Nothing is sent when the password dialog returns an empty string.
        if (!TextUtils.isEmpty(password)) {
            MyGuKuFactory.sendNormalDrawingCommit(this, type, drawingMoney.getText().toString().trim(),
                    serviceFee + "", bankNum, password, new XCallback.XCallbackEntity<List>() {
                        @Override
                        public void onFinished() {
                        }

                        @Override
                        public void onSuccess(int code, String msg, List data) {
                            // Only a non-null data list opens the success screen; this form is not
                            // finished here.
                            if (data != null) {
                                jumpActivity(SuccessfulApplyActivity.class, null);
                            }
                        }

                        @Override
                        public TypeReference getTypeReference() {
                            return null;
                        }
                    });
        }
    }


    private void parseButtonStatus() {
        float count = 0;
        try {
            // Empty or non-numeric text leaves count at 0.
            count = Float.parseFloat(drawingMoney.getText().toString().trim());
        } catch (NumberFormatException e) {
        }
        // With percent 0 the service and actual labels are left as they are, and serviceFee keeps
        // its previous value.
        if (percent > 0) {
            if (extraFee > 0) {
                // The rate is a percentage: count 200 and percent 0.5 give 1.0, and adding 0.005
                // gives 1.005 before rounding to two places. The result is then combined with
                // extraFee through operation mode 2.
                serviceFee = NumberUtils.operation(NumberUtils.rounding(count * percent / 100 + .005f, 2), extraFee, 2);
                service.setText(serviceFee + "");
                // The amount received comes from count and serviceFee through operation mode 1.
                actualFee = NumberUtils.operation(count, serviceFee, 1);
                actual.setText(actualFee + "");
            } else {
                serviceFee = NumberUtils.rounding(count * percent / 100 + .005f, 2);
                service.setText(serviceFee + "");
                actualFee = NumberUtils.operation(count, serviceFee, 1);
                actual.setText(actualFee + "");
            }
        }
        // Enabled only for an amount of at least 1 and at most limitFee, with a card chosen.
        if (count >= 1 && count <= limitFee && !TextUtils.isEmpty(bankNum)) {
            analysisBtnStatus(sure, true);
        } else {
            analysisBtnStatus(sure, false);
        }
    }

    private void getType() {
        Bundle bundle = getDataFormIntent();
        if (bundle != null) {
            type = bundle.getString("type");
            // A bundle without a type defaults to "1"; with no bundle at all, type stays null.
            if (TextUtils.isEmpty(type))
                type = "1";
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A card picked in BankCardActivity arrives as a sticky event; it is removed below so a
        // later resume does not apply it again.
        BankCardEntity entity = EventBus.getDefault().getStickyEvent(BankCardEntity.class);
        if (entity != null) {
            if (!TextUtils.isEmpty(entity.getBank_name())) {
                // A bank name like "A-B" shows "A", a tab and the masked number; a name without a
                // dash shows only the masked number.
                String[] strs = entity.getBank_name().split("\\-");
                if (strs.length > 1) {
                    bankCard.setContent(strs[0] + "\t" + NumberUtils.hideBefore(entity.getCard_number()));
                    bankNum = entity.getCard_number();
                } else {
                    bankCard.setContent(NumberUtils.hideBefore(entity.getCard_number()));
                    bankNum = entity.getCard_number();
                }
            } else {
                bankCard.setContent(NumberUtils.hideBefore(entity.getCard_number()));
            }
            bankNum = entity.getCard_number();
            parseButtonStatus();
        }
        EventBus.getDefault().removeStickyEvent(BankCardEntity.class);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.sure://确定
                inputPassword();
                break;
            case R.id.bank_card://银行卡
                Bundle bundle=new Bundle();
                // Opens the card picker with type "1"; the recharge screen passes "2".
                bundle.putString("type","1");
                jumpActivity(BankCardActivity.class,bundle);
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        float money = NumberUtils.addSFNumber(drawingMoney.getText().toString().trim(), null);
        // Amounts read as above limitFee are overwritten with limitFee as float text, e.g.
        // 20000.0. Before the limits load, limitFee is 0, so any amount read as above 0 becomes
        // 0.0.
        if (money > limitFee) {
            drawingMoney.setText(limitFee + "");
        }
        NumberUtils.limitDecimalLength(drawingMoney, s);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Fees and button state are refreshed after every edit, including edits made by the cap in
        // onTextChanged.
        parseButtonStatus();
    }



    private void getDefaultBank() {
        ParamsMap pa = new ParamsMap();
        x.http().post(context, "http://app.payserver.example/index.php/app/yymember/getwithdrawalscard", pa, new XCallback.XCallbackEntity<List<BankCardEntity>>() {
            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(int code, String msg, List<BankCardEntity> list) {
                if (code == 0) {
                    // Only the first card in the list is considered, and only when its is_default
                    // is "2"; a non-zero code shows the server message instead.
                    if (list != null && list.size() > 0) {
                        BankCardEntity entity = list.get(0);
                        if (entity != null && TextUtils.equals(entity.getIs_default(), "2")) {
                            if (!TextUtils.isEmpty(entity.getBank_name())) {
                                String[] strs = entity.getBank_name().split("\\-");
                                if (strs.length > 1) {
                                    bankCard.setContent(strs[0] + "\t" + NumberUtils.hideBefore(entity.getCard_number()));
                                    bankNum = entity.getCard_number();
                                } else {
                                    bankCard.setContent(NumberUtils.hideBefore(entity.getCard_number()));
                                    bankNum = entity.getCard_number();
                                }
                            } else {
                                bankCard.setContent(NumberUtils.hideBefore(entity.getCard_number()));
                            }
                            bankNum = entity.getCard_number();
                            parseButtonStatus();
                        }
                    }
                } else {
                    XToastUtil.showToast(context, msg);
                }
            }

            @Override
            public TypeReference getTypeReference() {
                return new TypeReference<XResult<List<BankCardEntity>>>() {
                };
            }
        });
    }
}
