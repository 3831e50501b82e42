package com.elvatra.mobilepay.entity.home;

import android.text.TextUtils;

/**
 * Merchant application form of TrueNameActivity, filled in by its fields and pickers.
 */
public class QualificationEntity {

    private String tel;
    private String trueName;
    private String cardNumber;
    private String areaIds;
    private String area;
    private String cardAddress;
    private String channel;
    private String channelId;
    private String idCardImg;
    private String handheldIdCardImg;
    private String handheldBankCardImg;
    private String truePeopleImg;
    private boolean realVerify;
    private String bankArea;
    private String bankId;
    private String bankName;
    private String acctName;
    private String certId;
    private String phoneNum;
    private String bankCardId;
    private boolean bankVerify;
    private int action = 1;

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getAreaIds() {
        return areaIds;
    }

    public void setAreaIds(String areaIds) {
        this.areaIds = areaIds;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getCardAddress() {
        return cardAddress;
    }

    public void setCardAddress(String cardAddress) {
        this.cardAddress = cardAddress;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getIdCardImg() {
        return idCardImg;
    }

    public void setIdCardImg(String idCardImg) {
        this.idCardImg = idCardImg;
    }

    public String getHandheldIdCardImg() {
        return handheldIdCardImg;
    }

    public void setHandheldIdCardImg(String handheldIdCardImg) {
        this.handheldIdCardImg = handheldIdCardImg;
    }

    public String getHandheldBankCardImg() {
        return handheldBankCardImg;
    }

    public void setHandheldBankCardImg(String handheldBankCardImg) {
        this.handheldBankCardImg = handheldBankCardImg;
    }

    public String getTruePeopleImg() {
        return truePeopleImg;
    }

    public void setTruePeopleImg(String truePeopleImg) {
        this.truePeopleImg = truePeopleImg;
    }

    public boolean isRealVerify() {
        return realVerify;
    }

    public void setRealVerify(boolean realVerify) {
        this.realVerify = realVerify;
    }

    public void setBankArea(String bankArea) {
        this.bankArea = bankArea;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setAcctName(String acctName) {
        this.acctName = acctName;
    }

    public void setCertId(String certId) {
        this.certId = certId;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setBankCardId(String bankCardId) {
        this.bankCardId = bankCardId;
    }

    public void setBankVerify(boolean bankVerify) {
        this.bankVerify = bankVerify;
    }

    public int getAction() {
        return action;
    }

    /**
     * True when every value the application sends is filled in.
     */
    public boolean verifyInfo() {
        return !TextUtils.isEmpty(tel) && !TextUtils.isEmpty(trueName) && !TextUtils.isEmpty(cardNumber)
                && !TextUtils.isEmpty(areaIds) && !TextUtils.isEmpty(cardAddress) && !TextUtils.isEmpty(channel)
                && !TextUtils.isEmpty(idCardImg) && !TextUtils.isEmpty(handheldIdCardImg)
                && !TextUtils.isEmpty(handheldBankCardImg) && !TextUtils.isEmpty(truePeopleImg);
    }
}
