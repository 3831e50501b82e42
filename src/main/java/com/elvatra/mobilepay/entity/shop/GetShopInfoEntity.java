/*
 * Holds one record of string and int values with plain accessors and no logic. add_time, goods_num
 * and goods_check_num are ints, so they default to 0 instead of null. An unset count therefore
 * cannot be told apart from a real zero. The other seven fields are strings and default to null.
 */
package com.elvatra.mobilepay.entity.shop;

public class GetShopInfoEntity {

    private String key_id;

    private String uid;

    private String shops_name;

    private String shops_address;

    private String area_id;

    /**
     * An int tops out at 2147483647, so whatever unit add_time uses, a value past that bound does
     * not fit in this field.
     */
    private int add_time;

    private String url;

    private String phone;

    /**
     * goods_num and goods_check_num are separate counts, and nothing here keeps one at or below
     * the other.
     */
    private int goods_num;

    private int goods_check_num;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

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

    public String getShops_name() {
        return shops_name;
    }

    public void setShops_name(String shops_name) {
        this.shops_name = shops_name;
    }

    public String getShops_address() {
        return shops_address;
    }

    public void setShops_address(String shops_address) {
        this.shops_address = shops_address;
    }

    public String getArea_id() {
        return area_id;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public int getAdd_time() {
        return add_time;
    }

    public void setAdd_time(int add_time) {
        this.add_time = add_time;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getGoods_num() {
        return goods_num;
    }

    public void setGoods_num(int goods_num) {
        this.goods_num = goods_num;
    }

    public int getGoods_check_num() {
        return goods_check_num;
    }

    public void setGoods_check_num(int goods_check_num) {
        this.goods_check_num = goods_check_num;
    }
}
