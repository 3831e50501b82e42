/*
 * Lets the user buy two kinds of key, common and white, and pay for them. request() loads the
 * superior account and both unit prices. Text watchers on the two quantity fields recompute the
 * formatted total in payMoneys each time either field changes, and they switch the apply button on
 * only when that total parses above zero. commit() sends the quantities, total and parentId, and
 * the returned key id is handed to PayActivity.payByType together with the payType chosen in the
 * radio group.
 */
package com.elvatra.mobilepay.activity.modilepay.my.cooperat;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.elvatra.framework.http.ParamsMap;
import com.elvatra.framework.http.XCallback;
import com.elvatra.framework.utils.XToastUtil;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.activity.function.NumberUtils;
import com.elvatra.mobilepay.entity.my.cooperation.GetKeyCommitEntity;
import com.elvatra.mobilepay.entity.my.cooperation.GetKeyInfoEntity;
import com.elvatra.mobilepay.factray.MyCooperationFactory;
import com.elvatra.mobilepay.reusable.PayActivity;
import com.fasterxml.jackson.core.type.TypeReference;

import java.text.DecimalFormat;

/**
 * 获取秘钥
 */

public class GetKeyActivity extends PayActivity {

    protected TextView customer;
    protected EditText common;
    protected EditText white;
    protected TextView payMoney;
    protected RadioButton weiChat,zfb,balance,card;
    protected RadioGroup pay;
    protected Button apply;
    /**
     * Both unit prices stay at 0 until request() succeeds, so quantities typed before that give a
     * total of 0.00 and leave the button off.
     */
    protected float priceComment = (float) 0.0;//普通秘钥单价
    protected float priceWhite = (float) 0.0;
    /**
     * The last parsed quantities; both watchers read both values, so changing one field reuses the
     * other's current count.
     */
    protected int whiteMuch;
    protected int commonMuch;
    protected int numberAccountCommon;
    protected int numberAccountWhite;
    protected TextView commentKey;
    protected TextView whiteKey;
    /**
     * Holds the superior's key id, or "0" when the server returns no superior; commit() sends it
     * as is.
     */
    protected String parentId = "";//上级ID
    /**
     * The two-decimal total string that commit() sends and parseButtonStatus parses.
     */
    protected String payMoneys = ""; //支付金额
    /**
     * One of the codes "1" to "4" set by the radio group, used by requestPay.
     */
    protected String payType = "";

    @Override
    protected void initView() {
        setContentView(R.layout.activity_get_key);
        customer = (TextView) findViewById(R.id.customer);
        common = (EditText) findViewById(R.id.common);
        white = (EditText) findViewById(R.id.white);
        payMoney = (TextView) findViewById(R.id.pay);
        weiChat = (RadioButton) findViewById(R.id.wei_chat);
        zfb = (RadioButton) findViewById(R.id.zfb);
        balance = (RadioButton) findViewById(R.id.balance);
        card = (RadioButton) findViewById(R.id.card);
        pay = (RadioGroup) findViewById(R.id.avms_rg_pay);
        apply = (Button) findViewById(R.id.apply);
        commentKey = (TextView) findViewById(R.id.auc_get_common_key);
        whiteKey = (TextView) findViewById(R.id.auc_get_white_key);
    }

