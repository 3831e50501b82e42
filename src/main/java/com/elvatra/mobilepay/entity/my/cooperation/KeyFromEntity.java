/*
 * Plain data row holding a number, a type label and a formatted time. All three are Strings and
 * null until set.
 */
package com.elvatra.mobilepay.entity.my.cooperation;

/**
 * 密钥来源 / 已用密钥的一行 (closedsourcepin).
 */
public class KeyFromEntity {

    /**
     * number is text, so it keeps exactly what was set, leading zeros included.
     */
    private String number;
    private String type_msg;
    private String add_time_format;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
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
