package com.elvatra.mobilepay.entity.home;

import android.text.TextUtils;

import com.elvatra.mobilepay.entity.my.set.ModifyDataUserCommitEntity;

/**
 * Merchant application form of TrueNameActivity, filled in by its fields and pickers. It holds
 * the merchant commit's values (action "1": a new application) and the pickers' own state.
 */
public class QualificationEntity extends ModifyDataUserCommitEntity {

    /**
     * Picker state kept beside the commit values. verifyInfo checks none of area, channelId,
     * bankArea, bankName or the two verify flags.
     */
    private String area;
    private String channelId;
    private boolean realVerify;
    private String bankArea;
    private String bankName;
    private boolean bankVerify;

    /**
     * The inherited action starts null, so this constructor is what gives every application "1".
     */
    public QualificationEntity() {
        setAction("1");
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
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

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBankVerify(boolean bankVerify) {
        this.bankVerify = bankVerify;
    }

    /**
     * True when every value the application sends is filled in.
     */
    @Override
    public boolean verifyInfo() {
        // Compared with the parent check, this one also requires tel, cardNumber and
        // truePeopleImg, but drops bankId and bankCardId. TextUtils.isEmpty counts null and "" as
        // missing.
        return !TextUtils.isEmpty(getTel()) && !TextUtils.isEmpty(getTrueName()) && !TextUtils.isEmpty(getCardNumber())
                && !TextUtils.isEmpty(getAreaIds()) && !TextUtils.isEmpty(getCardAddress()) && !TextUtils.isEmpty(getChannel())
                && !TextUtils.isEmpty(getIdCardImg()) && !TextUtils.isEmpty(getHandheldIdCardImg())
                && !TextUtils.isEmpty(getHandheldBankCardImg()) && !TextUtils.isEmpty(getTruePeopleImg());
    }
}
