package com.elvatra.mobilepay.entity.my.share;

/**
 * 订单佣金的一行 (getmycommission): a sale row whose goods amount comes as shop_money.
 */
public class FirstCommissionEntity extends SharedSaleEntity {

    /**
     * shop_money sits beside the inherited money field; keep the two amounts apart.
     */
    private String shop_money;

    public String getShop_money() {
        return shop_money;
    }

    public void setShop_money(String shop_money) {
        this.shop_money = shop_money;
    }
}
