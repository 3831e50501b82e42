/*
 * Starts payments through three channels for one Activity. UnionPay launches UnionPayActivity with
 * the transaction number. WeChat Pay builds a PayReq from a WeXinEntity and sends it through a
 * shared IWXAPI. Alipay runs PayTask on a background thread, maps the result status into this
 * instance's PayEntity and posts that entity on the default EventBus. The WeChat path only records
 * the pay type and sends the request, so its result is not posted here. The IWXAPI and the WeChat
 * app id are static, so every PayUtils instance shares them.
 */
package com.elvatra.pay;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.elvatra.framework.utils.XToastUtil;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.util.LogUtil;

public class PayUtils {

    Activity context;
    /**
     * Created lazily by the first wxPay call that finds it null, then reused by every instance.
     */
    static IWXAPI iwxapi; //微信api
    static String Wx_APP_ID;
    PayEntity payEntity = new PayEntity();

    public static String getWx_APP_ID() {
        return Wx_APP_ID;
    }

    public PayUtils(Activity context) {
        this.context = context;
    }

    //银联支付
    public void unionPay(String tn) {
        context.startActivity(new Intent(context, UnionPayActivity.class).putExtra("tn", tn));
    }

    //微信支付
    public void wxPay(WeXinEntity weXinEntity) {
        // The pay type is set before the null check, so it stays WX_PAY even when the call returns
        // early.
        payEntity.setPayType(PayEntity.PayType.Wx_PAY);
        if (weXinEntity == null) {
            XToastUtil.showToast(context, "调取微信支付失败");
            return;
        }
        // The API is only built and registered when the static field is still null, so later calls
        // reuse the first one, with the app id it was created for.
        if (iwxapi == null) {
            iwxapi = WXAPIFactory.createWXAPI(context, weXinEntity.getAppid());
            boolean isRegister = iwxapi.registerApp(weXinEntity.getAppid());
            if (!isRegister) {
                XToastUtil.showToast(context, "调取微信支付失败");
                return;
            }
        }
        // Read back through getWx_APP_ID. It is only reached once the API exists.
        Wx_APP_ID = weXinEntity.getAppid();
        //向微信发送请求
        PayReq payReq = new PayReq();
        payReq.appId = weXinEntity.getAppid();
        payReq.partnerId = weXinEntity.getPartnerid();
        payReq.prepayId = weXinEntity.getPrepayid();
        payReq.packageValue = weXinEntity.getPackageValue();
        payReq.nonceStr = weXinEntity.getNoncestr();
        payReq.sign = weXinEntity.getSign();
        payReq.timeStamp = weXinEntity.getTimestamp();
        iwxapi.sendReq(payReq);
    }

    //支付宝支付
    public void aliPay(final String parameter) {
        payEntity.setPayType(PayEntity.PayType.ALI_PAY);
        // The Alipay call runs on its own thread, so the EventBus post also happens on that
        // thread, not the UI thread.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(context);
                String result = alipay.pay(parameter, true);
                // The parsed status picks the PayEntity status: "9000" gives success, "8000" gives
                // waiting for confirmation, and any other value, including null, gives failure,
                // since TextUtils.equals compares null safely.
                PayResult payResult = new PayResult(result);
                // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                    LogUtil.e("支付宝返回数据  " + payResult);
                    payEntity.setStatus(PayEntity.Status.PAY_SUCCESS);
                } else {
                    // 判断resultStatus 为非"9000"则代表可能支付失败
                    // "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                    if (TextUtils.equals(resultStatus, "8000")) {
                        payEntity.setStatus(PayEntity.Status.PAY_WAIT_CONFIRM);
                    } else {
                        // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                        payEntity.setStatus(PayEntity.Status.PAY_FAIL);
                    }
                }
                // Posted for every outcome, and it is the same PayEntity object each time this
                // PayUtils is used.
                EventBus.getDefault().post(payEntity);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
