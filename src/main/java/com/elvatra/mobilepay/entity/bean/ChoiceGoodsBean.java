package com.elvatra.mobilepay.entity.bean;

/**
 * Id of the goods picked in ChoiceGoodsActivity, posted as a sticky event.
 */
public class ChoiceGoodsBean {

    /**
     * There is no setter, so an event always carries the id it was made with.
     */
    private String goodsId;

    public ChoiceGoodsBean(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsId() {
        return goodsId;
    }
}
