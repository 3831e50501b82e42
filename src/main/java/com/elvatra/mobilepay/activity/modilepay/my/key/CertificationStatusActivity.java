/*
 * Lets the user pay a certification fee: it shows the fee fetched from the server and lets the
 * user pick a payment type with a radio group. The selected type is held in type_pay, which the
 * radio callback updates and both the fee request and the payment call read. Pressing the confirm
 * button hands the type, URL and parameters to payByType from PayActivity, whose success callback
 * opens TrueCompanyActivity and closes this screen.
 */
package com.elvatra.mobilepay.activity.modilepay.my.key;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.elvatra.framework.http.ParamsMap;
import com.elvatra.framework.http.XCallback;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.activity.function.NumberUtils;
import com.elvatra.mobilepay.entity.my.key.CertificationFeeEntity;
import com.elvatra.mobilepay.factray.MyGuKuFactory;
import com.elvatra.mobilepay.reusable.PayActivity;
import com.fasterxml.jackson.core.type.TypeReference;

/**
 * 认证流程-认证付费
 */
public class CertificationStatusActivity extends PayActivity implements RadioGroup.OnCheckedChangeListener{

    private TextView mTextMoney;
    private Button   mBtnPay;
    private RadioGroup mRadio;
    /**
     * Payment type code sent as a string to the server; it starts at 1 and the radio callback sets
     * it to 1 through 4.
     */
    private int      type_pay = 1;
    @Override
    protected void initView() {
        setContentView(R.layout.activity_certification);
        mTextMoney= (TextView) findViewById(R.id.text_money);
        mBtnPay= (Button) findViewById(R.id.btn_sure);
        mRadio= (RadioGroup) findViewById(R.id.radio_pay);
    }

    @Override
    protected void initListener() {
        mRadio.setOnCheckedChangeListener(this);
        mBtnPay.setOnClickListener(this);
    }

    @Override
    protected void initParams() {
        setTopTitle(getString(R.string.certification_fee));
        // The fee is requested with the type_pay value at this moment, so a later radio change
        // does not fetch the fee again.
        MyGuKuFactory.sendCertificationFeeRequest(this, ""+type_pay, new XCallback.XCallbackEntity<CertificationFeeEntity>() {
            @Override
            public TypeReference getTypeReference() {
                return null;
            }

            @Override
            public void onSuccess(int code, String msg, CertificationFeeEntity data) {
                // The text stays unchanged when the response has no data or an empty money string.
                if (data!=null&&!TextUtils.isEmpty(data.getMoney())){
                    mTextMoney.setText(NumberUtils.addStringNumber(data.getMoney(),null));
                }
            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public void onCheckedChanged(RadioGroup presentationRg, int checkedId) {
        // radio_wx gives 1, radio_ali 2, radio_yue 3 and radio_bank 4; any other id keeps the
        // previous type.
        switch (checkedId){
            case R.id.radio_wx:
                type_pay=1;
                break;
            case R.id.radio_ali:
                type_pay=2;
                break;
            case R.id.radio_yue:
                type_pay=3;
                break;
            case R.id.radio_bank:
                type_pay=4;
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_sure:
                String url="http://app.example/index.php/app/yymember/paycertificationmoney";
                ParamsMap paramsMap=new ParamsMap();
                // The same type string goes both into the parameters as payType and into payByType
                // as its first argument.
                paramsMap.put("action", "2");
                paramsMap.put("payType", ""+type_pay);
                payByType(""+type_pay, url, paramsMap);
                break;
        }
    }

    @Override
    protected void paySuccess() {
        //余额支付成功以后跳转最终页面
        jumpActivity(TrueCompanyActivity.class, null);
        // Finishing removes this screen from the back stack, so Back does not return to the
        // payment page.
        finish();
    }
}
