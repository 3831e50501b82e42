/*
 * Holds four commission totals as strings with plain accessors. sum_money is stored as given, not
 * computed from the other three.
 */
package com.elvatra.mobilepay.entity.my.share;

public class SharedCommissionEntity {
    /**
     * commissions_money_lock : 0
     * commissions_money : 0
     * commissions_money_sum : 0
     * sum_money : 0
     */

    private String commissions_money_lock;
    /**
     * Amounts are text, so "0" and "0.00" differ under equals, while new
     * BigDecimal("0").compareTo(new BigDecimal("0.00")) returns 0, treating them as the same
     * value.
     */
    private String commissions_money;
    private String commissions_money_sum;
    private String sum_money;

    public String getCommissions_money_lock() {
        return commissions_money_lock;
    }

    public void setCommissions_money_lock(String commissions_money_lock) {
        this.commissions_money_lock = commissions_money_lock;
    }

    public String getCommissions_money() {
        return commissions_money;
    }

    public void setCommissions_money(String commissions_money) {
        this.commissions_money = commissions_money;
    }

    public String getCommissions_money_sum() {
        return commissions_money_sum;
    }

    public void setCommissions_money_sum(String commissions_money_sum) {
        this.commissions_money_sum = commissions_money_sum;
    }

    public String getSum_money() {
        return sum_money;
    }

    public void setSum_money(String sum_money) {
        this.sum_money = sum_money;
    }
}