    @Override
    protected void initListener() {
        apply.setOnClickListener(this);
        pay.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each radio id maps to its own code; any other id leaves payType unchanged.
                switch (checkedId) {
                    case R.id.wei_chat:
                        payType = "1";
                        break;
                    case R.id.zfb:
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
        white.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field counts as zero; any other text is trimmed and parsed as an int.
                if (s.toString().equals("")){
                    whiteMuch = 0;
                }else {
                    whiteMuch = Integer.parseInt(s.toString().trim());
                }
                // Total is common count times common price plus white count times white price; for
                // example 3 at 2.5 plus 2 at 4.0 gives 15.5, shown as "15.50".
                payMoneys = setTwoFloat((commonMuch*priceComment+whiteMuch*priceWhite));
                payMoney.setText(payMoneys);
                parseButtonStatus();
            }
        });
        common.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().equals("")){
                    commonMuch = 0;
                }else {
                    commonMuch = Integer.parseInt(s.toString().trim());
                }
                // Same formula as the white watcher, so editing either field gives the same total
                // for the same inputs.
                payMoneys = setTwoFloat((commonMuch*priceComment+whiteMuch*priceWhite));
                payMoney.setText(payMoneys);
                parseButtonStatus();
            }
        });
    }

    @Override
    protected void initParams() {
        setTopTitle(R.string.get_key);

        // The radio listener fires only on a change, so the default code is set here for the case
        // where the user never touches the group.
        payType = "1"; //默认微信支付
        // The apply button starts off and only parseButtonStatus turns it on.
        analysisBtnStatus(apply, false);
        request();
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.apply:
                commit();
                break;
        }
    }

    private void request() {
        MyCooperationFactory.sendBuyKeyRequest(GetKeyActivity.this,
                new XCallback.XCallbackEntity<GetKeyInfoEntity>() {
                    @Override
                    public void onSuccess(int code, String msg, GetKeyInfoEntity data) {
                        // Only code 0 fills the screen; any other code just shows the server
                        // message.
                        if (code == 0) {
                            if (data != null) {
                                if (data.getParent() != null) {
                                    customer.setText(data.getParent().getTrue_name() + "(" + data.getParent().getType_msg() + ")" +
                                            NumberUtils.hideType(data.getParent().getUsername()));
                                    // The superior's display is name, type message and a username
                                    // passed through NumberUtils.hideType; the key id becomes
                                    // parentId.
                                    parentId = data.getParent().getKey_id();
                                } else {
                                    customer.setText("示例企业");
                                    parentId = "0";
                                }
                                if (data.getPlatform_secretkey()!=null) {
                                    // A discount is added to a price label only when its string is
                                    // non-empty; the stored price is the same either way.
                                    if (TextUtils.isEmpty(data.getNormaldiscount())) {
                                        commentKey.setText(data.getPlatform_secretkey().getPu_price() + "元/个");
                                    } else {
                                        commentKey.setText(data.getPlatform_secretkey().getPu_price() + "元/个 ("+data.getNormaldiscount()+"折)");
                                    }
                                    if (TextUtils.isEmpty(data.getWhitediscount())) {
                                        whiteKey.setText(data.getPlatform_secretkey().getBai_price() + "元/个");
                                    } else {
                                        whiteKey.setText(data.getPlatform_secretkey().getBai_price() + "元/个 ("+data.getWhitediscount()+"折)");
                                    }
                                    // New prices are not applied to quantities already typed until
                                    // the next edit in one of the fields.
                                    priceComment = (float) data.getPlatform_secretkey().getPu_price();
                                    priceWhite = (float) data.getPlatform_secretkey().getBai_price();
                                }
                            }
                        } else {
                            XToastUtil.showToast(context, msg);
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

    /**
     * 提交申请
     */
    private void commit() {
        // Quantities are sent as decimal strings together with the formatted total and parentId.
        MyCooperationFactory.sendBuyKeyRequest(this, commonMuch+"", whiteMuch+"",payMoneys,parentId,
                new XCallback.XCallbackEntity<GetKeyCommitEntity>() {
                    @Override
                    public void onSuccess(int code, String msg, GetKeyCommitEntity data) {
                        if (data != null) {
                            // The returned key id is used as the purchase id for payment; a null
                            // payload does nothing.
                            requestPay(data.getKey_id());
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

    private void requestPay(String purchaseId){
        // A null id shows the failure message instead of starting payment.
        if (purchaseId!=null){
            String url = "http://pay-host.example/index.php/app/yymember/paysecretapply";
            ParamsMap paramsMap = new ParamsMap();
            paramsMap.put("purchaseId",purchaseId);
            // The purchase is paid the way the radio buttons picked.
            paramsMap.put("payType",payType);
            payByType(payType,url,paramsMap);
        }else {
            toast(getString(R.string.apply_defeateds));
        }
    }

    /**
     * 解析修改按钮状态
     */
    private void parseButtonStatus() {
        try {
            // The total above zero turns the button on; a total of zero or text that cannot be
            // parsed turns it off.
            if (Float.parseFloat(payMoneys)>0) {
                analysisBtnStatus(apply, true);
            } else {
                analysisBtnStatus(apply, false);
            }
        } catch (NumberFormatException e) {
            analysisBtnStatus(apply, false);
        }
    }

    private String setTwoFloat(float params){
        // The pattern always gives two decimals and at least one integer digit, e.g. 0 becomes
        // "0.00" and 15.5 becomes "15.50", rounding half-even.
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(params);
    }
}
