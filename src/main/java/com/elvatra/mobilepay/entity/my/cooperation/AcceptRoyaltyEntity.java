/*
 * Holds one record made of an amount, a fee, a time in raw and formatted form, a status with its
 * message, and a username, all as Strings behind plain getters and setters.
 */
package com.elvatra.mobilepay.entity.my.cooperation;

/**
 * 接受分润
 */

public class AcceptRoyaltyEntity {

    /**
     * t_money : 金额（分）
     * s_money : 手续费
     * add_time : 时间戳
     * status : 0
     * id : 32
     * add_time_format : 2018-04-20 13:07:18
     * status_msg : 状态说明
     */

    private String t_money;
    /**
     * username is not in the sample record above, but it is carried the same way as the other
     * fields.
     */
    private String username;
    private String s_money;
    private String add_time;
    private String status;
    private String add_time_format;
    private String status_msg;

    /**
     * Returned as stored; if read as fen, as the sample says, 150 stands for 1.50 and must be
     * divided by 100 before display, because this class does no conversion.
     */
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

    /**
     * add_time_format and add_time are set separately, and nothing here checks that they describe
     * the same moment.
     */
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
