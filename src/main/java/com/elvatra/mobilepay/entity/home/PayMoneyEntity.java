/*
 * Plain data row for one payment entry: who paid (username and true_name), the amount, an
 * action-type label and a ready-made time string. Each value is a String, set and read only
 * through its accessors.
 */
package com.elvatra.mobilepay.entity.home;

public class PayMoneyEntity {

    private String username;
    private String true_name;
    /**
     * The amount stays text, so any sum or comparison must parse it first; it is null until set.
     */
    private String money;
    private String action_type_msg;
    /**
     * Held as ready-made text; nothing here parses or reformats it.
     */
    private String add_time_format;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getTrue_name() {
        return true_name;
    }

    public void setTrue_name(String true_name) {
        this.true_name = true_name;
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

    public String getAdd_time_format() {
        return add_time_format;
    }

    public void setAdd_time_format(String add_time_format) {
        this.add_time_format = add_time_format;
    }
}
