package com.elvatra.mobilepay.entity.shop;

/**
 * 编辑商品 (addgoods with kid) 的返回; EditGoodsActivity reads nothing from it.
 */
public class EditGoodsEntity {
}
