/*
 * Holds eight independent String values, each behind a plain getter and setter with no checks, so
 * a new instance starts with every field null. Several names, such as handLicense, licenseChapter
 * and scenario, recur in ModifyDataCompanyCommitEntity, but no code in these classes copies values
 * between the two.
 */
package com.elvatra.mobilepay.entity.my.set;

public class IconEntity {
    /**
     * Setting one field never touches another, and nothing restricts the text, so an empty string
     * is stored as given.
     */
    private String goodsIcon;
    private String handCardImg;
    private String handLicense;
    private String handAccountLicense;
    private String licenseChapter;
    private String otherCertificates;
    private String scenario;
    private String accountGoodsIcon;

    /**
     * The accessors for accountGoodsIcon come first although the field is declared last; member
     * order has no effect on behaviour.
     */
    public String getAccountGoodsIcon() {
        return accountGoodsIcon;
    }

    public void setAccountGoodsIcon(String accountGoodsIcon) {
        this.accountGoodsIcon = accountGoodsIcon;
    }

    public String getGoodsIcon() {
        return goodsIcon;
    }

    public void setGoodsIcon(String goodsIcon) {
        this.goodsIcon = goodsIcon;
    }

    public String getHandCardImg() {
        return handCardImg;
    }

    public void setHandCardImg(String handCardImg) {
        this.handCardImg = handCardImg;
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
}
