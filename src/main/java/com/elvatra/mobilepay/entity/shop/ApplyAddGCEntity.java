/*
 * Holds the three inputs of a request with plain accessors, and verifyInfo tells whether
 * applyName, pathIcon and goodsId are all present before submission.
 */
package com.elvatra.mobilepay.entity.shop;

import android.text.TextUtils;

/**
 * 申请添加商品种类实体
 */
public class ApplyAddGCEntity {
    private String applyName;
    private String pathIcon;
    private String goodsId;

    public String getApplyName() {
        return applyName;
    }

    public void setApplyName(String applyName) {
        this.applyName = applyName;
    }

    public String getPathIcon() {
        return pathIcon;
    }

    public void setPathIcon(String pathIcon) {
        this.pathIcon = pathIcon;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    /**
     * 验证申请信息
     */
    public boolean verifyInfo() {
        // Returns false when any of the three is null or "", as TextUtils.isEmpty defines it.
        // Whitespace such as " " passes, and all three checks run with no early exit.
        boolean canSubmit = true;
        if (TextUtils.isEmpty(applyName)) canSubmit = false;
        if (TextUtils.isEmpty(pathIcon)) canSubmit = false;
        if (TextUtils.isEmpty(goodsId)) canSubmit = false;
        return canSubmit;
    }
}
