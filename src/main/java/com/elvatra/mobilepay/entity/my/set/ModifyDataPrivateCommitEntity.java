/*
 * Mutable form of ten String fields for editing personal details. It is filled through setters and
 * checked by verifyInfo, which looks at six of the fields.
 */
package com.elvatra.mobilepay.entity.my.set;

import android.text.TextUtils;

/**
 * 个人资料修改的提交内容 (submitmembermessage).
 */
public class ModifyDataPrivateCommitEntity {

    /**
     * Every field stays null until its setter runs; verifyInfo treats null and "" the same way.
     */
    private String areaIds; // 区域ID
    private String tel; // 手机号
    private String trueName; // 真实姓名
    private String idCardNumber; // 身份证号
    private String address; // 地址
    /**
     * hreadImg is read and written like the rest, but verifyInfo does not require it, so a form
     * with no head image still passes.
     */
    private String hreadImg; // 头像
    private String channel; // 证件类型
    /**
     * Both sides go into one string. verifyInfo only checks that it is non-empty, so a value with
     * no comma also passes.
     */
    private String idCard; // 身份证正反面, 逗号分隔
    private String handheldIdCard; // 手持身份证
    private String handheldWithdrawals; // 手持银行卡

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

    public String getIdCardNumber() {
        return idCardNumber;
    }

    public void setIdCardNumber(String idCardNumber) {
        this.idCardNumber = idCardNumber;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getHreadImg() {
        return hreadImg;
    }

    public void setHreadImg(String hreadImg) {
        this.hreadImg = hreadImg;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getHandheldIdCard() {
        return handheldIdCard;
    }

    public void setHandheldIdCard(String handheldIdCard) {
        this.handheldIdCard = handheldIdCard;
    }

    public String getHandheldWithdrawals() {
        return handheldWithdrawals;
    }

    public void setHandheldWithdrawals(String handheldWithdrawals) {
        this.handheldWithdrawals = handheldWithdrawals;
    }

    /**
     * 表单里要填的都已填写 (姓名, 地址, 证件类型和三张照片); 区域, 手机号和身份证号来自服务器.
     */
    public boolean verifyInfo() {
        // TextUtils.isEmpty is true only for null or zero length, so a single space counts as
        // filled. All six checks must pass, and the && chain stops at the first empty field; for
        // example, trueName set but address null gives false.
        return !TextUtils.isEmpty(trueName)
                && !TextUtils.isEmpty(address)
                && !TextUtils.isEmpty(channel)
                && !TextUtils.isEmpty(idCard)
                && !TextUtils.isEmpty(handheldIdCard)
                && !TextUtils.isEmpty(handheldWithdrawals);
    }
}
