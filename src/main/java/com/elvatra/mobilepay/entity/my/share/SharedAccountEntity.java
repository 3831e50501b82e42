/*
 * Holds one shared-account row as string properties with plain getters and setters and no other
 * behaviour. Counts and amounts such as order_money, total_money, recommend_user_sum and
 * share_number are text, so any arithmetic or sorting needs parsing first. Raw status and is_true
 * values sit beside status_msg and is_true_msg, and add_time sits beside add_time_format; none is
 * derived from its partner here.
 */
package com.elvatra.mobilepay.entity.my.share;

public class SharedAccountEntity {

    private String key_id;
    private String username;
    private String status;
    private String name;
    private String add_time;
    private String status_msg;
    private String add_time_format;
    /**
     * order_money and total_money are separate fields, and this class does not compute total_money
     * from order_money.
     */
    private String order_money;
    /**
     * recommend_user_sum is a count held as a string, so sorting it as text puts "9" after "10".
     * Parse it to an integer before ordering.
     */
    private String recommend_user_sum;
    private String share_number;
    private String is_true;
    private String true_name;
    private String is_true_msg;
    private String total_money;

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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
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

    public String getOrder_money() {
        return order_money;
    }

    public void setOrder_money(String order_money) {
        this.order_money = order_money;
    }

    public String getRecommend_user_sum() {
        return recommend_user_sum;
    }

    public void setRecommend_user_sum(String recommend_user_sum) {
        this.recommend_user_sum = recommend_user_sum;
    }

    public String getShare_number() {
        return share_number;
    }

    public void setShare_number(String share_number) {
        this.share_number = share_number;
    }

    public String getIs_true() {
        return is_true;
    }

    /**
     * setIs_true leaves is_true_msg unchanged, so both must be written together to stay
     * consistent.
     */
    public void setIs_true(String is_true) {
        this.is_true = is_true;
    }

    public String getTrue_name() {
        return true_name;
    }

    public void setTrue_name(String true_name) {
        this.true_name = true_name;
    }

    public String getIs_true_msg() {
        return is_true_msg;
    }

    public void setIs_true_msg(String is_true_msg) {
        this.is_true_msg = is_true_msg;
    }

    public String getTotal_money() {
        return total_money;
    }

    public void setTotal_money(String total_money) {
        this.total_money = total_money;
    }
}
