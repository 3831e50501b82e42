/*
 * Runs a screen for applying to upgrade to a partner tier. getInfo loads the parent customer, the
 * member's current counts and the tier's required counts and prices, then shows the missing
 * quantities and their cost. The user picks an area through CityActivity and ticks the agreement
 * checkbox, and verifyInfo enables the confirm button only when upgrade data, an area id and the
 * tick are all present. Confirming compares the balance with the total, posts the application,
 * then opens a password dialog whose completion sends the payment request. Every onResume
 * refreshes the already-paid amount from the server.
 */
package com.elvatra.mobilepay.activity.modilepay.home.upgrade.shop.cooperative;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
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
import com.elvatra.mobilepay.activity.modilepay.my.guku.RechargeActivity;
import com.elvatra.mobilepay.base.BaseTitleActivity;
import com.elvatra.mobilepay.entity.home.AddAddressAreaEntity;
import com.elvatra.mobilepay.entity.home.PartnerUpgradeEntity;
import com.elvatra.mobilepay.utils.Arith;
import com.elvatra.mobilepay.utils.Utils;
import com.fasterxml.jackson.core.type.TypeReference;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateStockistActivity extends BaseTitleActivity {

    /**
     * Request code passed to startActivityForResult when opening CityActivity and matched again in
     * onActivityResult to recognise the area result.
     */
    private final int REQUEST_AREA = 99; // 选择地区

    private final int type_pay = 3;

    private TextView mTextArea; // 地区
    private TextView mTextApplyAcount; // 申请账户
    private TextView mTextCustomer; // 上级客户
    private TextView mTextPL;
    private TextView mTextPN;
    private TextView mTextPM;
    private TextView mTextBL;
    private TextView mTextBN;
    private TextView mTextBM;
    /**
     * These three labels are parsed back into numbers later: commit reads mTextAllPay for the
     * balance check and mTextNeedPay for the payMoney flag, and payUpgrade sends mTextAllPay's
     * text as the amount.
     */
    private TextView mTextAllPay; // 总需支付金额
    private TextView mTextAleadyPay; // 已支付
    private TextView mTextNeedPay; // 需要支付
    private RelativeLayout relativeLayout;
    private EditText mEditMoney;
    private CheckBox mCheckBox;
    private RadioGroup mRadioPay;
    private Button mBtnSure;

    /**
     * Stays null until getInfo succeeds; commit and verifyInfo treat null as not loaded and
     * request the data again.
     */
    private PartnerUpgradeEntity entity;
    /**
     * Filled from the "pid_list" extra returned by CityActivity; while it is null or empty, the
     * confirm button stays disabled and commit refuses to submit.
     */
    private String areaId; // 选择的地区id

    /**
     * Holds the formatted upgrade_area_create string; onActivityResult rebuilds it from the chosen
     * province and count and renders it as HTML into mTextArea.
     */
    private String area;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_stockist);
        setTopTitle(R.string.update_stockist);
    }

    @Override
    protected void initViews() {
        mTextArea = (TextView) findViewById(R.id.text_area);
        mTextApplyAcount = (TextView) findViewById(R.id.text_apply_account);
        mTextCustomer = (TextView) findViewById(R.id.text_customer);
        mTextPL = (TextView) findViewById(R.id.aus_tv_top_two);
        mTextPN = (TextView) findViewById(R.id.aus_tv_top_four);
        mTextPM = (TextView) findViewById(R.id.aus_tv_top_seven);
        mTextBL = (TextView) findViewById(R.id.aus_tv_bottom_two);
        mTextBN = (TextView) findViewById(R.id.aus_tv_bottom_four);
        mTextBM = (TextView) findViewById(R.id.aus_tv_bottom_seven);
        mTextAllPay = (TextView) findViewById(R.id.text_amount_money);
        mTextAleadyPay = (TextView) findViewById(R.id.text_already_pay_amount);
        mTextNeedPay = (TextView) findViewById(R.id.text_need_pay_amount);
        relativeLayout = (RelativeLayout) findViewById(R.id.auc_rl_area);
        mEditMoney = (EditText) findViewById(R.id.edit_money);
        mCheckBox = (CheckBox) findViewById(R.id.check_box);
        mBtnSure = (Button) findViewById(R.id.btn_sure);
        mRadioPay = (RadioGroup) findViewById(R.id.radio_pay);
    }

    @Override
    protected void initListener() {
        // The area row and the confirm button both route to this activity's onClick, which tells
        // them apart by view id.
        relativeLayout.setOnClickListener(this);
        mBtnSure.setOnClickListener(this);
        mRadioPay.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                switch (checkedId) {
                    default:
                        return;
                }
            }
        });
        // Each checkbox toggle re-runs verifyInfo, so the button state follows the agreement tick
        // as well as the loaded data and chosen area.
        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                verifyInfo();
            }
        });

        findViewById(R.id.text_service).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the service agreement text through Utils.goToWord, passing the agreement
                // title and the kind "4".
                Utils.goToWord(context,getString(R.string.agree_service_agreement),"4");
            }
        });
    }

    @Override
    protected void initData() {
        area = getString(R.string.upgrade_area_create);
        area = String.format(area, "大连", "零售商", "5");
        // The applicant label joins the true name and username with no separator between them.
        mTextApplyAcount.setText(obtainUserEntity().getTrue_name()+obtainUserEntity().getUsername());
        ((TextView)findViewById(R.id.text_number)).setText(""+obtainUserEntity().getNumbers());
        // Starts loading the upgrade data; until it returns, entity is null and the button cannot
        // be enabled.
        getInfo();
    }

    // 获取提交用户信息
    private void getCommitInfo(){
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.put("type",4);
        paramsMap.put("partnersType",2);
        x.http().post(context, "https://app.shop.example/index.php/app/yymember/getcertificationmessage", paramsMap, null, new XCallback.XCallbackJson() {
            @Override
            public void onSuccess(JSONObject data) {
                try {
                    int code = data.getInt("code");
                    if (code == 0){
                        JSONObject jsonObject = data.getJSONObject("data");
                        String money = jsonObject.getString("pay_price");
                        if (TextUtils.isEmpty(money)){
                            mTextAleadyPay.setText("0");
                        }else {
                            mTextAleadyPay.setText(""+money);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mTextAleadyPay.setText("0");
                }
            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_sure:
                commit();
                break;
            case R.id.auc_rl_area:
                // Opens the area picker with type "4"; its result comes back through
                // onActivityResult under REQUEST_AREA.
                startActivityForResult(new Intent(context, CityActivity.class).putExtra("type","4"), REQUEST_AREA);
                break;
        }
    }

    // 提交信息
    private void commit() {
        if (entity == null) {
            XToastUtil.showToast(context, "未获取到上级信息");
            getInfo();
        } else if (TextUtils.isEmpty(areaId)) {
            XToastUtil.showToast(context, "请选择地区");
        } else {
            // 判断是否余额不足
            try {
                // The balance is compared with the full total in mTextAllPay. For example, a
                // balance of 300 against a total of 500 opens RechargeActivity with money 200.0
                // and type 2, and stops. If either value fails to parse, the exception is caught
                // and submission continues without this check.
                float money = Float.valueOf(obtainUserEntity().getGk_balance());
                float payMoney = Float.valueOf(mTextAllPay.getText().toString());
                if (money < payMoney){
                    XToastUtil.showToast(context,"余额不足");
                    startActivity(new Intent(context,RechargeActivity.class).putExtra("money",payMoney-money).putExtra("type",2));
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 提交数据
            ParamsMap paramsMap = new ParamsMap();
            paramsMap.put("pcId", entity.getParent().getKey_id());
            paramsMap.put("areaIds", areaId);
            paramsMap.put("type", 2);
            try {
                float needPay = Float.valueOf(mTextNeedPay.getText().toString());
                // Sends payMoney 1 when nothing remains to pay and 0 otherwise. For example, pu
                // and bai both clamped to 0 give "0.0", which parses to 0 and sends 1. Unparsable
                // text sends 0.
                if (needPay == 0){
                    paramsMap.put("payMoney",1);
                }else {
                    paramsMap.put("payMoney",0);
                }
            } catch (Exception e) {
                paramsMap.put("payMoney",0);
                e.printStackTrace();
            }
            // These are the missing quantities computed in getInfo, not the member's current
            // holdings.
            paramsMap.put("baiNumber", mTextBN.getText().toString());
            paramsMap.put("puNumber", mTextPN.getText().toString());
            x.http().post(context, "https://app.shop.example/index.php/app/yymember/applypartners", paramsMap,
                    CustomDialogUtil.showLoadDialog(context, getString(R.string.dialog_commit_info)),
                    new XCallback.XCallbackEntity<Object>() {
                        @Override
                        public TypeReference getTypeReference() {
                            return null;
                        }

                        @Override
                        public void onFinished() {

                        }

                        @Override
                        public void onSuccess(int code, String msg, Object data) {
                            // A code of 0 means the application was accepted, and payment is
                            // collected as a separate step. The password dialog calls payUpgrade
                            // once input finishes, dismissing itself first. Any other code only
                            // shows the server message.
                            if (code == 0) {
                                // 弹窗输入密码
                                final Dialog dialog = new Dialog(context, R.style.MyDialog);
                                View view_refund = LayoutInflater.from(context).inflate(R.layout.dialog_pay_password, null);
                                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                                dialog.setContentView(view_refund);
                                PayPwdEditText input = (PayPwdEditText) view_refund.findViewById(R.id.input);
                                input.initStyle(R.drawable.edit_num_bg, 6, 0.33f, R.color.colorCommonDark, R.color.colorCommonDark, 20);
                                input.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
                                    @Override
                                    public void onFinish(String psw) {
                                        dialog.dismiss();
                                        payUpgrade(psw);
                                    }
                                });
                                dialog.show();
                            } else {
                                XToastUtil.showToast(context, msg);
                            }
                        }
                    });

        }
    }

    // 支付
    private void payUpgrade(String payPwd){
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.put("partnersType", 2);
        paramsMap.put("payPass", payPwd);
        paramsMap.put("payType", 3);
        // 需支付的金额
        paramsMap.put("payMoney",mTextAllPay.getText().toString());
        x.http().post(context, "https://app.shop.example/index.php/app/yymember/paypartnersapply", paramsMap,
                CustomDialogUtil.showLoadDialog(context, getString(R.string.dialog_commit_info)),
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
                                // A failure message containing "不足" opens RechargeActivity with no
                                // amount extras. Any other failure only shows the message. A JSON
                                // error is logged and nothing is shown.
                                if (!TextUtils.isEmpty(msg) && msg.contains("不足")) {
                                    XToastUtil.showToast(context, msg);
                                    startActivity(new Intent(context, RechargeActivity.class));
                                }else {
                                    XToastUtil.showToast(context, msg);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        getCommitInfo();
    }

    // 获取信息
    private void getInfo() {
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.put("type", 2);
        x.http().post(context, "https://app.shop.example/index.php/app/yymember/getpartnersupgrade", paramsMap,
                CustomDialogUtil.showLoadDialog(context, getString(R.string.dialog_get_info)),
                new XCallback.XCallbackEntity<PartnerUpgradeEntity>() {
                    @Override
                    public TypeReference getTypeReference() {
                        return new TypeReference<XResult<PartnerUpgradeEntity>>() {
                        };
                    }

                    @Override
                    public void onFinished() {

                    }

                    @Override
                    public void onSuccess(int code, String msg, PartnerUpgradeEntity data) {
                        if (code == 0) {
                            entity = data;
                            // 获取成功
                            mTextCustomer.setText("" + entity.getParent().getUsername());
                            mTextPL.setText("" + entity.getMember().getPu_number());
                            mTextBL.setText("" + entity.getMember().getBai_number());
                            // 计算还需的数量，不小于0
                            int pu = entity.getConfig().getPu_number() - entity.getMember().getPu_number();
                            if (pu < 0) pu = 0;
                            int bai = entity.getConfig().getBai_number() - entity.getMember().getBai_number();
                            if (bai < 0) bai = 0;
                            mTextPN.setText("" + pu);
                            mTextBN.setText("" + bai);
                            // 计算需求金额
                            float puMoney = pu * entity.getConfig().getPu_price();
                            float baiMoney = bai * entity.getConfig().getBai_price();
                            mTextPM.setText("" + puMoney);
                            mTextBM.setText("" + baiMoney);
                            mTextNeedPay.setText(""+(puMoney + baiMoney));
                            // 计算总金额
                            double baiA = Arith.mul(entity.getConfig().getBai_number(), entity.getConfig().getBai_price());
                            double puA = Arith.mul(entity.getConfig().getPu_number(),entity.getConfig().getPu_price());
                            mTextAllPay.setText(""+Arith.add(baiA,puA));
                            // entity is now set, so the button state is re-evaluated. This does
                            // not loop back into getInfo.
                            verifyInfo();
                        } else {
                            toast(msg);
                            finish();
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled; a cancelled picker keeps the previous area and
        // areaId.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_AREA:
                    // count defaults to 0 when the picker does not supply it, and it appears in
                    // the area text as "0".
                    int count = data.getIntExtra("count", 0);
                    AddAddressAreaEntity provinceEntity = (AddAddressAreaEntity) data.getSerializableExtra("data");
                    String provinceName = data.getStringExtra("p_name");
                    areaId = data.getStringExtra("pid_list");
                    area = getString(R.string.upgrade_area_create);
                    // Fills the format with the province name, the fixed role text and the count,
                    // then renders the result as HTML.
                    area = String.format(area, provinceName, "零售商", "" + count);
                    mTextArea.setText(Html.fromHtml(area));
                    verifyInfo();
                    break;
            }
        }
    }

    // 判断是否能提交
    private void verifyInfo() {
        boolean isTrue = true;
        if (entity == null){
            isTrue = false;
            getInfo();
        }
        if (TextUtils.isEmpty(areaId)) isTrue = false;
        if (isTrue && mCheckBox.isChecked()){
            mBtnSure.setBackgroundResource(R.drawable.btn_register);
            mBtnSure.setTextColor(getResources().getColor(R.color.colorMain));
            mBtnSure.setEnabled(true);
        }else {
            mBtnSure.setBackgroundResource(R.drawable.btn_user_balance);
            mBtnSure.setTextColor(getResources().getColor(R.color.colorTextSecondary));
            mBtnSure.setEnabled(false);
        }
    }
}
