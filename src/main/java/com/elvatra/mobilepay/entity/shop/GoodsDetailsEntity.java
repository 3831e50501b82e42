/*
 * Holds the details of one goods item as returned: ids, title, type, class, price, logo, image
 * list, description, video address and three commission values. Every one is a string with plain
 * accessors. Nothing is parsed here, so callers convert price and commissions to numbers and split
 * imgs themselves.
 */
package com.elvatra.mobilepay.entity.shop;

/**
 * 商品详情 (getgoodsinfo). imgs 为逗号分隔的图片路径.
 */
public class GoodsDetailsEntity {

    private String key_id;
    private String store_id;
    private String title;
    private String type;
    private String class_id;
    /**
     * Price as text; convert it before doing arithmetic, for example through Arith for money sums.
     */
    private String price;
    private String logo;
    /**
     * A single string, not a list; split it on commas to get each path. For example "a.jpg,b.jpg"
     * gives two paths, while an empty string split with String.split gives one empty path.
     */
    private String imgs;
    private String content;
    private String vedio_url;
    /**
     * Like the two fields below, this commission amount is kept as text exactly as it arrived; no
     * rounding or parsing happens here.
     */
    private String chare_commission;
    private String one_commission;
    private String two_commission;

    public String getKey_id() {
        return key_id;
    }

    public void setKey_id(String key_id) {
        this.key_id = key_id;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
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

    public String getImgs() {
        return imgs;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getVedio_url() {
        return vedio_url;
    }

    public void setVedio_url(String vedio_url) {
        this.vedio_url = vedio_url;
    }

    public String getChare_commission() {
        return chare_commission;
    }

    public void setChare_commission(String chare_commission) {
        this.chare_commission = chare_commission;
    }

    public String getOne_commission() {
        return one_commission;
    }

    public void setOne_commission(String one_commission) {
        this.one_commission = one_commission;
    }

    public String getTwo_commission() {
        return two_commission;
    }

    public void setTwo_commission(String two_commission) {
        this.two_commission = two_commission;
    }
}
