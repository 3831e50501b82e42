package com.elvatra.mobilepay.entity.my.guku;

/**
 * 充值
 */
public class RechargeEntity {

    /**
     * This is the only field, so a response without order_group_sn leaves it null.
     */
    private String order_group_sn;

    public String getOrder_group_sn() {
        return order_group_sn;
    }

    public void setOrder_group_sn(String order_group_sn) {
        this.order_group_sn = order_group_sn;
    }
}
