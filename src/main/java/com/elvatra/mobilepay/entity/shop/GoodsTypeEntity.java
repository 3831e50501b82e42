/*
 * A goods category: its id and display name, both strings with plain accessors, as returned by the
 * category list request.
 */
package com.elvatra.mobilepay.entity.shop;

/**
 * 商品分类 (getgoodsclass).
 */
public class GoodsTypeEntity {

    private String key_id;
    private String class_name;

    public String getKey_id() {
        return key_id;
    }

    public void setKey_id(String key_id) {
        this.key_id = key_id;
    }

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }
}
