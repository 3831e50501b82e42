/*
 * Holds what a validation request shows: its message, the amount as text and the asking user's
 * name, all as plain strings with getters and setters.
 */
package com.elvatra.mobilepay.model.home;

/**
 * Validation request to confirm: its text, amount and the asking user.
 */
public class ValidateEntity {

    private String msg;
    private String money;
    private String username;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
