/*
 * Carries five text values as Strings with plain accessors and no validation.
 */
package com.elvatra.mobilepay.entity.home;

public class MSBankRegisterEntity {

    /**
     * acct_name : 户主姓名
     * cert_id : 户主证件号码
     * phone_num : 户主手机号码
     * shops_name : 商家名称
     * shops_address : 商家地址
     */

    private String acct_name;
    /**
     * cert_id and phone_num are Strings, so leading zeros and letters that a numeric type would
     * lose are kept; the setters accept any value, including null or empty.
     */
    private String cert_id;
    private String phone_num;
    private String shops_name;
    /**
     * shops_name and shops_address here are separate from the same-named fields of
     * SearchShopEntity; nothing copies values between the two classes.
     */
    private String shops_address;

    public String getAcct_name() {
        return acct_name;
    }

    public void setAcct_name(String acct_name) {
        this.acct_name = acct_name;
    }

    public String getCert_id() {
        return cert_id;
    }

    public void setCert_id(String cert_id) {
        this.cert_id = cert_id;
    }

    public String getPhone_num() {
        return phone_num;
    }

    public void setPhone_num(String phone_num) {
        this.phone_num = phone_num;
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
}
