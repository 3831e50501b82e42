/*
 * Runs the phone-and-password sign-in screen. onCreate may hand off to gesture login first;
 * otherwise it binds the views, pre-fills the saved phone and, when remembering is on, the saved
 * password, then attaches listeners. A login tap posts the credentials. On success it saves the
 * entered values and the returned session, then posts a second request for feature flags, turns
 * them into a UserInfo and routes by the saved status. Login and register taps stay disabled from
 * the first success until the second request finishes, so the two requests run strictly one after
 * the other.
 */
package com.elvatra.mobilepay.activity.modilepay.login;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.elvatra.framework.http.ParamsMap;
import com.elvatra.framework.http.XCallback;
import com.elvatra.framework.http.XResult;
import com.elvatra.framework.utils.CustomDialogUtil;
import com.elvatra.framework.utils.XToastUtil;
import com.elvatra.framework.x;
import com.elvatra.mobilepay.BaseActivity;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.activity.UserInfo;
import com.elvatra.mobilepay.entity.login.PermissionEntity;
import com.elvatra.mobilepay.model.UserEntity;
import com.elvatra.mobilepay.view.myview.SwitchButton;
import com.fasterxml.jackson.core.type.TypeReference;

/**
 * 登陆
 */
public class LoginActivity extends BaseActivity implements TextWatcher, View.OnFocusChangeListener, CompoundButton.OnCheckedChangeListener {

    private TextView textViewLogin;
    private TextView textViewRegister;
    private TextView textViewForgetPassword;
    private EditText mEditPhone;
    private EditText mEditPassword;
    private SwitchButton switchButton;

    /**
     * Underlines below the phone and password fields; onFocusChange colours the focused one with
     * colorMain and the other with colorCommonLine.
     */
    protected View dividedLine;
    protected View mDividedLine;

    /**
     * Replaced by a fresh UserInfo in the permission callback, so flags from an earlier attempt do
     * not carry over.
     */
    private UserInfo userInfo;

