/*
 * Holds a single fee amount as a String, null until set and never parsed here.
 */
package com.elvatra.mobilepay.entity.my.set;

/**
 * 资料修改费 (getupdatepaymoney, paymemberupdate).
 */
public class ModifyPayEntity {

    private String money;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
