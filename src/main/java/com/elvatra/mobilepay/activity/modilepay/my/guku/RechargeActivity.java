/*
 * Top-up screen: the user enters an amount and picks a card, and confirming opens CardPayActivity
 * with a URL that carries the amount plus the current user's uid and token. When started with a
 * non-zero type extra, the amount field is pre-filled with the money extra plus a fee fetched from
 * the server. The card comes either from the card-list request or from a sticky EventBus
 * BankCardEntity posted by BankCardActivity, and both paths go through showCard. The screen
 * finishes when request 110 returns RESULT_OK.
 */
package com.elvatra.mobilepay.activity.modilepay.my.guku;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.elvatra.framework.http.ParamsMap;
import com.elvatra.framework.http.XCallback;
import com.elvatra.framework.http.XResult;
import com.elvatra.framework.utils.CustomDialogUtil;
import com.elvatra.framework.utils.XToastUtil;
import com.elvatra.framework.x;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.activity.function.NumberUtils;
import com.elvatra.mobilepay.activity.modilepay.my.bank.BankCardActivity;
import com.elvatra.mobilepay.activity.modilepay.my.set.CardPayActivity;
import com.elvatra.mobilepay.activity.zj.XBaseActivity;
import com.elvatra.mobilepay.entity.home.FeeRateEntity;
import com.elvatra.mobilepay.entity.my.bank.BankCardEntity;
import com.elvatra.mobilepay.entity.my.guku.RechargeEntity;
import com.elvatra.mobilepay.log.XLog;
import com.fasterxml.jackson.core.type.TypeReference;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 充值
 */
public class RechargeActivity extends XBaseActivity implements TextWatcher {
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;

    private final int PAY_FINISH = 0x123;

    /**
     * Set from the intent's "type" extra; 0 skips the fee lookup.
     */
    private int type = 0;
    protected TextView card;
    protected String bankId;
    protected EditText money;
    protected Button sure;
    /**
     * Amount passed in the "money" extra, which is added to the fetched fee.
     */
    private float leftMoney = 0f;

