/*
 * Id and content of a goods item. For ledger goods, content carries the ledger number, reached
 * through GetEditAccountGoodsNumber.getGoods_info().
 */
package com.elvatra.mobilepay.entity.shop;

/**
 * 商品信息: 账本商品的账本号在 content 里 (addaccountbook 的 goods_info).
 */
public class GoodsInfoEntity {

    private String key_id;
    private String content;

    public String getKey_id() {
        return key_id;
    }

    public void setKey_id(String key_id) {
        this.key_id = key_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
