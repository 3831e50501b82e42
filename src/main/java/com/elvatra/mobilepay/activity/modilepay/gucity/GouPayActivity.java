/*
 * Final step before payment for an order: shows the amount, lets the user edit receiver name,
 * phone and address, and choose between two payment options. initData reads the OrderEntity passed
 * under "data" and prefills the receiver fields from the user profile. Tapping pay writes the
 * edited fields and chosen type into that same entity and hands it to PayActivity for a result.
 * onActivityResult reacts to the payment result by opening the PIN page with the order number, or
 * restarts payment after a bank card result.
 */
package com.elvatra.mobilepay.activity.modilepay.gucity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.elvatra.framework.utils.CustomDialogUtil;
import com.elvatra.framework.utils.XToastUtil;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.activity.modilepay.home.upgrade.user.TrueName2Activity;
import com.elvatra.mobilepay.activity.modilepay.my.guku.RechargePINActivity;
import com.elvatra.mobilepay.activity.modilepay.pay.PayActivity;
import com.elvatra.mobilepay.base.BaseTitleActivity;
import com.elvatra.mobilepay.entity.gucity.goodscar.OrderEntity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单支付：填写收货信息，选择支付方式
 */

public class GouPayActivity extends BaseTitleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_gu_pay);
        setTopTitle(R.string.pays);
    }

    private Button mBtnPay;
    private TextView mTextPrice, mTextXiao, mTextRong;
    private CheckBox mCheckBox;
    protected EditText editName, editPhone, editAddress;
    private OrderEntity entity;

    /**
     * Request codes that onActivityResult uses to tell the payment result from the bank-card
     * result.
     */
    private final int REQUST_PAY = 99;
    private final int REQUST_BANK = 98;
    /**
     * Chosen payment type; starts at 5, which matches the text_xiaofei option, and becomes 4 when
     * text_rong is tapped.
     */
    private int type = 5;

    @Override
    protected void initListener() {
        mBtnPay.setOnClickListener(this);
        mTextXiao.setOnClickListener(this);
        mTextRong.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        entity = (OrderEntity) getIntent().getSerializableExtra("data");
        // The caller must pass an OrderEntity under "data", otherwise getMoney throws.
        mTextPrice.setText("" + entity.getMoney());
        editName.setText(obtainUserEntity().getAccept_name());
        editPhone.setText(obtainUserEntity().getAccept_phone());
        editAddress.setText(obtainUserEntity().getAccept_address());
    }

    @Override
    protected void initViews() {
        mTextPrice = (TextView) findViewById(R.id.text_price);
        mBtnPay = (Button) findViewById(R.id.btn_pay);
        mCheckBox = (CheckBox) findViewById(R.id.check_box);
        mTextRong = (TextView) findViewById(R.id.text_rong);
        mTextXiao = (TextView) findViewById(R.id.text_xiaofei);

        editName = (EditText) findViewById(R.id.edit_name);
        editPhone = (EditText) findViewById(R.id.edit_phone);
        editAddress = (EditText) findViewById(R.id.edit_address);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_xiaofei:
                // Each option sets type and swaps the highlight colour between the two labels, so
                // exactly one label is drawn as selected.
                type = 5;
                mTextRong.setTextColor(getResources().getColor(R.color.colorCommonText));
                mTextXiao.setTextColor(getResources().getColor(R.color.colorMain));
                break;

            case R.id.text_rong:
                type = 4;
                mTextRong.setTextColor(getResources().getColor(R.color.colorMain));
                mTextXiao.setTextColor(getResources().getColor(R.color.colorCommonText));
                break;
            case R.id.btn_pay:
                pay();
                break;
        }
    }

    private void pay() {
        // Payment is blocked until the confirmation checkbox is ticked.
        if (!mCheckBox.isChecked()) {
            XToastUtil.showToast(context, "请选择\"货已签收（或商家包邮）\"");
            return;
        }
        //  更新收货信息
        entity.setName(editName.getText().toString());
        entity.setAddress(editAddress.getText().toString());
        entity.setPhone(editPhone.getText().toString());

        // Type 4 is only allowed when getIs_true() returns 2; any other value shows a dialog
        // offering TrueName2Activity instead of paying. Type 5 goes straight to payment.
        if (type == 4) {
//          查看认证
            if (obtainUserEntity().getIs_true() != 2) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage("需申请为商户").setTitle("提醒").setPositiveButton("现在认证", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        jumpActivity(TrueName2Activity.class, null);
                    }
                }).setNegativeButton("稍后认证", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                final AlertDialog dialog = builder.create();
                dialog.show();
                // Applied after show(), once the dialog's views exist.
                CustomDialogUtil.setColor(dialog);
            } else {
                entity.setPay_type(type);
                startActivityForResult(new Intent(context, PayActivity.class).putExtra("type", 1).putExtra("data", entity), REQUST_PAY);
            }
        } else {
            entity.setPay_type(type);
            // PayActivity always gets type 1 and the updated entity, and its result comes back
            // under REQUST_PAY.
            startActivityForResult(new Intent(context, PayActivity.class).putExtra("type", 1).putExtra("data", entity), REQUST_PAY);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK (-1) is handled; a cancelled payment or bank screen leaves this page open
        // unchanged.
        if (resultCode == -1) {
            switch (requestCode) {
                case REQUST_BANK:
//                    绑定银行卡成功，去支付
                    String bank_id = data.getStringExtra("bank_id");
                    String tel = data.getStringExtra("tel");
                    entity.setBankId(bank_id);
                    entity.setTel(tel);
                    startActivityForResult(new Intent(context, PayActivity.class)
                            .putExtra("type", 1).putExtra("data", entity), REQUST_PAY);
                    break;
                case REQUST_PAY:
//                    下单成功后跳转到充值密码页面
                    try {
                        // The payment result arrives as a JSON string, e.g.
                        // {"code":0,"data":{"order_group_sn":"..."}}; code 0 opens the PIN page
                        // with the phone and order number and closes this page, other codes show
                        // msg.
                        JSONObject jsonObject = new JSONObject(data.getStringExtra("data"));
                        if (jsonObject.getInt("code") == 0) {
                            startActivity(new Intent(context, RechargePINActivity.class)
                                    .putExtra("tel", entity.getTel())
                                    .putExtra("order_id", jsonObject.getJSONObject("data").getString("order_group_sn")));
                            finish();
                        } else {
                            String msg = jsonObject.getString("msg");
                            XToastUtil.showToast(context, msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                        finish();
                    }
                    break;
            }
        }
    }
}
