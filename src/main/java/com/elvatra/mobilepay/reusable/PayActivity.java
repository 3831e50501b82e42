/*
 * Abstract base activity that runs a payment through one of four channels chosen by a type string
 * and reports the outcome through the overridable paySuccess, payFail and payCancel hooks.
 * onCreate creates the PayUtils helper, registers on EventBus, runs the subclass hooks initView,
 * initListener and initParams in that order, and then builds the dialogs. The payWeiXin and
 * payZhiFuBao flows get an order from the server and pass it to PayUtils. Their outcome arrives
 * later as a PayEntity on the bus. Balance payment asks for a password before posting, and card
 * payment opens CardPayActivity and finishes when it returns.
 */
package com.elvatra.mobilepay.reusable;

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
import com.elvatra.mobilepay.activity.modilepay.home.upgrade.user.TrueName2Activity;
import com.elvatra.mobilepay.activity.modilepay.my.guku.RechargeActivity;
import com.elvatra.mobilepay.activity.modilepay.my.set.CardPayActivity;
import com.elvatra.mobilepay.activity.modilepay.my.set.SettingPayPasswordActivity;
import com.elvatra.mobilepay.log.XLog;
import com.elvatra.mobilepay.model.UserEntity;
import com.elvatra.pay.PayEntity;
import com.elvatra.pay.PayUtils;
import com.elvatra.pay.WeXinEntity;
import com.fasterxml.jackson.core.type.TypeReference;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @支付公共类
 */
public abstract class PayActivity extends BaseActivity {

    /**
     * Request code for CardPayActivity (0x123, i.e. 291); onActivityResult finishes this activity
     * whenever a result carries this code.
     */
    private final int PAY_FINISH = 0x123;  //支付完成
    /**
     * Created in onCreate before any pay method can run; payZhiFuBao hands it the order string and
     * sendPost hands it the built entity.
     */
    private PayUtils payUtils;
    /**
     * Set by payBalance and read later by balancePay once the password is typed, so the two calls
     * share this map across the dialog.
     */
    private ParamsMap paramsMapBalance;
    /**
     * Built by initPassDialog; payBalance shows it when the current user has no payment password.
     */
    private Dialog dialogPass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        payUtils = new PayUtils(this);
        // Paired with the unregister in onDestroy; the activity must stay registered for onEvent
        // to receive PayEntity results.
        EventBus.getDefault().register(this);
        initView();
        initListener();
        initParams();

