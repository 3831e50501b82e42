/*
 * Plain data row pairing an amount with its formatted time; both are Strings and null until set.
 */
package com.elvatra.mobilepay.entity.my;

/**
 * 资金记录 / 分润明细的一行 (getMoneyRecordList, getFenrunList).
 */
public class KuGuDetailsEntity {

    /**
     * Held as text, so any total needs each row parsed first.
     */
    private String money;
    private String add_time_format;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getAdd_time_format() {
        return add_time_format;
    }

    public void setAdd_time_format(String add_time_format) {
        this.add_time_format = add_time_format;
    }
}
