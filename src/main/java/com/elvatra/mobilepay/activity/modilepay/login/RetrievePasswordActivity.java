/*
 * Resets a login password by SMS code. Each edit in any of the four fields copies all of them into
 * a RetrievePasswordEntity. If entity.verifyInfo() accepts them, the sure button is enabled. A tap
 * on the code button starts a 60000 countdown and requests an SMS code with type "2", and the
 * returned code is kept in codeNum. A tap on sure checks that the two passwords match and that the
 * code equals codeNum, then sends the entity through LoginFactory. On success it shows a toast and
 * closes.
 */
package com.elvatra.mobilepay.activity.modilepay.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.elvatra.framework.http.XCallback;
import com.elvatra.framework.utils.XToastUtil;
import com.elvatra.mobilepay.BaseActivity;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.activity.function.TimeCountUtil;
import com.elvatra.mobilepay.entity.login.CodeEntity;
import com.elvatra.mobilepay.entity.login.RetrievePasswordEntity;
import com.elvatra.mobilepay.factray.LoginFactory;
import com.elvatra.mobilepay.model.UserEntity;
import com.fasterxml.jackson.core.type.TypeReference;

/**
 * 文件描述：找回密码
 */
public class RetrievePasswordActivity extends BaseActivity implements TextWatcher {

    //手机号
    protected EditText phone;
    //验证码
    protected TextView btnCode;
    //验证码接收框
    protected EditText code;
    //密码
    protected EditText password;
    //重复密码
    protected EditText passwords;
    //完成
    protected Button sure;

    /**
     * Drives the countdown shown on btnCode, restarted on each accepted code request.
     */
    private TimeCountUtil timeCount;

    /**
     * Null until the SMS callback runs, so the code check in request fails before then.
     */
    private String codeNum;

    /**
     * Filled from the four fields on every text change, so it always reflects the latest input
     * when request reads it.
     */
    private RetrievePasswordEntity entity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retrieve_password);
        initView();
        initListener();
        iniParams();
    }

    private void initView() {
        setTopTitle(R.string.retrieve_password);
        phone = (EditText) findViewById(R.id.phone);
        btnCode = (TextView) findViewById(R.id.btn_code);
        code = (EditText) findViewById(R.id.code);
        password = (EditText) findViewById(R.id.password);
        passwords = (EditText) findViewById(R.id.passwords);
        sure = (Button) findViewById(R.id.sure);
    }


    private void iniParams() {
        entity = new RetrievePasswordEntity();
        // The sure button starts disabled, and only afterTextChanged enables it.
        analysisBtnStatus(sure, false);
        timeCount = new TimeCountUtil(this, 60000, 1000, btnCode);
    }

    private void initListener() {
        sure.setOnClickListener(this);
        btnCode.setOnClickListener(this);
        phone.addTextChangedListener(this);
        code.addTextChangedListener(this);
        password.addTextChangedListener(this);
        passwords.addTextChangedListener(this);
    }

    private void request() {
        // Checks run in order: the two passwords must be equal, then the code must equal codeNum.
        // Each failure shows its own toast and sends nothing.
        if (!TextUtils.equals(entity.getPassWord(), entity.getOncePassWord()))
            XToastUtil.showToast(this, getString(R.string.input_to_password_twice_no_same));
        else if (!TextUtils.equals(codeNum, entity.getCode()))
            XToastUtil.showToast(this, getString(R.string.verification_code_error));
        else if (entity != null)
            LoginFactory.sendRetrievePasswordRequest(this, entity, new XCallback.XCallbackEntity<UserEntity>() {
                @Override
                public void onSuccess(int code, String msg, UserEntity data) {
                    // On success it shows the password-changed toast, then closes the screen.
                    toast(getString(R.string.password_modify_successful));
                    finish();
                }

                @Override
                public TypeReference getTypeReference() {
                    return null;
                }

                @Override
                public void onFinished() {
                }
            });

    }

    private void requestCode() {
        // A blank phone number shows a toast, and no countdown or request is started.
        if (!TextUtils.isEmpty(phone.getText().toString().trim())) {
            timeCount.start();
            LoginFactory.sendMSGRequest(this, "2", phone.getText().toString(), new XCallback.XCallbackEntity<CodeEntity>() {
                @Override
                public void onSuccess(int code, String msg, CodeEntity data) {
                    codeNum = data.getCode();
                }

                @Override
                public TypeReference getTypeReference() {
                    return null;
                }

                @Override
                public void onFinished() {
                }
            });
        } else
            XToastUtil.showToast(this, getString(R.string.please_input_phone_number));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_code:
                requestCode();
                break;
            case R.id.sure:
                request();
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
        // All four fields are copied on every edit, whichever one changed, so entity never holds a
        // stale value.
        entity.setUserName(phone.getText().toString().trim());
        entity.setPassWord(password.getText().toString().trim());
        entity.setOncePassWord(passwords.getText().toString().trim());
        entity.setCode(code.getText().toString().trim());
        // This branch only enables the button. Nothing here disables it again if a later edit
        // makes verifyInfo fail.
        if (entity.verifyInfo())
            analysisBtnStatus(sure, true);
    }
}
