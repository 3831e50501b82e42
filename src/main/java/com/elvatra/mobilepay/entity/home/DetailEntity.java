/*
 * Holds a ledger line with a getter and setter for each field. add_time and money stay text, so
 * sorting or summing needs parsing first.
 */
package com.elvatra.mobilepay.entity.home;

/**
 * Ledger line; type 1 is money in, any other type money out.
 */
public class DetailEntity {

    private String add_time;
    /**
     * Only 1 means money in. Any other value, including the default 0, counts as money out.
     */
    private int type;
    private String money;
    private String action_type_msg;

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getAction_type_msg() {
        return action_type_msg;
    }

    public void setAction_type_msg(String action_type_msg) {
        this.action_type_msg = action_type_msg;
    }
}
