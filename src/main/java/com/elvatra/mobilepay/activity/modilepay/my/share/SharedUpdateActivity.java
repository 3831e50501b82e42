/*
 * Shows the upgrade condition text fetched from the server and a button that leads to real name
 * entry. initView wires the button, makes it unclickable and sends the request. onSuccess fills
 * the text and makes the button clickable with the active styling only when the returned type is
 * "2". Tapping the enabled button opens TrueNameActivity.
 */
package com.elvatra.mobilepay.activity.modilepay.my.share;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.elvatra.framework.http.XCallback;
import com.elvatra.mobilepay.BaseActivity;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.activity.modilepay.home.upgrade.user.TrueNameActivity;
import com.elvatra.mobilepay.entity.my.share.SharedUpdateEntity;
import com.elvatra.mobilepay.factray.MyShareFactory;
import com.fasterxml.jackson.core.type.TypeReference;

/**
 * 首页==>我的==>升级
 *
 */

public class SharedUpdateActivity extends BaseActivity {

    private TextView textViewConditionOne;// 升级条件说明
    private Button buttonUpdateShops;// 升级按钮

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shared_update);
        setTopTitle(R.string.my_shared_update);
        initView();
    }

    /**
     * 初始化界面
     */
    private void initView() {
        buttonUpdateShops = (Button) findViewById(R.id.asu_btn_update_shops);
        buttonUpdateShops.setOnClickListener(this);

        textViewConditionOne = (TextView) findViewById(R.id.asu_tv_update_shops);
        // This must follow setOnClickListener, because Android's setOnClickListener makes the view
        // clickable again; the button stays disabled until the response allows it.
        buttonUpdateShops.setClickable(false);
        request();
    }

    @Override
    public void onClick(View v) {
        // The superclass handles its own views first; only the upgrade button is matched here.
        super.onClick(v);
        switch (v.getId()) {
            default:
                break;
            case R.id.asu_btn_update_shops:
                jumpActivity(TrueNameActivity.class, null);
                break;
        }
    }

    /**
     * 请求升级商家
     */
    private void request() {
        MyShareFactory.sendSharedUpdaterRequest(this, new XCallback.XCallbackEntity<SharedUpdateEntity>() {

            @Override
            public void onSuccess(int code, String msg, SharedUpdateEntity data) {
                // A null result leaves the button disabled and the condition text unchanged.
                if (data != null) {
                    textViewConditionOne.setText(data.getStr());
                    // TextUtils.equals treats a null type as unequal to "2", so a missing type
                    // takes the disabled branch along with any other value such as "1".
                    if (TextUtils.equals(data.getType(), "2")) {
                        buttonUpdateShops.setClickable(true);
                        buttonUpdateShops.setTextColor(getResources().getColor(R.color.colorMain));
                        buttonUpdateShops.setBackgroundResource(R.drawable.btn_register);
                    } else {
                        buttonUpdateShops.setClickable(false);
                        buttonUpdateShops.setTextColor(getResources().getColor(R.color.colorTextSecondary));
                        buttonUpdateShops.setBackgroundResource(R.drawable.btn_user_balance);
                    }
                }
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
}
