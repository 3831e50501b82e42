/*
 * Carries one order record with its amounts, parties, codes and texts as plain fields. No method
 * computes or checks anything: each setter stores its argument and each getter returns the field,
 * so related values such as status and status_msg, or order_money and poundage, agree only when
 * the caller sets both.
 */
package com.elvatra.mobilepay.entity.home;

import java.io.Serializable;

/**
 * Java serialization works field by field here because every field is a float, int, long or
 * String; a field of another type added later must also be serializable, or serialization throws
 * NotSerializableException.
 */
public class OrderEntity implements Serializable {

    /**
     * poundage_ratio and poundage are stored apart; with poundage_ratio 0.006 and order_money 100,
     * getPoundage returns whatever was set, not 0.6, unless 0.6 was put there.
     */
    private float poundage_ratio;
    /**
     * order_id, key_id, order_sn, store_id and goods_id are Strings while buy_uid and seller_uid
     * are ints, so matching a uid against a String id needs a conversion.
     */
    private String order_id;
    private float poundage;
    private String key_id;
    private String order_sn;
    private int buy_uid;
    /**
     * All money fields are float, which keeps about seven significant digits; 123456.78 is held as
     * 123456.78125, so totals built from many orders can differ from the decimal sum in the last
     * places.
     */
    private float order_money;
    private float pay_mony;
    /**
     * status, is_refund, pay_type, type and pssh_status are ints that read 0 on a new instance, so
     * 0 cannot be told apart from a value never set.
     */
    private int status;
    /**
     * return_money and reality_money are independent of order_money and pay_mony; none is derived
     * from the others.
     */
    private float return_money;
    private int is_refund;
    private float reality_money;
    /**
     * add_time is a long and add_time_format a separate String; setAdd_time leaves the formatted
     * text unchanged.
     */
    private long add_time;
    private String store_id;
    private String goods_id;
    private int seller_uid;
    /**
     * goods_number is a String, so it is not checked as a number and may be null.
     */
    private String goods_number;
    private String order_group_sn;
    private String parent_sn;
    private int pay_type;
    private String remark;
    private String account_book;
    /**
     * chare_commission, two_commission, one_commission and commission are separate floats; setting
     * one_commission to 1.0 and two_commission to 0.5 leaves commission at 0 on a fresh instance.
     */
    private float chare_commission;
    private float two_commission;
    private float one_commission;
    private float terrace_cost;
    private float book_terrace_cost;
    private int type;
    private String true_name;
    private String username;
    private float commission;
    /**
     * status_msg, pay_type_msg and type_msg are text kept beside the int codes; setStatus,
     * setPay_type and setType do not touch them.
     */
    private String status_msg;
    private String add_time_format;
    private String pay_type_msg;
    private String name;
    /**
     * return_msg alone starts as an empty String, so getReturn_msg on a new instance gives ""
     * while the other String getters give null; setReturn_msg(null) removes that default.
     */
    private String return_msg = "";
    private String type_msg;
    private String credentials_img;
    private String note;

    /**
     * accept_name, accept_phone and accept_address are set through their own setters; accept_phone
     * is a String, so leading zeros stay intact.
     */
    private String accept_name;
    private String accept_phone;
    private String accept_address;

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getAccept_name() {
        return accept_name;
    }

    public void setAccept_name(String accept_name) {
        this.accept_name = accept_name;
    }

    public String getAccept_phone() {
        return accept_phone;
    }

    public void setAccept_phone(String accept_phone) {
        this.accept_phone = accept_phone;
    }

    public String getAccept_address() {
        return accept_address;
    }

    public void setAccept_address(String accept_address) {
        this.accept_address = accept_address;
    }

    public int getIs_refund() {
        return is_refund;
    }

    public void setIs_refund(int is_refund) {
        this.is_refund = is_refund;
    }

    public float getPoundage_ratio() {
        return poundage_ratio;
    }

