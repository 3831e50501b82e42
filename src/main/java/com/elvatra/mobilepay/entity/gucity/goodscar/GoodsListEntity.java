/*
 * Holds the cart fields with a getter and setter each. The prices are floats, and number is an int
 * that can only be set from text. A cart row's state, including the client-side select flag, lives
 * in this single object, so any list holding the same instance sees the same changes.
 */
package com.elvatra.mobilepay.entity.gucity.goodscar;

/**
 * One goods row of the shopping cart. key_id is the cart row id; type 1 is ordinary goods,
 * 2 account-book goods. select is the check box state, kept on the client.
 */
public class GoodsListEntity {

    private String key_id;
    private String title;
    private String logo;
    /**
     * The three prices are float amounts and default to 0 until set.
     */
    private float price;
    private float discount_price;
    private float old_price;
    private int number;
    private int type;
    private boolean select;

    public String getKey_id() {
        return key_id;
    }

    public void setKey_id(String key_id) {
        this.key_id = key_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public float getDiscount_price() {
        return discount_price;
    }

    public void setDiscount_price(float discount_price) {
        this.discount_price = discount_price;
    }

    public float getOld_price() {
        return old_price;
    }

    public void setOld_price(float old_price) {
        this.old_price = old_price;
    }

    public int getNumber() {
        return number;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * Parses the text into the count, so "3" gives 3. A null, empty or decimal value such as "2.0"
     * throws NumberFormatException, and there is no int setter.
     */
    public void setNumber(String number) {
        this.number = Integer.parseInt(number);
    }
}
