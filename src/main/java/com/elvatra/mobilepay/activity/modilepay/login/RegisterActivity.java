/*
 * Runs the sign-up screen: a phone number gets an SMS code, the typed fields are copied into a
 * RegisterEntity, and LoginFactory sends it. onCreate wires the views, then the entity and
 * countdown timers, then the click listeners, then reads an optional member id from the launch
 * bundle. A tap on the code button starts a countdown, saves it through SaveTimeUtil and asks
 * LoginFactory to send the SMS. Whatever code the server returns is kept in codeNum. A tap on
 * register is only sent on once the agreement box is ticked and the typed code equals codeNum.
 */
package com.elvatra.mobilepay.activity.modilepay.login;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.elvatra.framework.http.XCallback;
import com.elvatra.framework.member.UserInfoEntity;
import com.elvatra.framework.utils.PermissionUtil;
import com.elvatra.framework.utils.XToastUtil;
import com.elvatra.framework.x;
import com.elvatra.mobilepay.BaseActivity;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.activity.function.SaveTimeUtil;
import com.elvatra.mobilepay.activity.function.TimeCountUtil;
import com.elvatra.mobilepay.activity.modilepay.my.set.WordActivity;
import com.elvatra.mobilepay.entity.login.CodeEntity;
import com.elvatra.mobilepay.entity.login.RegisterEntity;
import com.elvatra.mobilepay.factray.LoginFactory;
import com.fasterxml.jackson.core.type.TypeReference;

/**
 * 文件描述：注册
 */
public class RegisterActivity extends BaseActivity {

    /**
     * Bound in initView to the shared-information field; nothing in this class reads it
     * afterwards.
     */
    protected EditText sharedInformation;
    protected EditText registerPhone;
    protected TextView number;
    protected EditText verificationCode;
    /**
     * Holds the code returned in the SMS callback and stays null until that callback runs, so a
     * typed code cannot match before then.
     */
    protected String codeNum;
    protected TextView code;
    protected EditText password;
    protected EditText confirmPassword;
    protected TextView agreementT;
    protected Button register;
    protected CheckBox agreement;
    /**
     * The countdown that requestCode restarts on each accepted tap of the code button.
     */
    protected TimeCountUtil timeCount;

