package com.elvatra.pay;

/**
 * Result of a WeChat or Alipay payment, posted on the EventBus.
 */
public class PayEntity {

    /**
     * Not every sender sets payType; UnionPayActivity sets only the status, so this can be null.
     */
    private PayType payType;
    private Status status;

    public void setPayType(PayType payType) {
        this.payType = payType;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public enum PayType {
        Wx_PAY, ALI_PAY
    }

    public enum Status {
        PAY_SUCCESS, PAY_WAIT_CONFIRM, PAY_FAIL, PAY_CANCEL
    }
}
