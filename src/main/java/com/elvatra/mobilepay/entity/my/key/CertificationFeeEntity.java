/*
 * Holds one fee amount as a String, null until set and never parsed here.
 */
package com.elvatra.mobilepay.entity.my.key;

/**
 * 认证费 (paycertificationmoney action=1).
 */
public class CertificationFeeEntity {

    private String money;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
