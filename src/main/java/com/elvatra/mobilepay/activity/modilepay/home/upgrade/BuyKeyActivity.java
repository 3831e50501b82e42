/*
 * Lets the user buy a key and upgrade, by sharing or by paying. On start it sends two independent
 * requests. getCommitInfo fills the type labels. getUpgradeInfo stores the amount in money and
 * rewrites the reminder text. The confirm button calls updateGrade, which reads the upgrade-mode
 * radio group. In share mode shareUpdate posts at once. In service mode a pay-password dialog
 * opens, and its finished input goes to payService together with the stored money. A success
 * response shows the server message and closes the screen.
 */
package com.elvatra.mobilepay.activity.modilepay.home.upgrade;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.elvatra.framework.http.ParamsMap;
import com.elvatra.framework.http.XCallback;
import com.elvatra.framework.http.XResult;
import com.elvatra.framework.utils.CustomDialogUtil;
import com.elvatra.framework.utils.XToastUtil;
import com.elvatra.framework.x;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.activity.function.PayPwdEditText;
import com.elvatra.mobilepay.activity.modilepay.my.guku.RechargeActivity;
import com.elvatra.mobilepay.base.BaseTitleActivity;
import com.elvatra.mobilepay.entity.home.QualificationBEntity;
import com.fasterxml.jackson.core.type.TypeReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购买秘钥
 */

public class BuyKeyActivity extends BaseTitleActivity {
    private TextView mTextAcceptType; // 接受类型
    /**
     * Shows the class-type message from the certification response.
     */
    private TextView mTextType;
    private TextView mTextMoney; // 金额
    private TextView mTextRemind; // 提示
    private Button mBtnSure; // 确定

    private RadioGroup radioX; // 升级方式
    private LinearLayout viewServiceUpgrade; // 服务升级
    private RadioGroup mRadioPay; // 支付方式

    /**
     * Holds the most recent certification response that arrived with code 0 and non-null data; it
     * stays null until then.
     */
    private QualificationBEntity entity;
    /**
     * Upgrade amount as text from the amount response; it is null until that request succeeds, and
     * payService sends it as payMoney.
     */
    private String money;
    /**
     * Reminder HTML string; initData sets it first and getUpgradeInfo rebuilds it when the amount
     * arrives.
     */
    private String remind;

