/*
 * Wraps the goods_info object of the response; the ledger number is read from that object's
 * content field.
 */
package com.elvatra.mobilepay.entity.shop;

/**
 * 账本商品的账本号 (addaccountbook GET).
 */
public class GetEditAccountGoodsNumber {

    private GoodsInfoEntity goods_info;

    public GoodsInfoEntity getGoods_info() {
        return goods_info;
    }

    public void setGoods_info(GoodsInfoEntity goods_info) {
        this.goods_info = goods_info;
    }
}
