/*
 * Lets the user choose a six-digit pay password by typing it twice. The sure button is clickable
 * and styled active only while both fields hold the same six characters after trimming, and edits
 * to either field run the same afterTextChanged check. Pressing sure sends the second field's
 * value through MySetFactory.sendPayGesturePassword. On success it fetches the member info again
 * and stores it as the current user, then closes with a success toast.
 */
package com.elvatra.mobilepay.activity.modilepay.my.set;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.elvatra.framework.http.ParamsMap;
import com.elvatra.framework.http.XCallback;
import com.elvatra.framework.http.XResult;
import com.elvatra.framework.utils.CustomDialogUtil;
import com.elvatra.framework.utils.XToastUtil;
import com.elvatra.framework.x;
import com.elvatra.mobilepay.BaseActivity;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.factray.MySetFactory;
import com.elvatra.mobilepay.model.UserEntity;
import com.fasterxml.jackson.core.type.TypeReference;

/**
 * 主题：设置支付密码
 */
public class SettingPayPasswordActivity extends BaseActivity implements TextWatcher {
    protected EditText first;
    protected EditText second;
    protected Button sure;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_pay_password);
        setTopTitle(R.string.setting_pay_password);
        initView();
        initParams();
        initListener();
    }

    private void initView() {
        first = (EditText) findViewById(R.id.first);
        second = (EditText) findViewById(R.id.second);
        sure = (Button) findViewById(R.id.sure);
    }

    private void initParams() {
        // Starts in the inactive style (secondary text colour, balance background), which matches
        // the unclickable state set in initListener.
        sure.setTextColor(getResources().getColor(R.color.colorTextSecondary));
        sure.setBackgroundResource(R.drawable.btn_user_balance);
    }

    private void initListener() {
        first.addTextChangedListener(this);
        second.addTextChangedListener(this);
        sure.setOnClickListener(this);
        // This has to come after setOnClickListener, because attaching a click listener makes a
        // view clickable again.
        sure.setClickable(false);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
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
        // Both fields are read here instead of s, because one watcher serves both. For example,
        // "123456" and " 123456 " trim to equal six-character strings and enable sure; "123456"
        // against "123457", or any length other than six, keeps it disabled.
        if (first.getText().toString().trim().length() == 6 && second.getText().toString().trim().length() == 6) {
            if (TextUtils.equals(first.getText().toString().trim(), second.getText().toString().trim())) {
                sure.setClickable(true);
                sure.setTextColor(getResources().getColor(R.color.colorMain));
                sure.setBackgroundResource(R.drawable.btn_register);
            } else {
                sure.setClickable(false);
                sure.setTextColor(getResources().getColor(R.color.colorTextSecondary));
                sure.setBackgroundResource(R.drawable.btn_user_balance);
            }
        } else {
            sure.setClickable(false);
            sure.setTextColor(getResources().getColor(R.color.colorTextSecondary));
            sure.setBackgroundResource(R.drawable.btn_user_balance);
        }
    }

    /**
     * 请求服务器
     */
    private void request() {
        // Only second is sent; afterTextChanged ensures it equals first whenever sure is
        // clickable.
        MySetFactory.sendPayGesturePassword(this, "1", second.getText().toString().trim(), "", new XCallback.XCallbackEntity() {
            @Override
            public void onSuccess(int code, String msg, Object data) {
                // The success toast and closing the screen happen in the member-info callback, not
                // here.
                updateUserInfo();
            }

            @Override
            public TypeReference getTypeReference() {
                // No result type is supplied for this request.
                return null;
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 获取用户信息
     *
     */
    public void updateUserInfo() {
        // Posts an empty parameter map to the member-info endpoint and shows a loading dialog
        // labelled with the upload string while it runs.
        x.http().post(context, "http://app.mobilepay.example/index.php/app/yymember/getmemberinfo", new ParamsMap(), CustomDialogUtil.showLoadDialogCAU(context, context.getString(R.string.upload)),
                new XCallback.XCallbackEntity<UserEntity>() {

                    @Override
                    public void onFinished() {
                    }

                    @Override
                    public void onSuccess(int code, String msg, UserEntity data) {
                        // Code 0 is success; any other code shows the server's message and keeps
                        // the screen open so the user can retry.
                        if (code == 0) {
                            // uid on the current user info is set from key_id before the whole
                            // entity is stored with setUserInfo(data, true).
                            x.user().getUserInfo().uid = data.getKey_id();
                            x.user().setUserInfo(data, true);// 覆盖用户信息
                            XToastUtil.showToast(SettingPayPasswordActivity.this, getString(R.string.modify_successful));
                            finish();
                        } else {
                            XToastUtil.showToast(context, msg);
                        }
                    }

                    @Override
                    public TypeReference getTypeReference() {
                        // Has the framework parse the response as an XResult wrapping a
                        // UserEntity, which onSuccess then receives as data.
                        return new TypeReference<XResult<UserEntity>>() {
                        };
                    }
                });
    }

}
