/*
 * Binds the fields of the add delivery address form and sets its title through the XBaseActivity
 * hooks: onCreate sets the layout, initView finds the views and initParams sets the title.
 * initListener and onClick(int) are empty, so this class attaches no listener and never reads the
 * form.
 */
package com.elvatra.mobilepay.activity.modilepay.my.user;

import android.widget.EditText;
import android.widget.TextView;

import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.activity.zj.XBaseActivity;
import com.elvatra.mobilepay.view.myview.SwitchButton;

/**
 * 首页==>我的==>用户==>收货地址==>添加收货地址
 *
 */

public class AddReceiveActivity extends XBaseActivity {

    protected EditText receive;
    protected EditText tel;
    protected TextView address;
    protected SwitchButton defaultAddress;
    protected TextView add;

    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_add_receive);
    }

    @Override
    protected void initView() {
        receive = (EditText) findViewById(R.id.receive);

        tel = (EditText) findViewById(R.id.tel);

        address = (TextView) findViewById(R.id.address);

        defaultAddress = (SwitchButton) findViewById(R.id.default_address);

        add = (TextView) findViewById(R.id.add);
    }

    @Override
    protected void initParams() {
        setTopTitle(getString(R.string.information_accepte));
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onClick(int viewId) {

    }
}
