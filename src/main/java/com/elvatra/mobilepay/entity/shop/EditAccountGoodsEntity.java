/*
 * Holds one record of twenty-two string fields with paired getters and setters, and does no checks
 * or conversions. It implements Serializable, so a whole record can be written out through Java
 * serialization and read back with the same values. Several fields sit beside a counterpart ending
 * in _format or _msg: dates, type, add_time, status and is_emphasis. The class never fills one
 * from the other, so both must be set separately to stay consistent.
 */
package com.elvatra.mobilepay.entity.shop;

import java.io.Serializable;

/**
 * The class declares no serialVersionUID, so Java computes one from its structure. Adding,
 * removing or renaming a field therefore makes copies serialized before the change unreadable.
 */
public class EditAccountGoodsEntity implements Serializable {

    private String logo;

    private String key_id;

    private String number;

    /**
     * dates and dates_format are stored independently, so changing dates leaves dates_format as it
     * was.
     */
    private String dates;

    private String user_name;

    private String tel;

    private String wx_number;

    private String type;

    private String img;

    /**
     * quantity and money are strings, so any arithmetic needs parsing by the caller, and that
     * parsing fails on non-numeric text.
     */
    private String quantity;

    private String money;

    private String note;

    private String timesd;

    /**
     * add_time is a String here, while GetShopInfoEntity keeps its add_time as an int, so a value
     * cannot be copied across without conversion.
     */
    private String add_time;

    private String account_book_num;

    /**
     * status and is_emphasis are raw strings, and this class defines no set of allowed values for
     * them. Their _msg partners are set separately, and nothing keeps the two in step.
     */
    private String status;

    private String is_emphasis;

    private String dates_format;

    private String type_msg;

    private String add_time_format;

    private String status_msg;

    private String is_emphasis_msg;

    public String getKey_id() {
        return key_id;
    }

    public void setKey_id(String key_id) {
        this.key_id = key_id;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getDates() {
        return dates;
    }

    public void setDates(String dates) {
        this.dates = dates;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getWx_number() {
        return wx_number;
    }

    public void setWx_number(String wx_number) {
        this.wx_number = wx_number;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getTimesd() {
        return timesd;
    }

    public void setTimesd(String timesd) {
        this.timesd = timesd;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getAccount_book_num() {
        return account_book_num;
    }

    public void setAccount_book_num(String account_book_num) {
        this.account_book_num = account_book_num;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getIs_emphasis() {
        return is_emphasis;
    }

    public void setIs_emphasis(String is_emphasis) {
        this.is_emphasis = is_emphasis;
    }

    public String getDates_format() {
        return dates_format;
    }

    public void setDates_format(String dates_format) {
        this.dates_format = dates_format;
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

    public String getStatus_msg() {
        return status_msg;
    }

    public void setStatus_msg(String status_msg) {
        this.status_msg = status_msg;
    }

    public String getIs_emphasis_msg() {
        return is_emphasis_msg;
    }

    public void setIs_emphasis_msg(String is_emphasis_msg) {
        this.is_emphasis_msg = is_emphasis_msg;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