    /**
     * The payload for the register request, created in initParams and filled again on every
     * register tap.
     */
    protected RegisterEntity entity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        setTopTitle(R.string.register);
        initView();
        initParams();
        initListener();
        // Must run after initParams, because it writes into entity and entity is only created
        // there.
        repeatRegister();
    }

    private void initView() {
        sharedInformation = (EditText) findViewById(R.id.shared_information);
        registerPhone = (EditText) findViewById(R.id.register_phone);
        verificationCode = (EditText) findViewById(R.id.verification_code);
        password = (EditText) findViewById(R.id.password);
        confirmPassword = (EditText) findViewById(R.id.confirm_password);
        agreement = (CheckBox) findViewById(R.id.agreement);
        register = (Button) findViewById(R.id.register);
        agreementT = (TextView) findViewById(R.id.ar_tv_consent_agreement);
        code = (TextView) findViewById(R.id.ar_tv_get_verification_code);
        number = (TextView) findViewById(R.id.number);
    }

    private void initParams() {
        entity = new RegisterEntity();
        // Built with the same 90000 that requestCode saves with SaveTimeUtil, so the two timers
        // use one length.
        timeCount = new TimeCountUtil(this, 90000, 1000, code);
        // This second timer takes its length from whatever SaveTimeUtil returns for the key that
        // requestCode saves under, and starts at once so that stored countdown runs on the code
        // button when the screen opens.
        TimeCountUtil timeCountUtil = new TimeCountUtil(this, SaveTimeUtil.returnCutDownTime(this, "ygfsfsadf"), 1000, code);
        timeCountUtil.start();

        String[] permission = {Manifest.permission.SEND_SMS};
        // Requests the SEND_SMS permission through PermissionUtil.
        PermissionUtil.initPermission(this, permission);
    }

    private void initListener() {
        register.setOnClickListener(this);
        code.setOnClickListener(this);
        agreementT.setOnClickListener(this);
    }

    private void repeatRegister() {
        Bundle bundle = getDataFormIntent();
        if (bundle != null) {
            // A non-empty "repeat_register" extra becomes the entity's member id. An empty or
            // missing one leaves the member id unset.
            String memberId = bundle.getString("repeat_register");
            if (!TextUtils.isEmpty(memberId)) {
                entity.setMemberId(memberId);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //获取验证码
            case R.id.ar_tv_get_verification_code:
                requestCode();
                break;
            case R.id.register:
                requestRegister();
                break;

            case R.id.ar_tv_consent_agreement:
                // Opens the registration agreement text. The "4" becomes the type parameter of the
                // page address built in goToWord.
                goToWord("易付注册协议", "4");
                break;


            default:
                break;
        }
    }

    private void requestCode() {
        // A blank or all-space phone number shows a toast, and no timer or request is started.
        if (!TextUtils.isEmpty(registerPhone.getText().toString().trim())) {
            timeCount.start();
            // Stores 90000 under the same key that initParams reads, so reopening this screen can
            // restart that countdown.
            SaveTimeUtil.keepCutDownTime(RegisterActivity.this, "ygfsfsadf", 90000);
            // The "1" is the SMS-type argument. RetrievePasswordActivity and
            // RetrieveGesturePasswordActivity pass "2".
            LoginFactory.sendMSGRequest(this, "1", registerPhone.getText().toString(), new XCallback.XCallbackEntity<CodeEntity>() {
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

    private void requestRegister() {
        if (agreement.isChecked()) {
            entity.setParentTel("13000000000");
            // Every field is copied into entity before the checks below, so entity holds the
            // latest values even when a toast stops the request.
            entity.setUserName(registerPhone.getText().toString().trim());
            entity.setCode(verificationCode.getText().toString().trim());
            entity.setPassWord(password.getText().toString().trim());
            entity.setRepeatPassWord(confirmPassword.getText().toString().trim());
            // The checks run in order: phone, code, code equal to codeNum, password. The first one
            // that fails shows its toast and stops the rest. For example, a typed "1234" with
            // codeNum still null fails the third check.
            if (TextUtils.isEmpty(registerPhone.getText().toString().trim())) {
                XToastUtil.showToast(this, getString(R.string.please_input_user_phone));
            } else if (TextUtils.isEmpty(verificationCode.getText().toString().trim())) {
                XToastUtil.showToast(this, getString(R.string.please_input_verification_code));
            }else if(!TextUtils.equals(codeNum,verificationCode.getText().toString().trim())){
                XToastUtil.showToast(this, getString(R.string.verification_code_error));
            }else if (TextUtils.isEmpty(password.getText().toString().trim())) {
                XToastUtil.showToast(this, getString(R.string.please_input_password));
            } else {
                LoginFactory.sendRegisterRequest(this, entity, new XCallback.XCallbackEntity() {
                    @Override
                    public void onSuccess(int code, String msg, Object data) {
                        // On success the screen returns RESULT_OK with no data Intent, then
                        // closes.
                        setResult(RESULT_OK, null);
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
        } else
            XToastUtil.showToast(this, getString(R.string.kanggu_register_agreement));

    }


    /**
     * 跳转
     */
    public void goToWord(String title, String type) {
        // Builds the page address from the type argument and the current user's name and token as
        // query parameters.
        String httpWeb = "http://app.payservice.example/index.php/app/yycommon/getplatformcontract?"
                + "type=" + type
                + "&uid=" + ((UserInfoEntity) x.user().getUserInfo()).username
                + "&token=" + x.user().getUserInfo().token;

        Intent intent = new Intent(context, WordActivity.class);
        intent.putExtra("url", httpWeb);
        intent.putExtra("title", title);
        // WordActivity is started for a result under request code 0x123.
        startActivityForResult(intent, 0x123);
    }
}
