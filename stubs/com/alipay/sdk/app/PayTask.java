// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk, not served by any registry). Billing:
// pay() never pays. It answers "resultStatus={6001};memo={用户中途取消};result={}" (the user
// cancelled), unless a test's own call to setTestResult(...) gave another answer string.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    private static final String CANCELLED = "resultStatus={6001};memo={用户中途取消};result={}";

    private static volatile String sTestResult;

    /** For tests only: the string pay() answers from now on (null: user cancelled again). */
    public static void setTestResult(String result) {
        sTestResult = result;
    }

    /**
     * The activity is ignored; Alipay's pays through it.
     */
    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean isShowPayLoading) {
        String result = sTestResult;
        return result != null ? result : CANCELLED;
    }
}
