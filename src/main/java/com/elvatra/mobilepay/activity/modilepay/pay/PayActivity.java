/*
 * Runs one payment, chosen by the intent's "type" extra: an order from the cart, a caller-prepared
 * JSON payment, or a scanned-code payment. Order and common payments dispatch on a pay_type code.
 * Codes 1 and 2 go to WeChat and Alipay through PayUtils, 3 and 5 to a balance payment behind a
 * password dialog, and 4 to a page opened in WebActivity. SDK results come back as PayEntity
 * events on the EventBus, which is registered in onCreate and unregistered in onDestroy. Balance
 * and scanned-code payments close the activity from their HTTP onFinished callback instead.
 */
package com.elvatra.mobilepay.activity.modilepay.pay;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.elvatra.framework.http.ParamsMap;
import com.elvatra.framework.http.XCallback;
import com.elvatra.framework.utils.CustomDialogUtil;
import com.elvatra.framework.utils.XToastUtil;
import com.elvatra.framework.x;
import com.elvatra.mobilepay.BaseActivity;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.activity.function.PayPwdEditText;
import com.elvatra.mobilepay.activity.input.WebActivity;
import com.elvatra.mobilepay.activity.modilepay.my.set.SettingPayPasswordActivity;
import com.elvatra.mobilepay.dialog.PayDialog;
import com.elvatra.mobilepay.entity.gucity.goodscar.OrderEntity;
import com.elvatra.pay.PayEntity;
import com.elvatra.pay.PayUtils;
import com.elvatra.pay.WeXinEntity;
import com.fasterxml.jackson.core.type.TypeReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：支付 微信 支付宝 银行卡 余额
 */
public class PayActivity extends BaseActivity {

    /**
     * Values of the "type" extra. TYPE_ORDER is also the default when the extra is missing.
     */
    public static final int TYPE_ORDER = 1;
    public static final int TYPE_COMMON = 2;
    public static final int TYPE_FACE = 3;

    /**
     * Created in onCreate and used by WXpay and aliPay to hand parameters to the payment SDKs.
     */
    private PayUtils payUtils;
    private int type;
    /**
     * Set only in TYPE_ORDER mode, so the payOrder* methods must only run in that mode.
     */
    private OrderEntity entity;
    /**
     * Prompt offering to set a pay password, built once by initPassDialog.
     */
    private Dialog dialogPass;
    /**
     * Amount prompt used only in TYPE_FACE mode when no amount is passed in.
     */
    private PayDialog payDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers before any payment starts, so PayEntity results reach onEvent.
        EventBus.getDefault().register(this);
        // Built before the switch because cases 3 and 5 may show dialogPass straight away.
        initPassDialog();
        payUtils = new PayUtils(this);
        payDialog = new PayDialog(this);

