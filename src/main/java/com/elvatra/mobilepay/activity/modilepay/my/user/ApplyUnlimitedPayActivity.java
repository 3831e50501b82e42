/*
 * Shows the fee for unlimited pay and lets the user pay it from the balance. initView binds the
 * views and watches the fee text. initParams sets the default pay type, listens to the payment
 * radio group, sets the button state and fetches the fee. Each change to the fee text re-runs
 * parseButtonStatus, so the button becomes active once the fetched fee is above zero. Pressing it
 * sends the pay request through payBalance, and paySuccess shows a toast before the superclass
 * handling.
 */
package com.elvatra.mobilepay.activity.modilepay.my.user;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.elvatra.framework.http.ParamsMap;
import com.elvatra.framework.http.XCallback;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.entity.my.user.ApplyUnlimitedPayEntity;
import com.elvatra.mobilepay.factray.MyUserFactory;
import com.elvatra.mobilepay.reusable.PayActivity;
import com.fasterxml.jackson.core.type.TypeReference;

/**
 * 首页==>我的==>用户==>申请无限付==>申请无限付
 *
 */

public class ApplyUnlimitedPayActivity extends PayActivity implements TextWatcher {
    protected TextView money;//费用
    protected RadioButton weiChat;//微信
    protected RadioButton zhuFuBao;//支付宝
    protected RadioButton balance;//会员余额
    protected RadioButton card;//银行卡
    protected RadioGroup pay;//支付方式
    protected Button sure;//确定
    /**
     * Pay type code kept by the radio listener: "1" by default, then "1" to "4" for the four
     * buttons.
     */
    protected String payType;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_apply_unlimited_pay);
        setTopTitle(R.string.apply_unlimited_pay);
        money = (TextView) findViewById(R.id.money);
        money.addTextChangedListener(this);

        weiChat = (RadioButton) findViewById(R.id.wei_chat);

        zhuFuBao = (RadioButton) findViewById(R.id.zhi_fu_bao);

        balance = (RadioButton) findViewById(R.id.balance);

        card = (RadioButton) findViewById(R.id.card);

        pay = (RadioGroup) findViewById(R.id.aaup_rg_pay);

        sure = (Button) findViewById(R.id.sure);
        sure.setOnClickListener(this);
    }

    @Override
    protected void initListener() {
        // Toasts the current expiry time only for users whose is_infinite_pay flag is 1; with no
        // stored user nothing is shown.
        if (obtainUserEntity() != null && obtainUserEntity().getIs_infinite_pay() == 1) {
            toast("无限付到期时间" + obtainUserEntity().getP_end_time_format());
        }
    }

    @Override
    protected void initParams() {
        payType = "1";
        setViewGroup();
        // Checked now with the current fee text; when request sets the fee, afterTextChanged runs
        // the check again.
        parseButtonStatus();
        request();
    }

    /**
     * 加载
     */
    protected void request() {
        MyUserFactory.sendPayRequest(this, new XCallback.XCallbackEntity<ApplyUnlimitedPayEntity>() {

            @Override
            public void onSuccess(int code, String msg, ApplyUnlimitedPayEntity data) {
                if (data != null) {
                    // Setting the text fires afterTextChanged, which decides whether the confirm
                    // button is enabled.
                    money.setText(data.getMoney());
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

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The superclass sees the click first; only the confirm button is handled here, and a
        // non-clickable button delivers no clicks.
        switch (v.getId()) {
            case R.id.sure:
                sure();
                break;
        }
    }

    /**
     * 设置支付方式
     */
    private void setViewGroup() {
        pay.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // An id outside these four leaves payType unchanged.
                switch (checkedId) {
                    case R.id.wei_chat:
                        payType = "1";
                        break;
                    case R.id.zhi_fu_bao:
                        payType = "2";
                        break;
                    case R.id.balance:
                        payType = "3";
                        break;
                    case R.id.card:
                        payType = "4";
                        break;
                }
            }
        });
    }

    /**
     * 确定
     */
    private void sure() {
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.put("type", "2");
        String url = "http://api.shop.example/index.php/app/yymember/infinitepay";
        paramsMap.put("payType", "3");
        // 目前只用余额支付，不管选择的支付方式
        payBalance(url,paramsMap);

    }


    /**
     * 设置按钮是否可以点击
     */
    private void parseButtonStatus() {
        try {
            // For example "12.50" parses to 12.5 and enables the button, "0" disables it, and an
            // empty or non-numeric text throws NumberFormatException and also disables it.
            if (Float.parseFloat(money.getText().toString().trim()) > 0) {
                sure.setClickable(true);
                sure.setTextColor(getResources().getColor(R.color.colorMain));
                sure.setBackgroundResource(R.drawable.btn_register);
            } else {
                sure.setClickable(false);
                sure.setTextColor(getResources().getColor(R.color.colorTextSecondary));
                sure.setBackgroundResource(R.drawable.btn_user_balance);
            }
        } catch (NumberFormatException e) {
            sure.setClickable(false);
            sure.setTextColor(getResources().getColor(R.color.colorTextSecondary));
            sure.setBackgroundResource(R.drawable.btn_user_balance);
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
        // Only the text after the change is used; the other two watcher callbacks do nothing.
        parseButtonStatus();
    }

    @Override
    protected void paySuccess() {
        // The toast is shown before the superclass's own success handling runs.
        toast("支付成功");
        super.paySuccess();
    }

}
