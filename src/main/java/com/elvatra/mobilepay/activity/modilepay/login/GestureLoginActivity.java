/*
 * Unlocks the app with a stored gesture pattern, then logs in and loads feature permissions. A
 * completed drawing goes through updateStatus. A match calls loginGestureSuccess and then login,
 * whose response is saved by keepUserInfo before updatePermission builds the UserInfo flags and
 * parseInfoLogin picks the next screen. Five consecutive failures write a lockout deadline to the
 * cache under "gesture_error" and show a 60-second TimeDialog. onResume reads that deadline back
 * through praseTime so the dialog reappears for whatever time remains.
 */
package com.elvatra.mobilepay.activity.modilepay.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.elvatra.framework.http.ParamsMap;
import com.elvatra.framework.http.XCallback;
import com.elvatra.framework.http.XResult;
import com.elvatra.framework.utils.CustomDialogUtil;
import com.elvatra.framework.x;
import com.elvatra.mobilepay.BaseActivity;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.activity.UserInfo;
import com.elvatra.mobilepay.activity.function.widget.LockPatternUtil;
import com.elvatra.mobilepay.activity.function.widget.LockPatternView;
import com.elvatra.mobilepay.activity.function.widget.LockStatus;
import com.elvatra.mobilepay.dialog.TimeDialog;
import com.elvatra.mobilepay.entity.login.PermissionEntity;
import com.elvatra.mobilepay.model.UserEntity;
import com.elvatra.mobilepay.reusable.ACache;
import com.fasterxml.jackson.core.type.TypeReference;

import java.util.List;

public class GestureLoginActivity extends BaseActivity {
    protected LockPatternView lockPatternView;
    protected TextView title;
    protected TextView forgetPassword;
    /**
     * These are the raw pattern bytes read in initView, which LockPatternUtil.checkPattern
     * compares against each drawing.
     */
    protected byte[] gesturePassword;
    protected static final long DELAYTIME = 600L;
    protected String gesturePass;
    /**
     * This counts failed drawings since the last lockout and goes back to 0 when it reaches 5. It
     * lives only in memory, so a new instance of the activity starts again from 0.
     */
    private int inputNumber;
    private TimeDialog dialog;
    /**
     * This holds the milliseconds of lockout left, as computed by praseTime. It keeps its old
     * value when no deadline is cached.
     */
    private long time;
    /**
     * This holds the drawn cell indexes joined as decimal text, so cells 0, 4 and 8 give "048".
     * loginGestureSuccess reads it after a match.
     */
    protected StringBuffer res;
    private UserInfo userInfo;
    /**
     * This is the login status saved by keepUserInfo, and parseInfoLogin uses it to choose the
     * next screen.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gesture_login);
        setTopTitle(R.string.verification_gesture_password);
        // Each time this screen is created, any cached "kg_user_info" is overwritten with a new,
        // empty UserInfo.
        ACache.get(this).put("kg_user_info", new UserInfo());
        initView();
    }

    /**
     * The cached value is an absolute deadline in milliseconds, so subtracting the current time
     * gives what remains. For example, a deadline of 1,060,000 at a current time of 1,030,000
     * leaves 30,000. A deadline already passed gives zero or less, and onResume then shows
     * nothing.
     */
    private void praseTime() {
        long l = System.currentTimeMillis();
        String error = aCache.getAsString("gesture_error");
        if (!TextUtils.isEmpty(error)) {
            long parseLong = Long.parseLong(error);
            time = parseLong - l;
        }
    }

