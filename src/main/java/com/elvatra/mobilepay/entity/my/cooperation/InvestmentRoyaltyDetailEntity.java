/*
 * Holds one royalty detail row as nineteen strings: ids, a money amount, times, status and type
 * codes with their _msg companions, and applicant and intermediary details. Every field is null
 * until its setter runs, and getters return what was stored without parsing or formatting.
 */
package com.elvatra.mobilepay.entity.my.cooperation;

public class InvestmentRoyaltyDetailEntity {

    private String key_id;
    private String uid;
    /**
     * money is a string, so "100.00" and "100" are different values to any equality test, and a
     * numeric comparison needs parsing first.
     */
    private String money;
    /**
     * add_time and add_time_format are set independently, and nothing here turns one into the
     * other.
     */
    private String add_time;
    private String status;
    private String type;
    /**
     * area_ids and area_name are separate fields. area_name isn't looked up from area_ids, so both
     * must be set to stay consistent.
     */
    private String area_ids;
    private String merchants_type;
    /**
     * applicant is one field, and applicant_username and applicant_name are others. The
     * intermediary side likewise has a uid, username and name, and setting one never fills the
     * rest.
     */
    private String applicant;
    private String intermediary_uid;
    private String applicant_username;
    private String intermediary_username;
    private String applicant_name;
    private String intermediary_name;
    private String add_time_format;
    /**
     * The _msg fields for status, type and merchants_type are kept apart from their codes, so
     * changing a code leaves its text unchanged.
     */
    private String status_msg;
    private String type_msg;
    private String merchants_type_msg;
    private String area_name;

    public String getKey_id() {
        return key_id;
    }

    public void setKey_id(String key_id) {
        this.key_id = key_id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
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

    public String getType() {
        return type;
    }

    /**
     * The setter stores the value as passed, null or empty included, replacing any earlier value.
     */
    public void setType(String type) {
        this.type = type;
    }

    public String getArea_ids() {
        return area_ids;
    }

    public void setArea_ids(String area_ids) {
        this.area_ids = area_ids;
    }

    public String getMerchants_type() {
        return merchants_type;
    }

    public void setMerchants_type(String merchants_type) {
        this.merchants_type = merchants_type;
    }

    public String getApplicant() {
        return applicant;
    }

    public void setApplicant(String applicant) {
        this.applicant = applicant;
    }

    public String getIntermediary_uid() {
        return intermediary_uid;
    }

    public void setIntermediary_uid(String intermediary_uid) {
        this.intermediary_uid = intermediary_uid;
    }

    public String getApplicant_username() {
        return applicant_username;
    }

    public void setApplicant_username(String applicant_username) {
        this.applicant_username = applicant_username;
    }

    public String getIntermediary_username() {
        return intermediary_username;
    }

    public void setIntermediary_username(String intermediary_username) {
        this.intermediary_username = intermediary_username;
    }

    public String getApplicant_name() {
        return applicant_name;
    }

    public void setApplicant_name(String applicant_name) {
        this.applicant_name = applicant_name;
    }

    public String getIntermediary_name() {
        return intermediary_name;
    }

    public void setIntermediary_name(String intermediary_name) {
        this.intermediary_name = intermediary_name;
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

    public String getArea_name() {
        return area_name;
    }

    /**
     * This is the last accessor, and like the others it only stores and returns the reference.
     */
    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }
}
