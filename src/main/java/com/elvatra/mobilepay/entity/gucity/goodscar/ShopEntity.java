/*
 * Plain holder for a shop's key id, user id and name, with getters and setters that only read or
 * write their field.
 */
package com.elvatra.mobilepay.entity.gucity.goodscar;

public class ShopEntity {
    /**
     * All three fields are Strings and stay null until they are set.
     */
    private String key_id, uid, shops_name;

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
}
