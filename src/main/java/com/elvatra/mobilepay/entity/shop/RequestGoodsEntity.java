/*
 * Holds three commission values as strings with plain accessors. Nothing here checks, parses or
 * totals them, and each stays null until its setter runs.
 */
package com.elvatra.mobilepay.entity.shop;

/**
 * 申请商品实体
 */
public class RequestGoodsEntity {
    /**
     * These field names do not match those in AddGoodsEntity, so any copy between the two classes
     * must be written field by field.
     */
    private String chare_commission;
    private String one_commission;
    private String two_commission;

    public String getChare_commission() {
        return chare_commission;
    }

    public void setChare_commission(String chare_commission) {
        this.chare_commission = chare_commission;
    }

    public String getOne_commission() {
        return one_commission;
    }

    public void setOne_commission(String one_commission) {
        this.one_commission = one_commission;
    }

    public String getTwo_commission() {
        return two_commission;
    }

    public void setTwo_commission(String two_commission) {
        this.two_commission = two_commission;
    }
}
