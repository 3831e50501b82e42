/*
 * Holds one float amount, money, with a plain getter and setter.
 */
package com.elvatra.mobilepay.entity.home;

public class FeeRateEntity {

    private float money;

    public float getMoney() {
        return money;
    }

    public void setMoney(float money) {
        this.money = money;
    }
}