    protected String tel;

    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_recharge);
        getDefaultBank();
    }

    @Override
    protected void initView() {
        money = (EditText) findViewById(R.id.money);
        money.addTextChangedListener(this);
        card = (TextView) findViewById(R.id.card);
        sure = (Button) findViewById(R.id.sure);
    }

    @Override
    protected void initParams() {
        setTopTitle(R.string.keep_money);
        // Both extras default to 0 when absent.
        type = getIntent().getIntExtra("type", 0);
        leftMoney = getIntent().getFloatExtra("money", 0f);
        if (type != 0) {
            getServiceMoney();
        }
    }


    private void getServiceMoney() {
        ParamsMap pa = new ParamsMap();
        pa.put("type", type);
        x.http().post(context, "http://app.payserver.example/index.php/app/yycommon/serviceFeeRate", pa,
                CustomDialogUtil.showLoadDialog(context, getString(R.string.dialog_get_info)),
                new XCallback.XCallbackEntity<FeeRateEntity>() {
                    @Override
                    public void onFinished() {

                    }

                    @Override
                    public void onSuccess(int code, String msg, FeeRateEntity feeRateEntity) {
                        if (code == 0) {
                            // Pre-fills the amount field; setting the text fires the watcher, so
                            // the button state is refreshed too.
                            money.setText((leftMoney + feeRateEntity.getMoney()) + "");
                        } else {
                            XToastUtil.showToast(context, msg);
                        }
                    }

                    @Override
                    public TypeReference getTypeReference() {
                        return new TypeReference<XResult<FeeRateEntity>>() {
                        };
                    }
                });
    }

    @Override
    protected void initListener() {
        money.addTextChangedListener(this);
        card.setOnClickListener(this);
        sure.setOnClickListener(this);
    }

    @Override
    protected void onClick(int viewId) {
        switch (viewId) {
            case R.id.card:// 银行卡
                Bundle bundle = new Bundle();
                // The card picker gets type "2" from this screen.
                bundle.putString("type", "2");
                jumpActivity(BankCardActivity.class, bundle);
                break;
            case R.id.sure:// 确定
                ParamsMap pa = new ParamsMap();
                // Sends the trimmed text as typed; the button is only enabled when this text reads
                // above 0.
                pa.put("money", money.getText().toString().trim());
                payCardPay("http://app.payserver.example/index.php/app/yymember/balanceprepaid", pa);
                break;
        }
    }

    public void payCardPay(String url, ParamsMap param) {

        StringBuffer buffer = new StringBuffer();

        // Each entry adds "&key=value", and substring(1) then drops the leading "&", so {money=50}
        // becomes "money=50". The map needs at least one entry, because substring(1) on an empty
        // string throws.
        for (Map.Entry<String, String> item : param.entrySet()) {
            String key = item.getKey();
            String value = item.getValue();
            buffer.append("&" + key + "=" + value);
        }
        String p = buffer.toString();
        p = p.substring(1, p.length());
        // uid and token come from the current user info and are appended after the params.
        String httpWeb = url +"?"+ p +"&uid="+ x.user().getUserInfo().uid + "&token=" + x.user().getUserInfo().token;
        Intent intent = new Intent(context, CardPayActivity.class);
        intent.putExtra("url", httpWeb);
        intent.putExtra("title", "卡付");

        XLog.d(param);
        XLog.d(intent);
        // Request code 110 links the payment page to the finish check in onActivityResult.
        startActivityForResult(intent, 110);
    }

    @Override
    protected void onResume() {
        super.onResume();
        BankCardEntity entity = EventBus.getDefault().getStickyEvent(BankCardEntity.class);
        if (entity != null) {
            // A card without key_id is ignored, but the sticky event is still removed, so it is
            // consumed once either way.
            if (!TextUtils.isEmpty(entity.getKey_id())) {
                showCard(entity);
                parseButtonStatus();
            }
        }
        EventBus.getDefault().removeStickyEvent(BankCardEntity.class);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        NumberUtils.limitDecimalLength(money, s);
    }

    @Override
    public void afterTextChanged(Editable s) {
        parseButtonStatus();
    }

    private void parseButtonStatus() {
        // Enabled only when the field is non-empty and reads above 0.
        if (!TextUtils.isEmpty(money.getText()) && NumberUtils.addSFNumber(money.getText().toString().trim(), null) > 0) {
            analysisBtnStatus(sure, true);
        } else {
            analysisBtnStatus(sure, false);
        }
    }

    private void requestPay(ParamsMap pa) {
        x.http().post(this, "http://app.payserver.example/index.php/app/yymember/balanceprepaid", pa,
                CustomDialogUtil.showLoadDialogCAU(this, getString(R.string.request)),
                new XCallback.XCallbackEntity<RechargeEntity>() {
                    @Override
                    public void onFinished() {

                    }

                    @Override
                    public void onSuccess(int code, String msg, RechargeEntity data) {
                        if (code == 0 && data != null) {
                            Bundle bundle = new Bundle();
                            bundle.putString("tel", tel);
                            bundle.putString("order_id", data.getOrder_group_sn());
                            startActivityForResult(new Intent(context,RechargePINActivity.class)
                                    .putExtras(bundle),110);
                        } else {
                            toast(msg);
                        }
                    }

                    @Override
                    public TypeReference getTypeReference() {
                        return new TypeReference<XResult<RechargeEntity>>() {
                        };
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful payment page also closes this top-up screen.
        if (requestCode == 110 && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }

    /** The card a recharge is paid from: its id, its phone, and its bank and number as shown. */
    private void showCard(BankCardEntity entity) {
        bankId=entity.getKey_id();
        tel=entity.getTel();
        if (!TextUtils.isEmpty(entity.getBank_name())) {
            // A name containing "银行" keeps only the part before its first occurrence plus that
            // word, so "X银行Y" shows "X银行(masked number)".
            if(entity.getBank_name().contains("银行")){
                String[] strs =entity.getBank_name().split("银行");
                card.setText(strs[0]+"银行("+ NumberUtils.hideBefore(entity.getCard_number())+")");
            }else{
                card.setText(entity.getBank_name()+"("+ NumberUtils.hideBefore(entity.getCard_number())+")");
            }
        } else {
            card.setText(NumberUtils.hideBefore(entity.getCard_number()));
        }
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
                    if (list != null && list.size() > 0) {
                        BankCardEntity entity = list.get(0);
                        // Unlike the withdrawal screen, the first card must also have type "1" to
                        // be shown.
                        if (entity != null && TextUtils.equals(entity.getIs_default(), "2")&& TextUtils.equals(entity.getType(), "1")) {
                            showCard(entity);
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
