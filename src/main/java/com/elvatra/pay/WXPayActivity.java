package com.elvatra.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat pay callback screen (the app's wxapi.WXPayEntryActivity extends it). WeChat opens it
 * with the payment answer; the answer is posted as a PayEntity for the paying screen, and this
 * screen closes at once.
 */
public class WXPayActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, PayUtils.getWx_APP_ID());
        // handleIntent hands WeChat's answer to onReq or onResp on this object.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() current when WeChat opens this screen again while it is
        // still running.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only pay answers are posted. Any other answer closes the screen without a post.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            PayEntity payEntity = new PayEntity();
            payEntity.setPayType(PayEntity.PayType.Wx_PAY);
            // WeChat's codes: 0 paid, -2 cancelled by the user, anything else failed.
            if (resp.errCode == 0) {
                payEntity.setStatus(PayEntity.Status.PAY_SUCCESS);
            } else if (resp.errCode == -2) {
                payEntity.setStatus(PayEntity.Status.PAY_CANCEL);
            } else {
                payEntity.setStatus(PayEntity.Status.PAY_FAIL);
            }
            EventBus.getDefault().post(payEntity);
        }
        // The screen finishes after every answer, posted or not.
        finish();
    }
}
