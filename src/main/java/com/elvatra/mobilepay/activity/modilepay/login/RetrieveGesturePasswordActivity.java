/*
 * Checks a phone number by SMS code before opening the gesture password screen. A tap on the
 * request view starts a 60000 countdown and asks LoginFactory for an SMS code with type "2". The
 * returned code is kept in codeNum. The sure button stays disabled until more than three
 * characters are typed, and a tap on it opens GesturePasswordActivity only when the typed code
 * equals codeNum. In onResume, a sticky GestureEntity on EventBus closes this screen.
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
import com.elvatra.mobilepay.activity.modilepay.my.set.GesturePasswordActivity;
import com.elvatra.mobilepay.entity.login.CodeEntity;
import com.elvatra.mobilepay.entity.my.set.GestureEntity;
import com.elvatra.mobilepay.factray.LoginFactory;
import com.fasterxml.jackson.core.type.TypeReference;

import org.greenrobot.eventbus.EventBus;

/**
 * 验证码
 */
public class RetrieveGesturePasswordActivity extends BaseActivity implements TextWatcher {

    protected TextView request;
    protected EditText code;
    protected Button sure;
    /**
     * Stays null until the SMS callback runs, so a tap on sure before then always shows the error
     * toast.
     */
    private String codeNum;
    private TimeCountUtil timeCount;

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
        request = (TextView) findViewById(R.id.request);
        code = (EditText) findViewById(R.id.code);
        sure = (Button) findViewById(R.id.sure);
    }

    private void initParams() {
        timeCount = new TimeCountUtil(this, 60000, 1000, request);
    }

    private void initListener() {
        sure.setOnClickListener(this);
        request.setOnClickListener(this);
        code.addTextChangedListener(this);
        // The sure button starts disabled, and afterTextChanged switches it from then on.
        analysisBtnStatus(sure, false);
    }

    private void requestCode() {
        // query() supplies the phone number. When it is empty, only a toast is shown and no
        // countdown starts.
        if (!TextUtils.isEmpty(query())) {
            timeCount.start();
            LoginFactory.sendMSGRequest(this, "2", query(), new XCallback.XCallbackEntity<CodeEntity>() {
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
        // The base class sees the click first, before the id switch below.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.request:
                requestCode();
                break;
            case R.id.sure:
                // The typed code is trimmed before the exact comparison. A code with a different
                // case or extra characters counts as wrong.
                if (TextUtils.equals(codeNum,code.getText().toString().trim()))
                    jumpActivity(GesturePasswordActivity.class, null);
                else toast("验证码错误!");
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A GestureEntity posted as a sticky event means the gesture step has finished, so this
        // screen closes.
        GestureEntity gestureEntity = EventBus.getDefault().getStickyEvent(GestureEntity.class);
        if (gestureEntity != null)
            finish();
        // The sticky event is removed whether or not it was there, so it cannot close this screen
        // again on a later resume.
        EventBus.getDefault().removeStickyEvent(GestureEntity.class);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The check counts trimmed characters: "1234" enables the button, and "123" or "12  "
        // disables it.
        if (code.getText().toString().trim().length() > 3)
            analysisBtnStatus(sure, true);
        else analysisBtnStatus(sure, false);
    }
}
