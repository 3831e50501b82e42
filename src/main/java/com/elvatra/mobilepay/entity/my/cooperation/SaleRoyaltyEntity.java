/*
 * Holds one sales-commission record as five plain fields with a getter and setter each, and does
 * no parsing, checking or arithmetic of its own.
 */
package com.elvatra.mobilepay.entity.my.cooperation;

/**
 * 销售提成
 */
public class SaleRoyaltyEntity {

    /**
     * This is the only int field, so an instance never given a key reads back 0 rather than null,
     * and a caller can't tell an unset key from a real key of 0.
     */
    private int key_id;
    /**
     * The amount fields are Strings that start as null, so any sum or comparison needs the caller
     * to parse them first.
     */
    private String sales_commission;
    private String sales_commission_sum;
    private String lock_sales_commission;
    private String yt_money;

    public int getKey_id() {
        return key_id;
    }

    public void setKey_id(int key_id) {
        this.key_id = key_id;
    }

    public String getSales_commission() {
        return sales_commission;
    }

    public void setSales_commission(String sales_commission) {
        this.sales_commission = sales_commission;
    }

    public String getSales_commission_sum() {
        return sales_commission_sum;
    }

    public void setSales_commission_sum(String sales_commission_sum) {
        this.sales_commission_sum = sales_commission_sum;
    }

    public String getLock_sales_commission() {
        return lock_sales_commission;
    }

    public void setLock_sales_commission(String lock_sales_commission) {
        this.lock_sales_commission = lock_sales_commission;
    }

    public String getYt_money() {
        return yt_money;
    }

    public void setYt_money(String yt_money) {
        this.yt_money = yt_money;
    }
}
