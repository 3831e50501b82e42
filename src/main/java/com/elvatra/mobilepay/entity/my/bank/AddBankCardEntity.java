/*
 * Mutable form of eight String fields for a card being added: bank id and name, card number, card
 * type, holder name, phone, validity and a code. Because it is Serializable, the whole object can
 * be put into a Bundle and passed from page to page.
 */
package com.elvatra.mobilepay.entity.my.bank;

import java.io.Serializable;

/**
 * 添加银行卡时逐页填写的信息, 通过 Bundle 在各页之间传递.
 */
public class AddBankCardEntity implements Serializable {

    /**
     * Every field must stay Serializable, as String is; a field of a non-serializable type would
     * make serialization throw NotSerializableException.
     */
    private String bankId;
    private String bankName;
    private String cardNumber;
    /**
     * The card type is kept as a code string, not a number.
     */
    private String cardType; // 1 贷记卡, 2 借记卡
    private String trueName;
    private String tel;
    private String validity;
    /**
     * Nothing in this class checks that any field is set before the form is used.
     */
    private String code;

    public String getBankId() {
        return bankId;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getValidity() {
        return validity;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
