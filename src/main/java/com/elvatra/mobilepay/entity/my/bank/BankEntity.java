/*
 * Mutable form for adding a bank card, with ten String fields that run from the card number
 * through the validity, a photo path and a code. Because it is Serializable, it can travel between
 * screens inside a Bundle or Intent. Unlike the modify forms in this document, it has no
 * verifyInfo, so no field is checked here.
 */
package com.elvatra.mobilepay.entity.my.bank;

import java.io.Serializable;

/**
 * 添加银行卡表单 (AddBankActivity 填写, AddPINActivity 补上短信码后提交 addmemberbankcard).
 */
public class BankEntity implements Serializable {

    /**
     * Every field must stay Serializable; a field of a non-serializable type would make
     * serialization throw NotSerializableException.
     */
    private String cardNumber; // 银行卡号
    private String bank; // 银行名称
    /**
     * The card type is a code string. Nothing here requires number or validity to be set for
     * either type.
     */
    private String cardType; // 1 储蓄卡, 2 信用卡
    private String cardUser; // 持卡人
    private String idNumber; // 身份证号
    private String phoneNumber; // 预留手机号
    private String number; // 信用卡安全码
    private String validity; // 有效期
    /**
     * Only a path string travels with the form, not the image bytes.
     */
    private String imagePath; // 银行卡照片
    /**
     * The code is stored as given; its length and format are not checked.
     */
    private String code; // 短信验证码

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getCardUser() {
        return cardUser;
    }

    public void setCardUser(String cardUser) {
        this.cardUser = cardUser;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getValidity() {
        return validity;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
