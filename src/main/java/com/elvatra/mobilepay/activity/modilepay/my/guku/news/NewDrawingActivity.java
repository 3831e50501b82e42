/*
 * Lets the user withdraw balance to a bank card. It shows the balance, loads withdrawal settings
 * from the server, and recomputes the fee, the net amount and the confirm-button state whenever
 * the amount, the speed option or the chosen card changes. request() stores a DrawingEntity, and
 * computeRate() turns it into limitFee, percent and extraFee for the current type;
 * parseButtonStatus() then reads those fields together with the typed amount. The card comes back
 * from BankCardActivity as a sticky EventBus event read in onResume, and confirming asks for a pay
 * password before commit() posts the withdrawal.
 */
package com.elvatra.mobilepay.activity.modilepay.my.guku.news;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvatra.framework.http.XCallback;
import com.elvatra.framework.view.ItemOptionView;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.activity.function.NumberUtils;
import com.elvatra.mobilepay.activity.function.PayPassword;
import com.elvatra.mobilepay.activity.modilepay.my.bank.BankCardActivity;
import com.elvatra.mobilepay.activity.modilepay.my.guku.SuccessfulApplyActivity;
import com.elvatra.mobilepay.activity.zj.XBaseActivity;
import com.elvatra.mobilepay.entity.my.bank.BankCardEntity;
import com.elvatra.mobilepay.entity.my.guku.DrawingEntity;
import com.elvatra.mobilepay.factray.MyGuKuFactory;
import com.fasterxml.jackson.core.type.TypeReference;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NewDrawingActivity extends XBaseActivity implements TextWatcher {
    String bankNum;                 // 银行卡号
    float limitFee;                 // 可提现额度
    float serviceFee;               // 服务费
    float actualFee;                // 实际提现费用
    float percent;                  // 提现费率
    float extraFee;                 // 提现手续费
    /**
     * Settings filled in by request(); it stays null until the request succeeds, and computeRate()
     * changes nothing while it is null.
     */
    protected DrawingEntity entity;
    protected String type = "1";    // 提现方式:1 普通,2 快速

    //控件
    protected Button sure;                      // 确认
    protected EditText drawingMoney;            // 金额
    protected TextView balance, service, actual;// 余额，服务费，实际费用
    protected ItemOptionView bankCard;          // 银行卡
    protected RelativeLayout fast, normal;      // 快速、正常
    protected TextView tvFast, tvNormal;        // 快速、正常文字


    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_new_drawing);
    }

    @Override
    protected void initView() {
        sure = (Button) findViewById(R.id.sure);
        balance = (TextView) findViewById(R.id.balance);
        bankCard = (ItemOptionView) findViewById(R.id.bank_card);
        drawingMoney = (EditText) findViewById(R.id.drawing_money);
        service = (TextView) findViewById(R.id.service);
        actual = (TextView) findViewById(R.id.actual);

        fast = (RelativeLayout) findViewById(R.id.fast);
        normal = (RelativeLayout) findViewById(R.id.normal);
        tvFast = (TextView) findViewById(R.id.tv_k_fast);
        tvNormal = (TextView) findViewById(R.id.tv_n_normal);
    }

    @Override
    protected void initParams() {
        setTopTitle(R.string.drawings);
        // An empty gk_balance is shown as ￥0.00 rather than as a bare currency sign.
        if (!TextUtils.isEmpty(obtainUserEntity().getGk_balance()))
            balance.setText("￥" + obtainUserEntity().getGk_balance());
        else
            balance.setText("￥0.00");
        // parseButtonStatus() runs right after request() is sent. Until computeRate() has filled
        // limitFee, the limit is 0 and the button stays disabled. The callback's computeRate()
        // does not re-run parseButtonStatus(), so the new limit takes effect on the next edit or
        // option tap.
        request();
        parseButtonStatus();
    }

    @Override
    protected void initListener() {
        drawingMoney.addTextChangedListener(this);
        bankCard.setOnClickListener(this);
        sure.setOnClickListener(this);
        normal.setOnClickListener(this);
        fast.setOnClickListener(this);
    }

    @Override
    protected void onClick(int v) {
        // v is the clicked view's id. Each speed option recolors both labels, switches type and
        // rates through computeRate, then recomputes the fees and the button.
        switch (v) {
            case R.id.fast:
                tvFast.setTextColor(getResources().getColor(R.color.colorMain));
                tvNormal.setTextColor(getResources().getColor(R.color.colorTextSecondary));
                // Flag 2 selects the tj_ rates; flag 1 below selects the pt_ rates.
                computeRate(2);
                parseButtonStatus();
                break;
            case R.id.normal:
                tvFast.setTextColor(getResources().getColor(R.color.colorTextSecondary));
                tvNormal.setTextColor(getResources().getColor(R.color.colorMain));
                computeRate(1);
                parseButtonStatus();
                break;
            case R.id.sure:
                // The withdrawal is sent only after the pay-password dialog reports input, and
                // commit() ignores an empty password.
                PayPassword.showDialog(this, new PayPassword.OnPayPasswordInputFinishListener() {
                    @Override
                    public void onPayPassFinish(String pass) {
                        commit(pass);
                    }
                });
                break;
            case R.id.bank_card:
                // The chosen card returns as a sticky BankCardEntity, which onResume handles.
                Bundle bundle = new Bundle();
                bundle.putString("type", "1");
                jumpActivity(BankCardActivity.class, bundle);
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Caps the amount at limitFee. With a limit of 300, typing 350 replaces the text with
        // "300.0", because a float joined to a string prints one decimal. Setting the text fires
        // this watcher again, and that time the value no longer exceeds the limit.
        if (NumberUtils.addSFNumber(drawingMoney.getText().toString().trim(), null) > limitFee)
            drawingMoney.setText("" + limitFee);
        NumberUtils.limitDecimalLength(drawingMoney, s);
    }

    @Override
    public void afterTextChanged(Editable s) {
        parseButtonStatus();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reads the card picked in BankCardActivity. The event is removed at the end so a later
        // resume does not apply it again.
        BankCardEntity entity = EventBus.getDefault().getStickyEvent(BankCardEntity.class);
        if (entity != null) {
            if (!TextUtils.isEmpty(entity.getBank_name())) {
                // When the bank name contains "-", its first segment is appended after the full
                // name, followed by a tab and the card number passed through
                // NumberUtils.hideBefore.
                String[] tag = entity.getBank_name().split("\\-");
                if (tag.length > 1) {
                    bankCard.setContent(entity.getBank_name()+tag[0]+"\t"+NumberUtils.hideBefore(entity.getCard_number()));
                    bankNum = entity.getCard_number();
                } else {
                    bankCard.setContent(entity.getBank_name() + NumberUtils.hideBefore(entity.getCard_number()));
                    bankNum = entity.getCard_number();
                }
            } else
                bankCard.setContent(entity.getBank_name() + NumberUtils.hideBefore(entity.getCard_number()));
            // bankNum is set whenever a card event arrived, and a non-empty bankNum is one of the
            // conditions parseButtonStatus needs to enable confirm.
            bankNum = entity.getCard_number();
            parseButtonStatus();
        }
        EventBus.getDefault().removeStickyEvent(BankCardEntity.class);
    }

    /**
     * 计算费率
     * 可提额度、手续费费率、提现方式
     */
    private void computeRate(int flag) {
        // type is kept as a string because it is compared with "1" below and sent as-is by
        // commit().
        type = "" + flag;

        if (entity != null) {
            try {
                // The limit is the smaller of day_money and max_money: day 300 and max 500 give
                // -200, so limitFee becomes 300. If either value fails to parse, the limit is 0,
                // which keeps the button disabled because the amount must be at least 1.
                float fee = Float.parseFloat(entity.getDay_money()) - Float.parseFloat(entity.getMax_money());
                if (fee < 0)
                    limitFee = NumberUtils.addSFNumber(entity.getDay_money(), null);
                else
                    limitFee = NumberUtils.addSFNumber(entity.getMax_money(), null);
            } catch (NumberFormatException e) {
                limitFee = 0;
            }

            try {
                // For type "1" the proportion and extra fee come from the pt_ fields, and
                // otherwise from the tj_ fields. Any unparseable value becomes 0.
                if (TextUtils.equals(type, "1")) {
                    percent = Float.parseFloat(entity.getPt_proportion());
                } else
                    percent = Float.parseFloat(entity.getTj_proportion());
            } catch (NumberFormatException e) {
                percent = 0;
            }

            try {
                if (TextUtils.equals(type, "1")) {
                    extraFee = Float.parseFloat(entity.getPt_w_proportion());
                } else
                    extraFee = Float.parseFloat(entity.getTj_w_proportion());
            } catch (NumberFormatException e) {
                extraFee = 0;
            }
        }
    }

    /**
     * 解析手续费、实际费用、确认按钮状态
     */
    private void parseButtonStatus() {
        // An empty or unparseable amount counts as 0.
        float money = 0;
        try {
            money = Float.parseFloat(drawingMoney.getText().toString().trim());
        } catch (NumberFormatException ignored) {
        }

        // The fee labels and serviceFee are recomputed only when percent is positive; with percent
        // 0 they keep their previous values.
        if (percent > 0) {
            if (extraFee > 0) {
                // percent is a percentage: percent 0.6 on an amount of 100 gives 0.6, and adding
                // 0.005 gives 0.605 before NumberUtils.rounding to 2 places. The result is then
                // combined with extraFee through NumberUtils.operation in mode 2.
                serviceFee = NumberUtils.operation(NumberUtils.rounding(percent * money / 100 + 0.005f, 2), extraFee, 2);
                service.setText("" + serviceFee);
                // actualFee is derived from the amount and serviceFee through
                // NumberUtils.operation in mode 1.
                actualFee = NumberUtils.operation(money, serviceFee, 1);
                actual.setText("" + actualFee);
            } else {
                serviceFee = NumberUtils.rounding(percent * money / 100 + 0.005f, 2);
                service.setText("" + serviceFee);
                actualFee = NumberUtils.operation(money, serviceFee, 1);
                actual.setText("" + actualFee);
            }
        }

        // Confirm is enabled only for an amount from 1 to limitFee inclusive, with a card
        // selected. With a limit of 500, an amount of 0.5 or 501 disables it.
        if (money >= 1 && money <= limitFee && !TextUtils.isEmpty(bankNum))
            analysisBtnStatus(sure, true);
        else analysisBtnStatus(sure, false);
    }

    /**
     * 获取提现信息
     */
    private void request() {
        MyGuKuFactory.sendNormalDrawingRequest(this, new XCallback.XCallbackEntity<DrawingEntity>() {
            @Override
            public TypeReference getTypeReference() {
                return null;
            }

            @Override
            public void onSuccess(int code, String message, DrawingEntity entity) {
                // Stores the settings and applies the normal (type 1) rates.
                NewDrawingActivity.this.entity = entity;
                computeRate(1);
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 提现
     */
    private void commit(String pass) {
        if (!TextUtils.isEmpty(pass)) {
            // Sends type, the trimmed amount text, the last computed serviceFee and bankNum along
            // with the password.
            MyGuKuFactory.sendNormalDrawingCommit(this, type, drawingMoney.getText().toString().trim(),
                    "" + serviceFee, bankNum, pass, new XCallback.XCallbackEntity<List>() {
                        @Override
                        public TypeReference getTypeReference() {
                            return null;
                        }

                        @Override
                        public void onSuccess(int code, String message, List entity) {
                            // Moves to the success screen only when the response list is non-null.
                            if (entity != null)
                                jumpActivity(SuccessfulApplyActivity.class, null);
                        }

                        @Override
                        public void onFinished() {

                        }
                    });
        }
    }
}
