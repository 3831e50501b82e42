package com.elvatra.pay;

import android.app.Activity;
import android.os.Bundle;

import com.elvatra.framework.utils.XToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * UnionPay payment of the transaction number in "tn". The UnionPay payment control is not part of
 * this build, so the order stays unpaid: the screen says so, posts a failed PayEntity for the
 * paying screen and closes.
 */
public class UnionPayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        XToastUtil.showToast(this, "未安装银联支付控件, 订单未支付");
        PayEntity payEntity = new PayEntity();
        // Only the status is set; payType stays null.
        payEntity.setStatus(PayEntity.Status.PAY_FAIL);
        // Posted on the default bus before finish, for whichever screen subscribes.
        EventBus.getDefault().post(payEntity);
        finish();
    }
}
