/*
 * Carries one record as a plain bean: thirteen String fields, each with a getter and setter that
 * store and return the value unchanged, and no logic of its own.
 */
package com.elvatra.mobilepay.entity.my.bank;

/**
 * 我的银行卡数据集合
 *
 */
public class HolderBankEntity {

    /**
     * key_id : 3
     * icon : alipay.png
     * type_msg : 微信
     * name : 微信
     * sort : 100
     * type : 3
     * bg_img : card-bank-bg.png
     * withdrawal : 100
     * handleCard : null
     * repair : 100
     * one_max_money : null
     * day_max_money : 20000
     * month_max_money : 50000
     */

    private String key_id;
    /**
     * icon and bg_img hold image file names, as in the sample record; turning them into images is
     * left to the caller.
     */
    private String icon;
    private String type_msg;
    private String name;
    /**
     * sort is text, so ordering a list by it as a String puts "100" before "20"; numeric ordering
     * needs parsing first.
     */
    private String sort;
    /**
     * type holds the raw value and type_msg holds its text form; the setters are independent, so
     * changing type leaves type_msg as it was.
     */
    private String type;
    private String bg_img;
    private String withdrawal;
    /**
     * The sample record shows handleCard and one_max_money as null, so these getters can return
     * null even on a filled-in object.
     */
    private String handleCard;
    private String repair;
    private String one_max_money;
    /**
     * The limits are separate Strings with no check between them: in the sample the day limit is
     * 20000 and the month limit 50000, but nothing here requires one to stay below the other.
     */
    private String day_max_money;
    private String month_max_money;

    public String getKey_id() {
        return key_id;
    }

    public void setKey_id(String key_id) {
        this.key_id = key_id;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getWithdrawal() {
        return withdrawal;
    }

    public void setWithdrawal(String withdrawal) {
        this.withdrawal = withdrawal;
    }

    public String getRepair() {
        return repair;
    }

    public void setRepair(String repair) {
        this.repair = repair;
    }

    public String getHandleCard() {
        return handleCard;
    }

    public void setHandleCard(String handleCard) {
        this.handleCard = handleCard;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBg_img() {
        return bg_img;
    }

    public void setBg_img(String bg_img) {
        this.bg_img = bg_img;
    }

    public String getType_msg() {
        return type_msg;
    }

    public void setType_msg(String type_msg) {
        this.type_msg = type_msg;
    }

    public String getOne_max_money() {
        return one_max_money;
    }

    public void setOne_max_money(String one_max_money) {
        this.one_max_money = one_max_money;
    }

    public String getDay_max_money() {
        return day_max_money;
    }

    public void setDay_max_money(String day_max_money) {
        this.day_max_money = day_max_money;
    }

    public String getMonth_max_money() {
        return month_max_money;
    }

    public void setMonth_max_money(String month_max_money) {
        this.month_max_money = month_max_money;
    }
}
