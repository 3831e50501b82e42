package com.elvatra.mobilepay.entity.gucity.goodscar;

import java.io.Serializable;

/**
 * Order group made from the cart (addorder), carried to GouPayActivity and PayActivity.
 * The receiver fields, the pay type, the bank card and its phone are filled in on the way.
 */
public class OrderEntity implements Serializable {

    /**
     * Only primitives and Strings, so the order can pass through Intents between the pay screens.
     */
    private String order_group_sn;
    /**
     * A float amount, so it can carry binary rounding error.
     */
    private float money;
    /**
     * Stays 0 until a pay type is chosen.
     */
    private int pay_type;
    private String name;
    private String phone;
    private String address;
    private String tel;
    /**
     * Has a setter but no getter here; it is set on the way to payment.
     */
    private String bankId;

    public String getOrder_group_sn() {
        return order_group_sn;
    }

    public void setOrder_group_sn(String order_group_sn) {
        this.order_group_sn = order_group_sn;
    }

    public float getMoney() {
        return money;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    public int getPay_type() {
        return pay_type;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }
}
