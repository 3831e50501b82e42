/*
 * Plain getter and setter holder. Both fields are strings, so the commission is shown as given,
 * with no number formatting or rounding.
 */
package com.elvatra.mobilepay.entity.gucity;

/**
 * Order number and commission shown in the benefit marquee.
 */
public class ProfitEntity {

    private String order_sn;
    private String commission;

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }
}
