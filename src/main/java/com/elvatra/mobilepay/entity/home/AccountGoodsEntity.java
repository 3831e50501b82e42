/*
 * Every field the server sends is a string, including quantity, money and status, so they can be
 * shown without conversion. The four booleans are only changed through their setters.
 */
package com.elvatra.mobilepay.entity.home;

/**
 * Account-book entry of a customer. select, first, last and all are list state kept on the
 * client: the check box, the first and last row of a customer's group, and its select-all box.
 */
public class AccountGoodsEntity {

    private String key_id;
    private String user_name;
    private String tel;
    /**
     * type and status are strings, so compare them to codes with equals, not ==.
     */
    private String type;
    /**
     * quantity and money must be parsed before any arithmetic; for example,
     * Float.parseFloat("12.50") gives 12.5.
     */
    private String quantity;
    private String money;
    private String status;
    /**
     * All four flags start false on a new instance, so a row starts unchecked and is marked
     * neither first, last nor all until a setter runs.
     */
    private boolean select;
    private boolean first;
    private boolean last;
    private boolean all;

    public String getKey_id() {
        return key_id;
    }

    public void setKey_id(String key_id) {
        this.key_id = key_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isFirst() {
        return first;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }

    public boolean isLast() {
        return last;
    }

    public void setLast(boolean last) {
        this.last = last;
    }

    public boolean isAll() {
        return all;
    }

    public void setAll(boolean all) {
        this.all = all;
    }
}
