/*
 * Lets the user apply for an upgrade by one of two routes picked on mRadio. The share route checks
 * shared user and merchant counts against configured thresholds. The paid route posts a payment
 * with the chosen pay type. initData shows placeholder reminder text and calls getUpgradeInfo,
 * whose success stores entity and rewrites the reminders with server numbers; both submit methods
 * return early while entity is null. The confirm button needs an area picked in CityActivity and
 * returned through onActivityResult, and pay type 3 adds a pay-password and balance check before a
 * password dialog.
 */
package com.elvatra.mobilepay.activity.modilepay.home.upgrade.user;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.elvatra.mobilepay.activity.modilepay.CityActivity;
import com.elvatra.mobilepay.activity.modilepay.MSBankAccountActivity;
import com.elvatra.mobilepay.activity.modilepay.my.guku.RechargeActivity;
import com.elvatra.mobilepay.activity.modilepay.my.set.SettingPayPasswordActivity;
import com.elvatra.mobilepay.activity.modilepay.pay.PayActivity;
import com.elvatra.mobilepay.base.BaseTitleActivity;
import com.elvatra.mobilepay.entity.home.UpdateInfoEntity;
import com.fasterxml.jackson.core.type.TypeReference;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateShardActivity extends BaseTitleActivity {

    private RadioGroup mRadio,mRadioPay;
    private ViewGroup mViewService;
    private Button mBtnSure;
    /**
     * Request code that onActivityResult matches to read the area chosen in CityActivity.
     */
    private final int REQUEST_AREA = 99;// 区域
    /**
     * areaId is filled only from the CityActivity result; while it is null or empty onClick blocks
     * both routes, and both posts send it as areaId.
     */
    private String area, areaId;
    private TextView textArea;

    /**
     * type follows mRadio and starts as TYPE_SHARE, which matches the share reminder that initData
     * shows first.
     */
    private final int TYPE_SHARE = 1, TYPE_SERVICE = 2;
    private int type = TYPE_SHARE;
    /**
     * type_pay is sent as payType; it starts at 3, the value radio_yue sets, so until another pay
     * button is checked the balance and password path runs.
     */
    private int type_pay=3;

    private TextView mTextRemind, mTextAccount, mTextType,mTextMoney;
    private String remindShare, remindService;
    /**
     * Stays null until getUpgradeInfo gets code 0; it supplies the pay amount and the share
     * thresholds and counts.
     */
    private UpdateInfoEntity entity;
    /**
     * Read from the "jump" intent extra in initData; only the value 1 changes anything, opening
     * MSBankAccountActivity after a type 3 payment succeeds.
     */
    private int jump = 0; //0：其他地方跳转，1：成功后跳转到银行账户页面

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_share);
        setTopTitle(R.string.update_share);
    }

    @Override
    protected void initViews() {
        mRadio = (RadioGroup) findViewById(R.id.radio);
        mRadioPay=(RadioGroup)findViewById(R.id.radio_pay);
        mViewService = (ViewGroup) findViewById(R.id.view_service_upgrade);
        mBtnSure = (Button) findViewById(R.id.btn_sure);
        mTextRemind = (TextView) findViewById(R.id.text_remind);
        mTextMoney=(TextView)findViewById(R.id.text_money);
        mTextAccount = (TextView) findViewById(R.id.text_account);
        mTextType = (TextView) findViewById(R.id.text_type);
        textArea = (TextView) findViewById(R.id.text_area);
    }

    @Override
    protected void initListener() {
        // Maps each pay radio id to the numeric payType; an unlisted id leaves type_pay as it was.
        mRadioPay.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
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
        });
        // Switching route swaps the service view's visibility, the button label and the reminder,
        // using whichever reminder strings initData or getUpgradeInfo formatted last.
        mRadio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radio_share) {
                    type = TYPE_SHARE;
                    mViewService.setVisibility(View.GONE);
                    mBtnSure.setText(getString(R.string.updated));
                    mTextRemind.setText(Html.fromHtml(remindShare));
                } else {
                    type = TYPE_SERVICE;
                    mViewService.setVisibility(View.VISIBLE);
                    mBtnSure.setText(getString(R.string.sure));
                    mTextRemind.setText(Html.fromHtml(remindService));
                }
            }
        });
        mBtnSure.setOnClickListener(this);
        textArea.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        remindShare = getString(R.string.upgrade_remind_share);
        remindService = getString(R.string.upgrade_remind_service);
        // Placeholder numbers shown until getUpgradeInfo reformats both templates from server
        // config; the share template takes four values and the service template one.
        remindShare = String.format(remindShare, "5", "0", "5", "0");
        remindService = String.format(remindService, "299");
        mTextRemind.setText(Html.fromHtml(remindShare));
        jump = getIntent().getIntExtra("jump", 0);
        // The request is asynchronous, so entity and the server-based texts arrive after initData
        // returns.
        getUpgradeInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sure:
                // The area is checked before the route split, so neither route can submit without
                // one.
                if (TextUtils.isEmpty(areaId)) {
                    XToastUtil.showToast(context, "申请区域不能为空");
                    return;
                }
                if (type == TYPE_SHARE) {
                    upgrade();
                } else {
                    //支付
                    if(type_pay==3){
                        // Without a saved pay password the user is sent to set one, and no dialog
                        // or request follows.
                        if(TextUtils.isEmpty(obtainUserEntity().getPay_pwd())){
                            startActivity(new Intent(context,SettingPayPasswordActivity.class));
                            return;
                        }
                        try {
                            // If either value fails to parse, the exception is caught and the flow
                            // goes on to the password dialog without a balance check.
                            float yue= Float.valueOf(obtainUserEntity().getGk_balance());
                            // entity is null until getUpgradeInfo succeeds. A tap before that
                            // throws a NullPointerException here, which the catch swallows, and
                            // payService then sends nothing.
                            float money = Float.valueOf(entity.getConfig().getPay_money());
                            // Example: balance 100 and pay money 299 give 100 < 299, so
                            // RechargeActivity opens with money 199.0 and type 1.
                            if(yue<money){
                                XToastUtil.showToast(context,"余额不足");
                                startActivity(new Intent(context, RechargeActivity.class).putExtra("money",money-yue).putExtra("type",1));
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The dialog is dismissed before payService is called, once the
                        // PayPwdEditText reports the entry is finished.
                        final Dialog dialog = new Dialog(context, R.style.MyDialog);// 创建自定义样式dialog
                        View view_refund = LayoutInflater.from(context).inflate(R.layout.dialog_pay_password, null);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                        // 设置布局
                        dialog.setContentView(view_refund);
                        PayPwdEditText input = (PayPwdEditText) view_refund.findViewById(R.id.input);
                        input.initStyle(R.drawable.edit_num_bg, 6, 0.33f, R.color.colorCommonDark, R.color.colorCommonDark, 20);
                        input.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
                            @Override
                            public void onFinish(String str) {
                                dialog.dismiss();
                                payService(str);
                            }
                        });
                        dialog.show();
                    }else{
                        // Pay types other than 3 skip the password; the empty string is not sent,
                        // because payPass is added only for type 3.
                        payService("");
                    }
                }
                break;
            case R.id.text_area:
                startActivityForResult(new Intent(context, CityActivity.class).putExtra("type", "4"), REQUEST_AREA);
                break;
        }
    }

    /**
     * 支付成为会员
     */
    private void payService(String str){
        if (entity == null) {
            return;
        }
        ParamsMap paramsMap = new ParamsMap();
        // type 2 marks the paid route; upgrade posts type 1 to the same endpoint.
        paramsMap.put("type", 2);
        paramsMap.put("payType", type_pay);
        if(type_pay==3){
            paramsMap.put("payPass", str);
        }
        paramsMap.put("areaId", areaId);
        // The amount comes from server config and is concatenated into a string.
        paramsMap.put("payMoney", entity.getConfig().getPay_money()+"");
        x.http().post(context, "https://app.upgrade-pay.example/index.php/app/yymember/submitupgrademerchantspay", paramsMap, CustomDialogUtil.showLoadDialog(context, getString(R.string.dialog_commit_info)), new XCallback.XCallbackJson() {
            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(JSONObject data) {
                try {
                    int code=data.getInt("code");
                    // On code 0, type 3 is complete at once; other pay types start PayActivity
                    // with the whole response JSON as the "data" extra, and this page stays open.
                    if(code==0){
                        if(type_pay==3){
                            //余额直接成功
                            String msg=data.getString("msg");
                            XToastUtil.showToast(context, msg);
                            // With jump 1 the bank account page is opened before this page closes.
                            if(jump==1){
                                jumpActivity(MSBankAccountActivity.class,null);
                            }
                            finish();
                        }else{
                            //唤起支付界面
                            startActivity(new Intent(context, PayActivity.class).putExtra("type",2).putExtra("pay_type", type_pay).putExtra("data",data.toString()));
                        }
                    }else{
                        String msg=data.getString("msg");
                        XToastUtil.showToast(context, msg);
                        // A failure message containing 不足 also opens RechargeActivity, here with
                        // no money or type extras, unlike the balance check in onClick.
                        if(!TextUtils.isEmpty(msg)&&msg.contains("不足")){
                            startActivity(new Intent(context, RechargeActivity.class));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 会员申请
     */
    private void upgrade() {
        if (entity == null) {
            return;
        }
        // Example: a threshold of 5 users with 3 shared shows a toast asking for 2 more; the
        // merchant check runs only after the user count passes.
        if (entity.getShare_member_num() < entity.getConfig().getShar_user_number()) {
            // entity is checked above, so this path runs only after getUpgradeInfo has
            // succeeded.
            XToastUtil.showToast(context, "您还需要分享" + (entity.getConfig().getShar_user_number() - entity.getShare_member_num()) + "个用户才能申请");
            return;
        }
        if (entity.getShare_merchants_num() < entity.getConfig().getShar_store_number()) {
            XToastUtil.showToast(context, "您还需要分享" + (entity.getConfig().getShar_store_number() - entity.getShare_merchants_num()) + "个商户才能申请");
            return;
        }
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.put("type", 1);
        paramsMap.put("areaId", areaId);
        // Only code and msg are used here; the callback supplies a null type reference.
        x.http().post(context, "https://app.upgrade-pay.example/index.php/app/yymember/submitupgrademerchantspay", paramsMap, CustomDialogUtil.showLoadDialog(context, getString(R.string.dialog_commit_info)), new XCallback.XCallbackEntity<Object>() {
            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(int code, String msg, Object data) {
                // The server message is shown for every code, and the page closes only on code 0.
                XToastUtil.showToast(context, msg);
                if (code == 0) {
                    finish();
                }
            }

            @Override
            public TypeReference getTypeReference() {
                return null;
            }
        });


    }

    /**
     * 获取升级分享用户商户数
     */
    private void getUpgradeInfo() {
        ParamsMap paramsMap = new ParamsMap();
        // Sends no parameters; the response fills entity and the texts that depend on it.
        x.http().post(context, "https://app.upgrade-pay.example/index.php/app/yymember/getmerchantsupgrade", paramsMap, CustomDialogUtil.showLoadDialog(context, getString(R.string.dialog_get_info)), new XCallback.XCallbackEntity<UpdateInfoEntity>() {
            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(int code, String msg, UpdateInfoEntity data) {
                if (code == 0) {
                    entity = data;
                    mTextAccount.setText(data.getParent().getUsername() + "");
                    mTextType.setText(data.getConfig().getType_msg());
                    remindShare = getString(R.string.upgrade_remind_share);
                    remindService = getString(R.string.upgrade_remind_service);
                    // Arguments follow the template's order: required users, shared users,
                    // required stores, shared merchants, as in the placeholders in initData.
                    remindShare = String.format(remindShare, data.getConfig().getShar_user_number() + "", data.getShare_member_num() + "", data.getConfig().getShar_store_number() + "", data.getShare_merchants_num() + "");
                    remindService = String.format(remindService, data.getConfig().getPay_money() + "");
                    mTextRemind.setText(Html.fromHtml(remindShare));
                    mTextMoney.setText(data.getConfig().getPay_money() + "");
                } else {
                    // On a non-zero code the message is shown and the page closes, so no
                    // submission is attempted without entity.
                    XToastUtil.showToast(context, msg);
                    finish();
                }
            }

            @Override
            public TypeReference getTypeReference() {
                return new TypeReference<XResult<UpdateInfoEntity>>() {
                };
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results and other request codes are ignored; p_name is displayed and pid_list
        // becomes areaId.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_AREA:
                    area = data.getStringExtra("p_name");
                    areaId = data.getStringExtra("pid_list");
                    textArea.setText(area);
                    break;
            }
        }
    }
}