        //实名认证对话框
        initTrueDialog();
        //支付密码对话框
        initPassDialog();
    }

    /**
     * @按支付方式支付: 1 微信, 2 支付宝, 3 余额, 4 银行卡
     * @param payType       支付方式
     * @param url           接口
     * @param paramsMap     参数
     */
    public void payByType(String payType, String url, ParamsMap paramsMap) {
        // TextUtils.equals tolerates null, so a null or unknown payType such as "5" falls through
        // every branch and nothing happens.
        if (TextUtils.equals(payType, "1")) {
            payWeiXin(url, paramsMap);
        } else if (TextUtils.equals(payType, "2")) {
            payZhiFuBao(url, paramsMap);
        } else if (TextUtils.equals(payType, "3")) {
            payBalance(url, paramsMap);
        } else if (TextUtils.equals(payType, "4")) {
            payCardPay(url, paramsMap);
        }
    }

    /**
     * @微信支付
     * @param url           接口
     * @param paramsMap     参数
     */
    public void payWeiXin(String url, ParamsMap paramsMap) {
        sendPost(url, paramsMap);
    }

    /**
     * @支付宝支付
     * @param url           接口
     * @param paramsMap     参数
     */
    public void payZhiFuBao(String url, ParamsMap paramsMap) {
        // Posts with a loading dialog; a reply with "code" 0 sends its "data" string to aliPay,
        // and any other code shows the reply's "msg" as a toast.
        x.http().post(this, url, paramsMap, CustomDialogUtil.showLoadDialogCAU(this, getString(R.string.deal)), new XCallback.XCallbackJson() {
            @Override
            public void onSuccess(JSONObject data) {
                if (data.optInt("code") == 0) {
                    payUtils.aliPay(data.optString("data"));
                } else {
                    XToastUtil.showToast(context, data.optString("msg"));
                }
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * @余额支付
     * @param url           接口
     * @param paramsMap     参数
     */
    public void payBalance(final String url, final ParamsMap paramsMap) {
        //判断是否设置支付密码
        if (TextUtils.isEmpty(obtainUserEntity().getPay_pwd())) {
            // dialogPass is only built after initParams, so a call made from the init hooks finds
            // it null and shows nothing; isShowing stops a second show.
            if (dialogPass != null && !dialogPass.isShowing()) {
                dialogPass.show();
                CustomDialogUtil.setColor(dialogPass);
            }
        } else {
            // Kept for balancePay, which adds the password to this same map before posting it.
            paramsMapBalance = paramsMap;
            final Dialog dialog = new Dialog(this, R.style.MyDialog);
            View view_refund = LayoutInflater.from(this).inflate(R.layout.dialog_pay_password, null);
            // ColorDrawable(0) is fully transparent, so only the inflated layout is visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.setContentView(view_refund);

            PayPwdEditText input = (PayPwdEditText) view_refund.findViewById(R.id.input);
            input.initStyle(R.drawable.edit_num_bg, 6, 0.33f, R.color.colorCommonDark, R.color.colorCommonDark, 20);
            input.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
                @Override
                public void onFinish(String payPassword) {
                    // The dialog closes first, then the request starts, so the loading dialog from
                    // balancePay is not stacked on the password dialog.
                    dialog.dismiss();
                    balancePay(url, payPassword);
                }
            });
            dialog.show();
        }
    }

    /**
     * @用卡支付
     * @param url           接口
     * @param paramsMap     参数
     */
    public void payCardPay(String url, final ParamsMap paramsMap) {
        // Builds a query string such as {a=1, b=2} to "&a=1&b=2". Keys and values are appended
        // exactly as they are.
        StringBuffer params = new StringBuffer();
        for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            params.append("&" + key + "=" + value);
        }
        String par = params.toString();
        // substring(1) drops the leading "&", giving "url?a=1&b=2". The map needs at least one
        // entry, because an empty string would make substring(1, 0) throw.
        url = url + "?" + par.substring(1, par.length());
        url = url + "&uid=" + x.user().getUserInfo().uid + "&token=" + x.user().getUserInfo().token;
        Intent intent = new Intent(context, CardPayActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", "卡付");
        XLog.d(paramsMap);
        // The result returns to onActivityResult under PAY_FINISH.
        startActivityForResult(intent, PAY_FINISH);
    }

    /**
     * @微信支付下单
     * @param url           接口
     * @param paymap        参数
     */
    private void sendPost(String url, ParamsMap paymap) {
        // Expects a reply of the form {error:0, data:{data:{...}}}. org.json's getJSONObject
        // throws when a key is missing or not an object, so a malformed reply ends in the catch
        // with no payment and no toast.
        x.http().post(this, url, paymap, CustomDialogUtil.showLoadDialog(this, getString(R.string.deal)), new XCallback.XCallbackJson() {
            @Override
            public void onSuccess(JSONObject data) {
                if (data.optInt("error") == 0) {
                    try {
                        JSONObject jsonData = data.getJSONObject("data");
                        if (jsonData != null) {
                            JSONObject entityData = jsonData.getJSONObject("data");
                            if (entityData != null) {
                                WeXinEntity entity = new WeXinEntity();
                                entity.setAppid(entityData.optString("appid"));
                                entity.setNoncestr(entityData.optString("noncestr"));
                                // The JSON key "package" is stored through setPackageValue because
                                // package is a reserved word in Java.
                                entity.setPackageValue(entityData.optString("package"));
                                entity.setPartnerid(entityData.optString("partnerid"));
                                entity.setPrepayid(entityData.optString("prepayid"));
                                entity.setTimestamp(entityData.optString("timestamp"));
                                entity.setSign(entityData.optString("sign"));
                                payUtils.wxPay(entity);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    XToastUtil.showToast(context, data.optString("msg"));
                }
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * 余额支付
     */
    private void balancePay(String url, String psw) {
        // put replaces any payPass left by an earlier attempt, so a retry sends only the newest
        // password.
        paramsMapBalance.put("payPass", psw);
        x.http().post(this, url, paramsMapBalance, CustomDialogUtil.showLoadDialog(this, getString(R.string.deal)), new XCallback.XCallbackEntity() {
            @Override
            public void onSuccess(int error, String msg, Object data) {
                // error 0 counts as success. A message containing 不足 shows a toast and opens
                // RechargeActivity without calling payFail. Any other error shows a toast and
                // calls payFail.
                if (error == 0) {
                    paySuccess();
                } else {
                    if (!TextUtils.isEmpty(msg) && msg.contains("不足")) {
                        XToastUtil.showToast(context, msg);
                        startActivity(new Intent(context, RechargeActivity.class));
                    } else {
                        XToastUtil.showToast(context, msg);
                        payFail();
                    }
                }
            }

            @Override
            public void onFinished() {
            }

            @Override
            public TypeReference getTypeReference() {
                // No type is given because only error and msg are read and data is ignored.
                return null;
            }
        });
    }

    /**
     * @支付成功
     */
    protected void paySuccess() {
        // The default success action closes the screen; subclasses can override it to do more.
        finish();
    }

    /**
     * @支付失败
     */
    protected void payFail() {
    }

    /**
     * @支付取消
     */
    protected void payCancel() {
    }

    /**
     * EventBus
     * 支付反馈
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PayEntity payEntity) {
        // Maps each PayEntity status to a toast and the matching hook; any other status is
        // ignored.
        if (payEntity.getStatus() == PayEntity.Status.PAY_SUCCESS) {
            XToastUtil.showToast(this, "支付成功");
            paySuccess();
        } else if (payEntity.getStatus() == PayEntity.Status.PAY_FAIL) {
            XToastUtil.showToast(this, "支付失败");
            payFail();
        } else if (payEntity.getStatus() == PayEntity.Status.PAY_CANCEL) {
            XToastUtil.showToast(this, "支付取消");
            payCancel();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is checked and resultCode is not, so the activity finishes whether
        // the card screen reported success or not.
        switch (requestCode) {
            case PAY_FINISH:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here keeps the bus from delivering events to an activity that has been
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Called from onCreate after PayUtils and EventBus are ready but before dialogPass exists.
     */
    protected abstract void initView();

    protected abstract void initListener();

    protected abstract void initParams();

    private void initTrueDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setMessage("需实名认证").setTitle("提醒")
                .setPositiveButton("现在认证", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        jumpActivity(TrueName2Activity.class, null);
                    }
                }).setNegativeButton("稍后认证", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * @接口-个人信息
     */
    private void getPrivateInfo() {
        updateUserInfo(new OnUpdateUserInfoListener() {
            @Override
            public void onUpdate(UserEntity userEntity) {
                if (userEntity != null) {
                    x.user().setUserInfo(userEntity, true);
                    //支付密码设置状态
                    if (TextUtils.isEmpty(userEntity.getPay_pwd())) {
                        dialogPass.show();
                        CustomDialogUtil.setColor(dialogPass);
                    }
                } else {
                    toast("数据更新失败！请重新登录");
                }
            }
        });
    }

    /**
     * 支付密码对话框初始化
     */
    private void initPassDialog() {
        // The positive button opens SettingPayPasswordActivity; the negative button only dismisses
        // the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("您未设置支付密码").setTitle("提醒")
                .setPositiveButton("立即设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        jumpActivity(SettingPayPasswordActivity.class, null);
                    }
                }).setNegativeButton("稍后设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });
        // Created once and reused by payBalance on every call, so only the show and colour steps
        // repeat.
        dialogPass = builder.create();
    }
}