        type = getIntent().getIntExtra("type", TYPE_ORDER);
        if (type == TYPE_ORDER) {
            // The order must arrive as a Serializable under "data", since the switch below reads
            // its pay_type.
            entity = (OrderEntity) getIntent().getSerializableExtra("data");

            // Codes 1 and 2 both call payOrderWx, which splits them again through pay(). Codes 3
            // and 5 pay from the balance and 4 by bank. Any other code starts nothing and leaves
            // the activity open.
            switch (entity.getPay_type()) {
                case 1:
                    payOrderWx();
                    break;
                case 2:
                    payOrderWx();
                    break;
                case 3:
                    // A password is asked for only when the user has one set. Otherwise the user
                    // is offered the screen that sets one.
                    if (!TextUtils.isEmpty(obtainUserEntity().getPay_pwd())) {
                        // 构建Dialog
                        final Dialog dialog = new Dialog(this, R.style.MyDialog);
                        // 加载布局
                        View view_refund = LayoutInflater.from(this).inflate(R.layout.dialog_pay_password, null);
                        // A zero color is fully transparent, so only the inflated layout's own
                        // background shows.
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                        dialog.setContentView(view_refund);
                        // 获取密码输入框
                        PayPwdEditText input = (PayPwdEditText) view_refund.findViewById(R.id.input);
                        input.initStyle(R.drawable.edit_num_bg, 6, 0.33f, R.color.colorCommonDark, R.color.colorCommonDark, 20);
                        input.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
                            @Override
                            public void onFinish(String password) {
                                // Once the password is entered, the entry dialog closes and the
                                // password is sent with the balance payment request.
                                dialog.dismiss();
                                payOrderYue(password);
                            }
                        });
                        dialog.show();
                    } else {
                        // Shows the set-password prompt unless it is already visible.
                        if (dialogPass != null && !dialogPass.isShowing()) {
                            dialogPass.show();
                            CustomDialogUtil.setColor(dialogPass);
                        }
                    }
                    break;
                case 4:
                    payOrderBank();
                    break;
                case 5:
                    // Same balance flow as case 3.
                    if (!TextUtils.isEmpty(obtainUserEntity().getPay_pwd())) {
                        // 构建Dialog
                        final Dialog dialog = new Dialog(this, R.style.MyDialog);
                        // 加载布局
                        View view_refund = LayoutInflater.from(this).inflate(R.layout.dialog_pay_password, null);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                        dialog.setContentView(view_refund);
                        // 获取密码输入框
                        PayPwdEditText input = (PayPwdEditText) view_refund.findViewById(R.id.input);
                        input.initStyle(R.drawable.edit_num_bg, 6, 0.33f, R.color.colorCommonDark, R.color.colorCommonDark, 20);
                        input.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
                            @Override
                            public void onFinish(String password) {
                                dialog.dismiss();
                                payOrderYue(password);
                            }
                        });
                        dialog.show();
                    } else {
                        if (dialogPass != null && !dialogPass.isShowing()) {
                            dialogPass.show();
                            CustomDialogUtil.setColor(dialogPass);
                        }
                    }

                    break;
            }


        } else if (type == TYPE_COMMON) {
            // The caller supplies the pay_type (default 1) and an already-fetched server response
            // as a JSON string. Malformed JSON is only logged, and the activity then stays open.
            int pay_type = getIntent().getIntExtra("pay_type", 1);
            String data = getIntent().getStringExtra("data");
            try {
                pay(pay_type, new JSONObject(data));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (type == TYPE_FACE) {
            // "data" carries the scanned code. "money" is optional.
            final String result = getIntent().getStringExtra("data");
            final String money = getIntent().getStringExtra("money");

            // With no amount given, the user is asked for one. Closing that prompt without paying
            // finishes the activity.
            if (TextUtils.isEmpty(money)) {
                payDialog.setListener(new PayDialog.PayListener() {
                    @Override
                    public void pay(String money) {
                        // Swaps in a no-op dismiss listener before dismissing. Without it, closing
                        // the prompt after an amount is entered would finish the activity at once.
                        // payFace finishes it later, in onFinished.
                        payDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {

                            }
                        });
                        payDialog.dismiss();
                        payFace(result, money);
                    }
                });

                // Fires on back, outside taps, or the dismiss in onPause.
                payDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        finish();
                    }
                });

                payDialog.show();
            } else {
                payFace(result, money);
            }
        }
    }

    /**
     * Posts the code and amount to the scan-code endpoint. The response body is not parsed because
     * the TypeReference is null. Only the message is shown as a toast, and onFinished closes the
     * activity.
     */
    private void payFace(String result, String money) {
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.put("code", result);
        paramsMap.put("money", money);
        x.http().post(this, "https://app.shop.example/index.php/app/yymember/scancode", paramsMap, null, new XCallback.XCallbackEntity<Object>() {
            @Override
            public void onFinished() {
                finish();
            }

            @Override
            public void onSuccess(int code, String msg, Object data) {
                XToastUtil.showToast(PayActivity.this, msg);
            }

            @Override
            public TypeReference getTypeReference() {
                return null;
            }
        });
    }

    /**
     * 购物车 银行卡支付
     */
    private void payOrderBank() {
        // Sends the same orderpay request as the other order payments, under a loading dialog. The
        // "data" string of the response is then opened in WebActivity by bankPay.
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.put("order_group_sn", entity.getOrder_group_sn());
        paramsMap.put("type", entity.getPay_type());
        paramsMap.put("is_face", 1);

        paramsMap.put("accept_name", entity.getName());
        paramsMap.put("accept_phone", entity.getPhone());
        paramsMap.put("accept_address", entity.getAddress());

        x.http().post(this, "https://app.shop.example/index.php/app/yyorders/orderpay", paramsMap, CustomDialogUtil.showLoadDialog(this, getString(R.string.dialog_commit_info)), new XCallback.XCallbackJson() {
            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(JSONObject data) {
                try {
                    // A response without a "data" string is only logged.
                    bankPay(data.getString("data"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 购物车 微信/支付宝支付
     */
    private void payOrderWx() {
        // The whole response is handed to pay() with the order's own pay_type, so code 1 goes to
        // WXpay and code 2 to aliPay.
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.put("order_group_sn", entity.getOrder_group_sn());
        paramsMap.put("type", entity.getPay_type());
        paramsMap.put("is_face", 1);

        paramsMap.put("accept_name", entity.getName());
        paramsMap.put("accept_phone", entity.getPhone());
        paramsMap.put("accept_address", entity.getAddress());

        x.http().post(this, "https://app.shop.example/index.php/app/yyorders/orderpay", paramsMap, CustomDialogUtil.showLoadDialog(this, getString(R.string.dialog_commit_info)), new XCallback.XCallbackJson() {
            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(JSONObject data) {
                pay(entity.getPay_type(), data);
            }
        });
    }

    /**
     * 购物车 余额支付
     */
    private void payOrderYue(String payPwd) {
        // Adds the entered pay_pwd to the usual order fields.
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.put("order_group_sn", entity.getOrder_group_sn());
        paramsMap.put("type", entity.getPay_type());
        paramsMap.put("is_face", 1);

        paramsMap.put("pay_pwd", payPwd);

        paramsMap.put("accept_name", entity.getName());
        paramsMap.put("accept_phone", entity.getPhone());
        paramsMap.put("accept_address", entity.getAddress());

        x.http().post(this, "https://app.shop.example/index.php/app/yyorders/orderpay", paramsMap, CustomDialogUtil.showLoadDialog(this, getString(R.string.dialog_commit_info)), new XCallback.XCallbackJson() {
            @Override
            public void onFinished() {
                // Closes the activity after the request finishes, whether or not the payment
                // succeeded.
                finish();
            }

            @Override
            public void onSuccess(JSONObject data) {
                try {
                    // The server's message is shown in any case. Only code 0 marks the result
                    // RESULT_OK.
                    int code = data.getInt("code");
                    String msg = data.getString("msg");
                    XToastUtil.showToast(PayActivity.this, msg);
                    if (code == 0) {
                        setResult(RESULT_OK);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Expects the Alipay order string directly in the response's "data" field.
     */
    private void aliPay(JSONObject data) {
        try {
            payUtils.aliPay(data.getString("data"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void WXpay(JSONObject data) {
        try {
            // WeChat parameters sit two levels deep: response.data.data. For TYPE_COMMON, the
            // caller's JSON needs the same nesting.
            JSONObject jsonObject = data.getJSONObject("data").getJSONObject("data");
            WeXinEntity weXinEntity = new WeXinEntity();
            weXinEntity.setAppid(jsonObject.getString("appid"));
            weXinEntity.setNoncestr(jsonObject.getString("noncestr"));
            weXinEntity.setPackageValue(jsonObject.getString("package"));
            weXinEntity.setPartnerid(jsonObject.getString("partnerid"));
            weXinEntity.setPrepayid(jsonObject.getString("prepayid"));
            weXinEntity.setTimestamp(jsonObject.getString("timestamp"));
            weXinEntity.setSign("sign");
            payUtils.wxPay(weXinEntity);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards the server's string to WebActivity under "data", with a fixed title.
     */
    private void bankPay(String data) {
        startActivity(new Intent(this, WebActivity.class)
                .putExtra("data", data)
                .putExtra("title", "支付"));
    }

    /**
     * The type argument hides the field of the same name. 1 means WeChat and 2 means Alipay. Other
     * values do nothing.
     */
    private void pay(int type, JSONObject data) {
        switch (type) {
            case 1:
                WXpay(data);
                break;
            case 2:
                aliPay(data);
                break;
            default:
                break;
        }
    }

    /**
     * 支付结果回调
     *
     * @param payEntity PayEntity
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PayEntity payEntity) {
        // Runs on the main thread. Success sets RESULT_OK before finishing. Failure and cancel
        // only show a toast and finish, leaving the default result. Other statuses are ignored.
        if (payEntity.getStatus() == PayEntity.Status.PAY_SUCCESS) {
            XToastUtil.showToast(this, "支付成功");
            setResult(RESULT_OK);
            finish();
        } else if (payEntity.getStatus() == PayEntity.Status.PAY_FAIL) {
            XToastUtil.showToast(this, "支付失败");
            finish();
        } else if (payEntity.getStatus() == PayEntity.Status.PAY_CANCEL) {
            XToastUtil.showToast(this, "支付取消");
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // In TYPE_FACE mode with the amount prompt still open, this triggers the finish listener,
        // so leaving the screen closes the activity.
        payDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the destroyed activity gets no more events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 检查用户有无支付密码的提示
     */
    private void initPassDialog() {

        // "Set now" opens SettingPayPasswordActivity through jumpActivity. "Later" only closes the
        // prompt. Either way this activity stays open.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("您未设置支付密码")
                .setTitle("提醒")
                .setPositiveButton("立即设置", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        jumpActivity(SettingPayPasswordActivity.class, null);
                    }
                }).setNegativeButton("稍后设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        // Only created here. Cases 3 and 5 call show on it when no pay password exists.
        dialogPass = builder.create();

    }
}
