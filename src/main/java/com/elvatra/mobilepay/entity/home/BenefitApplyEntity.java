/*
 * Holds benefit amounts: three floats plus benefit_max_money as a String, with plain accessors.
 */
package com.elvatra.mobilepay.entity.home;

/**
 * 页面名称：权益申请实体
 */

public class BenefitApplyEntity {

    /**
     * No link is kept between the floats; benefit_sum_money is not computed from benefit_money and
     * benefit_money_lock.
     */
    private float benefit_money;
    private float benefit_sum_money;
    private float benefit_money_lock;
    /**
     * benefit_max_money is a String, so checking a float amount against it needs a parse, and it
     * is null when unset.
     */
    private String benefit_max_money;

    public float getBenefit_money() {
        return benefit_money;
    }

    public void setBenefit_money(float benefit_money) {
        this.benefit_money = benefit_money;
    }

    public float getBenefit_sum_money() {
        return benefit_sum_money;
    }

    public void setBenefit_sum_money(float benefit_sum_money) {
        this.benefit_sum_money = benefit_sum_money;
    }

    public float getBenefit_money_lock() {
        return benefit_money_lock;
    }

    public void setBenefit_money_lock(float benefit_money_lock) {
        this.benefit_money_lock = benefit_money_lock;
    }

    public String getBenefit_max_money() {
        return benefit_max_money;
    }

    public void setBenefit_max_money(String benefit_max_money) {
        this.benefit_max_money = benefit_max_money;
    }
}
