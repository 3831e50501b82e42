/*
 * Lets the user change the payment password with an SMS verification code. The phone field is
 * filled from the stored user. Tapping tv_send calls sendCode, which starts a 90-second countdown
 * once the server accepts. The confirm button is enabled only when both new-password fields trim
 * to six equal characters. Tapping it runs update, and on success updateUserInfo reloads the
 * member record, stores it and closes the screen. onCreate must call initView first, because
 * initParams and initListener both use the views it looks up.
 */
package com.elvatra.mobilepay.activity.modilepay.my.set;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvatra.framework.http.ParamsMap;
import com.elvatra.framework.http.XCallback;
import com.elvatra.framework.http.XResult;
import com.elvatra.framework.utils.CustomDialogUtil;
import com.elvatra.framework.utils.XToastUtil;
import com.elvatra.framework.x;
import com.elvatra.mobilepay.BaseActivity;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.activity.function.SaveTimeUtil;
import com.elvatra.mobilepay.activity.function.TimeCountUtil;
import com.elvatra.mobilepay.model.UserEntity;
import com.fasterxml.jackson.core.type.TypeReference;

/**
 * 功能：修改支付密码
 */
public class ModifyPayPasswordActivity extends BaseActivity implements TextWatcher {

    protected EditText etPhone;
    protected TextView tvSend;
    protected EditText etCode;
    protected LinearLayout linearCode;
    protected EditText first;
    protected EditText second;
    protected Button sure;

    /**
     * Runs 90,000 ms in 1,000 ms ticks and shows them on tvSend. It is started only from
     * sendCode's success branch.
     */
    private TimeCountUtil timeCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_pay_password);
        setTopTitle(R.string.modify_pay_password);
        initView();
        initParams();
        initListener();
    }

    private void initView() {
        etPhone = (EditText) findViewById(R.id.et_phone);
        first = (EditText) findViewById(R.id.first);
        second = (EditText) findViewById(R.id.second);
        tvSend = (TextView) findViewById(R.id.tv_send);
        etCode = (EditText) findViewById(R.id.et_code);
        linearCode = (LinearLayout) findViewById(R.id.layout_code);
        sure = (Button) findViewById(R.id.sure);

        timeCount = new TimeCountUtil(this, 90000, 1000, tvSend);
    }

    private void initParams() {
        etPhone.setText(obtainUserEntity().getUsername());
        // 继续之前保存的验证码倒计时
        TimeCountUtil resumeCount = new TimeCountUtil(this, SaveTimeUtil.returnCutDownTime(this, "hdhdhddhhddhhdhdhd"), 1000, tvSend);
        // A second counter is built from the remaining time SaveTimeUtil returns for that key.
        // This lets a countdown begun on an earlier visit keep running on tvSend after the screen
        // is reopened.
        resumeCount.start();
        
        // 按钮失效
        sure.setTextColor(getResources().getColor(R.color.colorTextSecondary));
        // Sets the disabled look at start, since afterTextChanged only runs after the user edits a
        // field.
        sure.setBackgroundResource(R.drawable.btn_user_balance);
    }

    private void initListener() {
        tvSend.setOnClickListener(this);
        first.addTextChangedListener(this);
        second.addTextChangedListener(this);
        sure.setOnClickListener(this);

        sure.setClickable(false);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.sure:
                update();
                break;
            case R.id.tv_send:
                sendCode();
                break;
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
        // One watcher serves both fields, so both are re-checked on every edit of either. For
        // example, "123456" and "12345" keeps the button disabled, and "123456" in both enables
        // it. Trimming means " 123456" also counts as six characters.
        if(first.getText().toString().trim().length() ==6 && second.getText().toString().trim().length() == 6){
            if(TextUtils.equals(first.getText().toString().trim(),second.getText().toString().trim())){
                // 按钮生效
                sure.setClickable(true);
                sure.setTextColor(getResources().getColor(R.color.colorMain));
                sure.setBackgroundResource(R.drawable.btn_register);
            }else{
                // 按钮失效
                sure.setClickable(false);
                sure.setTextColor(getResources().getColor(R.color.colorTextSecondary));
                sure.setBackgroundResource(R.drawable.btn_user_balance);
            }
        }else{
            // 按钮失效
            sure.setClickable(false);
            sure.setTextColor(getResources().getColor(R.color.colorTextSecondary));
            sure.setBackgroundResource(R.drawable.btn_user_balance);
        }
    }

    private void update(){
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.put("type","1");
        paramsMap.put("gesturesPsss","");
        paramsMap.put("userName",etPhone.getText().toString());
        // The password is read from first without trimming. first and second matched after
        // trimming when the button was enabled.
        paramsMap.put("payPass",first.getText().toString());
        paramsMap.put("code",etCode.getText().toString());
        x.http().post(context, "https://app.paysite.example/index.php/app/yymember/updategesturespaypassword", paramsMap, new XCallback.XCallbackEntity() {
            @Override
            public TypeReference getTypeReference() {
                // This request's data is never read; onSuccess uses only code and msg.
                return null;
            }
            @Override
            public void onFinished() {
            }
            @Override
            public void onSuccess(int code, String msg, Object data) {
                if (code == 0) {
                    // On success the member info is fetched again rather than closing right away,
                    // so the stored user is refreshed before the screen finishes.
                    updateUserInfo();
                } else {
                    XToastUtil.showToast(context, msg);
                }
            }
        });
    }

    public void updateUserInfo() {
        ParamsMap paramsMap = new ParamsMap();
        // Takes an empty parameter map and shows a loading dialog with the upload string while the
        // request runs.
        x.http().post(context, "https://app.paysite.example/index.php/app/yymember/getmemberinfo", paramsMap,
                CustomDialogUtil.showLoadDialogCAU(context, context.getString(R.string.upload)),
                new XCallback.XCallbackEntity<UserEntity>() {

                    @Override
                    public void onFinished() {
                    }

                    @Override
                    public void onSuccess(int code, String msg, UserEntity data) {
                        if (code == 0) {
                            // Copies key_id into uid on the current user info object, then stores
                            // the fetched entity through setUserInfo.
                            x.user().getUserInfo().uid = data.getKey_id();
                            x.user().setUserInfo(data, true);
                            XToastUtil.showToast(ModifyPayPasswordActivity.this, getString(R.string.modify_successful));
                            // The screen closes only on code 0. Any other code leaves the user
                            // here with the server message.
                            finish();
                        } else {
                            XToastUtil.showToast(context, msg);
                        }
                    }

                    @Override
                    public TypeReference<XResult<UserEntity>> getTypeReference() {
                        // Unlike the other two requests, this one gives a concrete type so that
                        // data arrives as a UserEntity.
                        return new TypeReference<XResult<UserEntity>>() {
                        };
                    }

                });
    }

    public void sendCode() {
        ParamsMap param = new ParamsMap();
        param.put("phone", etPhone.getText().toString());
        param.put("type", "2");
        x.http().post(this, "https://app.paysite.example/index.php/app/yycommon/sendPhoneCode", param, new XCallback.XCallbackEntity() {
            @Override
            public TypeReference getTypeReference() { return null; }

            @Override
            public void onFinished() { }

            @Override
            public void onSuccess(int code, String msg, Object data) {
                if (code == 0) {
                    // The countdown starts only after the server returns code 0, so a failed send
                    // leaves tvSend free for another try.
                    timeCount.start();
                } else {
                    XToastUtil.showToast(context, msg);
                }
            }
        });
    }

}
