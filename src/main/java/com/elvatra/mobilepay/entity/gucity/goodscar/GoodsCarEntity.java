package com.elvatra.mobilepay.entity.gucity.goodscar;

import java.util.List;

/**
 * Groups one shop with its list of goods and a selection flag. The flag is independent of the
 * list, so setSelect changes no goods entry.
 */
public class GoodsCarEntity {
    private ShopEntity shops_name;
    /**
     * Left null until it is set, so callers should check before iterating.
     */
    private List<GoodsListEntity> goods_list;
    private boolean isSelect;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public ShopEntity getShops_name() {
        return shops_name;
    }

    public void setShops_name(ShopEntity shops_name) {
        this.shops_name = shops_name;
    }

    public List<GoodsListEntity> getGoods_list() {
        return goods_list;
    }

    public void setGoods_list(List<GoodsListEntity> goods_list) {
        this.goods_list = goods_list;
    }

}
