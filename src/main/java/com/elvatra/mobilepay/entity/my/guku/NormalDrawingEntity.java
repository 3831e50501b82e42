/*
 * Holds one withdrawal record as eighteen String fields, each with a plain getter and setter. It
 * does no parsing or checking of its own. Unlike SpecialDrawingEntity, which declares the same
 * fields, it implements Serializable, so an instance can be written out and read back whole by
 * Java serialization.
 */
package com.elvatra.mobilepay.entity.my.guku;

import java.io.Serializable;

/**
 * 普通提现
 */
public class NormalDrawingEntity implements Serializable {

    /**
     * No serialVersionUID is declared, so the runtime computes one from the class shape. Adding,
     * removing or retyping a field changes that value, and bytes written before the change then
     * fail to read back with an InvalidClassException.
     */
    private String key_id;
    private String uid;
    private String bank_card_id;
    /**
     * total_money, service_money and actual_money are stored independently; nothing here computes
     * one from the others, so calling the setter of one leaves the other two unchanged.
     */
    private String total_money;
    private String service_money;
    private String actual_money;
    /**
     * add_time and add_time_format are separate fields, as are type and type_msg, status and
     * status_msg, and dispose_time and dispose_time_format. Setting a raw value does not refresh
     * its formatted or message partner, so to keep a pair in step both have to be set.
     */
    private String add_time;
    private String type;
    private String status;
    private String dispose_time;
    private String parent_id;
    private String commission;
    /**
     * card_number and bank_name sit beside bank_card_id but are not looked up from it here; all
     * three hold whatever was set.
     */
    private String card_number;
    private String bank_name;
    private String add_time_format;
    private String type_msg;
    private String status_msg;
    private String dispose_time_format;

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

    public String getBank_card_id() {
        return bank_card_id;
    }

    public void setBank_card_id(String bank_card_id) {
        this.bank_card_id = bank_card_id;
    }

    public String getTotal_money() {
        return total_money;
    }

    public void setTotal_money(String total_money) {
        this.total_money = total_money;
    }

    public String getService_money() {
        return service_money;
    }

    public void setService_money(String service_money) {
        this.service_money = service_money;
    }

    public String getActual_money() {
        return actual_money;
    }

    public void setActual_money(String actual_money) {
        this.actual_money = actual_money;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDispose_time() {
        return dispose_time;
    }

    public void setDispose_time(String dispose_time) {
        this.dispose_time = dispose_time;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public String getCard_number() {
        return card_number;
    }

    public void setCard_number(String card_number) {
        this.card_number = card_number;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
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

    public String getStatus_msg() {
        return status_msg;
    }

    public void setStatus_msg(String status_msg) {
        this.status_msg = status_msg;
    }

    /**
     * Like every getter in this class, it returns the field as stored, which is null if the setter
     * was never called.
     */
    public String getDispose_time_format() {
        return dispose_time_format;
    }

    public void setDispose_time_format(String dispose_time_format) {
        this.dispose_time_format = dispose_time_format;
    }
}
