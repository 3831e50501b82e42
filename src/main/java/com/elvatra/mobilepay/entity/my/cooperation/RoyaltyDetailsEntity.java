/*
 * Holds one royalty record as eleven strings: the key_id, source_uid, accept_uid and
 * withdrawals_id identifiers, money and commission amounts, times, status and username. Each value
 * is null until its setter runs and comes back unchanged from its getter.
 */
package com.elvatra.mobilepay.entity.my.cooperation;

public class RoyaltyDetailsEntity {

    private String key_id;
    /**
     * source_uid and accept_uid are two separate ids, and nothing checks that they differ or that
     * either is set.
     */
    private String source_uid;
    private String accept_uid;
    /**
     * money and commission are separate text amounts, and commission is not derived from money.
     * For example, money "50" with commission null is a valid state here.
     */
    private String money;
    private String withdrawals_id;
    private String commission;
    private String add_time;
    /**
     * status and status_msg are set independently, as are add_time and add_time_format.
     */
    private String status;
    private String username;
    private String add_time_format;
    private String status_msg;

    public String getKey_id() {
        return key_id;
    }

    public void setKey_id(String key_id) {
        this.key_id = key_id;
    }

    public String getSource_uid() {
        return source_uid;
    }

    public void setSource_uid(String source_uid) {
        this.source_uid = source_uid;
    }

    public String getAccept_uid() {
        return accept_uid;
    }

    public void setAccept_uid(String accept_uid) {
        this.accept_uid = accept_uid;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getWithdrawals_id() {
        return withdrawals_id;
    }

    public void setWithdrawals_id(String withdrawals_id) {
        this.withdrawals_id = withdrawals_id;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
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

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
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
