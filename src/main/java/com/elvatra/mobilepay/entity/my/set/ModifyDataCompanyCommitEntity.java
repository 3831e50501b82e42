/*
 * Collects one company form as twenty String fields and, through verifyInfo, reports whether
 * seventeen of them are non-empty. Callers fill the fields with setters in any order and then call
 * verifyInfo, which reads only the current values, so it must run after the last setter for its
 * result to reflect the form. No value is trimmed, normalised or cross-checked, and Serializable
 * lets a filled instance be carried as a single object.
 */
package com.elvatra.mobilepay.entity.my.set;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * Every field is a String, itself serializable, so writing an instance with Java serialization
 * needs no extra handling of its members.
 */
public class ModifyDataCompanyCommitEntity implements Serializable {
    private String legalPerson; // 法定代表人
    private String enterpriseName; // 企业名称
    private String licenseNumber; // 营业执照号码
    private String enterpriseType;// 企业类型
    /**
     * Not tested by verifyInfo, so a null or empty area value still lets the check pass.
     */
    private String areaIds;// 区域id
    private String bankId; // 开户银行
    private String bankCardNumber; // 银行卡号
    private String againBankCardNumber; // 确认银行卡号
    private String handCardImg1;// 手持卡片正面照地址
    private String handLicense; // 手持营业执照照地址
    private String handAccountLicense; // 手持开户许可证 地址
    private String licenseChapter; // 营业执照上传地址
    private String otherCertificates; // 其他资质证明地址
    private String scenario;// 商品使用场景
    private String action;// 入驻类型
    private String acctName; //银行账户名称
    private String certId; //身份证号
    private String phoneNum; //手机号
    /**
     * keyId and payMoney, like areaIds, are outside verifyInfo, so they can stay null on a form
     * that passes.
     */
    private String keyId; //id
    private String payMoney;//续费金额

    public String getKeyId() {
        return keyId;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public String getLegalPerson() {
        return legalPerson;
    }

    public void setLegalPerson(String legalPerson) {
        this.legalPerson = legalPerson;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public String getLicenseNumber() {
        return licenseNumber;
    }

    public void setLicenseNumber(String licenseNumber) {
        this.licenseNumber = licenseNumber;
    }

    public String getEnterpriseType() {
        return enterpriseType;
    }

    public void setEnterpriseType(String enterpriseType) {
        this.enterpriseType = enterpriseType;
    }

    public String getAreaIds() {
        return areaIds;
    }

    public void setAreaIds(String areaIds) {
        this.areaIds = areaIds;
    }

    public String getBankId() {
        return bankId;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public String getBankCardNumber() {
        return bankCardNumber;
    }

    public void setBankCardNumber(String bankCardNumber) {
        this.bankCardNumber = bankCardNumber;
    }

    public String getAgainBankCardNumber() {
        return againBankCardNumber;
    }

    public void setAgainBankCardNumber(String againBankCardNumber) {
        this.againBankCardNumber = againBankCardNumber;
    }

    public String getHandCardImg1() {
        return handCardImg1;
    }

    public void setHandCardImg1(String handCardImg1) {
        this.handCardImg1 = handCardImg1;
    }

    public String getHandLicense() {
        return handLicense;
    }

    public void setHandLicense(String handLicense) {
        this.handLicense = handLicense;
    }

    public String getHandAccountLicense() {
        return handAccountLicense;
    }

    public void setHandAccountLicense(String handAccountLicense) {
        this.handAccountLicense = handAccountLicense;
    }

    public String getLicenseChapter() {
        return licenseChapter;
    }

    public void setLicenseChapter(String licenseChapter) {
        this.licenseChapter = licenseChapter;
    }

    public String getOtherCertificates() {
        return otherCertificates;
    }

    public void setOtherCertificates(String otherCertificates) {
        this.otherCertificates = otherCertificates;
    }

    public String getScenario() {
        return scenario;
    }

    public void setScenario(String scenario) {
        this.scenario = scenario;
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

    // true不为空
    public boolean verifyInfo() {
        // Starts true and can only be cleared: each check below may set it false but none sets it
        // back, so the result is the AND of all seventeen presence tests.
        boolean flag = true;
        // TextUtils.isEmpty counts both null and a zero-length string as empty, so a never-set
        // field fails here while a lone space passes, because the text is not trimmed.
        if (TextUtils.isEmpty(legalPerson)) {
            flag = false;
        }
        if (TextUtils.isEmpty(enterpriseName)) {
            flag = false;
        }
        if (TextUtils.isEmpty(licenseNumber)) {
            flag = false;
        }
        if (TextUtils.isEmpty(enterpriseType)) {
            flag = false;
        }
        if (TextUtils.isEmpty(bankId)) {
            flag = false;
        }
        if (TextUtils.isEmpty(bankCardNumber)) {
            flag = false;
        }
        if (TextUtils.isEmpty(againBankCardNumber)) {
            flag = false;
        }
        // The document fields from here on get the same presence test as the text fields; their
        // content, length and format are never inspected.
        if (TextUtils.isEmpty(handCardImg1)) {
            flag = false;
        }
        if (TextUtils.isEmpty(handLicense)) {
            flag = false;
        }
        if (TextUtils.isEmpty(handAccountLicense)) {
            flag = false;
        }
        if (TextUtils.isEmpty(licenseChapter)) {
            flag = false;
        }
        if (TextUtils.isEmpty(otherCertificates)) {
            flag = false;
        }
        if (TextUtils.isEmpty(scenario)) {
            flag = false;
        }
        // Any non-empty value passes for action, as no set of allowed values is checked.
        if (TextUtils.isEmpty(action)) {
            flag = false;
        }
        if (TextUtils.isEmpty(acctName)) {
            flag = false;
        }
        if (TextUtils.isEmpty(certId)) {
            flag = false;
        }
        if (TextUtils.isEmpty(phoneNum)) {
            flag = false;
        }

        // Example: all seventeen fields filled except phoneNum left null; every earlier test
        // leaves flag true, the last clears it, and false comes back. There is no early return, so
        // every test runs even after one has failed.
        return flag;
    }
}
