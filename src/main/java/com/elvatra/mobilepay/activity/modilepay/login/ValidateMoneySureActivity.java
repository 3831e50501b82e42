/*
 * Shows a confirmation screen for the member id passed in the "mid" extra and posts the user's
 * agree or disagree choice. On start it posts that id to validationconfirm and, on code 0, stores
 * the returned entity and fills the message, amount and name views. Each tap posts to
 * validationaction with type 1 for agree or 2 for disagree. A code-0 answer shows the server
 * message and closes the screen. A failed agree, once the entity has loaded, opens
 * RechargeActivity with the entity's amount. Any other failure only shows the message. The entity
 * field links the two requests: the first sets it and the failure path reads it.
 */
package com.elvatra.mobilepay.activity.modilepay.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.elvatra.framework.http.ParamsMap;
import com.elvatra.framework.http.XCallback;
import com.elvatra.framework.http.XResult;
import com.elvatra.framework.utils.CustomDialogUtil;
import com.elvatra.framework.utils.XToastUtil;
import com.elvatra.framework.x;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.activity.modilepay.my.guku.RechargeActivity;
import com.elvatra.mobilepay.model.home.ValidateEntity;
import com.elvatra.mobilepay.reusable.PayActivity;
import com.elvatra.mobilepay.utils.Utils;
import com.fasterxml.jackson.core.type.TypeReference;

public class ValidateMoneySureActivity extends PayActivity {

    /**
     * Sent as the "payType" parameter, as the string "3", only on the agree path.
     */
    private final int type = 3;

    private TextView mTextDisAgree, mTextAgree, mTextDetails, mTextName, mTextMoney;
    private RadioGroup mRadioPay;
    private String mid;

    /**
     * Filled only by a code-0 answer to getInfo, so it stays null until then; the recharge path in
     * disagreeRequest checks for that.
     */
    private ValidateEntity entity;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_validate_money_sure);
        setTopTitle(R.string.validate_money_sure);

        mTextDisAgree = (TextView) findViewById(R.id.text_disagree);
        mTextAgree = (TextView) findViewById(R.id.text_agree);
        mTextDetails = (TextView) findViewById(R.id.text_details);
        mTextName = (TextView) findViewById(R.id.text_name);
        mTextMoney = (TextView) findViewById(R.id.text_money);

        mRadioPay = (RadioGroup) findViewById(R.id.radio);
    }

    @Override
    protected void initListener() {
        mTextDisAgree.setOnClickListener(this);
        mTextAgree.setOnClickListener(this);

        mRadioPay.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected void initParams() {
        // With no "mid" extra nothing is requested, so the views keep their layout text and entity
        // stays null.
        mid = getIntent().getStringExtra("mid");
        if (!TextUtils.isEmpty(mid)) {
            getInfo();
        }
    }

    private void getInfo() {
        String url = "http://app.payservice.example/index.php/app/yymember/validationconfirm";
        ParamsMap params = new ParamsMap();
        params.put("memberId", mid);
        // The loading dialog is created here and handed to the framework, and the reply is parsed
        // with the TypeReference returned below.
        x.http().post(context, url, params, CustomDialogUtil.showLoadDialog(context, getResources().getString(R.string.dialog_get_info)), new XCallback.XCallbackEntity<ValidateEntity>() {

            @Override
            public void onSuccess(int code, String msg, ValidateEntity data) {
                // Any non-zero code leaves the views and entity untouched and shows nothing to the
                // user.
                if (code == 0) {
                    entity = data;
                    mTextDetails.setText(entity.getMsg());
                    // The raw amount string is formatted by Utils.getMoney before display.
                    mTextMoney.setText(Utils.getMoney(entity.getMoney()));
                    mTextName.setText(entity.getUsername());
                }
            }

            @Override
            public void onFinished() {

            }

            @Override
            public TypeReference getTypeReference() {
                return new TypeReference<XResult<ValidateEntity>>() {
                };
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Disagree maps to request type 2 and agree to type 1; other ids do nothing.
        switch (v.getId()) {
            case R.id.text_disagree:
                agreeOrDisagree(2);
                break;
            case R.id.text_agree:
                agreeOrDisagree(1);
                break;
        }
    }

    private void agreeOrDisagree(int i) {
        String url = "http://app.payservice.example/index.php/app/yymember/validationaction";
        ParamsMap params = new ParamsMap();
        params.put("memberId", mid);
        params.put("type", i + "");
        // Only agree adds payType; both branches then post the same URL through disagreeRequest.
        if (i == 1) {
            params.put("payType", type + "");
            disagreeRequest(url, params);
        } else {
            disagreeRequest(url, params);
        }
    }

    private void disagreeRequest(String url, final ParamsMap params) {
        // The callback has no TypeReference, so only the code and message of the reply are used;
        // data is never read.
        x.http().post(context, url, params, CustomDialogUtil.showLoadDialog(context, getResources().getString(R.string.dialog_commit_info)), new XCallback.XCallbackEntity() {

            @Override
            public void onSuccess(int code, String msg, Object data) {
                if (code == 0) {
                    XToastUtil.showToast(context, msg);
                    // Closing after a code-0 answer returns the user to the previous screen.
                    finish();
                } else if ("1".equals(params.get("type")) && entity != null) {
                    startActivity(new Intent(context, RechargeActivity.class).putExtra("type", 4).putExtra("money", Float.parseFloat(entity.getMoney())));
                } else {
                    XToastUtil.showToast(context, msg);
                }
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
}
