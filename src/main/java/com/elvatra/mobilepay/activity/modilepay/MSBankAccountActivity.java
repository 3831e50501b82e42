/*
 * Collects merchant registration details and submits them to the same registration endpoint that
 * first prefills them. On creation a type "1" request fills name, ID and phone, which are then
 * replaced by the logged-in user's values when a user entity exists. Address and bank are picked
 * in other screens and come back as sticky EventBus events, which onResume reads into the labels
 * and into areaCode and bankCode before clearing every sticky event. Each text change and each
 * resume re-runs analysisContent, so the submit button is enabled only while every field and both
 * codes are non-empty. Submitting posts all values with type "2", and a zero result code closes
 * the screen.
 */
package com.elvatra.mobilepay.activity.modilepay;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.elvatra.framework.http.ParamsMap;
import com.elvatra.framework.http.XCallback;
import com.elvatra.framework.http.XResult;
import com.elvatra.framework.utils.CustomDialogUtil;
import com.elvatra.framework.view.Toolbar;
import com.elvatra.framework.x;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.activity.function.NumberUtils;
import com.elvatra.mobilepay.activity.zj.XBaseActivity;
import com.elvatra.mobilepay.entity.home.MSBankAddressEntity;
import com.elvatra.mobilepay.entity.home.MSBankBankEntity;
import com.elvatra.mobilepay.entity.home.MSBankRegisterEntity;
import com.elvatra.mobilepay.utils.DialogUtils;
import com.fasterxml.jackson.core.type.TypeReference;

import org.greenrobot.eventbus.EventBus;

