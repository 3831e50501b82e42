/*
 * Holds a benefit with a getter and setter for each field. status is an int code and status_msg is
 * its display text; serial_number, periods and money stay strings.
 */
package com.elvatra.mobilepay.entity.home;

/**
 * Benefit (coupon) row from getmybenefit.
 */
public class BenefitEntity {

    private String serial_number;
    private String periods;
    private String money;
    /**
     * status defaults to 0 when it is never set, so read any code value together with status_msg.
     */
    private int status;
    private String status_msg;

    public String getSerial_number() {
        return serial_number;
    }

    public void setSerial_number(String serial_number) {
        this.serial_number = serial_number;
    }

    public String getPeriods() {
        return periods;
    }

    public void setPeriods(String periods) {
        this.periods = periods;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatus_msg() {
        return status_msg;
    }

    public void setStatus_msg(String status_msg) {
        this.status_msg = status_msg;
    }
}
