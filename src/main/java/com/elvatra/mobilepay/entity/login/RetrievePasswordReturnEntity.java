/*
 * Holds one record of account data as a plain mutable bean: a private field for each value and a
 * public getter and setter for every field, with no logic, validation or defaults beyond Java's
 * own. Three fields are int and the rest are String, so numeric-looking values such as balances,
 * counts and ids stay as text, and any parsing or arithmetic is left to the caller. Several raw
 * values come paired with a companion text field ending in _msg, and add_time comes with
 * add_time_format, so one object carries both the stored value and its display form.
 */
package com.elvatra.mobilepay.entity.login;

public class RetrievePasswordReturnEntity {

    /**
     * add_time : 1524800801
     * collaborate_id : 1
     * org : 1
     * numbers : 100
     * benefit_money : 100
     * parent_id : 1
     * gk_balance : 1000
     * pay_pwd : ********
     * gesture_pwd : *********
     * heard_img :
     */

    private int key_id;
    /**
     * Field names repeat the snake_case keys of the sample record above, and every accessor name
     * is built from its field name unchanged; for example, share_username gives getShare_username.
     */
    private String share_username;
    private String username;
    private String pass;
    private String is_true;
    /**
     * status holds a raw code as text, and its readable form is kept separately in status_msg; the
     * two setters are independent, so a caller that changes one must also set the other.
     */
    private String status;
    /**
     * numbers, like benefit_money and gk_balance below, appears as a number in the sample record
     * but is stored as a String, so equals compares text: "100" and "100.00" are not equal.
     */
    private String numbers;
    /**
     * add_time holds the raw time value as text, while add_time_format holds a formatted form
     * supplied separately; nothing here converts one into the other or checks that they agree.
     */
    private String add_time;
    private String org;
    private String type;
    private String collaborate_id;
    private String benefit_money;
    private String parent_id;
    private String gk_balance;
    private String pay_pwd;
    private String gesture_pwd;
    /**
     * The sample record lists this key with no value, and the getter returns whatever was set, so
     * both empty text and null can come back.
     */
    private String heard_img;
    private String share_id;
    private String share_number;
    /**
     * area_ids is a single String; if it holds several ids, splitting them is left to the caller.
     */
    private String area_ids;
    private String merchants_id;
    private String merchants_type;
    private String is_disable;
    private String p_pay_money;
    private String merchants_status;
    private String company_merchants_status;
    /**
     * From here on, each *_msg field pairs with the raw field of the same stem declared above
     * (is_true, status, type, merchants_type, is_disable, merchants_status,
     * company_merchants_status), and add_time_format pairs with add_time.
     */
    private String  is_true_msg;
    private String  status_msg;
    private String  add_time_format;
    private String  type_msg;
    private String  merchants_type_msg;
    private String  is_disable_msg;
    private String  merchants_status_msg;
    private String  company_merchants_status_msg;
    /**
     * Unlike the String fields, these two are primitive ints, so an object that was never given a
     * value reads 0 rather than null, and a caller can't tell 0 from absent.
     */
    private int business_cooperation_status;
    private int business_cooperation_type;
    /**
     * Returns 0 until setKey_id is called, since key_id is a primitive int with no initializer.
     */
    public int getKey_id() {
        return key_id;
    }

    /**
     * Stores the value as given with no range check, so zero or negative ids are kept.
     */
    public void setKey_id(int key_id) {
        this.key_id = key_id;
    }

    public String getShare_username() {
        return share_username;
    }

