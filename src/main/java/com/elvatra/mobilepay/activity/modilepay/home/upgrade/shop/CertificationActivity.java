/*
 * Shows the certification fee and pays it with the payment type chosen in a radio group. getInfo
 * posts to one endpoint, with action 1 to read the amount and action 2 to pay, and always sends
 * payType. Type 3 first asks for a payment password in a dialog and sends it as payPass, and a
 * successful type 3 payment closes the screen directly. Type 4 goes ahead only if the user's
 * is_true value is 2 and otherwise offers real-name verification. Types 1 and 2, and an eligible
 * type 4, hand the response to PayActivity with request code 99, and any RESULT_OK coming back
 * finishes this activity.
 */
package com.elvatra.mobilepay.activity.modilepay.home.upgrade.shop;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.elvatra.framework.http.ParamsMap;
import com.elvatra.framework.http.XCallback;
import com.elvatra.framework.utils.CustomDialogUtil;
import com.elvatra.framework.utils.XToastUtil;
import com.elvatra.framework.x;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.activity.function.PayPwdEditText;
import com.elvatra.mobilepay.activity.modilepay.home.upgrade.user.TrueName2Activity;
import com.elvatra.mobilepay.activity.modilepay.pay.PayActivity;
import com.elvatra.mobilepay.base.BaseTitleActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 认证费
 */
public class CertificationActivity extends BaseTitleActivity {
    private TextView mTextMoney;
    private Button mBtnPay;
    private RadioGroup mRadio;
    /**
     * Changed only by the radio listener. getInfo reads it when building the request and again
     * when the reply arrives, so the reply is handled with whichever type is selected at that
     * moment.
     */
    private int type_pay = 1;//1,微信支付2,支付宝支付3,余额支付4,银行卡支付

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certification);
        setTopTitle("认证费");
    }

    @Override
    protected void initViews() {
        mTextMoney = (TextView) findViewById(R.id.text_money);
        mBtnPay = (Button) findViewById(R.id.btn_sure);
        mRadio = (RadioGroup) findViewById(R.id.radio_pay);
    }

    @Override
    protected void initData() {
        // Action 1 fetches the fee; the empty password is ignored because payPass is added only
        // for action 2.
        getInfo(1, "");
    }

    @Override
    protected void initListener() {
        mRadio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // An id not listed here leaves type_pay unchanged.
                switch (checkedId) {
                    case R.id.radio_wx:
                        type_pay = 1;
                        break;
                    case R.id.radio_ali:
                        type_pay = 2;
                        break;
                    case R.id.radio_yue:
                        type_pay = 3;
                        break;
                    case R.id.radio_bank:
                        type_pay = 4;
                        break;
                }
            }
        });
        mBtnPay.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sure:
                // Only balance payment asks for a password; every other type sends the pay request
                // straight away.
                if (type_pay == 3) {
                    final Dialog dialog = new Dialog(this, R.style.MyDialog);
                    View view_refund = LayoutInflater.from(this).inflate(R.layout.dialog_pay_password, null);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.setContentView(view_refund);//自定义的xml文件
                    PayPwdEditText input = (PayPwdEditText) view_refund.findViewById(R.id.input);
                    input.initStyle(R.drawable.edit_num_bg, 6, 0.33f, R.color.colorCommonDark, R.color.colorCommonDark, 20);
                    input.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
                        @Override
                        public void onFinish(String str) {
                            // The dialog is dismissed, then the entered text is sent as the
                            // password of a pay request.
                            dialog.dismiss();
                            getInfo(2, str);
                        }
                    });
                    dialog.show();
                } else {
                    getInfo(2, "");
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 获取数据
     *
     * @param action
     * @param payPassword
     */
    private void getInfo(final int action, final String payPassword) {
        // Parameters go in this order: action, then payPass only for a type-3 payment, then
        // payType for both actions. For example, action 2 with type 3 sends action, payPass and
        // payType=3, while action 1 sends only action=1 and the current payType.
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.put("action", action);
        if (action == 2 && type_pay == 3) {
            paramsMap.put("payPass", payPassword);
        }
        paramsMap.put("payType", type_pay);
        x.http().post(context, "http://app.payserver.example/index.php/app/yymember/paycertificationmoney",
                paramsMap, CustomDialogUtil.showLoadDialog(context, getString(R.string.dialog_get_info)), new XCallback.XCallbackJson() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        try {
                            int code = data.getInt("code");
                            if (code == 0) {
                                // action is final and captured, so this branch matches the request
                                // that was sent.
                                if (action == 1) {
                                    JSONObject jsonObject = data.getJSONObject("data");
                                    String money = jsonObject.getString("money");
                                    // Shows the money string with the yuan suffix, so "30" becomes
                                    // "30元".
                                    mTextMoney.setText(money + "元");
                                } else {
                                    if (type_pay == 4) {
                                        // Bank-card payment continues only when is_true equals 2;
                                        // any other value shows a prompt to verify now or later.
                                        if (obtainUserEntity().getIs_true() != 2) {
                                            AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                            builder.setMessage("需申请为商户")
                                                    .setTitle("提醒")
                                                    .setPositiveButton("现在认证", new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            dialog.dismiss();
                                                            jumpActivity(TrueName2Activity.class, null);
                                                        }
                                                    })
                                                    .setNegativeButton("稍后认证", new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            dialog.dismiss();
                                                        }
                                                    });
                                            AlertDialog dialog = builder.create();
                                            dialog.show();
                                            CustomDialogUtil.setColor(dialog);
                                        } else {
                                            // The full response JSON goes to PayActivity as a
                                            // string, together with type 2 and the pay type; its
                                            // RESULT_OK closes this screen in onActivityResult.
                                            startActivityForResult(new Intent(context, PayActivity.class)
                                                    .putExtra("type", 2).putExtra("pay_type", type_pay)
                                                    .putExtra("data", data.toString()), 99);
                                        }
                                    } else if (type_pay == 3) {
                                        // For balance payment a code-0 reply completes the
                                        // process, so no PayActivity step follows.
                                        finish();
                                    } else {
                                        startActivityForResult(new Intent(context, PayActivity.class)
                                                .putExtra("type", 2).putExtra("pay_type", type_pay)
                                                .putExtra("data", data.toString()), 99);
                                    }
                                }
                            } else {
                                // A non-zero code shows the server's msg as a toast, and nothing
                                // else changes.
                                String msg = data.getString("msg");
                                XToastUtil.showToast(context, msg);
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code is not checked, so any RESULT_OK delivered here closes the page.
        if (resultCode == RESULT_OK) {
            finish();
        }
    }
}
