/*
 * Mutable form of sixteen String fields for editing merchant details, including bank account
 * values and four photo fields; its verifyInfo requires nine of them. QualificationEntity extends
 * it, sets action to "1" in its constructor and replaces verifyInfo with its own list of required
 * fields. Any change to these fields or checks therefore affects both forms.
 */
package com.elvatra.mobilepay.entity.my.set;

import android.text.TextUtils;

/**
 * 商户资料修改的提交内容 (submitmembermessage 的商户版).
 */
public class ModifyDataUserCommitEntity {

    /**
     * Each field is null until its setter runs; the class sets no defaults of its own.
     */
    private String areaIds; // 开户区域ID
    private String tel; // 手机号
    private String trueName; // 真实姓名
    private String cardNumber; // 身份证号
    private String cardAddress; // 地址
    private String channel; // 证件类型
    private String bankId; // 开户银行
    private String bankCardId; // 银行账号
    private String idCardImg; // 身份证正反面, 逗号分隔
    private String handheldIdCardImg; // 手持身份证
    private String handheldBankCardImg; // 手持银行卡
    /**
     * This class's verifyInfo does not require this field, but QualificationEntity's override
     * does.
     */
    private String truePeopleImg; // 真人照片
    /**
     * Nothing in this class sets action. It stays null unless a caller or subclass sets it;
     * QualificationEntity's constructor sets "1".
     */
    private String action; // 2 修改
    /**
     * acctName, certId and phoneNum are carried along, but no check in this class requires them.
     */
    private String acctName; // 银行账户名称
    private String certId; // 开户身份证号
    private String phoneNum; // 银行预留手机号

    public String getAreaIds() {
        return areaIds;
    }

    public void setAreaIds(String areaIds) {
        this.areaIds = areaIds;
    }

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

    public String getBankId() {
        return bankId;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public String getBankCardId() {
        return bankCardId;
    }

    public void setBankCardId(String bankCardId) {
        this.bankCardId = bankCardId;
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

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getAcctName() {
        return acctName;
    }

    public void setAcctName(String acctName) {
        this.acctName = acctName;
    }

    public String getCertId() {
        return certId;
    }

    public void setCertId(String certId) {
        this.certId = certId;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    /**
     * 表单里要填的都已填写 (姓名, 地址, 证件类型, 开户区域, 开户银行, 银行账号和三张照片).
     */
    public boolean verifyInfo() {
        // Uses the same null-or-empty rule of TextUtils.isEmpty, so whitespace counts as filled.
        // Nine fields must be non-empty, while tel, cardNumber, truePeopleImg, action, acctName,
        // certId and phoneNum go unchecked. For example, with all nine set but bankCardId "", the
        // result is false. QualificationEntity's override drops bankId and bankCardId and adds
        // tel, cardNumber and truePeopleImg.
        return !TextUtils.isEmpty(trueName)
                && !TextUtils.isEmpty(cardAddress)
                && !TextUtils.isEmpty(channel)
                && !TextUtils.isEmpty(areaIds)
                && !TextUtils.isEmpty(bankId)
                && !TextUtils.isEmpty(bankCardId)
                && !TextUtils.isEmpty(idCardImg)
                && !TextUtils.isEmpty(handheldIdCardImg)
                && !TextUtils.isEmpty(handheldBankCardImg);
    }
}
