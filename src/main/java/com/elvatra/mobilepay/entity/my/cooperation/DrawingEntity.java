/*
 * Holds four money values as strings, total_money, djs_money, kt_money and yt_money, each null
 * until its setter runs. It has the same fields as InvestmentRoyaltyEntity but is a separate,
 * unrelated type, and no total is computed from the other three.
 */
package com.elvatra.mobilepay.entity.my.cooperation;

public class DrawingEntity {

    public String getTotal_money() {
        return total_money;
    }

    public void setTotal_money(String total_money) {
        this.total_money = total_money;
    }

    public String getDjs_money() {
        return djs_money;
    }

    private String total_money;
    private String djs_money;
    private String kt_money;
    private String yt_money;

    public void setDjs_money(String djs_money) {
        this.djs_money = djs_money;
    }

    public String getKt_money() {
        return kt_money;
    }

    public void setKt_money(String kt_money) {
        this.kt_money = kt_money;
    }

    public String getYt_money() {
        return yt_money;
    }

    public void setYt_money(String yt_money) {
        this.yt_money = yt_money;
    }
}
