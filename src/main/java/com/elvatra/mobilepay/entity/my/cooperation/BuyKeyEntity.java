/*
 * Carries three key counts, a total cost and a payment method, all as Strings; the object can be
 * built empty and filled by setters, or filled at once by the five-argument constructor.
 */
package com.elvatra.mobilepay.entity.my.cooperation;

/**
 * 购买全透商家
 */
public class BuyKeyEntity {
    private String customer;//顾客钥匙
    private String common;//普通钥匙
    private String white;//白名单钥匙
    /**
     * money is not computed from the three counts; it holds whatever value the caller supplies.
     */
    private String money;//总共花费
    private String way;//付款方式

    /**
     * Leaves all five fields null until the setters run.
     */
    public BuyKeyEntity() {
    }

    /**
     * All five parameters are Strings, so passing them in the wrong order still compiles; the
     * order must be customer, common, white, money, way.
     */
    public BuyKeyEntity(String customer, String common, String white, String money, String way) {
        this.customer = customer;
        this.common = common;
        this.white = white;
        this.money = money;
        this.way = way;
    }

    public String getCustomer() {
        return customer;
    }

    public void setCustomer(String customer) {
        this.customer = customer;
    }

    public String getCommon() {
        return common;
    }

    public void setCommon(String common) {
        this.common = common;
    }

    public String getWhite() {
        return white;
    }

    public void setWhite(String white) {
        this.white = white;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getWay() {
        return way;
    }

    public void setWay(String way) {
        this.way = way;
    }
}