    /**
     * Account status copied from the login response in keepUserInfo and read by parseInfoLogin; it
     * stays 0 until a login succeeds.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_login);
        // Runs before the views exist. finish() does not return early, so onCreate still carries
        // on even after a redirect.
        parseLoginType();
        initView();
        // Needs the views from initView. It runs before initListener, so pre-filling the fields
        // and the switch does not reach this activity's listeners.
        initParams();
        initListener();
    }

    private void initView() {
        textViewLogin = (TextView) findViewById(R.id.al_tv_login);
        textViewRegister = (TextView) findViewById(R.id.al_tv_register);
        textViewForgetPassword = (TextView) findViewById(R.id.al_text_view_forget_password);
        mEditPhone = (EditText) findViewById(R.id.edit_phone);
        mEditPassword = (EditText) findViewById(R.id.edit_password);
        switchButton = (SwitchButton) findViewById(R.id.remember_password);
        dividedLine = (View) findViewById(R.id.divided_line);
        mDividedLine = (View) findViewById(R.id.m_divided_line);
    }

    private void initParams() {
        userInfo = new UserInfo();
        // The stored choice is applied right after, with true as the fallback argument, so
        // remembering is on when nothing has been saved yet.
        switchButton.setCheckedImmediately(true);
        switchButton.setChecked(query("setting_login_password", true));
        // query() with no key returns the phone that keepInfo saved. The password is saved with
        // that phone as its key, so it is read with query(query()), and only when remembering is
        // on.
        if (query() != null) {
            mEditPhone.setText(query());
            if (query("setting_login_password", true) && query(query()) != null) {
                mEditPassword.setText(query(query()));
            }
        }
    }

    protected void initListener() {
        textViewLogin.setOnClickListener(this);
        mEditPhone.addTextChangedListener(this);
        mEditPhone.setOnFocusChangeListener(this);
        textViewRegister.setOnClickListener(this);
        mEditPassword.addTextChangedListener(this);
        mEditPassword.setOnFocusChangeListener(this);
        switchButton.setOnCheckedChangeListener(this);
        textViewForgetPassword.setOnClickListener(this);
    }

    /**
     * Checks the phone first, then the password, and shows a toast for the first one that is
     * empty. Only when both are present does it post userName and passWord behind a loading
     * dialog. The values are sent untrimmed, while keepInfo stores trimmed copies.
     */
    private void login() {
        final String phone = mEditPhone.getText().toString();
        final String password = mEditPassword.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            XToastUtil.showToast(context, "请输入手机号");
        } else if (TextUtils.isEmpty(password)) {
            XToastUtil.showToast(context, "请输入密码");
        } else {
            ParamsMap paramsMap = new ParamsMap();
            paramsMap.put("userName", phone);
            paramsMap.put("passWord", password);
            x.http().post(this, "http://app.mallpay.example/index.php/app/yymember/memberlogin",
                    paramsMap,
                    CustomDialogUtil.showLoadDialogCAU(context, "登录中，请稍后"),
                    new XCallback.XCallbackEntity<UserEntity>() {
                        // The buttons are re-enabled in updatePermission's onFinished, so nothing
                        // is needed here.
                        @Override
                        public void onFinished() {
                        }

                        @Override
                        public void onSuccess(int code, String msg, UserEntity data) {
                            // A zero code with a body counts as success. Disabling both buttons
                            // stops another tap from starting a second chain. keepUserInfo must
                            // run before updatePermission because parseInfoLogin reads the type
                            // that keepUserInfo sets.
                            if (code == 0 && data != null) {
                                textViewLogin.setClickable(false);
                                textViewRegister.setClickable(false);
                                keepInfo();
                                keepUserInfo(data);
                                updatePermission();
                            } else {
                                toast(msg);
                            }
                        }

                        // Makes the callback parse the body as an XResult wrapping a UserEntity,
                        // which is how onSuccess receives code, msg and data.
                        @Override
                        public TypeReference getTypeReference() {
                            return new TypeReference<XResult<UserEntity>>() {
                            };
                        }
                    });
        }
    }

    /**
     * Posts with no parameters and turns the returned string flags into a new UserInfo. A non-zero
     * code saves nothing and does not navigate, but onFinished still re-enables the buttons.
     */
    private void updatePermission() {
        ParamsMap params = new ParamsMap();
        x.http().post(this, "http://app.mallpay.example/index.php/app/yymember/getmemberauth", params,
                new XCallback.XCallbackEntity<PermissionEntity>() {
                    @Override
                    public void onFinished() {
                        // Runs whatever the outcome, so a failed permission request leaves the
                        // screen ready for another try.
                        textViewLogin.setClickable(true);
                        textViewRegister.setClickable(true);
                    }

                    @Override
                    public void onSuccess(int code, String msg, PermissionEntity data) {
                        if (code == 0) {
                            userInfo = new UserInfo();
                            // Each flag is set only for the exact string "1". Any other value,
                            // null included, leaves UserInfo's initial value. For example,
                            // sys_bool "1" and sj_bool "0" set scanCode and leave upGrade
                            // untouched.
                            if (data != null){
                                if (TextUtils.equals(data.getSys_bool(),"1")){
                                    userInfo.scanCode = true;
                                }
                                if (TextUtils.equals(data.getSj_bool(),"1")){
                                    userInfo.upGrade = true;
                                }
                                if (TextUtils.equals(data.getGd_bool(),"1")){
                                    userInfo.more = true;
                                }
                                if (TextUtils.equals(data.getFyf_bool(),"1")){
                                    userInfo.send = true;
                                }
                                if (TextUtils.equals(data.getSq_bool(),"1")){
                                    userInfo.accept = true;
                                }
                                if (TextUtils.equals(data.getGg_bool(),"1")){
                                    userInfo.guGou = true;
                                }
                                if (TextUtils.equals(data.getGb_bool(),"1")){
                                    userInfo.guBao = true;
                                }
                                if (TextUtils.equals(data.getFr_bool(),"1")){
                                    userInfo.shared = true;
                                }
                                if (TextUtils.equals(data.getWd_bool(),"1")){
                                    userInfo.mine = true;
                                }
                                if (TextUtils.equals(data.getAd_bool(),"1")){
                                    userInfo.myself = true;
                                }
                                if (TextUtils.equals(data.getYj_bool(),"1")){
                                    userInfo.oneKey = true;
                                }
                            } else {
                                // A success code with no body switches on every feature.
                                userInfo.scanCode = true;
                                userInfo.upGrade = true;
                                userInfo.more = true;
                                userInfo.send = true;
                                userInfo.accept = true;
                                userInfo.guGou = true;
                                userInfo.guBao = true;
                                userInfo.shared = true;
                                userInfo.mine = true;
                                userInfo.myself = true;
                                userInfo.oneKey = true;
                            }
                            // Stored before parseInfoLogin leaves this screen.
                            setUserInfo(userInfo);

                            parseInfoLogin();
                        }
                    }

                    @Override
                    public TypeReference getTypeReference() {
                        return new TypeReference<XResult<PermissionEntity>>() {
                        };
                    }
                });
    }

    /**
     * Writes uid and token onto the framework's current user object, then hands the whole entity
     * to setUserInfo with true. The status is kept for routing after the permission step.
     */
    private void keepUserInfo(UserEntity data) {
        x.user().getUserInfo().uid = data.getKey_id();
        x.user().getUserInfo().token = data.getToken();
        x.user().setUserInfo(data,true);
        type = data.getStatus();
    }

    /**
     * Saves the trimmed phone and the switch state, and saves the password, keyed by that phone,
     * only when remembering is on. The check reads the setting back after writing it, so it
     * follows the switch as it is now. A phone typed with trailing spaces is stored without them.
     */
    private void keepInfo() {
        update(mEditPhone.getText().toString().trim());
        update("setting_login_password", switchButton.isChecked());
        if (query("setting_login_password", true)) {
            update(mEditPhone.getText().toString().trim(), mEditPassword.getText().toString().trim());
        }
    }

    /**
     * 解析信息的登录.
     */
    private void parseInfoLogin() {
        // Statuses 3 and 6 open MainActivity and close this screen. Any other value, including the
        // unset 0, opens AuthenticationStateActivity without finishing this one.
        switch (type) {
            case 3:
                jumpActivity(MainActivity.class, null);
                finish();
                break;
            case 6:
                jumpActivity(MainActivity.class, null);
                finish();
                break;
            default:
                jumpActivity(AuthenticationStateActivity.class,null);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Register and forget-password open their screens without finishing this one, so back
        // returns here.
        switch (v.getId()) {
            case R.id.al_tv_login: {
                login();
                break;
            }
            case R.id.al_tv_register: {
                jumpActivity(RegisterActivity.class, null);
                break;
            }
            case R.id.al_text_view_forget_password: {
                jumpActivity(RetrievePasswordActivity.class, null);
                break;
            }
            default:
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

    }

    /**
     * Swaps the underline colours and left icons so the focused field stands out. Phone focus
     * shows ic_yh1 with ic_mm2, and password focus shows ic_yh2 with ic_mm1. hasFocus is not
     * checked, so losing focus applies the same change as gaining it. setCompoundDrawables draws
     * nothing until bounds are set, which is why each drawable gets setBounds.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        Drawable d1 = getResources().getDrawable(R.mipmap.ic_yh2);
        Drawable d2 = getResources().getDrawable(R.mipmap.ic_yh1);
        Drawable d3 = getResources().getDrawable(R.mipmap.ic_mm2);
        Drawable d4 = getResources().getDrawable(R.mipmap.ic_mm1);
        d1.setBounds(0, 0, d1.getMinimumWidth(), d1.getMinimumHeight());
        d2.setBounds(0, 0, d2.getMinimumWidth(), d2.getMinimumHeight());
        d3.setBounds(0, 0, d3.getMinimumWidth(), d3.getMinimumHeight());
        d4.setBounds(0, 0, d4.getMinimumWidth(), d4.getMinimumHeight());
        switch (v.getId()) {
            case R.id.edit_phone: {
                dividedLine.setBackgroundResource(R.color.colorMain);
                mDividedLine.setBackgroundResource(R.color.colorCommonLine);
                mEditPhone.setCompoundDrawables(d2, null, null, null);
                mEditPassword.setCompoundDrawables(d3, null, null, null);
                break;
            }
            case R.id.edit_password: {
                mDividedLine.setBackgroundResource(R.color.colorMain);
                dividedLine.setBackgroundResource(R.color.colorCommonLine);
                mEditPhone.setCompoundDrawables(d1, null, null, null);
                mEditPassword.setCompoundDrawables(d4, null, null, null);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Saves the choice at once, so it persists even without a successful login. keepInfo
        // writes it again on success.
        update("setting_login_password", isChecked);
    }

    /**
     * Goes to gesture login only when a phone is saved, a password is saved under it, a gesture
     * password exists and the gesture setting is on (false when unset). Any empty value keeps the
     * password screen.
     */
    private void parseLoginType() {
        if (!TextUtils.isEmpty(query()) && !TextUtils.isEmpty(query(query())) && !TextUtils.isEmpty(query("gesture_password")) && query("setting_gesture_password", false)) {
            jumpActivity(GestureLoginActivity.class, null);
            finish();
        }
    }

}
