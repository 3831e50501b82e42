/*
 * Collects a service-charge payment: the launch bundle supplies the ids and the amount shown, and
 * the confirm button builds request parameters and passes them to payByType, inherited from
 * PayActivity. The company id picks one endpoint, and the key id picks the other only when no
 * company id is present. On success the screen reports RESULT_OK to its caller and closes.
 */
package com.elvatra.mobilepay.activity.modilepay.my.set;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.elvatra.framework.http.ParamsMap;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.entity.my.set.ModifyDataCompanyCommitEntity;
import com.elvatra.mobilepay.reusable.PayActivity;

/**
 * 支付手续费
 */
public class ServiceChargeActivity extends PayActivity {
    protected TextView serviceCharge;
    protected RadioButton weiChat;
    protected RadioButton zhiFuBao;
    protected RadioButton balance;
    protected RadioButton card;
    protected RadioGroup pay;
    protected Button sure;

    // 支付数据
    protected ModifyDataCompanyCommitEntity entity;
    protected String keyId;
    protected String companyId;

    // 支付类型
    protected final String type = "3";

    @Override
    protected void initView() {
        setContentView(R.layout.activity_service_charge);
        setTopTitle(R.string.service_charge);
        serviceCharge = (TextView) findViewById(R.id.service_charge);
        weiChat = (RadioButton) findViewById(R.id.wei_chat);
        zhiFuBao = (RadioButton) findViewById(R.id.zhi_fu_bao);
        balance = (RadioButton) findViewById(R.id.balance);
        card = (RadioButton) findViewById(R.id.card);
        pay = (RadioGroup) findViewById(R.id.pay);
        sure = (Button) findViewById(R.id.sure);
    }

    @Override
    protected void initParams() {
        // Without a bundle neither id is set, so the confirm button is disabled here.
        Bundle bundle = getDataFormIntent();
        if (bundle != null) {
            keyId = bundle.getString("key_id");
            companyId = bundle.getString("company_id");
            // The amount is shown only; it is not put into the request parameters.
            serviceCharge.setText("￥" + bundle.getString("pay_money"));
            analysisBtnStatus(sure, true);
        } else {
            analysisBtnStatus(sure, false);
        }
    }

    @Override
    protected void initListener() {
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                surePay();
            }
        });

        pay.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.wei_chat:
                        break;
                    case R.id.zhi_fu_bao:
                        break;
                    case R.id.balance:
                        break;
                    case R.id.card:
                        break;
                }
            }
        });

        analysisBtnStatus(sure, false);
    }

    private void surePay() {
        ParamsMap paramsMap = new ParamsMap();
        String url;
        // companyId takes precedence: if the bundle carried both "company_id" and "key_id", only
        // the company endpoint is called and keyId is ignored.
        if (!TextUtils.isEmpty(companyId)) {
            url = "http://app.mobilepay.example/index.php/app/yymember/updatemessagepay";
            paramsMap.put("companyId", companyId);
            paramsMap.put("payType", type);
        } else if (!TextUtils.isEmpty(keyId)) {
            url = "http://app.mobilepay.example/index.php/app/yymember/paymemberupdate";
            // The update branch sends action "2" plus updateId, while the company branch sends
            // companyId only.
            paramsMap.put("action", "2");
            paramsMap.put("updateId", keyId);
            paramsMap.put("payType", type);
        } else {
            // Reached when both ids are empty or null, so no request is made.
            toast(getString(R.string.not_by_pay));
            return;
        }

        payByType(type, url, paramsMap);
    }

    @Override
    protected void paySuccess() {
        toast(getString(R.string.successful_apply));
        // An empty Intent is enough here; the caller only needs RESULT_OK to know the charge was
        // paid.
        setResult(RESULT_OK, new Intent());
        finish();
    }

}
