// Stand-in for the WeChat SDK's BaseResp (com.tencent.mm.sdk, not served by any registry): the
// answer WeChat hands back, with its command type and error code.
package com.tencent.mm.sdk.modelbase;

public class BaseResp {

    public int errCode;

    private final int type;

    public BaseResp(int type, int errCode) {
        this.type = type;
        this.errCode = errCode;
    }

    public int getType() {
        return type;
    }
}
