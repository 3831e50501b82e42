package com.elvatra.mobilepay.entity.gucity.search;

import java.io.Serializable;

/**
 * Goods found by a search. The holders turn it into a shop GoodsListEntity through JSON, so
 * key_id is what the goods page is opened with.
 */
public class SearchGoodsEntity implements Serializable {

    /**
     * These field names must match the shop entity, or the JSON conversion loses them. The same
     * goes for title, price and logo.
     */
    private String key_id;
    private String title;
    private String price;
    private String logo;

    public String getKey_id() {
        return key_id;
    }

    public void setKey_id(String key_id) {
        this.key_id = key_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
