/*
 * Holds two voice switches, each restored on create from its own stored key
 * ("setting_receiver_information" and "setting_waiting_shared_benefit_or_profit") and written back
 * through update the moment it changes.
 */
package com.elvatra.mobilepay.activity.modilepay.my.set;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;

import com.elvatra.mobilepay.BaseActivity;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.view.myview.SwitchButton;

/**
 * 设置语音
 */
public class SettingVoiceActivity extends BaseActivity {
    protected SwitchButton receive;
    protected SwitchButton wait;
    protected Button sure;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_voice);
        initView();
        initParams();
        initListener();
    }

    protected void initView() {
        receive = (SwitchButton) findViewById(R.id.receive);
        wait = (SwitchButton) findViewById(R.id.wait);
        sure = (Button) findViewById(R.id.sure);
    }

    private void initParams() {
        setTopTitle(R.string.voice_setting);
        // A key with nothing stored yet reads as false, so that switch starts off.
        wait.setChecked(query("setting_waiting_shared_benefit_or_profit", false));
        receive.setChecked(query("setting_receiver_information", false));
    }

    private void initListener() {
        // Both switches already hold their restored state before their listeners are attached
        // below, so restoring them does not write the stored values back.
        receive.setCheckedImmediately(receive.isChecked());
        wait.setCheckedImmediately(wait.isChecked());
        sure.setOnClickListener(this);
        receive.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The value is saved as soon as the switch moves; it does not wait for the sure
                // button.
                update("setting_receiver_information", isChecked);
            }
        });
        wait.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                update("setting_waiting_shared_benefit_or_profit", isChecked);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.sure:
                commit();
                break;
            default:
                break;
        }
    }

    private void commit() {

    }


}
