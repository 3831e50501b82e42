/*
 * Loads the member upgrade fee, lets the user pick an area, and pays the fee from the balance
 * after a payment-password check. initData starts getUpgradeInfo, which stores the reply in entity
 * and shows its fee, or closes the screen if the server refuses. Tapping the area opens
 * CityActivity, and onActivityResult fills areaId and the area label. The confirm button needs an
 * area, an existing pay password and a loaded entity, in that order, before it opens the six-cell
 * password dialog. The entered password then goes to payService, which closes the screen on code 0
 * and opens RechargeActivity when the message reports a shortfall.
 */
package com.elvatra.mobilepay.activity.modilepay.home;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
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
import com.elvatra.mobilepay.activity.modilepay.my.set.SettingPayPasswordActivity;
import com.elvatra.mobilepay.base.BaseTitleActivity;
import com.elvatra.mobilepay.entity.home.UpdateInfoEntity;
import com.fasterxml.jackson.core.type.TypeReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务费升级: becomes a member by paying the upgrade fee from the balance, for an area picked in
 * CityActivity (the paid half of UpdateShardActivity).
 */
public class UpdateChargeActivity extends BaseTitleActivity {

    /**
     * Request code for the area picker; onActivityResult accepts a result only when it comes back
     * with this code.
     */
    private final int REQUEST_AREA = 99;
    private TextView mTextMoney, mTextArea;
    private Button mBtnSure;
    /**
     * Stays null until the picker returns an area, and confirm refuses to go on while it is empty.
     */
    private String areaId;
    /**
     * Null until getUpgradeInfo succeeds; confirm silently does nothing while it is null, and
     * payService reads the fee from it.
     */
    private UpdateInfoEntity entity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_charge_pay);
        setTopTitle(R.string.update_share);
    }

    @Override
    protected void initViews() {
        mTextMoney = (TextView) findViewById(R.id.text_money);
        mTextArea = (TextView) findViewById(R.id.text_area);
        mBtnSure = (Button) findViewById(R.id.btn_sure);
    }

    @Override
    protected void initListener() {
        mTextArea.setOnClickListener(this);
        mBtnSure.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        getUpgradeInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_area:
                // The picker is opened with "type" "4", and its answer is handled in
                // onActivityResult under REQUEST_AREA.
                startActivityForResult(new Intent(context, CityActivity.class).putExtra("type", "4"), REQUEST_AREA);
                break;
            case R.id.btn_sure:
                // The area is checked first; a member with no pay password is sent to set one
                // instead of seeing the password dialog.
                if (TextUtils.isEmpty(areaId)) {
                    XToastUtil.showToast(context, "申请区域不能为空");
                } else if (TextUtils.isEmpty(obtainUserEntity().getPay_pwd())) {
                    startActivity(new Intent(context, SettingPayPasswordActivity.class));
                } else if (entity != null) {
                    showPassDialog();
                }
                break;
        }
    }

    private void showPassDialog() {
        final Dialog dialog = new Dialog(context, R.style.MyDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_pay_password, null);
        // A colour of 0 is fully transparent, so only the inflated layout's own drawing shows
        // around the password cells.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setContentView(view);
        PayPwdEditText input = (PayPwdEditText) view.findViewById(R.id.input);
        input.initStyle(R.drawable.edit_num_bg, 6, 0.33f, R.color.colorCommonDark, R.color.colorCommonDark, 20);
        input.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
            @Override
            public void onFinish(String str) {
                // The dialog closes before the request starts, so the loading dialog from
                // payService is not hidden behind it.
                dialog.dismiss();
                payService(str);
            }
        });
        dialog.show();
    }

    /**
     * 余额支付服务费 (payType 3)
     */
    private void payService(String payPass) {
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.put("type", 2);
        paramsMap.put("payType", 3);
        paramsMap.put("payPass", payPass);
        paramsMap.put("areaId", areaId);
        // Sends the same fee that getUpgradeInfo showed in mTextMoney, turned into a string by the
        // empty-string concatenation.
        paramsMap.put("payMoney", entity.getConfig().getPay_money() + "");
        x.http().post(context, "https://app.upgrade-pay.example/index.php/app/yymember/submitupgrademerchantspay", paramsMap, CustomDialogUtil.showLoadDialog(context, getString(R.string.dialog_commit_info)), new XCallback.XCallbackJson() {
            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(JSONObject data) {
                try {
                    // The server message is shown whatever the code. On a code other than 0 whose
                    // message does not contain "不足" (insufficient), the screen stays open so the
                    // user can retry.
                    String msg = data.getString("msg");
                    XToastUtil.showToast(context, msg);
                    if (data.getInt("code") == 0) {
                        finish();
                    } else if (msg.contains("不足")) {
                        startActivity(new Intent(context, RechargeActivity.class));
                    }
                } catch (JSONException e) {
                    // If "msg" is missing, getString throws before anything is shown, so the user
                    // sees no message at all.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取升级服务费
     */
    private void getUpgradeInfo() {
        x.http().post(context, "https://app.upgrade-pay.example/index.php/app/yymember/getmerchantsupgrade", new ParamsMap(), CustomDialogUtil.showLoadDialog(context, getString(R.string.dialog_get_info)), new XCallback.XCallbackEntity<UpdateInfoEntity>() {
            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(int code, String msg, UpdateInfoEntity data) {
                // Any code other than 0 leaves nothing to pay, so the message is shown and the
                // screen closes.
                if (code == 0) {
                    entity = data;
                    mTextMoney.setText(data.getConfig().getPay_money() + "");
                } else {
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
        // A cancelled picker or another request code keeps the earlier area. The id comes from
        // "pid_list" and the label from "p_name".
        if (resultCode == RESULT_OK && requestCode == REQUEST_AREA) {
            areaId = data.getStringExtra("pid_list");
            mTextArea.setText(data.getStringExtra("p_name"));
        }
    }
}
