/*
 * Holds the share-upgrade response as two strings, a text and a type, with plain getters and
 * setters.
 */
package com.elvatra.mobilepay.entity.my.share;

/**
 * 分享升级 (getmyupgradeshare), type "2" 时可以升级店铺.
 */
public class SharedUpdateEntity {

    private String str;
    private String type;

    public String getStr() {
        return str;
    }

    public void setStr(String str) {
        this.str = str;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
