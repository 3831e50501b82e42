package com.elvatra.mobilepay.entity;

import java.io.Serializable;

/**
 * Banner ad from getadlist; ad_code is the image URL. Serializable because a tap hands it
 * to AdDetailsActivity.
 */
public class AdEntity implements Serializable {

    /**
     * Only a String field, so the entity stays Serializable for the Intent.
     */
    private String ad_code;

    public String getAd_code() {
        return ad_code;
    }

    public void setAd_code(String ad_code) {
        this.ad_code = ad_code;
    }
}