    private void initView() {
        ACache aCache = ACache.get(this);
        // The key ends with query(), the same value that login sends as userName, so each account
        // reads its own pattern.
        gesturePassword = aCache.getAsBinary("gesture_password" + query());
        title = (TextView) findViewById(R.id.title);
        forgetPassword = (TextView) findViewById(R.id.forget_password);
        forgetPassword.setOnClickListener(this);
        lockPatternView = (LockPatternView) findViewById(R.id.lock_pattern_view);
        lockPatternView.setOnPatternListener(new LockPatternView.OnPatternListener() {
            @Override
            public void onPatternStart() {
                // Cancels any clear that is still scheduled from a wrong attempt, so the new
                // drawing is not wiped partway through.
                lockPatternView.removePostClearPatternRunnable();
            }

            @Override
            public void onPatternComplete(List<LockPatternView.Cell> pattern) {
                if (pattern != null) {
                    res = new StringBuffer();
                    for (int i = 0, size = pattern.size(); i < size; i++) {
                        final LockPatternView.Cell cell = pattern.get(i);
                        // There is no append overload for byte, so the value is widened to int and
                        // written as decimal digits.
                        res.append((byte) cell.getIndex());
                    }
                    // An empty drawing leaves res empty and is ignored, so it counts as neither a
                    // success nor a failure.
                    if (!TextUtils.isEmpty(res.toString())) {
                        if (LockPatternUtil.checkPattern(pattern, gesturePassword)) {
                            updateStatus(LockStatus.CORRECT_L);
                        } else {
                            updateStatus(LockStatus.ERROR_L);
                        }
                    }
                }
            }
        });
        userInfo = new UserInfo();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.forget_password:
                forgetGesturePassword();
                break;
        }
    }

    private void updateStatus(LockStatus status) {
        title.setText(status.str);
        title.setTextColor(Color.parseColor(status.colorStr));
        switch (status) {
            case CORRECT_L:
                lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
                loginGestureSuccess();
                break;
            case ERROR_L:
                lockPatternView.setPattern(LockPatternView.DisplayMode.ERROR);
                // The red error pattern is cleared after DELAYTIME, which is 600 ms.
                lockPatternView.postClearPatternRunnable(DELAYTIME);
                inputNumber++;
                // On the fifth failure the deadline, now plus 60,000 ms, is cached before the
                // dialog opens so that onResume can restore the lockout later. Otherwise the toast
                // shows the attempts left, for example 3 after two failures.
                if (inputNumber >= 5) {
                    long l = System.currentTimeMillis();
                    aCache.put("gesture_error", "" + (l + 1000 * 60));
                    if (dialog != null) {
                        dialog = null;
                    }
                    dialog = new TimeDialog(this, R.style.MyDialog, 1000 * 60);
                    dialog.show();
                    inputNumber = 0;
                } else {
                    toast("您还可以尝试" + (5 - inputNumber) + "次");
                }
                break;
            case DEFAULT_L:
                lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
                break;
            default:
                break;
        }
    }

    private void loginGestureSuccess() {
        gesturePass = query("gesture_password");
        // The digit string must also equal the value stored under "gesture_password". If it does
        // not, nothing happens and no failure is counted.
        if (TextUtils.equals(gesturePass, res.toString())) {
            login();
        }
    }

    private void login() {
        ParamsMap paramsMap = new ParamsMap();
        // Login needs a stored username and a true "setting_login_password" flag. The password
        // sent is the value cached under the username itself as the key.
        if (!TextUtils.isEmpty(query()) && query("setting_login_password", true)) {
            paramsMap.put("userName", query());
            paramsMap.put("passWord", query(query()));
            x.http().post(context, "http://app.payservice.example/index.php/app/yymember/memberlogin", paramsMap,
                    CustomDialogUtil.showLoadDialog(context, "验证成功，正在登录"),
                    new XCallback.XCallbackEntity<UserEntity>() {
                        @Override
                        public void onFinished() {
                        }

                        @Override
                        public void onSuccess(int code, String msg, UserEntity data) {
                            // Only code 0 with a non-null body goes on. keepUserInfo has to run
                            // first because it sets type, which parseInfoLogin reads after the
                            // permissions arrive.
                            if (code == 0 && data != null) {
                                keepUserInfo(data);
                                updatePermission();
                            } else {
                                toast(msg);
                            }
                        }

                        @Override
                        public TypeReference getTypeReference() {
                            return new TypeReference<XResult<UserEntity>>() {
                            };
                        }
                    });
        } else {
            toast("请使用账号密码登录");
        }
    }

    private void updatePermission() {
        ParamsMap map = new ParamsMap();
        //获取权限
        x.http().post(this, "http://app.payservice.example/index.php/app/yymember/getmemberauth", map, new XCallback.XCallbackEntity<PermissionEntity>() {
            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(int code, String msg, PermissionEntity data) {
                // If the code is not 0, nothing is stored, no message appears and the user stays
                // on this screen.
                if (code == 0) {
                    userInfo = new UserInfo();
                    if (data != null) {
                        // Each flag is switched on only when its field is exactly "1". A null body
                        // instead switches on every flag in the else branch.
                        if (TextUtils.equals(data.getSys_bool(), "1")) {
                            userInfo.scanCode = true;
                        }
                        if (TextUtils.equals(data.getSj_bool(), "1")) {
                            userInfo.upGrade = true;
                        }
                        if (TextUtils.equals(data.getGd_bool(), "1")) {
                            userInfo.more = true;
                        }
                        if (TextUtils.equals(data.getFyf_bool(), "1")) {
                            userInfo.send = true;
                        }
                        if (TextUtils.equals(data.getSq_bool(), "1")) {
                            userInfo.accept = true;
                        }
                        if (TextUtils.equals(data.getGg_bool(), "1")) {
                            userInfo.guGou = true;
                        }
                        if (TextUtils.equals(data.getGb_bool(), "1")) {
                            userInfo.guBao = true;
                        }
                        if (TextUtils.equals(data.getFr_bool(), "1")) {
                            userInfo.shared = true;
                        }
                        if (TextUtils.equals(data.getWd_bool(), "1")) {
                            userInfo.mine = true;
                        }
                        if (TextUtils.equals(data.getAd_bool(), "1")) {
                            userInfo.myself = true;
                        }
                        if (TextUtils.equals(data.getYj_bool(), "1")) {
                            userInfo.oneKey = true;
                        }
                    } else {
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
                    // Routing happens only after the permissions are stored, so the next screen
                    // can read the flags.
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

    private void keepUserInfo(UserEntity data) {
        x.user().getUserInfo().uid = data.getKey_id();
        x.user().getUserInfo().token = data.getToken();
        x.user().setUserInfo(data, true);
        type = data.getStatus();
    }

    /**
     * 忘记手势密码
     */
    void forgetGesturePassword() {
        Intent intent = new Intent(this, RetrieveGesturePasswordActivity.class);
        startActivity(intent);
    }

    private void parseInfoLogin() {
        // Statuses 3 and 6 open MainActivity and close this screen. Any other status opens
        // AuthenticationStateActivity without finishing, so this screen stays on the back stack.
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
                jumpActivity(AuthenticationStateActivity.class, null);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The remaining lockout is worked out again every time the screen comes back into view.
        praseTime();
        if (time > 0) {
            // A new dialog is created for the remaining time on every resume while the deadline is
            // still in the future.
            dialog = new TimeDialog(this, R.style.MyDialog, time);
            dialog.show();
        }
    }
}