public class MSBankAccountActivity extends XBaseActivity implements TextWatcher {
    protected EditText tel;
    protected EditText ids;
    protected EditText name;
    protected EditText simple;
    protected TextView address;
    protected EditText shop;
    protected TextView bank;
    protected TextView tvType;
    protected EditText bankName;
    protected EditText bankNumber;
    protected EditText editAddress;
    /**
     * Set only in onResume from a sticky address event; it stays null until one arrives, which
     * keeps the submit button disabled.
     */
    protected String areaCode;//地区编码
    protected Button btnSure;
    /**
     * Filled from the sticky bank event's key_id in onResume; null until a bank is picked, which
     * also keeps the button disabled.
     */
    protected String bankCode;
    protected Dialog choiceTypeDialog;//选择提款类型弹出框
    /**
     * Sent as the "rate" parameter on submit; "0" matches the "T0" label set in initParams, and
     * the type dialog overwrites both together.
     */
    protected String type = "0";

    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_ms_bank_account);
        // Because the shop name is copied only for type "2", this type "1" request prefills name,
        // ID and phone but leaves the shop field for the user.
        requestShop("1");
    }

    @Override
    protected void initView() {
        tel = (EditText) findViewById(R.id.tel);
        ids = (EditText) findViewById(R.id.ids);
        name = (EditText) findViewById(R.id.name);
        simple = (EditText) findViewById(R.id.simple);
        address = (TextView) findViewById(R.id.address);
        shop = (EditText) findViewById(R.id.shop);
        bank = (TextView) findViewById(R.id.bank);
        bankName = (EditText) findViewById(R.id.bank_name);
        tvType = (TextView) findViewById(R.id.type);
        bankNumber = (EditText) findViewById(R.id.bank_number);
        btnSure = (Button) findViewById(R.id.btn_sure);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        editAddress = (EditText) findViewById(R.id.edit_address);
    }

    @Override
    protected void initParams() {
        setTopTitle("商户信息");
        // The callback stores the raw choice in type and labels it, so "0" shows "T0" and any
        // other string, such as "1", shows "T1".
        choiceTypeDialog = DialogUtils.getShakeDialog(this, new DialogUtils.OnChoiceListener() {
            @Override
            public void onChoice(String string) {
                if (TextUtils.equals(string,"0")){
                    tvType.setText("T0");
                }else {
                    tvType.setText("T1");
                }
                type = string;
            }
        });
        tvType.setText("T0");
    }

    @Override
    protected void initListener() {
        address.setOnClickListener(this);
        bank.setOnClickListener(this);
        tvType.setOnClickListener(this);
        btnSure.setOnClickListener(this);
        tel.addTextChangedListener(this);
        ids.addTextChangedListener(this);
        name.addTextChangedListener(this);
        simple.addTextChangedListener(this);
        shop.addTextChangedListener(this);
        bankName.addTextChangedListener(this);
        bankNumber.addTextChangedListener(this);
        editAddress.addTextChangedListener(this);
        // Only the ID and name fields get this call; both are filled in code by requestShop rather
        // than typed by the user.
        NumberUtils.editable(ids, false);
        NumberUtils.editable(name, false);
    }

    @Override
    protected void onClick(int viewId) {
        // The bundle stays null, so the pickers start without extras; their selection returns
        // through sticky events read in onResume.
        Bundle bundle = null;
        switch (viewId){
            case R.id.address:
                jumpActivity(MSBankAddressActivity.class, bundle);
                break;
            case R.id.bank:
                jumpActivity(MSBankNameActivity.class, bundle);
                break;
            case R.id.type:
                // The isShowing check stops a second tap from showing the dialog again while it is
                // already open.
                if (choiceTypeDialog != null && !choiceTypeDialog.isShowing()) {
                    choiceTypeDialog.show();
                }
                break;
            case  R.id.btn_sure:
                if (!TextUtils.isEmpty(type)){
                    commitRegister(tel.getText().toString()
                            , ids.getText().toString()
                            , name.getText().toString()
                            , simple.getText().toString()
                            , shop.getText().toString()
                            , areaCode
                            , address.getText().toString() + editAddress.getText().toString()
                            , bankCode
                            , bank.getText().toString()
                            , bankName.getText().toString()
                            , bankNumber.getText().toString()
                            , type);
                }else {
                    toast("请选择提款类型");
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sticky events persist on the bus until removed, so a value published while the picker
        // was on top is still readable when this screen resumes.
        MSBankAddressEntity addressEntity = EventBus.getDefault().getStickyEvent(MSBankAddressEntity.class);
        // An event with an empty city is ignored, so the earlier label and areaCode are kept.
        if (addressEntity != null && !TextUtils.isEmpty(addressEntity.getCity())) {
            this.address.setText(addressEntity.getCity()+addressEntity.getRegion());
            // The label shows city plus region, but only the area code is sent as posAreaCode on
            // submit.
            areaCode = addressEntity.getAreacode();
        }
        MSBankBankEntity bankEntity = EventBus.getDefault().getStickyEvent(MSBankBankEntity.class);
        if (bankEntity != null && !TextUtils.isEmpty(bankEntity.getName())) {
            this.bank.setText(bankEntity.getName());
            bankCode = bankEntity.getKey_id();
        }
        // Clearing all sticky events, not just these two, makes each selection apply once; a later
        // resume without a new pick keeps the current values.
        EventBus.getDefault().removeAllStickyEvents();
        // areaCode and bankCode change here without any text event on a watched field, so the
        // button state must be re-checked explicitly.
        analysisContent();
    }

    @Override
    protected void analysisContent() {
        // All twelve values must be non-empty, the two codes included; one empty value, e.g. no
        // bank picked yet, disables the button.
        if (!TextUtils.isEmpty(tel.getText().toString()) && !TextUtils.isEmpty(ids.getText().toString())
                && !TextUtils.isEmpty(name.getText().toString()) && !TextUtils.isEmpty(simple.getText().toString())
                && !TextUtils.isEmpty(shop.getText().toString()) && !TextUtils.isEmpty(areaCode)
                && !TextUtils.isEmpty(address.getText().toString())
                && !TextUtils.isEmpty(bankCode) && !TextUtils.isEmpty(bank.getText().toString())
                && !TextUtils.isEmpty(bankName.getText().toString())
                && !TextUtils.isEmpty(bankNumber.getText().toString())
                && !TextUtils.isEmpty(editAddress.getText().toString())) {
            analysisBtnStatus(btnSure, true);
        } else {
            analysisBtnStatus(btnSure, false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Each edit in any of the eight watched EditTexts re-evaluates the button, including
        // programmatic setText calls from requestShop.
        analysisContent();
    }

    private void requestShop(final String type) {
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.put("type", type);
        x.http().post(this,
                "https://app.mobilepay.example/index.php/app/yyshop/registermsnum",
                paramsMap, CustomDialogUtil.showLoadDialogCAU(this, getString(R.string.request)),
                new XCallback.XCallbackEntity<MSBankRegisterEntity>() {
                    @Override
                    public void onFinished() {
                    }

                    @Override
                    public void onSuccess(int code, String msg,
                                          MSBankRegisterEntity data) {
                        // Only code 0 with non-null data fills the form; any other result shows
                        // the server message and leaves the fields as they are.
                        if (code == 0 && data != null) {
                            Log.e("requestShop","onSuccess");
                            MSBankAccountActivity.this.name.setText(data.getAcct_name());
                            MSBankAccountActivity.this.ids.setText(data.getCert_id());
                            MSBankAccountActivity.this.tel.setText(data.getPhone_num());
                            // Compares against the type passed to requestShop, not the field of
                            // the same name, because the parameter shadows it.
                            if (TextUtils.equals("2",type)){
                                MSBankAccountActivity.this.shop.setText(data.getShops_name());
                            }
                            // User entity values override the server's phone, name and ID that
                            // were set just above; the server values remain only when no user
                            // entity exists.
                            if (obtainUserEntity() != null) {
                                tel.setText(obtainUserEntity().getUsername());
                                name.setText(obtainUserEntity().getTrue_name());
                                ids.setText(obtainUserEntity().getCard_number());
                            }
                        } else
                            toast(msg);
                    }

                    @Override
                    public TypeReference getTypeReference() {
                        // Gives the framework the generic type so the response body is parsed into
                        // XResult holding an MSBankRegisterEntity.
                        return new TypeReference<XResult<MSBankRegisterEntity>>() {
                        };
                    }
                });
    }
    /**
     * 提交商户注册
     */
    private void commitRegister(String merLegalMobilePhone,String merLegalNo
                        ,String merLegalName,String merNameShort
                        ,String merName,String posAreaCode
                        ,String merAddress,String mbiBankNo
                        ,String mbiBankName,String mbiAccountUser
                        ,String mbiAccountNo,String rate){
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.put("type", "2");
        //商户手机号
        paramsMap.put("merLegalMobilePhone", merLegalMobilePhone);
        //商户注册法人证件号
        paramsMap.put("merLegalNo",merLegalNo);
        //商户注册法人
        paramsMap.put("merLegalName",merLegalName);
        //商户简称
        paramsMap.put("merNameShort",merNameShort);
        //商户名称
        paramsMap.put("merName",merName);
        //地区编码
        paramsMap.put("posAreaCode",posAreaCode);
        //商户地址
        paramsMap.put("merAddress",merAddress);
        //结算卡开户银行编码
        paramsMap.put("mbiBankNo",mbiBankNo);
        //结算卡开户银行名称
        paramsMap.put("mbiBankName",mbiBankName);
        //结算卡户名
        paramsMap.put("mbiAccountUser",mbiAccountUser);
        //结算卡账户号
        paramsMap.put("mbiAccountNo",mbiAccountNo);
        //费率
        paramsMap.put("rate",rate);
        // The same endpoint as requestShop, with type "2" sent for submission. There is no type
        // reference, so data is not parsed. The server's message is shown, and a success closes
        // the screen.
        x.http().post(this,
                "https://app.mobilepay.example/index.php/app/yyshop/registermsnum",
                paramsMap, CustomDialogUtil.showLoadDialogCAU(this, getString(R.string.request)),
                new XCallback.XCallbackEntity() {
                    @Override
                    public void onFinished() {
                    }

                    @Override
                    public void onSuccess(int code, String msg,
                                          Object data) {
                        toast(msg);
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
}