    /**
     * Sent as "type" by getCommitInfo and as "payType" by payService, so both requests carry the
     * value 3.
     */
    private final int type_pay = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_key);
        setTopTitle(R.string.buy_key);
    }

    @Override
    protected void initViews() {
        // Every view used by the listeners and the response handlers is looked up here, so these
        // fields must be set before initListener or initData touches them.
        radioX = (RadioGroup) findViewById(R.id.radio_x);
        mRadioPay = (RadioGroup) findViewById(R.id.radio);

        mTextRemind = (TextView) findViewById(R.id.text_remind);
        mTextType = (TextView) findViewById(R.id.text_type);
        mTextAcceptType = (TextView) findViewById(R.id.text_accept_type);
        mTextMoney = (TextView) findViewById(R.id.text_money);

        mBtnSure = (Button) findViewById(R.id.btn_sure);

        viewServiceUpgrade = (LinearLayout) findViewById(R.id.view_service_upgrade);

    }

    @Override
    protected void initListener() {
        // The activity itself is the click listener, and onClick passes only btn_sure on to
        // updateGrade.
        mBtnSure.setOnClickListener(this);
        mRadioPay.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    default:

                        break;
                }
            }
        });
        // Share mode hides the service section with INVISIBLE, which keeps its space so the layout
        // below does not jump. Service mode shows it again, and any other id leaves the visibility
        // as it is.
        radioX.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId){
                    case R.id.radio_share:
                        viewServiceUpgrade.setVisibility(View.INVISIBLE);
                        break;
                    case R.id.radio_service:
                        viewServiceUpgrade.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The reminder is first formatted with a fixed amount so it has text right away;
        // getUpgradeInfo later formats the same resource with the server amount.
        remind = getString(R.string.upgrade_remind_service_business);
        remind = String.format(remind, "888");
        // Html.fromHtml turns the markup in the string resource into styled text.
        mTextRemind.setText(Html.fromHtml(remind));
        // The two requests do not depend on each other and may finish in either order, because
        // each writes to different views.
        getCommitInfo();
        getUpgradeInfo();
    }

    // 获取信息
    private void getCommitInfo() {
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.put("type", type_pay);
        x.http().post(context, "http://app.upgrade-server.example/index.php/app/yymember/getcertificationmessage", paramsMap, CustomDialogUtil.showLoadDialog(
                context, getString(R.string.dialog_get_info)),
                new XCallback.XCallbackEntity<QualificationBEntity>() {

                    @Override
                    public void onFinished() {

                    }

                    @Override
                    public void onSuccess(int code, String msg, QualificationBEntity data) {
                        // Any other code, or missing data, leaves the labels as they were and
                        // entity unchanged.
                        if (code == 0 && data != null) {
                            // 设置默认值
                            entity = data;
                            mTextType.setText(data.getClass_type_msg());
                            mTextAcceptType.setText(data.getP_type_msg());
                        }
                    }

                    @Override
                    public TypeReference getTypeReference() {
                        // The type reference tells the framework to parse the body as XResult of
                        // QualificationBEntity, which is how onSuccess gets typed data.
                        return new TypeReference<XResult<QualificationBEntity>>() {
                        };
                    }
                });
    }

    //获取升级金额
    private void getUpgradeInfo() {
        // Posted with no parameters, and the amount is read from data.money in the response;
        // shareUpdate and payService post to the same address but add an action parameter.
        x.http().post(context, "http://app.upgrade-server.example/index.php/app/yymember/paycertificationcecret", new ParamsMap(), CustomDialogUtil.showLoadDialog(
                context, getString(R.string.dialog_get_info)),
                new XCallback.XCallbackJson() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        try {
                            // getInt and getJSONObject throw JSONException when a key is missing
                            // or has the wrong type; the catch below only logs it, so the screen
                            // keeps its earlier values.
                            int code = data.getInt("code");
                            if (code == 0) {
                                JSONObject data1 = data.getJSONObject("data");
                                money = data1.getString("money"); //金额
                                mTextMoney.setText("" + money);
                                // The reminder is formatted again from the resource, not from
                                // remind, because remind already had its placeholder filled in
                                // initData. For example, money "99" turns the reminder amount into
                                // 99.
                                remind = String.format(getString(R.string.upgrade_remind_service_business), money);
                                mTextRemind.setText(Html.fromHtml(remind));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFinished() {

                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sure: // 确定
                updateGrade();
                break;
        }
    }

    // 升级
    private void updateGrade() {
        // When no radio button is checked, getCheckedRadioButtonId returns -1, neither branch
        // matches, and tapping confirm does nothing.
        if(radioX.getCheckedRadioButtonId()==R.id.radio_share){
            shareUpdate();
        }else if(radioX.getCheckedRadioButtonId()==R.id.radio_service){
            final Dialog dialog = new Dialog(context, R.style.MyDialog);
            View view_refund = LayoutInflater.from(context).inflate(R.layout.dialog_pay_password, null);
            // A transparent window background means only the inflated password layout is drawn,
            // not the default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(view_refund);
            PayPwdEditText input = (PayPwdEditText) view_refund.findViewById(R.id.input);
            input.initStyle(R.drawable.edit_num_bg, 6, 0.33f, R.color.colorCommonDark, R.color.colorCommonDark, 20);
            // When input is finished, the dialog is dismissed first and the entered string is then
            // passed unchanged to payService as the pay password.
            input.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {

                @Override
                public void onFinish(String str) {
                    dialog.dismiss();
                    payService(str);
                }

            });
            dialog.show();
        }

    }

    //    分享服务
    private void shareUpdate() {
        ParamsMap paramsMap = new ParamsMap();
        // The share upgrade sends action as the integer 2 and type as the string "2", with no
        // password or amount.
        paramsMap.put("action", 2);
        paramsMap.put("type", "2");
        x.http().post(context, "http://app.upgrade-server.example/index.php/app/yymember/paycertificationcecret", paramsMap, CustomDialogUtil.showLoadDialog(
                context, getString(R.string.dialog_commit_info)),
                new XCallback.XCallbackJson() {
                    @Override
                    public void onFinished() {

                    }

                    @Override
                    public void onSuccess(JSONObject data) {
                        try {
                            int code = data.getInt("code");
                            // On code 0 the server message is shown and the screen closes; on any
                            // other code the message is shown and the user stays here to try
                            // again.
                            if (code == 0) {
                                String msg = data.getString("msg");
                                XToastUtil.showToast(context, msg);
                                finish();
                            } else {
                                String msg = data.getString("msg");
                                XToastUtil.showToast(context, msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    //支付方式购买秘钥
    private void payService(final String str) {
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.put("action", 2);
        paramsMap.put("payType", type_pay);
        paramsMap.put("payPass", str); //支付密码
        // If the amount request has not succeeded yet, money is null and the concatenation sends
        // the text "null" as payMoney.
        paramsMap.put("payMoney", "" + money); //支付金额
        x.http().post(context, "http://app.upgrade-server.example/index.php/app/yymember/paycertificationcecret", paramsMap, CustomDialogUtil.showLoadDialog(
                context, getString(R.string.dialog_commit_info)),
                new XCallback.XCallbackJson() {
                    @Override
                    public void onFinished() {

                    }

                    @Override
                    public void onSuccess(JSONObject data) {
                        try {
                            int code = data.getInt("code");
                            if (code == 0) {
                                String msg = data.getString("msg");
                                XToastUtil.showToast(context, msg);
                                finish();
                            } else {
                                String msg = data.getString("msg");
                                XToastUtil.showToast(context, msg);
                                // A failure message containing 不足 also opens RechargeActivity;
                                // this screen is not finished, so the user comes back to it after
                                // recharging.
                                if (!TextUtils.isEmpty(msg) && msg.contains("不足")) {
                                    startActivity(new Intent(context, RechargeActivity.class));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == -1) {
            finish();
        }
    }
}
