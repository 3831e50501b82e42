/*
 * Plain data row for one sale entry: username, name, amount, commission, a status code with its
 * label, and a formatted time. FirstCommissionEntity extends it with shop_money, and
 * SecondCommissionEntity and SaleRoyaltyDetailsEntity extend that class. Adding, renaming or
 * removing a field here therefore changes all of those rows too.
 */
package com.elvatra.mobilepay.entity.my.share;

/**
 * 销售提成申请的一行 (getmyapplyforselllist).
 */
public class SharedSaleEntity {

    private String username;
    private String name;
    /**
     * money and commission are separate texts; nothing here derives the commission from the money.
     */
    private String money;
    private String commission;
    /**
     * status and status_msg are independent; setting one does not change the other.
     */
    private String status;
    private String status_msg;
    private String add_time_format;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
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
