/*
 * Lets the user apply for and pay for a wholesaler partner upgrade. getInfo fetches the quota and
 * price config plus the member's current counts into entity, and fills the count and price views
 * from them. onActivityResult stores the area chosen in CityActivity as areaId, and verifyInfo
 * enables the confirm button only once entity, areaId and the agreement checkbox are all set.
 * commit checks the balance and posts the application. On success it opens a pay-password dialog,
 * whose input drives payUpgrade. onResume refreshes the already-paid amount each time the screen
 * returns.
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

public class UpdateWholesalerActivity extends BaseTitleActivity {
    /**
     * Request code that onActivityResult matches to pick out the area result coming back from
     * CityActivity.
     */
    private final int REQUEST_AREA = 99;
    /**
     * Sent as partnersType only by getCommitInfo; the other requests pass the literal 3
     * themselves.
     */
    private final int type_pay = 3;
    private TextView mTextArea;
    private TextView mTextApplyAcount;
    private TextView mTextCustomer;

    /**
     * Per the code in getInfo, the PL/BL views show the member's current pu/bai counts, PN/BN the
     * remaining counts and PM/BM the cost of those remaining counts.
     */
    private TextView mTextBL;
    private TextView mTextBN;
    private TextView mTextBM;
    private TextView mTextPL;
    private TextView mTextPN;
    private TextView mTextPM;
    /**
     * The text of mTextAllPay and mTextNeedPay is parsed back into numbers by commit and
     * payUpgrade, so these views double as the source of the amounts submitted.
     */
    private TextView mTextAllPay;
    private TextView mTextNeedPay;
    private TextView mTextAleadyPay;

    private RelativeLayout relativeLayout;
    private Button mBtnSure;

    private EditText mEditMoney;
    private CheckBox mCheckBox;
    private RadioGroup mRadioPay;

    /**
     * Built from the upgrade_area_create template; initData formats it but only onActivityResult
     * puts it on screen.
     */
    private String area;
    /**
     * Null until an area is picked; verifyInfo and commit both refuse to proceed while it is
     * empty.
     */
    private String areaId;

    /**
     * Null until getInfo succeeds; commit and verifyInfo treat null as "refetch and stay
     * disabled".
     */
    private PartnerUpgradeEntity entity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_wholesaler);
        setTopTitle(R.string.update_wholesaler);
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
        mTextAllPay = (TextView) findViewById(R.id.text_amount_amount);
        mTextAleadyPay = (TextView) findViewById(R.id.text_already_pay_amount);
        mTextNeedPay = (TextView) findViewById(R.id.text_need_pay_amount);

        relativeLayout = (RelativeLayout) findViewById(R.id.auc_rl_area);

        mEditMoney = (EditText) findViewById(R.id.edit_money);
        mCheckBox = (CheckBox) findViewById(R.id.check_box);
        mRadioPay = (RadioGroup) findViewById(R.id.radio_pay);
        mBtnSure = (Button) findViewById(R.id.btn_sure);
    }

    @Override
    protected void initListener() {
        // Both views route to this activity's onClick, which dispatches on view id.
        relativeLayout.setOnClickListener(this);
        mBtnSure.setOnClickListener(this);

        mRadioPay.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    default:
                        return;
                }
            }
        });

        // Toggling the agreement re-runs the enable check, so the button state follows the
        // checkbox.
        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                verifyInfo();
            }
        });

        findViewById(R.id.text_service).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.goToWord(context, getString(R.string.agree_service_agreement), "4");
            }
        });
    }

    @Override
    protected void initData() {
        area = getString(R.string.upgrade_area_create);
        // The formatted text is kept in the field only and is not shown here; mTextArea gets text
        // after a real area is chosen.
        area = String.format(area, "大连", "批发商", "5");
        mTextApplyAcount.setText(obtainUserEntity().getTrue_name() + obtainUserEntity().getUsername());

        ((TextView) findViewById(R.id.text_number)).setText("" + obtainUserEntity().getNumbers());
        // Starts the config fetch; its success handler fills the amounts and re-runs verifyInfo.
        getInfo();
    }

    private void getInfo() {
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.put("type", 3);

        x.http().post(context, "http://app.mobilepay.example/index.php/app/yymember/getpartnersupgrade", paramsMap, CustomDialogUtil.showLoadDialog(
                context, getString(R.string.dialog_get_info)), new XCallback.XCallbackEntity<PartnerUpgradeEntity>() {

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(int code, String msg, PartnerUpgradeEntity data) {
                // A non-zero code closes the screen, since nothing can be priced without the
                // config.
                if (code == 0) {
                    entity = data;

                    mTextPL.setText(entity.getMember().getPu_number() + "");
                    mTextBL.setText(entity.getMember().getBai_number() + "");

                    // Remaining count is the config quota minus what the member holds, clamped at
                    // zero, e.g. quota 10 and held 4 gives 6, held 12 gives -2 and then 0.
                    int p = entity.getConfig().getPu_number() - entity.getMember().getPu_number();
                    if (p < 0) p = 0;
                    int b = entity.getConfig().getBai_number() - entity.getMember().getBai_number();
                    if (b < 0)
                        b = 0;
                    mTextPN.setText(p + "");
                    mTextBN.setText(b + "");

                    // Float product, shown via float-to-string, e.g. 6 remaining at price 50.5
                    // displays "303.0".
                    float pm = p * entity.getConfig().getPu_price();
                    float bm = b * entity.getConfig().getBai_price();
                    mTextPM.setText(pm + "");
                    mTextBM.setText(bm + "");

                    // Need-pay is the cost of the remaining counts only, so it drops to 0.0 once
                    // both quotas are already met.
                    mTextNeedPay.setText((pm + bm) + "");

                    // The total uses the full config quotas rather than the remaining counts, e.g.
                    // bai 5 at 100 and pu 10 at 50 give 500 + 500, shown as "1000.0".
                    double bai = Arith.mul(entity.getConfig().getBai_number(), entity.getConfig().getBai_price());
                    double pu = Arith.mul(entity.getConfig().getPu_number(), entity.getConfig().getPu_price());

                    mTextAllPay.setText((Arith.add(bai, pu)) + "");

                    // entity is now set, so this may enable the button if an area is chosen and
                    // the box is checked.
                    verifyInfo();
                } else {
                    toast(msg);
                    finish();
                }
            }

            @Override
            public TypeReference getTypeReference() {
                return new TypeReference<XResult<PartnerUpgradeEntity>>() {
                };
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.auc_rl_area:
                // The result comes back through onActivityResult under REQUEST_AREA.
                startActivityForResult(new Intent(context, CityActivity.class).putExtra("type", "5"), REQUEST_AREA);
                break;
            case R.id.btn_sure:
                commit();
                break;
        }
    }

    private void commit() {
        // Without the config there is nothing to price, so the fetch is retried and this tap is
        // dropped.
        if (entity == null) {
            XToastUtil.showToast(context, "未获取到上级信息");
            getInfo();
            return;
        }

        if (TextUtils.isEmpty(areaId)) {
            XToastUtil.showToast(context, "请选择地区");
            return;
        }

        // Compares the balance with the full total shown in mTextAllPay, not the need-pay amount;
        // e.g. balance 300 against total 1000 opens recharge with 700.0. If either value fails to
        // parse, the exception is logged and the application still goes ahead.
        try {
            float money = Float.valueOf(obtainUserEntity().getGk_balance());
            float payMoney = Float.valueOf(mTextAllPay.getText().toString());
            if (money < payMoney) {
                XToastUtil.showToast(context, "余额不足");
                startActivity(new Intent(context, RechargeActivity.class).putExtra("money", payMoney - money)
                        .putExtra("type", 3));
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        ParamsMap paramsMap = new ParamsMap();
        paramsMap.put("pcId", 0);
        paramsMap.put("areaIds", areaId);
        paramsMap.put("type", 3);
        try {
            // payMoney is 1 when the remaining cost parses to zero and 0 otherwise, including when
            // the text cannot be parsed.
            if (Float.valueOf(mTextNeedPay.getText().toString()) == 0)
                paramsMap.put("payMoney", 1);
            else paramsMap.put("payMoney", 0);
        } catch (Exception e) {
            paramsMap.put("payMoney", 0);
            e.printStackTrace();
        }

        // The remaining counts are sent as their displayed text, so they match what getInfo
        // computed.
        paramsMap.put("baiNumber", mTextBN.getText().toString());
        paramsMap.put("puNumber", mTextPN.getText().toString());

        x.http().post(context, "http://app.mobilepay.example/index.php/app/yymember/applypartners", paramsMap, CustomDialogUtil.showLoadDialog(
                context, getString(R.string.dialog_commit_info)), new XCallback.XCallbackEntity<Object>() {

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(int code, String msg, Object data) {
                if (code == 0) {
                    // Only a successful application leads to payment: the dialog collects the pay
                    // password, and finishing input dismisses it before calling payUpgrade.
                    final Dialog dialog = new Dialog(context, R.style.MyDialog);
                    View view_refund = LayoutInflater.from(context).inflate(R.layout.dialog_pay_password, null);
                    // 对话框背景透明
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    dialog.setContentView(view_refund);
                    PayPwdEditText input = (PayPwdEditText) view_refund.findViewById(R.id.input);
                    //设置显示样式、边框、间距等
                    input.initStyle(
                            R.drawable.edit_num_bg, 6, 0.33f,
                            R.color.colorCommonDark, R.color.colorCommonDark, 20);
                    //设置输入完密码后的处理
                    input.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
                        @Override
                        public void onFinish(String str) { //密码输入完毕后提交支付
                            dialog.dismiss();
                            payUpgrade(str);
                        }
                    });
                    dialog.show();
                } else {
                    XToastUtil.showToast(context, msg);
                }
            }

            @Override
            public TypeReference getTypeReference() {
                return null;
            }
        });
    }

    /**
     * Pays with the full total from mTextAllPay as payMoney, along with the entered password.
     */
    private void payUpgrade(String str) {
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.put("partnersType", 3);
        paramsMap.put("payPass", str);
        paramsMap.put("payType", 3);
        paramsMap.put("payMoney", mTextAllPay.getText().toString());

        x.http().post(context, "http://app.mobilepay.example/index.php/app/yymember/paypartnersapply", paramsMap, CustomDialogUtil.showLoadDialog(
                context, getString(R.string.dialog_commit_info)), new XCallback.XCallbackJson() {

            @Override
            public void onSuccess(JSONObject data) {
                try {
                    // A missing code or msg throws JSONException, which is only logged, so the
                    // user sees no message in that case.
                    int code = data.getInt("code");
                    if (code == 0) {
                        String msg = data.getString("msg");
                        XToastUtil.showToast(context, msg);
                        finish();
                    } else {
                        String msg = data.getString("msg");
                        // A failure message containing the literal "不足" sends the user to
                        // RechargeActivity without an amount; any other failure just toasts the
                        // message.
                        if (!TextUtils.isEmpty(msg) && msg.contains("不足")) {
                            XToastUtil.showToast(context, msg);
                            startActivity(new Intent(context, RechargeActivity.class));
                        } else {
                            XToastUtil.showToast(context, msg);
                        }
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
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_AREA:
                    // The count and p_name extras fill the template's placeholders, and pid_list
                    // becomes the areaId sent by commit.
                    int count = data.getIntExtra("count", 0);
                    AddAddressAreaEntity area1 = (AddAddressAreaEntity) data.getSerializableExtra("data");
                    String name = data.getStringExtra("p_name");
                    areaId = data.getStringExtra("pid_list");
                    area = getString(R.string.upgrade_area_create);
                    area = String.format(area, name, "批发商", count + "");
                    // The formatted template is rendered through Html.fromHtml rather than set as
                    // plain text.
                    mTextArea.setText(Html.fromHtml(area));

                    // An area is now set, so the button may become enabled.
                    verifyInfo();
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including returns from CityActivity and RechargeActivity, so the
        // already-paid figure is re-fetched each time.
        getCommitInfo();
    }

    private void getCommitInfo() {
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.put("type", 4);
        paramsMap.put("partnersType", type_pay);
        // Passes null for the dialog, so this refresh runs without a loading indicator.
        x.http().post(context, "http://app.mobilepay.example/index.php/app/yymember/getcertificationmessage", paramsMap, null, new XCallback.XCallbackJson() {

            @Override
            public void onSuccess(JSONObject data) {
                try {
                    int code = data.getInt("code");
                    if (code == 0) {
                        // An empty pay_price or a JSON error shows "0"; a non-zero code leaves the
                        // previous text unchanged.
                        String money = data.getJSONObject("data").getString("pay_price");
                        if (TextUtils.isEmpty(money))
                            mTextAleadyPay.setText("0");
                        else
                            mTextAleadyPay.setText("" + money);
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

    /**
     * Enables the confirm button only when entity is loaded, areaId is set and the agreement is
     * checked; otherwise it greys the button out and disables it.
     */
    private void verifyInfo() {
        boolean b = true;
        if (entity == null) {
            b = false;
            // Each call made while entity is null starts another getInfo request, and a successful
            // fetch calls back into this method.
            getInfo();
        }
        if (TextUtils.isEmpty(areaId))
            b = false;

        if (b && mCheckBox.isChecked()) {
            mBtnSure.setBackgroundResource(R.drawable.btn_register);
            mBtnSure.setTextColor(getResources().getColor(R.color.colorMain));
            mBtnSure.setEnabled(true);
        } else {
            mBtnSure.setBackgroundResource(R.drawable.btn_user_balance);
            mBtnSure.setTextColor(getResources().getColor(R.color.colorTextSecondary));
            mBtnSure.setEnabled(false);
        }
    }
}
