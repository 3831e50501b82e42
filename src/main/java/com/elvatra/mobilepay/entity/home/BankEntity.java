/*
 * Describes one bank entry with an icon, a name, several text fields and an int sort value, all
 * set and read through plain accessors.
 */
package com.elvatra.mobilepay.entity.home;

import java.io.Serializable;

/**
 * 页面名称：银行实体
 */

public class BankEntity implements Serializable {

    /**
     * Every field is a String or an int, so an instance can go through Java object serialization
     * as a whole.
     */
    private String key_id;
    private String icon;
    private String name;
    private String withdrawal;
    private String repair;
    /**
     * handleCard is camelCase while the other fields use underscores, so its accessors are
     * getHandleCard and setHandleCard.
     */
    private String handleCard;
    /**
     * sort is 0 when never set; nothing in this class orders entries by it.
     */
    private int sort;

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

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
