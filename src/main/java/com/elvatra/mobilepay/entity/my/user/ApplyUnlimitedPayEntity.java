/*
 * Holds four string values with plain getters and setters and no logic. Each field stays null
 * until its setter runs. money and both day fields are kept as text, so a caller must parse them
 * before doing any arithmetic.
 */
package com.elvatra.mobilepay.entity.my.user;

public class ApplyUnlimitedPayEntity {

    private String key_id;
    private String money;
    private String tx_day;
    private String jg_day;

    public String getKey_id() {
        return key_id;
    }

    public void setKey_id(String key_id) {
        this.key_id = key_id;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getTx_day() {
        return tx_day;
    }

    public void setTx_day(String tx_day) {
        this.tx_day = tx_day;
    }

    public String getJg_day() {
        return jg_day;
    }

    public void setJg_day(String jg_day) {
        this.jg_day = jg_day;
    }
}
