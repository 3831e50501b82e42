/*
 * Holds one configuration: a nested AreaEntity plus int counts and float prices, all with plain
 * accessors and no computed values.
 */
package com.elvatra.mobilepay.entity.home;

public class PartnerConfigEntity {

    /**
     * area is null until setArea runs, so getArea().getCount() on a new instance throws
     * NullPointerException.
     */
    private AreaEntity area;
    /**
     * The four direct and indirect ints, like bai_number and pu_number, all read 0 when never set.
     */
    private int direct_action_p;
    private int direct_action_l;
    private int indirect_l;
    private int indirect_p;
    private int bai_number;
    private int pu_number;
    /**
     * pay_money, pu_price and bai_price are floats independent of the counts; bai_number 3 and
     * bai_price 10 do not make getPay_money return 30 unless that value is set.
     */
    private float pay_money;
    private float pu_price;
    private float bai_price;

    public AreaEntity getArea() {
        return area;
    }

    public void setArea(AreaEntity area) {
        this.area = area;
    }

    public int getDirect_action_p() {
        return direct_action_p;
    }

    public void setDirect_action_p(int direct_action_p) {
        this.direct_action_p = direct_action_p;
    }

    public int getDirect_action_l() {
        return direct_action_l;
    }

    public void setDirect_action_l(int direct_action_l) {
        this.direct_action_l = direct_action_l;
    }

    public int getIndirect_l() {
        return indirect_l;
    }

    public void setIndirect_l(int indirect_l) {
        this.indirect_l = indirect_l;
    }

    public int getIndirect_p() {
        return indirect_p;
    }

    public void setIndirect_p(int indirect_p) {
        this.indirect_p = indirect_p;
    }

    public int getBai_number() {
        return bai_number;
    }

    public void setBai_number(int bai_number) {
        this.bai_number = bai_number;
    }

    public int getPu_number() {
        return pu_number;
    }

    public void setPu_number(int pu_number) {
        this.pu_number = pu_number;
    }

    public float getPay_money() {
        return pay_money;
    }

    public void setPay_money(float pay_money) {
        this.pay_money = pay_money;
    }

    public float getPu_price() {
        return pu_price;
    }

    public void setPu_price(float pu_price) {
        this.pu_price = pu_price;
    }

    public float getBai_price() {
        return bai_price;
    }

    public void setBai_price(float bai_price) {
        this.bai_price = bai_price;
    }
}
