/*
 * Holds five money amounts as Strings, each behind a plain getter and setter, with no arithmetic
 * or link between them.
 */
package com.elvatra.mobilepay.entity.my.cooperation;

public class AcceptEntity {
    /**
     * 接受合作金额 分润
     */
    private String commissions_money;//接受合作总金额
    /**
     * Setting one amount never updates another, so any totals must be kept consistent by whoever
     * fills the object.
     */
    private String total_money;//待收金额
    private String djs_money;//其他货币金额
    private String kt_money;//可提现
    private String yt_money;//已提现

    /**
     * Returns null until set, since no field here has an initializer.
     */
    public String getCommissions_money() {
        return commissions_money;
    }

    public void setCommissions_money(String commissions_money) {
        this.commissions_money = commissions_money;
    }

    public String getTotal_money() {
        return total_money;
    }

    public void setTotal_money(String total_money) {
        this.total_money = total_money;
    }

    public String getDjs_money() {
        return djs_money;
    }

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
