/*
 * Groups three separately built parts of a partner upgrade view into one object: the referrer's
 * merchant info, the partner conditions and the member's applied-for record. Each reference is
 * null until its setter runs, and no getter here checks or creates it.
 */
package com.elvatra.mobilepay.entity.home;

public class PartnerUpgradeEntity {

    // 推荐人信息
    private MerchantsInfoEntity parent;
    // 条件信息
    private PartnerConfigEntity config;
    // 已申请信息
    private PartnerMemberEntity member;

    public MerchantsInfoEntity getParent() {
        return parent;
    }

    public void setParent(MerchantsInfoEntity parent) {
        this.parent = parent;
    }

    public PartnerConfigEntity getConfig() {
        return config;
    }

    public void setConfig(PartnerConfigEntity config) {
        this.config = config;
    }

    public PartnerMemberEntity getMember() {
        return member;
    }

    public void setMember(PartnerMemberEntity member) {
        this.member = member;
    }
}
