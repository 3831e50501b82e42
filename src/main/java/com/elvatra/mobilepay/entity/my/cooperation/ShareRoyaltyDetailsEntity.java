/*
 * Plain data row holding a username, an amount, a type label and a formatted time, with no derived
 * values and no checks.
 */
package com.elvatra.mobilepay.entity.my.cooperation;

/**
 * 分享提成明细的一行 (sharedcommissiondetail).
 */
public class ShareRoyaltyDetailsEntity {

    private String username;
    /**
     * The amount stays text, so summing rows such as "1.50" and "2.00" means parsing each to a
     * decimal first; rows where it is null cannot be parsed.
     */
    private String money;
    private String type_msg;
    private String add_time_format;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getType_msg() {
        return type_msg;
    }

    public void setType_msg(String type_msg) {
        this.type_msg = type_msg;
    }

    public String getAdd_time_format() {
        return add_time_format;
    }

    public void setAdd_time_format(String add_time_format) {
        this.add_time_format = add_time_format;
    }
}
