// Stand-in for the WeChat SDK's ConstantsAPI (com.tencent.mm.sdk, not served by any registry).
package com.tencent.mm.sdk.constants;

public interface ConstantsAPI {

    int COMMAND_PAY_BY_WX = 5;
}
