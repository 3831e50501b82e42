/*
 * Verifies the signed-in user's phone by SMS before moving on to NewDrawingActivity. The phone
 * number is taken from the user name and shown masked. Tapping the request view starts a 90-second
 * countdown, saves that window under a fixed key and asks LoginFactory to send a code; the server
 * returns the code's value and the screen keeps it. Pressing sure compares the typed text with the
 * kept code and, on a match, submits it through LoginFactory; success opens NewDrawingActivity and
 * closes this screen. A code must have been requested before sure can ever match.
 */
package com.elvatra.mobilepay.activity.modilepay.my.guku;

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
import com.elvatra.mobilepay.activity.function.SaveTimeUtil;
import com.elvatra.mobilepay.activity.function.TimeCountUtil;
import com.elvatra.mobilepay.activity.modilepay.my.guku.news.NewDrawingActivity;
import com.elvatra.mobilepay.entity.login.CodeEntity;
import com.elvatra.mobilepay.factray.LoginFactory;
import com.fasterxml.jackson.core.type.TypeReference;

/**
 * 手机号验证页
 */
public class VerificationPhoneActivity extends BaseActivity implements TextWatcher {

    private Button sure;
    private TextView number;
    private TextView request;
    private EditText code;
    private String phone, codeNum;
    private TimeCountUtil timeCount;
    private boolean openMsgVerify = true;// 开启信息验证

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification_phone);
        setTopTitle(R.string.verification_phone);
        initView();
        initParams();
        initListener();
    }

    private void initView() {
        // When message verification is switched off, the next screen opens at once, and the setup
        // below still runs.
        if (!openMsgVerify) jumpActivity(NewDrawingActivity.class, null);
        sure = (Button) findViewById(R.id.sure);
        number = (TextView) findViewById(R.id.number);
        request = (TextView) findViewById(R.id.request);
        code = (EditText) findViewById(R.id.code);
        // Created here but started only by request().
        timeCount = new TimeCountUtil(this, 90000, 1000, request);
    }

    private void initParams() {
        // A separate countdown starts from the time read back under the key that request() saves
        // to, so the request view can keep counting after the screen is reopened.
        new TimeCountUtil(this, SaveTimeUtil.returnCutDownTime(this, "hdhdhddhhddhhdhd"), 1000, request).start();
        phone = obtainUserEntity().getUsername();
        if (!TextUtils.isEmpty(phone)) {
            // The mask takes characters 0–2 and 7–10, so "13812345678" shows as "138****5678".
            // Anything shorter than 11 characters throws; the catch then shows an error and clears
            // phone, so no code can be requested.
            try {
                number.setText("请输入手机" + phone.substring(0, 3) + "****" + phone.substring(7, 11) + "收到的短信校验码");
            } catch (IndexOutOfBoundsException e) {
                number.setText("用户信息错误");
                phone = "";
            }
        }
    }

    private void initListener() {
        sure.setOnClickListener(this);
        request.setOnClickListener(this);
        code.addTextChangedListener(this);
        analysisBtnStatus(sure, false);
    }

    private void request() {
        // With no phone there is no countdown, nothing is saved and no SMS is requested.
        if (TextUtils.isEmpty(phone)) return;
        timeCount.start();
        // Saves the full 90000 ms window for initParams to read on a later visit.
        SaveTimeUtil.keepCutDownTime(this, "hdhdhddhhddhhdhd", 90000);
        LoginFactory.sendMSGRequest(this, "3", phone,
                new XCallback.XCallbackEntity<CodeEntity>() {

                    @Override
                    public void onSuccess(int code, String msg, CodeEntity data) {
                        // Kept for the comparison in onClick; each new request overwrites it.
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
    }

    private void requestVerification() {
        LoginFactory.sendMSGCommit(this, code.getText().toString().trim(),
                phone, new XCallback.XCallbackEntity() {

                    @Override
                    public void onSuccess(int code, String msg, Object data) {
                        jumpActivity(NewDrawingActivity.class, null);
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

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.sure:
                // Before any code arrives codeNum is null, so any typed text, even empty text,
                // fails the comparison.
                if (TextUtils.equals(code.getText().toString().trim(), codeNum)) {
                    requestVerification();
                } else {
                    // Puts the original prompt back in place of the sent message before the error
                    // toast.
                    number.setText("请输入手机" + phone.substring(0, 3) + "****" + phone.substring(7, 11) + "收到的短信校验码");
                    XToastUtil.showToast(this, "验证码错误");
                }
                break;
            case R.id.request:
                // phone is cleared when the stored user name is not a valid number
                if (!TextUtils.isEmpty(phone))
                    number.setText("已发送验证码到手机号" + phone.substring(0, 3) + "****" + phone.substring(7, 11));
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
        // Four or more characters with a known phone enable sure, so "1234" enables it; shorter
        // input leaves the button as it is.
        if (code.getText().toString().length() > 3 && !TextUtils.isEmpty(phone))
            analysisBtnStatus(sure, true);
    }
}
