/*
 * Shows the settings menu and sends each row to its own screen: voice settings, pay password,
 * profile editing and about. The gesture-password switch is saved through update under
 * "setting_gesture_password" and opens GesturePasswordActivity when turned on. onResume reads the
 * sticky GestureEntity posted over EventBus to turn the switch back off when gesture setup failed,
 * then refreshes the user so that tyepTrue holds the verification state. The profile row picks its
 * target from tyepTrue and from the merchant type read once in onCreate.
 */
package com.elvatra.mobilepay.activity.modilepay.my.set;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;

import com.elvatra.framework.view.ItemOptionView;
import com.elvatra.mobilepay.BaseActivity;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.activity.modilepay.home.upgrade.user.TrueName2Activity;
import com.elvatra.mobilepay.entity.my.set.GestureEntity;
import com.elvatra.mobilepay.model.UserEntity;
import com.elvatra.mobilepay.view.myview.SwitchButton;

import org.greenrobot.eventbus.EventBus;

/**
 * 主题：设置
 */
public class SettingActivity extends BaseActivity {
    private ItemOptionView itemOptionViewSound, itemOptionViewChange, itemOptionViewAbout, payPassword;
    private SwitchButton gusturePassword;
    private Button add;
    /**
     * Merchant type from the user entity, read once in initParams; the value 3 sends the profile
     * row to ModifyDataActivity.
     */
    private int type = 0;
    /**
     * Value of getIs_true from the latest user refresh; it is 0 until that refresh answers, and
     * the profile row only opens a screen for 1 or 2.
     */
    private int tyepTrue;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        setTopTitle(R.string.setting);
        initView();
        // initParams runs before initListener, so restoring the saved switch state does not fire
        // the listener, which would write the value back and could open the gesture screen on
        // every launch.
        initParams();
        initListener();
    }

    private void initView() {
        itemOptionViewSound = (ItemOptionView) findViewById(R.id.asm_iov_voi_off);
        itemOptionViewChange = (ItemOptionView) findViewById(R.id.asm_iov_change);
        itemOptionViewAbout = (ItemOptionView) findViewById(R.id.asm_iov_about);
        payPassword = (ItemOptionView) findViewById(R.id.pay_password);
        gusturePassword = (SwitchButton) findViewById(R.id.gusture_password);
        add = (Button) findViewById(R.id.sure);
    }

    private void initListener() {
        itemOptionViewSound.setOnClickListener(this);
        itemOptionViewChange.setOnClickListener(this);
        itemOptionViewAbout.setOnClickListener(this);
        payPassword.setOnClickListener(this);
        gusturePassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The new state is saved before the jump, so a failed setup seen later in onResume
                // can switch it back off and save false.
                update("setting_gesture_password", isChecked);
                if (isChecked) {
                    jumpActivity(GesturePasswordActivity.class, null);
                }
            }
        });
    }

    private void initParams() {
        gusturePassword.setCheckedImmediately(true);
        gusturePassword.setChecked(query("setting_gesture_password", false));
        type =obtainUserEntity().getMerchants_type();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pay_password: // 设置/修改 支付密码
                // A non-empty pay_pwd on the current user means a password already exists, so the
                // modify screen opens; otherwise the first-time setup screen opens.
                if (!TextUtils.isEmpty(obtainUserEntity().getPay_pwd())) {
                    jumpActivity(ModifyPayPasswordActivity.class, null);
                } else {
                    jumpActivity(SettingPayPasswordActivity.class, null);
                }
                break;
            case R.id.asm_iov_voi_off: // 语音开关
                jumpActivity(SettingVoiceActivity.class, null);
                break;
            case R.id.asm_iov_change: // 修改资料
                // With tyepTrue 1, TrueName2Activity opens. With 2 and type 3, ModifyDataActivity
                // opens, and with 2 and any other type, ModifyUserInfoActivity. A value of 0 or
                // anything else, which includes the time before the refresh in onResume returns,
                // shows the please-wait toast.
                if (tyepTrue==1){
                    jumpActivity(TrueName2Activity.class, null);
                }else if(tyepTrue==2){
                    switch (type) {
                        case 3:
                            jumpActivity(ModifyDataActivity.class, null);
                            break;
                        default:
                            jumpActivity(ModifyUserInfoActivity.class, null);
                            break;
                    }
                }else {
                    toast(getString(R.string.please_wait));
                }

                break;
            case R.id.asm_iov_about: // 关于
                jumpActivity(AboutActivity.class, null);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        GestureEntity gestureEntity = EventBus.getDefault().getStickyEvent(GestureEntity.class);
        // Unchecking here fires the listener, so the saved value also becomes false, and no jump
        // happens because isChecked is false.
        if (gestureEntity != null && !gestureEntity.isSuccessfull()) {
            gusturePassword.setChecked(false);
        }
        // Removing the sticky event makes each gesture result act only once, so a later resume
        // does not uncheck the switch again.
        EventBus.getDefault().removeStickyEvent(GestureEntity.class);
        // Cleared so the profile row does not act on an old state while the refresh below is still
        // running.
        tyepTrue=0;
        updateUserInfo(new OnUpdateUserInfoListener() {
            @Override
            public void onUpdate(UserEntity userEntity) {
                tyepTrue=userEntity.getIs_true();
            }
        });
    }
}
