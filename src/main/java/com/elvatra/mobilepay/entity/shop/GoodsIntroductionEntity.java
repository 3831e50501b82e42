/*
 * Carries one introduction text that is set once in the constructor and read back; there is no
 * setter, so it never changes.
 */
package com.elvatra.mobilepay.entity.shop;

/**
 * 商品介绍, GoodsIntroductionActivity 作为粘性事件发给添加 / 编辑商品页.
 */
public class GoodsIntroductionEntity {

    private String introduction;

    public GoodsIntroductionEntity(String introduction) {
        this.introduction = introduction;
    }

    public String getIntroduction() {
        return introduction;
    }
}
