// Stand-in for the WeChat SDK's WXAPIFactory (com.tencent.mm.sdk, not served by any registry).
// Billing: the handle it makes acts as if WeChat is not installed, so registerApp() and sendReq()
// answer false and nothing is paid, unless a test's own call to setTestInstalled(true) says
// otherwise (then both answer true; no payment result comes back either way).
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseResp;

import com.tencent.mm.sdk.modelpay.PayReq;

public class WXAPIFactory {

    private static volatile boolean sTestInstalled;

    /** For tests only. */
    public static void setTestInstalled(boolean installed) {
        sTestInstalled = installed;
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                return sTestInstalled;
            }

            @Override
            public boolean sendReq(PayReq req) {
                return sTestInstalled;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                // WeChat is not here: only an answer that a test put in the intent, after setTestInstalled(true), comes back
                if (!sTestInstalled || !intent.hasExtra("_wxapi_baseresp_errcode")) {
                    return false;
                }
                // Always the pay command type; WeChat's handle takes it from the intent.
                handler.onResp(new BaseResp(ConstantsAPI.COMMAND_PAY_BY_WX, intent.getIntExtra("_wxapi_baseresp_errcode", -1)));
                return true;
            }
        };
    }
}
