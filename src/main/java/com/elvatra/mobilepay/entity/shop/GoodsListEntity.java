/*
 * One row of the goods list. It extends SearchGoodsEntity with type, status, class name and add
 * time from the response, plus three client-side booleans that the list screen toggles and that
 * are never read from the response.
 */
package com.elvatra.mobilepay.entity.shop;

import com.elvatra.mobilepay.entity.gucity.search.SearchGoodsEntity;

/**
 * 商品列表的一行 (getgoodslist); key_id, title, price and logo stand in SearchGoodsEntity.
 * status 1, 2, 4 为自己店铺的商品, 其余为谷城商品.
 */
public class GoodsListEntity extends SearchGoodsEntity {

    private String type;
    /**
     * An int, so the status codes must be compared numerically, not as strings; it holds 0 until
     * it is set.
     */
    private int status;
    private String class_name;
    private String add_time_format;
    /**
     * These three start false. flag and select are separate fields, so one-key selection and
     * multi-select can differ on the same row.
     */
    private boolean flag; // 一键登台选中 (客户端)
    private boolean select; // 选中 (客户端)
    private boolean showSelect; // 选择模式 (客户端)

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public String getAdd_time_format() {
        return add_time_format;
    }

    public void setAdd_time_format(String add_time_format) {
        this.add_time_format = add_time_format;
    }

    public boolean getFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isShowSelect() {
        return showSelect;
    }

    public void setShowSelect(boolean showSelect) {
        this.showSelect = showSelect;
    }
}
