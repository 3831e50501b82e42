/*
 * Carries one profit-sharing detail row as four display strings: period, order number, shared
 * amount and status, with getters, setters and toString. The amount and status are plain text, so
 * any number formatting or mapping of a status to a label has to happen before the values are
 * stored.
 */
package com.elvatra.mobilepay.bean;

/* 分润明细的Bean */
public class MyAdapterSharedBenefitDetailBean {
    /* 期间 */
    private String periods;
    /* 订单号 */
    private String order_number;
    /* 分润金额 */
    private String benefit_amount;
    /* 状态 */
    private String states;

    /**
     * Arguments follow field order; all four are Strings, so swapping order_number and
     * benefit_amount compiles and shows the wrong text.
     */
    public MyAdapterSharedBenefitDetailBean(String periods, String order_number, String benefit_amount, String states) {
        this.periods = periods;
        this.order_number = order_number;
        this.benefit_amount = benefit_amount;
        this.states = states;
    }

    public String getPeriods() {
        return periods;
    }

    public void setPeriods(String periods) {
        this.periods = periods;
    }

    public String getOrder_number() {
        return order_number;
    }

    public void setOrder_number(String order_number) {
        this.order_number = order_number;
    }

    public String getBenefit_amount() {
        return benefit_amount;
    }

    public void setBenefit_amount(String benefit_amount) {
        this.benefit_amount = benefit_amount;
    }

    public String getStates() {
        return states;
    }

    public void setStates(String states) {
        this.states = states;
    }

    @Override
    public String toString() {
        return "MyAdapterSharedBenefitDetailBean{" +
                "periods='" + periods + '\'' +
                ", order_number='" + order_number + '\'' +
                ", benefit_amount='" + benefit_amount + '\'' +
                ", states='" + states + '\'' +
                '}';
    }
}
