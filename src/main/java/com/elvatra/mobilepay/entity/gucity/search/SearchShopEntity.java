/*
 * Holds one shop's data as plain fields behind getters and setters, with no logic linking the
 * fields. Each setter writes only its own field and each getter returns it unchanged.
 */
package com.elvatra.mobilepay.entity.gucity.search;

/**
 * 页面名称：搜索实体
 */
public class SearchShopEntity {

    /**
     * key_id and uid are Strings while goods_type, shops_namarea_id, collect_num and collection
     * are ints, so comparing an id with one of those ints needs a conversion first.
     */
    private String key_id;
    private String uid;
    private String shops_name;
    private String shops_address;
    /**
     * Unset int fields read as 0 and unset Strings as null, so a 0 from getGoods_type cannot be
     * told apart from a value that was never set.
     */
    private int goods_type;
    private int shops_namarea_id;
    /**
     * add_time is a long and add_time_format a separate String; setting one leaves the other
     * unchanged, so they agree only if the caller sets both.
     */
    private long add_time;
    private String add_time_format;
    private String shops_img;
    private int collect_num;
    private String code_img;
    private int collection;

    public int getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(int goods_type) {
        this.goods_type = goods_type;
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

    public int getShops_namarea_id() {
        return shops_namarea_id;
    }

    public void setShops_namarea_id(int shops_namarea_id) {
        this.shops_namarea_id = shops_namarea_id;
    }

    public long getAdd_time() {
        return add_time;
    }

    public void setAdd_time(long add_time) {
        this.add_time = add_time;
    }

    public String getAdd_time_format() {
        return add_time_format;
    }

    public void setAdd_time_format(String add_time_format) {
        this.add_time_format = add_time_format;
    }

    public String getShops_img() {
        return shops_img;
    }

    public void setShops_img(String shops_img) {
        this.shops_img = shops_img;
    }

    public int getCollect_num() {
        return collect_num;
    }

    public void setCollect_num(int collect_num) {
        this.collect_num = collect_num;
    }

    public String getCode_img() {
        return code_img;
    }

    public void setCode_img(String code_img) {
        this.code_img = code_img;
    }

    public int getCollection() {
        return collection;
    }

    public void setCollection(int collection) {
        this.collection = collection;
    }
}
