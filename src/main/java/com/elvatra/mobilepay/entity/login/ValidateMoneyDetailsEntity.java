/*
 * Plain data row for one validation request: its key_id, the requesting username, the amount
 * p_pay_money, a status code with its own label, and a formatted creation time.
 */
package com.elvatra.mobilepay.entity.login;

/**
 * Validation request row; status "1" is waiting for confirmation.
 */
public class ValidateMoneyDetailsEntity {

    /**
     * Every field here is a String and stays null until its setter runs.
     */
    private String key_id;
    private String username;
    private String p_pay_money;
    /**
     * Status is compared as text, so "1" must be matched with equals. status_msg is a separate
     * value and is never derived from status here.
     */
    private String status;
    private String status_msg;
    private String add_time_format;

    public String getKey_id() {
        return key_id;
    }

    public void setKey_id(String key_id) {
        this.key_id = key_id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getP_pay_money() {
        return p_pay_money;
    }

    public void setP_pay_money(String p_pay_money) {
        this.p_pay_money = p_pay_money;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus_msg() {
        return status_msg;
    }

    public void setStatus_msg(String status_msg) {
        this.status_msg = status_msg;
    }

    public String getAdd_time_format() {
        return add_time_format;
    }

    public void setAdd_time_format(String add_time_format) {
        this.add_time_format = add_time_format;
    }
}
