/*
 * Collects a goods record as strings and checks that it is complete before submission. Setters
 * fill the fields one at a time in any order. verifyInfo then reports whether none of the twelve
 * fields other than kid is null or empty. It does not parse the price or commission values and
 * does not check any format.
 */
package com.elvatra.mobilepay.entity.shop;

import android.text.TextUtils;

/**
 * 添加商品实体
 */
public class AddGoodsEntity {
    /**
     * kid is the only field verifyInfo skips, so a record whose kid is still null can pass the
     * check.
     */
    private String kid;

    private String goodsName;
    private String goodsIntroduction;
    private String goodsType;
    private String goodsClassId;
    /**
     * Price and the three commission fields are held as text, and nothing here checks that they
     * are numeric, so a value such as "abc" still passes verifyInfo.
     */
    private String goodsPrice;
    private String goodsIcon;
    private String goodsVideo;
    private String shareSaleCommission;
    private String firstCommission;
    private String secondCommission;
    /**
     * images is one string, not a collection, and verifyInfo only requires that it is non-empty.
     */
    private String images;
    private String storeId;

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsIntroduction() {
        return goodsIntroduction;
    }

    public void setGoodsIntroduction(String goodsIntroduction) {
        this.goodsIntroduction = goodsIntroduction;
    }

    public String getGoodsClassId() {
        return goodsClassId;
    }

    public void setGoodsClassId(String goodsClassId) {
        this.goodsClassId = goodsClassId;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getGoodsIcon() {
        return goodsIcon;
    }

    public void setGoodsIcon(String goodsIcon) {
        this.goodsIcon = goodsIcon;
    }

    public String getGoodsVideo() {
        return goodsVideo;
    }

    public void setGoodsVideo(String goodsVideo) {
        this.goodsVideo = goodsVideo;
    }

    public String getShareSaleCommission() {
        return shareSaleCommission;
    }

    public void setShareSaleCommission(String shareSaleCommission) {
        this.shareSaleCommission = shareSaleCommission;
    }

    public String getFirstCommission() {
        return firstCommission;
    }

    public void setFirstCommission(String firstCommission) {
        this.firstCommission = firstCommission;
    }

    public String getSecondCommission() {
        return secondCommission;
    }

    public void setSecondCommission(String secondCommission) {
        this.secondCommission = secondCommission;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getKid() {
        return kid;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public void setKid(String kid) {
        this.kid = kid;
    }

    /**
     * 验证商品信息
     */
    public boolean verifyInfo() {
        // All twelve checks run even after one has failed, because there is no early return. The
        // result is false if any field is null or "", which is what TextUtils.isEmpty tests. For
        // example, a record with every field set except goodsVideo returns false. Whitespace-only
        // text such as " " has length 1, so it counts as filled and passes.
        boolean canSubmit = true;
        if (TextUtils.isEmpty(goodsName)) canSubmit = false;
        if (TextUtils.isEmpty(goodsIntroduction)) canSubmit = false;
        if (TextUtils.isEmpty(goodsType)) canSubmit = false;
        if (TextUtils.isEmpty(goodsClassId)) canSubmit = false;
        if (TextUtils.isEmpty(goodsPrice)) canSubmit = false;
        if (TextUtils.isEmpty(goodsIcon)) canSubmit = false;
        if (TextUtils.isEmpty(goodsVideo)) canSubmit = false;
        if (TextUtils.isEmpty(shareSaleCommission)) canSubmit = false;
        if (TextUtils.isEmpty(firstCommission)) canSubmit = false;
        if (TextUtils.isEmpty(secondCommission)) canSubmit = false;
        if (TextUtils.isEmpty(images)) canSubmit = false;
        if (TextUtils.isEmpty(storeId)) canSubmit = false;
        // The order of the checks does not change the result, so a new required field only needs
        // one more line like those above.
        return canSubmit;
    }
}