    public void setShare_username(String share_username) {
        this.share_username = share_username;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPass() {
        return pass;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }

    public String getIs_true() {
        return is_true;
    }

    public void setIs_true(String is_true) {
        this.is_true = is_true;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getNumbers() {
        return numbers;
    }

    public void setNumbers(String numbers) {
        this.numbers = numbers;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getOrg() {
        return org;
    }

    public void setOrg(String org) {
        this.org = org;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCollaborate_id() {
        return collaborate_id;
    }

    public void setCollaborate_id(String collaborate_id) {
        this.collaborate_id = collaborate_id;
    }

    public String getBenefit_money() {
        return benefit_money;
    }

    public void setBenefit_money(String benefit_money) {
        this.benefit_money = benefit_money;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public String getGk_balance() {
        return gk_balance;
    }

    public void setGk_balance(String gk_balance) {
        this.gk_balance = gk_balance;
    }

    public String getPay_pwd() {
        return pay_pwd;
    }

    public void setPay_pwd(String pay_pwd) {
        this.pay_pwd = pay_pwd;
    }

    public String getGesture_pwd() {
        return gesture_pwd;
    }

    public void setGesture_pwd(String gesture_pwd) {
        this.gesture_pwd = gesture_pwd;
    }

    public String getHeard_img() {
        return heard_img;
    }

    public void setHeard_img(String heard_img) {
        this.heard_img = heard_img;
    }

    public String getShare_id() {
        return share_id;
    }

    public void setShare_id(String share_id) {
        this.share_id = share_id;
    }

    public String getShare_number() {
        return share_number;
    }

    public void setShare_number(String share_number) {
        this.share_number = share_number;
    }

    public String getArea_ids() {
        return area_ids;
    }

    public void setArea_ids(String area_ids) {
        this.area_ids = area_ids;
    }

    public String getMerchants_id() {
        return merchants_id;
    }

    public void setMerchants_id(String merchants_id) {
        this.merchants_id = merchants_id;
    }

    public String getMerchants_type() {
        return merchants_type;
    }

    public void setMerchants_type(String merchants_type) {
        this.merchants_type = merchants_type;
    }

    public String getIs_disable() {
        return is_disable;
    }

    public void setIs_disable(String is_disable) {
        this.is_disable = is_disable;
    }

    public String getP_pay_money() {
        return p_pay_money;
    }

    public void setP_pay_money(String p_pay_money) {
        this.p_pay_money = p_pay_money;
    }

    public String getMerchants_status() {
        return merchants_status;
    }

    public void setMerchants_status(String merchants_status) {
        this.merchants_status = merchants_status;
    }

    public String getCompany_merchants_status() {
        return company_merchants_status;
    }

    public void setCompany_merchants_status(String company_merchants_status) {
        this.company_merchants_status = company_merchants_status;
    }

    public String getIs_true_msg() {
        return is_true_msg;
    }

    public void setIs_true_msg(String is_true_msg) {
        this.is_true_msg = is_true_msg;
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

    public String getType_msg() {
        return type_msg;
    }

    public void setType_msg(String type_msg) {
        this.type_msg = type_msg;
    }

    public String getMerchants_type_msg() {
        return merchants_type_msg;
    }

    public void setMerchants_type_msg(String merchants_type_msg) {
        this.merchants_type_msg = merchants_type_msg;
    }

    public String getIs_disable_msg() {
        return is_disable_msg;
    }

    public void setIs_disable_msg(String is_disable_msg) {
        this.is_disable_msg = is_disable_msg;
    }

    public String getMerchants_status_msg() {
        return merchants_status_msg;
    }

    public void setMerchants_status_msg(String merchants_status_msg) {
        this.merchants_status_msg = merchants_status_msg;
    }

    public String getCompany_merchants_status_msg() {
        return company_merchants_status_msg;
    }

    public void setCompany_merchants_status_msg(String company_merchants_status_msg) {
        this.company_merchants_status_msg = company_merchants_status_msg;
    }

    public int getBusiness_cooperation_status() {
        return business_cooperation_status;
    }

    /**
     * Any int is accepted; the class defines no set of allowed status codes.
     */
    public void setBusiness_cooperation_status(int business_cooperation_status) {
        this.business_cooperation_status = business_cooperation_status;
    }

    public int getBusiness_cooperation_type() {
        return business_cooperation_type;
    }

    public void setBusiness_cooperation_type(int business_cooperation_type) {
        this.business_cooperation_type = business_cooperation_type;
    }
}