    public void setPoundage_ratio(float poundage_ratio) {
        this.poundage_ratio = poundage_ratio;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getCredentials_img() {
        return credentials_img;
    }

    public void setCredentials_img(String credentials_img) {
        this.credentials_img = credentials_img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getReturn_msg() {
        return return_msg;
    }

    public void setReturn_msg(String return_msg) {
        this.return_msg = return_msg;
    }

    public float getReality_money() {
        return reality_money;
    }

    public void setReality_money(float reality_money) {
        this.reality_money = reality_money;
    }

    public float getReturn_money() {
        return return_money;
    }

    public void setReturn_money(float return_money) {
        this.return_money = return_money;
    }

    public int getPssh_status() {
        return pssh_status;
    }

    public void setPssh_status(int pssh_status) {
        this.pssh_status = pssh_status;
    }

    /**
     * pssh_status is declared after its accessors, which field order inside a class does not
     * affect; it defaults to 0 like the other int codes.
     */
    private int pssh_status;

    public float getPoundage() {
        return poundage;
    }

    public void setPoundage(float poundage) {
        this.poundage = poundage;
    }

    public String getKey_id() {
        return key_id;
    }

    public void setKey_id(String key_id) {
        this.key_id = key_id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public int getBuy_uid() {
        return buy_uid;
    }

    public void setBuy_uid(int buy_uid) {
        this.buy_uid = buy_uid;
    }

    public float getOrder_money() {
        return order_money;
    }

    public void setOrder_money(float order_money) {
        this.order_money = order_money;
    }

    public float getPay_mony() {
        return pay_mony;
    }

    public void setPay_mony(float pay_mony) {
        this.pay_mony = pay_mony;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getAdd_time() {
        return add_time;
    }

    public void setAdd_time(long add_time) {
        this.add_time = add_time;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public int getSeller_uid() {
        return seller_uid;
    }

    public void setSeller_uid(int seller_uid) {
        this.seller_uid = seller_uid;
    }

    public String getGoods_number() {
        return goods_number;
    }

    public void setGoods_number(String goods_number) {
        this.goods_number = goods_number;
    }

    public String getOrder_group_sn() {
        return order_group_sn;
    }

    public void setOrder_group_sn(String order_group_sn) {
        this.order_group_sn = order_group_sn;
    }

    public String getParent_sn() {
        return parent_sn;
    }

    public void setParent_sn(String parent_sn) {
        this.parent_sn = parent_sn;
    }

    public int getPay_type() {
        return pay_type;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getAccount_book() {
        return account_book;
    }

    public void setAccount_book(String account_book) {
        this.account_book = account_book;
    }

    public float getChare_commission() {
        return chare_commission;
    }

    public void setChare_commission(float chare_commission) {
        this.chare_commission = chare_commission;
    }

    public float getTwo_commission() {
        return two_commission;
    }

    public void setTwo_commission(float two_commission) {
        this.two_commission = two_commission;
    }

    public float getOne_commission() {
        return one_commission;
    }

    public void setOne_commission(float one_commission) {
        this.one_commission = one_commission;
    }

    public float getTerrace_cost() {
        return terrace_cost;
    }

    public void setTerrace_cost(float terrace_cost) {
        this.terrace_cost = terrace_cost;
    }

    public float getBook_terrace_cost() {
        return book_terrace_cost;
    }

    public void setBook_terrace_cost(float book_terrace_cost) {
        this.book_terrace_cost = book_terrace_cost;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTrue_name() {
        return true_name;
    }

    public void setTrue_name(String true_name) {
        this.true_name = true_name;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public float getCommission() {
        return commission;
    }

    public void setCommission(float commission) {
        this.commission = commission;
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

    public String getPay_type_msg() {
        return pay_type_msg;
    }

    public void setPay_type_msg(String pay_type_msg) {
        this.pay_type_msg = pay_type_msg;
    }

    public String getType_msg() {
        return type_msg;
    }

    public void setType_msg(String type_msg) {
        this.type_msg = type_msg;
    }
}
