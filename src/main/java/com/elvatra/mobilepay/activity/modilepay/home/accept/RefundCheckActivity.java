/*
 * Shows one order's refund request and lets the merchant approve or reject it. The order passed in
 * the "data" intent extra supplies the key id for a GET that fetches the request details. A
 * successful reply replaces the stored entity and fills the text views. The agree and disagree
 * buttons post a decision to the same endpoint using the fetched entity's order id, but only while
 * the check box is ticked, and a successful post closes the screen. initData writes to views
 * assigned in initViews, so the view lookup must run first.
 */
package com.elvatra.mobilepay.activity.modilepay.home.accept;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.elvatra.framework.http.ParamsMap;
import com.elvatra.framework.http.XCallback;
import com.elvatra.framework.http.XResult;
import com.elvatra.framework.utils.CustomDialogUtil;
import com.elvatra.framework.utils.XToastUtil;
import com.elvatra.framework.x;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.activity.input.WebActivity;
import com.elvatra.mobilepay.base.BaseTitleActivity;
import com.elvatra.mobilepay.entity.home.OrderEntity;
import com.fasterxml.jackson.core.type.TypeReference;

/**
 * 退款审核
 */
public class RefundCheckActivity extends BaseTitleActivity {

    private TextView mTextYue;
    private TextView mTextApplyer;
    private TextView mTextOrderNumber;
    private TextView mTextRefundMoney;
    private TextView mTextActuralMoeny;
    private TextView mTextReason;
    private TextView mTextCertificate;
    private CheckBox mCheckBox;
    private Button mBtnAgree;
    private Button mBtnDisagree;
    private ViewGroup mViewCertificate;
    /**
     * Starts as the order from the intent extra and is overwritten by the fetched refund details
     * on success; refund() and the certificate click read whichever value is current at that
     * moment.
     */
    private OrderEntity entity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_check);
        setTopTitle(R.string.refund_check);
    }

    @Override
    protected void initViews() {
        mTextYue = (TextView) findViewById(R.id.text_yue);
        mTextApplyer = (TextView) findViewById(R.id.text_applyer);
        mTextOrderNumber = (TextView) findViewById(R.id.text_refund_order);

        mTextRefundMoney = (TextView) findViewById(R.id.text_money);
        mTextActuralMoeny = (TextView) findViewById(R.id.text_actual_money);
        mTextReason = (TextView) findViewById(R.id.text_reason);
        mTextCertificate = (TextView) findViewById(R.id.text_certificate);

        mCheckBox = (CheckBox) findViewById(R.id.check_box);
        mBtnAgree = (Button) findViewById(R.id.btn_agree);
        mBtnDisagree = (Button) findViewById(R.id.btn_disagree);
        mViewCertificate = (ViewGroup) findViewById(R.id.view_certificate);
    }

    @Override
    protected void initListener() {
        mBtnAgree.setOnClickListener(this);
        mBtnDisagree.setOnClickListener(this);
        mViewCertificate.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        entity = (OrderEntity) getIntent().getSerializableExtra("data");
        // The balance comes from the stored user entity, not from the refund request, and is shown
        // with a yuan sign in front.
        mTextYue.setText("￥" + obtainUserEntity().getGk_balance());
        getRefundInfo();
    }

    /**
     * 获取退款申请信息
     */
    private void getRefundInfo() {
        ParamsMap paramsMap = new ParamsMap();
        // The fetch keys on getKey_id of the passed order, while the submit in refund() sends
        // getOrder_id of the entity as it stands then.
        paramsMap.put("order_id", entity.getKey_id());
        paramsMap.put("is_scene", 2);
        x.http().get(context, "http://app.example/index.php/app/yyorders/returnorderinfo", paramsMap, CustomDialogUtil.showLoadDialog(context, getString(R.string.dialog_get_info)), new XCallback.XCallbackEntity<OrderEntity>() {
            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(int code, String msg, OrderEntity data) {
                // Only code 0 counts as success; any other code shows the server message and
                // leaves entity as the order from the intent.
                if (code == 0) {
                    // Replacing entity here makes the later submit and the certificate link use
                    // the values returned by the server.
                    entity = data;
                    mTextApplyer.setText(data.getName() + " " + data.getUsername());
                    mTextOrderNumber.setText(data.getOrder_sn());
                    // The actual and requested amounts come from two different fields,
                    // reality_money and pay_mony, each shown with a yuan sign.
                    mTextActuralMoeny.setText("￥" + data.getReality_money());
                    mTextRefundMoney.setText("￥" + data.getPay_mony());
                    mTextReason.setText(data.getReturn_msg());
                } else {
                    XToastUtil.showToast(context, msg);
                }
            }

            @Override
            public TypeReference getTypeReference() {
                return new TypeReference<XResult<OrderEntity>>() {
                };
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_certificate:
//                查看凭证
                if (entity != null) {
                    startActivity(new Intent(context, WebActivity.class).putExtra("title", "凭证").putExtra("url", "http://app.example/" + entity.getCredentials_img()));
                }
                break;
            case R.id.btn_agree:
                // Agree sends 2 and disagree sends 1 as is_consent; both go through the same check
                // box gate in refund().
                refund(2);
                break;
            case R.id.btn_disagree:
                refund(1);
                break;
        }
    }

    /**
     * 提交退款审核
     */
    private void refund(int isConsent) {

        // The tick box confirms an on-site trade with the returned goods signed for; if it is
        // unticked, either button only shows a toast and no request is sent.
        if (mCheckBox.isChecked() == false) {
            XToastUtil.showToast(context, "请选中\"现场交易,退货已签收\"");
            return;
        } else {
            ParamsMap paramsMap = new ParamsMap();
            paramsMap.put("order_id", entity.getOrder_id());
            paramsMap.put("is_scene", 2);// 是否是线下交易 2是
            paramsMap.put("is_consent", isConsent);// 2同意  1拒绝
            x.http().post(context, "http://app.example/index.php/app/yyorders/returnorderinfo", paramsMap, CustomDialogUtil.showLoadDialog(context, getString(R.string.dialog_commit_info)), new XCallback.XCallbackEntity<Object>() {
                @Override
                public void onFinished() {

                }

                @Override
                public void onSuccess(int code, String msg, Object data) {
                    // The server message is shown for every reply, and the screen closes only on
                    // code 0, so the user can try again after a failure.
                    XToastUtil.showToast(context, msg);
                    if (code == 0) {
                        finish();
                    }
                }

                @Override
                public TypeReference getTypeReference() {
                    // No type reference is supplied; this callback reads only the code and the
                    // message, never the data.
                    return null;
                }
            });
        }
    }
}
