/*
 * Plain data row for one saved bank card: its key_id, bank name, card number, three type-related
 * values, a default flag, holder name and phone, and two image strings (icon and bg_img). All are
 * Strings with no derived values.
 */
package com.elvatra.mobilepay.entity.my.bank;

/**
 * 我的银行卡 (getwithdrawalscard). is_default "2" 为默认卡, type "1" 借记卡 "2" 信用卡.
 */
public class BankCardEntity {

    /**
     * Every field is a String and stays null until its setter runs.
     */
    private String key_id;
    private String bank_name;
    private String card_number;
    /**
     * card_type, type and type_msg are three independent values; nothing here derives one from
     * another or keeps them consistent.
     */
    private String card_type;
    private String type;
    private String type_msg;
    /**
     * The default flag is compared as text, so match it with equals rather than parsing it.
     * Nothing in this class stops two rows from both carrying the default value.
     */
    private String is_default;
    private String true_name;
    private String tel;
    /**
     * icon and bg_img are held as plain text; nothing here loads or validates them.
     */
    private String icon;
    private String bg_img;

    public String getKey_id() {
        return key_id;
    }

    public void setKey_id(String key_id) {
        this.key_id = key_id;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getCard_number() {
        return card_number;
    }

    public void setCard_number(String card_number) {
        this.card_number = card_number;
    }

    public String getCard_type() {
        return card_type;
    }

    public void setCard_type(String card_type) {
        this.card_type = card_type;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType_msg() {
        return type_msg;
    }

    public void setType_msg(String type_msg) {
        this.type_msg = type_msg;
    }

    public String getIs_default() {
        return is_default;
    }

    public void setIs_default(String is_default) {
        this.is_default = is_default;
    }

    public String getTrue_name() {
        return true_name;
    }

    public void setTrue_name(String true_name) {
        this.true_name = true_name;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getBg_img() {
        return bg_img;
    }

    public void setBg_img(String bg_img) {
        this.bg_img = bg_img;
    }
}
