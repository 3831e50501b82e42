/*
 * Holds one commission entry with the same field names and plain accessors as
 * FirstAcceptCommissionEntity, but as an unrelated type. An instance of one cannot be passed where
 * the other is expected, and converting between them means copying each field.
 */
package com.elvatra.mobilepay.entity.my.share;

public class SecondAcceptCommissionEntity {

    /**
     * Amounts are strings, so "5" and "5.0" compare unequal under equals; parse them before
     * comparing or adding.
     */
    private String t_money;
    private String username;
    private String s_money;
    private String add_time;
    private String status;
    private String add_time_format;
    private String status_msg;

    public String getT_money() {
        return t_money;
    }

    public void setT_money(String t_money) {
        this.t_money = t_money;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getS_money() {
        return s_money;
    }

    public void setS_money(String s_money) {
        this.s_money = s_money;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAdd_time_format() {
        return add_time_format;
    }

    public void setAdd_time_format(String add_time_format) {
        this.add_time_format = add_time_format;
    }

    public String getStatus_msg() {
        return status_msg;
    }

    public void setStatus_msg(String status_msg) {
        this.status_msg = status_msg;
    }
}
