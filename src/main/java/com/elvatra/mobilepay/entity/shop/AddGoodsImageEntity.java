/*
 * Carries up to four image strings with plain accessors. The one-argument constructor sets only
 * icon and leaves handIconId, handIconBank and imgs null. The no-argument constructor leaves all
 * four null.
 */
package com.elvatra.mobilepay.entity.shop;

public class AddGoodsImageEntity {
    private String icon;
    private String handIconId;
    private String handIconBank;
    /**
     * imgs is a single string, and nothing in this class splits or joins it.
     */
    private String imgs;

    public AddGoodsImageEntity() {

    }

    public AddGoodsImageEntity(String icon) {
        this.icon = icon;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getHandIconId() {
        return handIconId;
    }

    public void setHandIconId(String handIconId) {
        this.handIconId = handIconId;
    }

    public String getHandIconBank() {
        return handIconBank;
    }

    public void setHandIconBank(String handIconBank) {
        this.handIconBank = handIconBank;
    }

    public String getImgs() {
        return imgs;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }
}
